/*
 * The single instance is built when the class loads, and addTask hands each Runnable to a fixed
 * pool of three threads, all named gamebox-pool. Tasks beyond three wait in the pool's queue and
 * run in arrival order.
 */
package com.pelsalio.gamebox.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small shared pool for blocking work. Its threads are daemons, so they never keep a process
 * alive.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newFixedThreadPool(3, task -> {
        Thread thread = new Thread(task, "gamebox-pool");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
