/*
 * Stand-in for the Lakala POS terminal's built-in printer (reached through the terminal's device
 * service, which exists only on Lakala terminals; no call in the code names its members): a plain printer that
 * accepts every command and prints nothing.
 */
package com.ixderio.haifu.haifu.printer.lacara;

import android.content.Context;

import com.ixderio.haifu.haifu.printer.Printable;

/**
 * Every method has an empty body, so any sequence of calls, with any arguments including null
 * text, returns at once without effect or error.
 */
public class LacaraPrinter implements Printable {
    /**
     * The context is accepted only to match the constructor shape of the other printers and is not
     * stored.
     */
    public LacaraPrinter(Context context) {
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
