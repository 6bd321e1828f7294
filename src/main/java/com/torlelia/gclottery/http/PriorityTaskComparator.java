/*
 * Orders Runnables in TaskExecutor's PriorityBlockingQueue by their hashCode values, placing
 * smaller hashes first.
 */
package com.torlelia.gclottery.http;

import java.util.Comparator;

/**
 * @desc 任务比较器
 * 
 */
class PriorityTaskComparator implements Comparator {
    final TaskExecutor executor;

    PriorityTaskComparator(TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareHashes((Runnable) o1, (Runnable) o2);
    }

    public int compareHashes(Runnable r1, Runnable r2) {
        int priority1 = r1.hashCode();
        int priority2 = r2.hashCode();
        // Equal hash codes give -1, so this never returns 0.
        return priority1 > priority2 ? 1 : -1;
    }

}
