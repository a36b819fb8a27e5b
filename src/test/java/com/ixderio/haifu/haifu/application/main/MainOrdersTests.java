/*
 * Holds steps and server fixtures that the order-related tests share. nextScreen and
 * assertNoScreen read the started-activity queue and pass over permission requests. scanScreen and
 * typeCode start a scan screen and feed it a code through its manual-entry dialog. pairPrinter
 * must run before runPrinter: it wires a paired device's socket to a pipe and stores the printer
 * choice. runPrinter then runs the queued printer intents on one kept service instance and decodes
 * what reached the pipe. member, coupon and order insert records into the server's state or look
 * them up.
 */
package com.ixderio.haifu.haifu.application.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.printer.bluetooth.BluetoothPrinterService;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.UUID;

/** Shared steps of the main-orders tests: the scan screens' typed code, the Bluetooth printer, server fixtures. */
public final class MainOrdersTests {

    /**
     * This address is given to the paired device and is also stored as the chosen printer.
     */
    public static final String PRINTER = "00:11:22:33:44:55";
    /**
     * This is the read end of the pipe that receives the printer socket's output; pairPrinter
     * creates it and runPrinter drains it.
     */
    private static PipedInputStream printed;
    /**
     * One service instance is kept across runPrinter calls, and pairPrinter clears it so the next
     * run builds a new one.
     */
    private static BluetoothPrinterService printerService;

    private MainOrdersTests() {
    }

    /** The next screen the app opened (skipping the system's permission dialog), waiting for background work. */
    public static Intent nextScreen() {
        // Permission-request intents started before a screen are thrown away until an ordinary
        // intent turns up.
        while (true) {
            Intent next = TestApp.nextStarted();
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
        }
    }

    /** Fails when the app opened a screen (the system's permission dialog aside). */
    public static void assertNoScreen() {
        Intent next;
        // This drains every queued intent without waiting, so the caller must let background work
        // finish first; any intent other than a permission request fails the test.
        while ((next = shadowOf(TestApp.app()).getNextStartedActivity()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                throw new AssertionError("opened " + next);
            }
        }
    }

    /** Starts a scan screen as its caller builds it, with the camera permission the screen checks. */
    public static Activity scanScreen(Intent intent) {
        shadowOf(TestApp.app()).grantPermissions(Manifest.permission.CAMERA);
        return TestApp.start(intent).get();
    }

    /** Types the code into the scan screen's manual-entry dialog (no camera here) and confirms. */
    public static void typeCode(Activity scan, String code) {
        // The manual-entry link opens a dialog, which is taken as the most recent dialog.
        TestApp.click(scan, R.id.tw_card_input_number);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(code);
        dialog.findViewById(R.id.bn_dialog_ok).performClick();
        // Running the looper here makes sure the screen's reaction to the code has happened before
        // the caller checks it.
        TestApp.idle();
    }

    /** A paired Bluetooth printer chosen in the printer settings; its socket keeps what is written to it. */
    public static void pairPrinter() throws IOException {
        shadowOf(TestApp.app()).grantPermissions("android.permission.BLUETOOTH_CONNECT", Manifest.permission.BLUETOOTH);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(PRINTER);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        PipedOutputStream out = new PipedOutputStream();
        // The pipe holds up to 1 << 20 = 1,048,576 bytes, so the service can write a whole slip on
        // the test thread without blocking before runPrinter reads it.
        printed = new PipedInputStream(out, 1 << 20);
        shadowOf(socket).setOutputStream(out);
        // commit writes synchronously, so the chosen printer is stored before any print job reads
        // it.
        TestApp.account().edit().putString("deviceAddress", PRINTER).putString("deviceName", "热敏打印机").commit();
        printerService = null;
    }

    /**
     * Runs the print commands the app sent to BluetoothPrinterService (one service, in order, as the IntentService
     * does) and returns the bytes written to the printer, decoded as the printer's GBK.
     */
    public static String runPrinter() throws Exception {
        // The service is built on first use and kept for later calls.
        if (printerService == null) {
            printerService = Robolectric.buildService(BluetoothPrinterService.class).create().get();
        }
        // onHandleIntent is invoked through reflection, so each queued intent runs on the test
        // thread in the order it was started.
        Method handle = BluetoothPrinterService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent intent;
        // Each call takes the next started service intent; intents addressed to other services are
        // dropped.
        while ((intent = shadowOf(TestApp.app()).getNextStartedService()) != null) {
            if (BluetoothPrinterService.class.getName().equals(intent.getComponent().getClassName())) {
                handle.invoke(printerService, intent);
            }
        }
        // available() gives the number of bytes waiting in the pipe, so everything written so far
        // is read at once and the pipe is left empty for the next run.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        return new String(bytes, Charset.forName("GBK"));
    }

    /** Adds a member (members collection) who pays with the member code payCode. */
    public static JsonObject member(long id, String payCode, double balance) {
        // Name, phone and 10 points are fixed; the caller supplies the id, payCode and balance,
        // and the inserted record is returned.
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("name", "赵会员");
        m.addProperty("mobile", "13900000009");
        m.addProperty("payCode", payCode);
        m.addProperty("availableBalance", balance);
        m.addProperty("availableScore", 10);
        return AppTestRunner.server().state().insert("members", m);
    }

    /** Adds a coupon of the member (memberCoupons collection). */
    public static JsonObject coupon(long memberId, String number, double amount, double least) {
        JsonObject c = new JsonObject();
        c.addProperty("memberId", memberId);
        c.addProperty("couponNumber", number);
        // The name comes from the double amount, so 5 becomes "5.0元代金券".
        c.addProperty("name", amount + "元代金券");
        c.addProperty("amount", amount);
        c.addProperty("miniExpendLimit", least);
        c.addProperty("validTimeStart", 0);
        c.addProperty("validTimeEnd", 0);
        c.addProperty("status", 0);
        return AppTestRunner.server().state().insert("memberCoupons", c);
    }

    /** The stand-in's order with this number. */
    public static JsonObject order(String orderNumber) {
        // Gives the server's record of an order the app created, or whatever find returns when
        // there is no match.
        return AppTestRunner.server().state().find("orders", "orderNumber", orderNumber);
    }
}
