/*
 * Drives a Bluetooth printer from intents: onHandleIntent reads EXTRA_TYPE and the other extras,
 * then calls one private operation that writes command bytes to a shared RFCOMM stream.
 * mBluetoothSocket and mOutputStream persist between intents, so init or checkPrint must open them
 * before any print call writes, and close sets both back to null. The printer address comes from
 * AccountPreferences. Barcodes are rendered to a bitmap and sent as 24-dot raster bands built by
 * getBitmapPrintData, pixelToByte and rgbToGray.
 */
package com.ixderio.haifu.haifu.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.ixderio.haifu.haifu.base.component.utils.BarUtils;
import com.ixderio.haifu.haifu.preference.AccountPreferences;
import com.ixderio.haifu.haifu.printer.PrintIntentService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPrinterService extends PrintIntentService {
    public static final String EXTRA_CENTER = "EXTRA_CENTER";
    public static final String EXTRA_LARGE = "EXTRA_LARGE";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_TEXT = "EXTRA_TEXT";
    public static final String EXTRA_DELAY = "EXTRA_DELAY";
    private static final UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Written first in every text, barcode and QR job, so centering or size from an earlier job
     * does not carry over.
     */
    private static final byte[] COMMAND_CLEAR_FORMAT = {27, 64};
    private static final byte[] COMMAND_CENTER = {27, 97, 1};
    private static final byte[] COMMAND_DOUBLE_HEIGHT = {29, 33, 17};
    private static final byte[] COMMAND_WIDTH = {};
    private static final byte[] COMMAND_HEIGHT = {};
    private static final byte[] COMAND_TOP_FROMAT = {};

    /**
     * A null value means not connected.
     */
    private BluetoothSocket mBluetoothSocket;
    private static final byte[] COMMAND_ONE_CODE = {};
    private OutputStream mOutputStream;

    public BluetoothPrinterService() {
        super(BluetoothPrinterService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every exception is caught below and dropped without logging, including a write to a null
        // stream when nothing is connected.
        try {
            // A missing EXTRA_TYPE reads as 0 and runs init; a value outside 0 to 8 matches no
            // case and does nothing.
            int type = intent.getIntExtra(EXTRA_TYPE, 0);

            switch (type) {
                case 0: {
                    init();
                    break;
                }
                case 1: {
                    flushPrint();
                    break;
                }
                case 2: {
                    close();
                    break;
                }
                case 3: {
                    String text = intent.getStringExtra(EXTRA_TEXT);
                    boolean center = intent.getBooleanExtra(EXTRA_CENTER, false);
                    boolean large = intent.getBooleanExtra(EXTRA_LARGE, false);
                    printText(text, center, large);
                    break;
                }
                case 4: {
                    String text = intent.getStringExtra(EXTRA_TEXT);
                    printBarCode(text);
                    break;
                }
                case 5: {
                    String text = intent.getStringExtra(EXTRA_TEXT);
                    printQrcode(text);
                    break;
                }
                case 6: {
                    int delay = intent.getIntExtra(EXTRA_DELAY, 0);
                    delay(delay);
                    break;
                }
                case 7: {
                    feedPaper();
                    break;
                }
                case 8: {
                    checkPrint();
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    private void flushPrint() {

    }

    /**
     * Reuses a live connection: if the probe write succeeds it returns early, otherwise close
     * clears the dead socket and a new one is opened from the stored address. Lookup or connect
     * failures propagate to onHandleIntent, which discards them.
     */
    private void init() throws Exception {
        if (mBluetoothSocket != null) {
            try {
                mOutputStream.write(new byte[]{16, 4, 1});
                mOutputStream.flush();
                return;
            } catch (Exception e) {
                close();
            }
        }
        String deviceAddress = AccountPreferences.get().getString(AccountPreferences.KEY_BLUETOOTH_ADDRESS, null);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
        mBluetoothSocket = device.createRfcommSocketToServiceRecord(BLUETOOTH_UUID);
        mBluetoothSocket.connect();
        mOutputStream = mBluetoothSocket.getOutputStream();
    }
    /**
     * Uses the same reconnect logic as init, but reports problems to the user instead of throwing.
     * A missing address, or an IOException while connecting, shows a toast; other exceptions just
     * return.
     */
    private void checkPrint() {
        if (mBluetoothSocket != null) {
            try {
                mOutputStream.write(new byte[]{16, 4, 1});
                mOutputStream.flush();
                return;
            } catch (Exception e) {
                close();
            }
        }
        String deviceAddress = AccountPreferences.get().getString(AccountPreferences.KEY_BLUETOOTH_ADDRESS, null);
        if (TextUtils.isEmpty(deviceAddress)) {
            // Flowable.empty completes at once, and observeOn moves that completion to the main
            // thread. doFinally sits after observeOn, so the toast is shown from the main thread
            // rather than this worker.
            Flowable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            Toast.makeText(BluetoothPrinterService.this, "未设置打印机，请到设置界面设置", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .subscribe();
            return;
        }
        else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
            try {
                // If connect fails, the unconnected socket stays in the field, so the next probe
                // fails its write and calls close before retrying.
                mBluetoothSocket = device.createRfcommSocketToServiceRecord(BLUETOOTH_UUID);
                mBluetoothSocket.connect();
                mOutputStream = mBluetoothSocket.getOutputStream();
            } catch (Exception e) {
                if (e instanceof IOException) {
                    Flowable.empty()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new Action() {
                                @Override
                                public void run() throws Exception {
                                    Toast.makeText(BluetoothPrinterService.this, "", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .subscribe();
                }
                return;
            }
        }
    }
    /**
     * Closes the stream before the socket and nulls each field even if its close throws, so a
     * later init builds a fresh connection. Does nothing when already closed.
     */
    private void close() {
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }

        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBluetoothSocket = null;
        }
    }

    /**
     * For text "A" with center true, the stream gets COMMAND_CLEAR_FORMAT, COMMAND_CENTER, then
     * the GBK bytes of "A\r\n".
     */
    private void printText(String text, boolean center, boolean large) throws Exception {
        byte[] data = (text + "\r\n").getBytes("GBK");
        mOutputStream.write(COMMAND_CLEAR_FORMAT);
        if (center)
            mOutputStream.write(COMMAND_CENTER);
        if (large)
            mOutputStream.write(COMMAND_DOUBLE_HEIGHT);
        mOutputStream.write(data);
        mOutputStream.flush();
    }

    private void printBarCode(String text) throws Exception {
        mOutputStream.write(COMMAND_CLEAR_FORMAT);
        // The 380 by 64 bitmap becomes three 24-dot bands in getBitmapPrintData.
        Bitmap bitmap = BarUtils.encodeAsBitmap(text, BarcodeFormat.CODE_128, 380, 64);
        mOutputStream.write(getBitmapPrintData(bitmap));
        mOutputStream.flush();
    }

    private void printQrcode(String text) throws Exception {
        // 长度按写出的字节计算，非ASCII字符占多个字节
        byte[] data = text.getBytes();
        // m and n are the low and high bytes of the payload size, which is the three bytes 49, 80,
        // 48 plus the data. With 20 bytes, 23 gives m = 23 and n = 0; with 300 bytes, 303 gives m
        // = 47 and n = 1.
        Integer m = (data.length + 3) % 256;
        Integer n = (data.length + 3) / 256;
        mOutputStream.write(COMMAND_CLEAR_FORMAT);
        mOutputStream.write(new byte[]{29, 40, 107, 4, 0, 49, 65, 50, 0});
        mOutputStream.write(new byte[]{29, 40, 107, 3, 0, 49, 67, 8});
        mOutputStream.write(new byte[]{29, 40, 107, 3, 0, 49, 69, 48});
        mOutputStream.write(new byte[]{29, 40, 107, m.byteValue(), n.byteValue(), 49, 80, 48});
        mOutputStream.write(data);
        mOutputStream.write(new byte[]{29, 40, 107, 3, 0, 49, 81, 48});
        mOutputStream.flush();
    }

    /**
     * Blocks this thread for delay milliseconds; a negative value makes Thread.sleep throw, and
     * onHandleIntent drops the exception.
     */
    private void delay(int delay) throws InterruptedException {
        Thread.sleep(delay);
    }

    /**
     * Goes through printText, so the format is also reset and CRLF is appended after the two
     * newlines.
     */
    private void feedPaper() throws Exception {
        printText("\n\n", false, false);
    }
    /**
     * Writes a three-byte header. Each band then gets five header bytes carrying the width as low
     * and high bytes, three bytes per column, and a trailing byte 10. A 380 by 64 bitmap fills 3 +
     * 3 * (5 + 1140 + 1) = 3441 of the 4040 allocated bytes; the zeroed rest is returned and sent
     * too.
     */
    public byte[] getBitmapPrintData(Bitmap bitmap) {
        byte[] data = new byte[bitmap.getWidth() * bitmap.getHeight() / 8 + 1000];
        int k = 0;
        data[k++] = 27;
        data[k++] = 51;
        data[k++] = 0;
        // The float division rounds the band count up, so 64 rows give bands 0, 1 and 2, and rows
        // past the bottom come back as 0.
        for (int i = 0; i < bitmap.getHeight() / (float) 24; i++) {
            data[k++] = 27;
            data[k++] = 42;
            data[k++] = 33;
            data[k++] = (byte) (bitmap.getWidth() % 256); //nL
            data[k++] = (byte) (bitmap.getWidth() / 256); //nH
            //对于每一行，逐列输出
            for (int j = 0; j < bitmap.getWidth(); j++) {
                //24个点
                for (int jj = 0; jj < 3; jj++) {
                    for (int kk = 0; kk < 8; kk++) {
                        byte b = pixelToByte(j, i * 24 + jj * 8 + kk, bitmap);
                        // Works as data[k] = data[k] * 2 + b, so over 8 pixels the topmost one
                        // ends in the high bit.
                        data[k] += data[k] + b;
                    }
                    k++;
                }
            }
            data[k++] = 10;
        }
        return data;
    }
    /**
     * Returns 1 for a pixel whose gray is below 128 and 0 for a lighter pixel or one outside the
     * bitmap. Pure red (255, 0, 0) gives gray 76 and returns 1.
     */
    private byte pixelToByte(int x, int y, Bitmap bit) {
        if (x < bit.getWidth() && y < bit.getHeight()) {
            byte b;
            int pixel = bit.getPixel(x, y);
            int red = (pixel & 0x00ff0000) >> 16; // 取高两位
            int green = (pixel & 0x0000ff00) >> 8; // 取中两位
            int blue = pixel & 0x000000ff; // 取低两位
            int gray = rgbToGray(red, green, blue);
            if (gray < 128) {
                b = 1;
            } else {
                b = 0;
            }
            return b;
        }
        return 0;
    }
    /**
     * Weighted sum truncated to int, so black gives 0 and results stay within 0 to 255.
     */
    private int rgbToGray(int pixels_r, int pixels_g, int pixels_b) {
        int gray = (int) (pixels_r * 0.299 + pixels_g * 0.587 + pixels_b * 0.114);
        return gray;
    }
}
