/*
 * Wraps a runnable so that each completed run submits the same task to the executor again,
 * repeating back to back until it is disposed or throws. directFuture holds the first submission's
 * Future and periodicFuture holds each resubmission's. dispose swaps both to the FINISHED sentinel
 * and cancels what was there. A Future that arrives later is cancelled instead of stored.
 */
package rx.schedulers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class PeriodicTask implements Callable<Object>, Disposable {
  public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

  public final AtomicReference<Future<?>> directFuture;
  public final AtomicReference<Future<?>> periodicFuture;

  public final Runnable task;
  public final ExecutorService executor;
  public Thread runner;

  public PeriodicTask(Runnable task, ExecutorService executor) {
    this.task = task;
    this.directFuture = new AtomicReference<>();
    this.periodicFuture = new AtomicReference<>();
    this.executor = executor;
  }

  public void setFuture(Future<?> f) {
    for (;;) {
      Future<?> current = directFuture.get();
      if (current == FINISHED) {
        // Interrupts only when called from a thread other than the one running the task.
        f.cancel(runner != Thread.currentThread());
        break;
      }
      if (directFuture.compareAndSet(current, f)) {
        break;
      }
    }
  }

  @Override
  public void dispose() {
    Future<?> current = directFuture.getAndSet(FINISHED);
    if (current != null && current != FINISHED) {
      current.cancel(runner != Thread.currentThread());
    }
    current = periodicFuture.getAndSet(FINISHED);
    if (current != null && current != FINISHED) {
      current.cancel(runner != Thread.currentThread());
    }
  }

  @Override
  public boolean isDisposed() {
    // Only directFuture is checked, because dispose sets both references to FINISHED.
    return directFuture.get() == FINISHED;
  }

  @Override
  public Object call() throws Exception {
    runner = Thread.currentThread();
    try {
      task.run();
      // runner is cleared before the task is resubmitted, so code running between runs does not
      // see this thread as the runner.
      runner = null;
      Future<?> f = executor.submit(this);

      for (;;) {
        Future<?> current = periodicFuture.get();
        // If dispose ran during this run, the new Future is cancelled at once and never stored.
        if (current == FINISHED) {
          f.cancel(runner != Thread.currentThread());
          break;
        }
        if (periodicFuture.compareAndSet(current, f)) {
          break;
        }
      }
      return null;
    } catch (Throwable e) {
      // A failure clears runner, goes to the global error handler and is rethrown. Because no new
      // run is submitted, the repetition stops.
      runner = null;
      RxJavaPlugins.onError(e);
      throw e;
    }
  }
}
