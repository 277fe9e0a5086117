package app.reactive;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * These are shared callbacks. None keeps state beyond its constructor argument, so one instance
 * can serve many callers.
 */
public final class CommonFunctions {

    public static final Runnable EMPTY_RUNNABLE = new NoOpRunnable();

    public static final Action EMPTY_ACTION = new NoOpAction();


    public static final Consumer<Object> EMPTY_CONSUMER = new NoOpConsumer();


    /** An action that does nothing. */
    public static final class NoOpAction implements Action {
        @Override
        public void run() {
        }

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
    public static final class NoOpConsumer implements Consumer<Object> {
        @Override
        public void accept(Object t) {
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
    public static final class ConstantValue<T, U> implements Callable<U>, Supplier<U>, Function<T, U> {
        /**
         * The same value is returned on every call, whatever the input, and a null value is
         * returned as null.
         */
        public final U value;

        public ConstantValue(U value) {
            this.value = value;
        }

        @Override
        public U apply(T t) {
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
    public static final class ClassFilter<T, U> implements Predicate<T> {
        public final Class<U> clazz;

        public ClassFilter(Class<U> clazz) {
            this.clazz = clazz;
        }

        /**
         * isInstance returns false for null, so null inputs never pass.
         */
        @Override
        public boolean test(T t) {
            return clazz.isInstance(t);
        }
    }

    /**
     * A function that casts the input to the target type.
     *
     * @param <T> the input value type
     * @param <U> the target type
     */
    public static final class ClassCaster<T, U> implements Function<T, U> {
        public final Class<U> clazz;

        public ClassCaster(Class<U> clazz) {
            this.clazz = clazz;
        }

        /**
         * cast lets null through and throws ClassCastException for an object of another type.
         */
        @Override
        public U apply(T t) {
            return clazz.cast(t);
        }
    }

    public static final Consumer<Throwable> ERROR_CONSUMER = new ErrorConsumer();

    /**
     * A consumer that wraps the received throwable and forwards it.
     */
    public static final class ErrorConsumer implements Consumer {
        /**
         * The throwable is wrapped before being handed to RxJavaPlugins.onError, so the receiver gets the
         * wrapper rather than the original.
         */
        @Override
        public void accept(Object o) throws Throwable {
            // An argument that is not a Throwable throws ClassCastException here.
            Throwable t = (Throwable) o;
            RxJavaPlugins.onError(new OnErrorNotImplementedException(t));
        }
    }

}
