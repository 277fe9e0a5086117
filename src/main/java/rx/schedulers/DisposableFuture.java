/*
 * Gives a runnable a Disposable handle whose atomic value tracks the Future of its scheduled run.
 * Two shared sentinel tasks mark the finished and disposed states. setFuture and dispose race
 * through compare-and-set, so a Future that arrives after disposal is cancelled and one present at
 * disposal is cancelled once. Cancelling interrupts only when interruptOnCancel is set and the
 * caller is not the runner thread.
 */
package rx.schedulers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableFuture extends AtomicReference<Future<?>> implements Disposable {
  /**
   * Both sentinels are told apart from real Futures by identity alone.
   */
  public static final FutureTask<Void> FINISHED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
  public static final FutureTask<Void> DISPOSED = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);

  public final Runnable runnable;
  public final boolean interruptOnCancel;

  public Thread runner;

  public DisposableFuture(Runnable runnable, boolean interruptOnCancel) {
    this.runnable = runnable;
    this.interruptOnCancel = interruptOnCancel;
  }

  public final void setFuture(Future<?> future) {
    for (;;) {
      Future<?> current = get();

      // Once the state is FINISHED, a late Future is neither stored nor cancelled.
      if (current == FINISHED) {
        break;
      }
      if (current == DISPOSED) {
        if (runner == Thread.currentThread()) {
          future.cancel(false);
        } else {
          future.cancel(interruptOnCancel);
        }
        break;
      }
      if (compareAndSet(current, future)) {
        break;
      }
    }
  }

  @Override
  public final void dispose() {
    Future<?> current = get();
    if (current != FINISHED && current != DISPOSED) {
      // Only the thread whose swap succeeds cancels, so racing dispose calls cancel a Future at
      // most once. A null value means no Future has been set yet, and setFuture cancels it when it
      // arrives.
      if (compareAndSet(current, DISPOSED)) {
        if (current != null) {
          if (runner == Thread.currentThread()) {
            current.cancel(false);
          } else {
            current.cancel(interruptOnCancel);
          }
        }
      }
    }
  }

  @Override
  public String toString() {
    Future<?> current = get();
    String str;
    if (current == FINISHED) {
      str = "Finished";
    } else
    if (current == DISPOSED) {
      str = "Disposed";
    } else
    if (runner != null) {
      str = "Running on " + runner;
    } else {
      str = "Waiting";
    }
    return getClass().getSimpleName() + "[" + str + "]";
  }
}
