/*
 * Runs tasks through workers that subclasses create. Each direct schedule builds a fresh worker,
 * wraps the task in a ScheduledRunnable and returns that wrapper as the Disposable. The wrapper
 * disposes its worker once the task ends, so a worker made here serves a single task.
 */
package reactive;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import disposables.Disposable;
import schedulers.ThreadWorker;

public abstract class Scheduler {


    public Disposable scheduleDirect(Runnable run) {

        TimeUnit unit = TimeUnit.NANOSECONDS;
        final Worker w = this.createWorker();
        Objects.requireNonNull(run, "run is null");

        ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.scheduleAfter(task, unit);

        return task;
    }

    public abstract Worker createWorker();

    public Disposable schedule(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        return scheduleDirect(run);
    }

    public static abstract class Worker implements Disposable {

        /**
         * Returns the wall-clock time in milliseconds; converting milliseconds to milliseconds
         * leaves the value unchanged.
         */
        public final long now() {
            TimeUnit unit=TimeUnit.MILLISECONDS;
            return unit.convert(System.currentTimeMillis(), unit);
        }

        /**
         * Delegates to scheduleAfter with a nanosecond unit.
         */
        public Disposable schedule(Runnable run) {
            return scheduleAfter(run, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleAfter(Runnable run, TimeUnit unit);



    }

    public static final class ScheduledRunnable implements Disposable,Runnable {
        public final Runnable task;
        public final Worker worker;
        public Thread runner;

        public ScheduledRunnable(Runnable task, Worker worker) {
            this.task = task;
            this.worker = worker;
        }

        @Override
        public final void run() {
            // The running thread is recorded so dispose can tell whether it is being called from
            // inside the task.
            runner=Thread.currentThread();
            try
            {task.run();
            } finally {
                // Disposing in finally releases the worker even when the task throws. Because
                // runner is still set at this point, a ThreadWorker takes the direct shutdown
                // path, and runner is cleared only afterwards.
                dispose();
                runner=null;
            }
        }

        @Override
        public final void dispose() {
            // Disposing from the worker's own thread shuts its executor down directly
            if(runner==Thread.currentThread()&& worker instanceof ThreadWorker){
                ThreadWorker exec=(ThreadWorker) worker;
                if (!exec.disposed) {
                    exec.disposed = true;
                    exec.executor.shutdown();
                }
            }else {
                worker.dispose();
            }

        }




    }

    static {
        // The drift tolerance property is read, but the computed value is not kept
        long drift=Long.getLong("rx2.scheduler.drift-tolerance", 15);
        TimeUnit unit=TimeUnit.MINUTES;
        unit.toNanos(drift);
    }




}
