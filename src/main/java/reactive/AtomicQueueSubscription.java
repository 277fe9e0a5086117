package reactive;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("serial")
public abstract class AtomicQueueSubscription<T> extends AtomicInteger implements gc.b_2, me.c_2 {

    /**
     * This subscription takes no offers; every call throws.
     */
    @Override
    public final boolean offer(Object e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
