package com.ixderio.haifu.haifu.base.component.printertestdemo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理（单例）
 */
public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private final ExecutorService service;

    private ThreadPoolManager() {
        service = Executors.newFixedThreadPool(4);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行任务
     */
    public void executeTask(Runnable runnable) {
        service.execute(runnable);
    }
}
