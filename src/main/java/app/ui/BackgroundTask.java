/*
 * Runs work off the main thread and hands its result back on the main looper. One class-wide
 * ThreadPoolExecutor, sized from the processor count, runs the jobs, and SerialExecutor queues
 * runnables and passes them to that pool one at a time through scheduleNext. A result travels
 * through postResult as a message with what code 1 to InternalHandler, whose call to finish picks
 * onCancelled or onPostExecute and then sets status to FINISHED. Each instance wraps itself in a
 * WorkerTask and an AsyncTaskFuture, and its cancelled and taskInvoked flags decide which callback
 * runs and whether postResultIfNotInvoked still posts.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE;
    private static final int CPU_COUNT;
    private static final int MAXIMUM_POOL_SIZE;
    private static volatile SerialExecutor sSerialExecutor;
    private static SerialExecutor sSerialExecutorHolder;
    private static final TaskThreadFactory sThreadFactory;
    static final InternalHandler sHandler;
    private static final LinkedBlockingQueue sPoolWorkQueue;
    public final AsyncTaskFuture future;
    public volatile int status;
    public final AtomicBoolean cancelled;
    final AtomicBoolean taskInvoked;
    public final WorkerTask worker;
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // With 4 processors the pool keeps 5 core threads and may grow to 9.
        CORE_POOL_SIZE = CPU_COUNT + 1;
        MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
        sThreadFactory = new TaskThreadFactory();
        // Holds at most 128 jobs; the pool adds threads beyond the core count only once this is
        // full, and past the maximum the default policy throws RejectedExecutionException.
        sPoolWorkQueue = new LinkedBlockingQueue(128);
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                1L,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory);
        BackgroundTask.sSerialExecutorHolder = new BackgroundTask.SerialExecutor();
        // Bound to the main looper, so a posted result is finished on the main thread whichever
        // thread posts it.
        sHandler = new InternalHandler();
        BackgroundTask.sSerialExecutor = BackgroundTask.sSerialExecutorHolder;
    }

    // Hands the result to the main-thread handler and returns it unchanged.
    static Object postResult(BackgroundTask task, Object result) {
        // Code 1 is the only one InternalHandler acts on; the wrapper carries the task so the
        // handler knows which task to finish.
        sHandler.obtainMessage(1, new AsyncTaskResult(task, result)).sendToTarget();
        return result;
    }

    static void postResultIfNotInvoked(BackgroundTask task, Object result) {
        // Posts only while taskInvoked is false, so a task that has set the flag gets no delivery
        // from here.
        if (!task.taskInvoked.get()) {
            sHandler.obtainMessage(1, new AsyncTaskResult(task, result)).sendToTarget();
        }
    }

    static void finish(BackgroundTask task, Object result) {
        // A cancelled task gets onCancelled with the result instead of onPostExecute; status
        // becomes FINISHED only after that callback returns.
        if (task.cancelled.get()) {
            task.onCancelled(result);
        } else {
            task.onPostExecute(result);
        }
        task.status = Status.FINISHED;
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onCancelled(Result result) {
    }

    public abstract Result doInBackground();


    public BackgroundTask() {
        super();
        this.status = Status.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new WorkerTask(this);
        this.future = new AsyncTaskFuture(this, this.worker);
    }

    static final class SerialExecutor implements Executor {
        private Runnable active;
        private LinkedList<Runnable> tasks;

        private SerialExecutor() {
            super();
            this.tasks = new LinkedList<Runnable>();
        }

        @Override
        public final synchronized void execute(Runnable command) {
            tasks.offer(new TaskRunnable(this, command));
            // A call made while a runnable is active only queues, so its command waits for a later
            // scheduleNext.
            if (active == null) {
                scheduleNext();
            }
        }

        protected final synchronized void scheduleNext() {
            // poll returns null on an empty queue, which leaves active null so the next execute
            // starts the chain again.
            active = tasks.poll();
            if (active != null) {
                BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
            }
        }
    }

    public static final class Status {
        public static final int FINISHED;
        public static final int PENDING;
        public static final int RUNNING;
        private static final int[] VALUES;

        static {
            PENDING = 1;
            RUNNING = 2;
            FINISHED = 3;
            VALUES = new int[]{PENDING, RUNNING, FINISHED};
        }

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return VALUES.clone();
        }

        protected Status() {
            super();
        }
    }

    public abstract static class WorkerBase<Params_WB, Result_WB> implements Callable<Result_WB> {

        public Params_WB[] params;

        WorkerBase() {
            super();
        }
    }

    static final class AsyncTaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        AsyncTaskResult(BackgroundTask task, Data... data) {
            super();
            this.task = task;
            this.data = data;
        }
    }

    static final class InternalHandler extends Handler {
        public InternalHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            BackgroundTask.AsyncTaskResult result = (BackgroundTask.AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    // Only data[0] is read; postResult always wraps exactly one value.
                    finish(result.task, result.data[0]);
                    break;
                default:
                    break;
            }

        }
    }
}
