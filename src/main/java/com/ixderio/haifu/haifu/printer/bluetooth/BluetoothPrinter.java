/*
 * Turns each Printable call into an Intent for BluetoothPrinterService, tagged with a command
 * number under EXTRA_TYPE and carrying any text, flags or delay as extras. Each call returns once
 * startService has been called. Nothing here waits for or reports the print result.
 */
package com.ixderio.haifu.haifu.printer.bluetooth;

import android.content.Context;
import android.content.Intent;

import com.ixderio.haifu.haifu.printer.Printable;

/**
 * 蓝牙打印机：每条打印指令交给BluetoothPrinterService按顺序执行
 */
public class BluetoothPrinter implements Printable {
    private Context mContext;

    public BluetoothPrinter(Context context) {
        this.mContext = context;
    }

    @Override
    public void init() {
        // The type numbers are the only link to the service's commands: init is 0, flushPrint 1,
        // close 2, and so on up to checkPrint at 8.
        send(newIntent(0));
    }

    @Override
    public void flushPrint() {
        send(newIntent(1));
    }

    @Override
    public void close() {
        send(newIntent(2));
    }

    @Override
    public void printText(String text, boolean center, boolean large) {
        Intent intent = newIntent(3);
        intent.putExtra(BluetoothPrinterService.EXTRA_TEXT, text);
        intent.putExtra(BluetoothPrinterService.EXTRA_CENTER, center);
        intent.putExtra(BluetoothPrinterService.EXTRA_LARGE, large);
        // text, center and large travel as three separate extras on the same Intent.
        send(intent);
    }

    @Override
    public void printBarcode(String text) {
        Intent intent = newIntent(4);
        intent.putExtra(BluetoothPrinterService.EXTRA_TEXT, text);
        send(intent);
    }

    @Override
    public void printQrcode(String text) {
        Intent intent = newIntent(5);
        intent.putExtra(BluetoothPrinterService.EXTRA_TEXT, text);
        send(intent);
    }

    @Override
    public void delay(int delay) {
        Intent intent = newIntent(6);
        intent.putExtra(BluetoothPrinterService.EXTRA_DELAY, delay);
        send(intent);
    }

    @Override
    public void feedPaper() {
        send(newIntent(7));
    }

    @Override
    public void checkPrint() {
        send(newIntent(8));
    }

    /**
     * Every command Intent names BluetoothPrinterService explicitly, so only that service receives
     * it.
     */
    private Intent newIntent(int type) {
        Intent intent = new Intent(mContext, BluetoothPrinterService.class);
        intent.putExtra(BluetoothPrinterService.EXTRA_TYPE, type);
        return intent;
    }

    private void send(Intent intent) {
        // Uses the stored context, so a printer built from an Activity keeps that Activity
        // referenced for as long as the printer lives.
        mContext.startService(intent);
    }
}
