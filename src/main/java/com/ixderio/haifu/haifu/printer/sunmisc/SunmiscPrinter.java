/*
 * Stand-in for the Sunmi terminal's built-in printer (the Sunmi printer service exists only on
 * Sunmi terminals; no call in the code names its members): a plain printer that accepts every command and prints
 * nothing.
 */
package com.ixderio.haifu.haifu.printer.sunmisc;

import android.content.Context;

import com.ixderio.haifu.haifu.printer.Printable;

/**
 * Every method body is empty, so any call order and any argument, null included, returns at once
 * with no output or error.
 */
public class SunmiscPrinter implements Printable {
    /**
     * The context matches the other printers' constructor shape and is not kept.
     */
    public SunmiscPrinter(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void flushPrint() {
    }

    @Override
    public void close() {
    }

    @Override
    public void printText(String text, boolean center, boolean large) {
    }

    @Override
    public void printBarcode(String text) {
    }

    @Override
    public void printQrcode(String text) {
    }

    @Override
    public void delay(int delay) {
    }

    @Override
    public void feedPaper() {
    }

    @Override
    public void checkPrint() {
    }
}
