/*
 * Holds one Bluetooth RFCOMM connection to a printer in static fields shared by every caller.
 * connect replaces any previous socket, send writes raw bytes to the current output stream, and
 * disconnect closes and clears both. send only works after a successful connect, because a failed
 * connect leaves the stream null.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 蓝牙打印测试页使用的连接：连接打印机、发送数据、断开
 */
public class PrintDataService {
    /**
     * Service record used when creating the RFCOMM socket.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BluetoothSocket bluetoothSocket;
    private static OutputStream outputStream;

    /**
     * 连接指定地址的打印机
     */
    public static boolean connect(String deviceAddress) {
        // Drops any earlier connection first, so a new connect never leaves the old socket open.
        disconnect();
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
            bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            bluetoothSocket.connect();
            outputStream = bluetoothSocket.getOutputStream();
            return true;
        } catch (Exception e) {
            // Clears the partly opened socket and stream, so send then reports failure.
            disconnect();
            return false;
        }
    }

    /**
     * 发送数据到打印机
     */
    public static boolean send(byte[] data) {
        if (outputStream == null) {
            return false;
        }
        try {
            outputStream.write(data);
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 断开打印机
     */
    public static void disconnect() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both fields are reset even when closing threw, so the next connect starts from scratch.
        outputStream = null;
        bluetoothSocket = null;
    }
}
