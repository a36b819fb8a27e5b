/*
 * Singleton that hands tasks to the executor of MyThreadPool; since that executor is static, every
 * MyThreadPool instance shares the same threads.
 */
package com.ixderio.haifu.haifu.base.component.printertestdemo;

import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;

/**
 * 线程池管理（单例），任务交给 MyThreadPool 的线程池执行
 */
public class ThreadPoolManager extends MyThreadPool {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * 执行任务
     */
    public void executeTask(Runnable runnable) {
        submit(runnable);
    }
}
