/*
 * Base for queue subscriptions whose atomic int state lives on the object itself; offer always
 * throws UnsupportedOperationException.
 */
package reactive;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("serial")
public abstract class AtomicQueueSubscription<T> extends AtomicInteger implements io.reactivex.rxjava3.operators.QueueSubscription<T>, org.reactivestreams.Subscription {

    @Override
    public final boolean offer(Object e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
