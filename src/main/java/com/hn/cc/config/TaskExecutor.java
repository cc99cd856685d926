/*
 * Singleton TaskDispatcher backed by one shared thread pool. getInstance creates the single
 * TaskExecutor under a lock, and the constructor assigns the static pool that execute submits to.
 */
package com.hn.cc.config;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements TaskDispatcher {

    private static TaskDispatcher instance;

    private static ThreadPoolExecutor executor;

    /**
     * Empty array used only as the monitor for getInstance.
     */
    private static Byte[] lock = {};

    @Override
    public void execute(Runnable runnable) {
        // Tasks are dropped silently if no pool exists yet; the pool is created once getInstance
        // has built the instance.
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public static TaskDispatcher getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }


    private TaskExecutor() {
        // 2 core threads and at most 5, with extra threads ending after 300 seconds idle. The
        // deque is unbounded, so it never fills and the pool never grows beyond the 2 core
        // threads.
        executor = new ThreadPoolExecutor(2, 5, 300, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>());
    }
}
