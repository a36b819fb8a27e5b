/*
 * Subclasses implement onHandleIntent; the name given here names the worker thread.
 */
package com.ixderio.haifu.haifu.printer;

import android.app.IntentService;

/**
 * 打印服务基类：打印指令按顺序在工作线程中逐条执行
 */
public abstract class PrintIntentService extends IntentService {

    public PrintIntentService(String name) {
        super(name);
    }
}
