/*
 * Drives a Bluetooth printer test screen: the constructor shows the chosen printer and connects to
 * it through PrintDataService on a worker thread. onClick turns the typed text, or a fixed test
 * line, into a command and sends it with PrintDataService.send.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;

import java.io.UnsupportedEncodingException;

/**
 * 蓝牙打印测试页的操作：连接打印机，打印输入的内容或测试页
 */
public class PrintDataAction implements View.OnClickListener {
    private Context context;
    /**
     * Set through setPrintData, which must happen before the send button is tapped, because
     * onClick reads it without a null check.
     */
    private EditText printData;

    public PrintDataAction(Context context, final String deviceAddress, TextView deviceName, final TextView connectState) {
        this.context = context;
        // With no address nothing is connected and both labels show the not-selected state, but a
        // later tap still builds and sends a command.
        if (TextUtils.isEmpty(deviceAddress)) {
            deviceName.setText("未选择打印机");
            connectState.setText("未连接");
            return;
        }
        // getRemoteDevice throws on a malformed address, and the default adapter can be null on
        // devices without Bluetooth; in either case the raw address is shown instead of a name.
        try {
            deviceName.setText(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress).getName());
        } catch (Exception e) {
            deviceName.setText(deviceAddress);
        }
        // 连接会阻塞数秒，放到子线程，结果回到主线程显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean connected = PrintDataService.connect(deviceAddress);
                // post moves the label update to the main thread, because views must not be
                // touched from the connecting thread.
                connectState.post(new Runnable() {
                    @Override
                    public void run() {
                        connectState.setText(connected ? "已连接" : "连接失败");
                    }
                });
            }
        }).start();
    }

    public void setPrintData(EditText printData) {
        this.printData = printData;
    }

    @Override
    public void onClick(View v) {
        String text;
        if (v.getId() == R.id.send) {
            text = printData.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ConstraintUtils.showMessageCenter(context, "请输入要打印的内容");
                return;
            }
        } else if (v.getId() == R.id.command) {
            text = "打印测试页";
        } else {
            // Taps from any other view are ignored.
            return;
        }
        try {
            // ESC @ 初始化打印机，内容以GBK编码，末尾走纸
            byte[] data = (text + "\n\n\n").getBytes("GBK");
            // The two extra bytes hold the ESC @ prefix ahead of the text. For example, the five
            // Chinese characters of the test line take 10 GBK bytes, plus 3 newlines makes 13, so
            // command is 15 bytes.
            byte[] command = new byte[data.length + 2];
            command[0] = 27;
            command[1] = 64;
            System.arraycopy(data, 0, command, 2, data.length);
            // A false result only shows a message; nothing is retried or reconnected.
            if (!PrintDataService.send(command)) {
                ConstraintUtils.showMessageCenter(context, "打印失败，请检查打印机连接");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
