/*
 * Sends log calls through the Forest companion, which passes each call on to every planted Tree.
 * An AndroidLogTree is planted when Forest is first used, and it writes to android.util.Log. Each
 * tree keeps a per-thread tag in a ThreadLocal, and tag() sets that tag on all trees planted so
 * far. ROOT and the short companion methods are thin entry points into the same Forest.
 */
package app.log

import android.util.Log

class Logger {
    /** A logging target that takes a message with optional format args. */
    abstract class Tree {
        /**
         * A value set on one thread is not seen on others. It stays set for later calls on that
         * thread until it is changed.
         */
        val threadTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)

        abstract fun warn(message: String?, vararg args: Any?)

        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun warning(t: Throwable?, message: String?, vararg args: Any?)
    }

    /** A [Tree] that delegates to zero or more other [Trees][Tree]. */
    companion object Forest : Tree() {
        /**
         * Changed only under its own lock. treeArray is rebuilt from it as a copy on each plant.
         */
        private val trees = ArrayList<Tree>()

        @JvmField
        @Volatile
        var treeArray: Array<Tree> = emptyArray()

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.debug(message, *args)
            }
        }

        override fun info(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.info(message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.warn(message, *args)
            }
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.error(t, message, *args)
            }
        }

        override fun warning(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeArray) {
                tree.warning(t, message, *args)
            }
        }

        /** Sets [tag] for the current thread on every tree. */
        fun tag(tag: String?): Tree {
            // Only trees planted so far get the tag. Trees planted later start untagged on this
            // thread, and Forest's own threadTag is never set.
            for (tree in treeArray) {
                tree.threadTag.set(tag)
            }
            return this
        }

        /** Adds [tree]; every log call from now on reaches it too. */
        @JvmStatic
        fun plant(tree: Tree) {
            synchronized(trees) {
                // No duplicate check is made, so planting the same tree twice makes it receive
                // each message twice.
                trees.add(tree)
                treeArray = trees.toTypedArray()
            }
        }

        /**
         * This must come after the trees and treeArray declarations, because initializers run in
         * order and plant needs both to exist. As a result, AndroidLogTree is always the first
         * tree.
         */
        init {
            plant(AndroidLogTree())
        }

        // The short names that callers use.
        val INSTANCE: Forest
            get() = this

        fun d(message: String?) = debug(message)

        fun log(message: String?) = debug(message)

        fun e(message: String?) = error(null, message)
    }

    /** The root logger as callers name it: the same forest, with the short calls. */
    object ROOT {
        @JvmStatic
        fun v(message: String?) = Forest.verbose(message)

        @JvmStatic
        fun d(message: String?) = Forest.debug(message)

        @JvmStatic
        fun log(message: String?) = Forest.debug(message)

        @JvmStatic
        fun info(message: String?) = Forest.info(message)
    }

    /** A [Tree] that writes to android.util.Log, under the thread's tag or "App". */
    class AndroidLogTree : Tree() {
        private fun line(message: String?, args: Array<out Any?>): String {
            val text = message ?: ""
            // A null message becomes "". Formatting happens only when args are given, so ("id=%d",
            // 5) gives "id=5" and a lone "100%" passes through as it is.
            return if (args.isEmpty()) text else String.format(text, *args)
        }

        /**
         * Falls back to "App" when no tag was set on this thread.
         */
        private fun tag(): String = threadTag.get() ?: "App"

        override fun verbose(message: String?, vararg args: Any?) {
            Log.v(tag(), line(message, args))
        }

        override fun debug(message: String?, vararg args: Any?) {
            Log.d(tag(), line(message, args))
        }

        override fun info(message: String?, vararg args: Any?) {
            Log.i(tag(), line(message, args))
        }

        override fun warn(message: String?, vararg args: Any?) {
            Log.w(tag(), line(message, args))
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            Log.e(tag(), line(message, args), t)
        }

        override fun warning(t: Throwable?, message: String?, vararg args: Any?) {
            Log.w(tag(), line(message, args), t)
        }
    }
}
