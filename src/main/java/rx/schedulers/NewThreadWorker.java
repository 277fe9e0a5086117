/*
 * Runs one worker's tasks on its own single-thread scheduled executor. Both schedule methods go
 * through scheduleActual. It wraps the runnable in a ScheduledRunnable, may register it with a
 * parent container, submits it now or after a delay, and hands the resulting Future back for
 * cancellation. Disposing shuts the executor down, and later schedule calls return an empty
 * disposable.
 */
package rx.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;
import io.reactivex.rxjava3.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class NewThreadWorker extends Scheduler.Worker {

  public final ScheduledExecutorService executor;

  public volatile boolean disposed;

  public NewThreadWorker(ThreadFactory threadFactory) {
    // One core thread from the given factory. Cancelled delayed tasks leave the queue only when
    // the pool factory's purge setting is enabled.
    this.executor = new ScheduledThreadPoolExecutor(1, threadFactory);
    ((ScheduledThreadPoolExecutor)executor).setRemoveOnCancelPolicy(SchedulerPoolFactory.PURGE_ENABLED);
  }

  @Override
  public Disposable schedule(Runnable run) {
    // A zero delay takes the immediate submit path, so the null unit is never read.
    return schedule(run, 0, null);
  }

  @Override
  public void dispose() {
    // shutdownNow interrupts running tasks and drops queued ones, so pending work does not run
    // after disposal.
    if (!disposed) {
      disposed = true;
      executor.shutdownNow();
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
    if (disposed) {
      return EmptyDisposable.INSTANCE;
    }

    return scheduleActual(run, delay, unit, null);
  }

  public ScheduledRunnable scheduleActual(final Runnable run, long delayTime, TimeUnit unit, DisposableContainer parent) {
    Objects.requireNonNull(run, "run is null");

    ScheduledRunnable sr = new ScheduledRunnable(run, parent);

    if (parent != null) {
      // A false add means the parent will not track the task. The task is then returned without
      // ever being submitted.
      if (!parent.add(sr)) {
        return sr;
      }
    }

    try {
      Future<Object> f;
      // A zero or negative delay, such as -5, submits the task to run as soon as the thread is
      // free.
      if (delayTime <= 0) {
        f = executor.submit((Callable<Object>) sr);
      }
      else {
        f = executor.schedule((Callable<Object>) sr, delayTime, unit);
      }
      // Linking the Future lets disposing the returned runnable cancel the executor task.
      sr.setFuture(f);
    } catch (RejectedExecutionException ex) {
      // If the executor rejects the task, for example after shutdown, the parent stops tracking it
      // and the error goes to the global handler. The task is still returned.
      if (parent != null) {
        parent.remove(sr);
      }
      RxJavaPlugins.onError(ex);
    }
    return sr;
  }
}
