/*
 * Creates workers that each own a fresh single-thread executor, all built from one shared thread
 * factory.
 */
package rx.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;
import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {

  public static final RxThreadFactory SCHEDULER;
  static {
    // Priority comes from the rx3.newthread-priority system property and defaults to normal. It is
    // clamped to the valid range, so 20 becomes 10 and 0 becomes 1.
    int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
        Integer.getInteger("rx3.newthread-priority", Thread.NORM_PRIORITY)));

    SCHEDULER = new RxThreadFactory("RxNewThreadScheduler", priority);
  }

  public final ThreadFactory threadFactory;

  public NewThreadScheduler() {
    this.threadFactory = SCHEDULER;
  }

  @Override
  public Worker createWorker() {
    return new NewThreadWorker(threadFactory);
  }

}
