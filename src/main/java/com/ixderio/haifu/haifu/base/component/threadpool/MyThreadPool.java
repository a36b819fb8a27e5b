/*
 * Runs submitted Runnables on one static cached pool shared by all instances, which creates
 * threads on demand and reuses idle ones.
 */
package com.ixderio.haifu.haifu.base.component.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池：提交耗时任务（网络请求）到子线程执行
 */
public class MyThreadPool {
    private static final ExecutorService executorService = Executors.newCachedThreadPool();

    public void submit(Runnable runnable) {
        executorService.submit(runnable);
    }
}
