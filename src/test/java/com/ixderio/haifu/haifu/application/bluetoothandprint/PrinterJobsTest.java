/*
 * Covers printer settings reached from the My tab. A Bluetooth device is simulated through
 * Robolectric shadows and announced by broadcast, and the test checks what the settings screen
 * writes to the account preferences. It also checks the printer name shown on the main screen
 * after returning. The second test checks the toast shown when a paired printer exists but none is
 * chosen.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.main.MainOrdersTests;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 打印设置（开关、份数、间隔、蓝牙配对）；没有选打印机时的提示。 */
@RunWith(AppTestRunner.class)
public class PrinterJobsTest {

    /**
     * Sends a real down/up touch pair at (2,2), 50 ms apart, for views that react to touch events
     * rather than performClick, then idles so the resulting work runs.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        TestApp.idle();
    }

    @Test
    public void settingsFromTheMyTabAndPairingAPrinter() {
        org.robolectric.android.controller.ActivityController<Activity> home = TestApp.login("merchant");
        Activity main = home.get();
        // Permissions and an enabled adapter are set before the settings screen opens, so it can
        // search for and list devices.
        shadowOf(TestApp.app()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestApp.click(main, R.id.txt_my);
        assertEquals("未连接", TestApp.text(main, R.id.textView5));
        TestApp.click(main, R.id.dayinlayout);
        Intent settings = MainOrdersTests.nextScreen();
        assertEquals(BluetoothActivity.class.getName(), settings.getComponent().getClassName());
        // The main screen is paused and stopped here and restarted later, so the return path goes
        // through its restart and resume handling.
        home.pause().stop();
        Activity screen = TestApp.start(settings).get();

        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MainOrdersTests.PRINTER);
        shadowOf(printer).setName("热敏打印机");
        // Marking the device as bonded places it in the bonded-devices list, where it is expected
        // as the only row.
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        TestApp.idle();
        ListView bonded = screen.findViewById(R.id.bondDevices);
        assertEquals(1, bonded.getAdapter().getCount());
        bonded.performItemClick(bonded.getAdapter().getView(0, null, bonded), 0, 0);
        TestApp.idle();
        // Choosing the row stores its address under deviceAddress and shows its name as the bound
        // device.
        assertEquals(MainOrdersTests.PRINTER, TestApp.account().getString("deviceAddress", null));
        assertEquals("热敏打印机", TestApp.text(screen, R.id.bound_device));

        // The copy count is raised once, and the interval is raised twice and lowered once; both
        // are expected to end at 2.
        TestApp.click(screen, R.id.print_add_fenshu);
        TestApp.click(screen, R.id.print_add);
        TestApp.click(screen, R.id.print_add);
        TestApp.click(screen, R.id.print_subtract);
        assertEquals(2, TestApp.account().getInt("printCount", 0));
        assertEquals(2, TestApp.account().getInt("printDelayTime", 0));
        tap(screen.findViewById(R.id.switchview3));
        // The default passed to getBoolean is true, so this passes only if the switch actually
        // wrote false.
        assertFalse(TestApp.account().getBoolean("isBackPrinterOpenCurrent", true));

        TestApp.click(screen, R.id.return_Bluetooth_btn);
        assertTrue(screen.isFinishing());
        home.restart().start().resume();
        TestApp.idle();
        // After the restart the My tab shows the chosen printer's name instead of 未连接.
        assertEquals("热敏打印机", TestApp.text(main, R.id.textView5));
    }

    @Test
    public void printingWithoutAChosenPrinterTellsToSetOneUp() throws Exception {
        TestApp.login("manager");
        MainOrdersTests.pairPrinter();
        // The printer is paired but the chosen address is removed, which produces the case of no
        // printer being set.
        TestApp.account().edit().remove("deviceAddress").commit();
        Activity scan = MainOrdersTests.scanScreen(new Intent(TestApp.app(), ReceiveMoneyScanActivity.class).putExtra("money", "6"));
        // The payment code is typed instead of scanned, for an amount of 6.
        MainOrdersTests.typeCode(scan, "104567890123456778");
        TestApp.start(MainOrdersTests.nextScreen());

        assertEquals("", MainOrdersTests.runPrinter());
        TestApp.idle();
        // The warning is posted back to the main thread, which is why the idle comes before the
        // toast is read.
        assertEquals("未设置打印机，请到设置界面设置", TestApp.latestToast());
    }
}
