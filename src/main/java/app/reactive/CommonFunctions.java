package app.reactive;

import java.util.concurrent.Callable;

/**
 * These are shared callbacks. None keeps state beyond its constructor argument, so one instance
 * can serve many callers.
 */
public final class CommonFunctions {

    public static final Runnable EMPTY_RUNNABLE = new NoOpRunnable();

    public static final vb.a_2 EMPTY_ACTION = new NoOpAction();


    public static final vb.b_2<Object> EMPTY_CONSUMER = new NoOpConsumer();


    /** An action that does nothing. */
    public static final class NoOpAction implements vb.a_2 {
        /**
         * The fixed name makes this instance recognisable when it is printed.
         */
        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /**
     * A consumer that does nothing.
     */
    public static final class NoOpConsumer implements vb.b_2<Object> {
        @Override
        public void c(Object t) {
            // deliberately empty
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /** Does nothing upon invocation. */
    public static final class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyRunnable";
        }
    }

    /**
     * Wraps a value and provides it via supplier, callable and function.
     *
     * @param <T> the ignored input type
     * @param <U> the wrapped value type
     */
    public static final class ConstantValue<T, U> implements Callable<U>, vb.e_2<U>, vb.c_2<T, U> {
        /**
         * The same value is returned on every call, whatever the input, and a null value is
         * returned as null.
         */
        public final U value;

        public ConstantValue(U value) {
            this.value = value;
        }

        @Override
        public U a(T t) {
            return value;
        }

        @Override
        public U get() {
            return value;
        }

        @Override
        public U call() {
            return value;
        }
    }

    /**
     * A predicate that checks whether the input is an instance of the given class.
     *
     * @param <T> the input value type
     * @param <U> the target type
     */
    public static final class ClassFilter<T, U> implements vb.d_2<T> {
        public final Class<U> clazz;

        public ClassFilter(Class<U> clazz) {
            this.clazz = clazz;
        }

        /**
         * isInstance returns false for null, so null inputs never pass.
         */
        @Override
        public boolean a(T t) {
            return clazz.isInstance(t);
        }
    }

    /**
     * A function that casts the input to the target type.
     *
     * @param <T> the input value type
     * @param <U> the target type
     */
    public static final class ClassCaster<T, U> implements vb.c_2<T, U> {
        public final Class<U> clazz;

        public ClassCaster(Class<U> clazz) {
            this.clazz = clazz;
        }

        /**
         * cast lets null through and throws ClassCastException for an object of another type.
         */
        @Override
        public U a(T t) {
            return clazz.cast(t);
        }
    }

    public static final vb.b_2<Throwable> ERROR_CONSUMER = new ErrorConsumer();

    /**
     * A consumer that wraps the received throwable and forwards it.
     */
    public static final class ErrorConsumer implements vb.b_2 {
        /**
         * The throwable is wrapped before being handed to hc.a_2.b, so the receiver gets the
         * wrapper rather than the original.
         */
        @Override
        public void c(Object o) throws Throwable {
            // An argument that is not a Throwable throws ClassCastException here.
            Throwable t = (Throwable) o;
            hc.a_2.b(new ub.c_2(t));
        }
    }

}
