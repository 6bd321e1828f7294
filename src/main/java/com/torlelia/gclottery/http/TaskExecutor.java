/*
 * Process-wide thread pool reached through getInstance. A fixed pool of twice the processor count
 * pulls Runnables from a PriorityBlockingQueue ordered by PriorityTaskComparator. Rejected tasks
 * go to CallerRunsPolicy, which runs them on the submitting thread.
 */
package com.torlelia.gclottery.http;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();

    private ThreadPoolExecutor executor;

    private PriorityBlockingQueue<Runnable> queue;

    public int poolSize = Runtime.getRuntime().availableProcessors();

    private TaskExecutor() {
        PriorityTaskComparator comparator = new PriorityTaskComparator(this);
        // poolSize * 10 is only the initial capacity; PriorityBlockingQueue grows past it.
        queue = new PriorityBlockingQueue<Runnable>(poolSize * 10, comparator);
        executor = new ThreadPoolExecutor(poolSize * 2, poolSize * 2, 8, TimeUnit.SECONDS, queue,
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable command) {
        if (executor.isShutdown()) {
            // A shut-down pool is replaced by a new one built over the same queue and comparator
            // ordering.
            executor = new ThreadPoolExecutor(poolSize * 2, poolSize * 2, 8, TimeUnit.SECONDS, queue,
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        executor.execute(command);
    }
}
