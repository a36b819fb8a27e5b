/*
 * Holds the state of the print-settings screen and handles its clicks. It receives the screen's
 * views, builds a BluetoothService from most of them and keeps the print delay, copy count and
 * switch states in shared preferences. initView must run first: it loads the stored values into
 * the fields and views, and onClick then changes the delay and copy count and writes both back.
 * The remaining public methods pass their calls on to the BluetoothService.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.ixderio.haifu.haifu.machine.MachineManage;

public class BluetoothAction implements View.OnClickListener {
    /**
     * Built in the constructor from the same views, and used by every method that passes a call
     * on.
     */
    private BluetoothService bluetoothService = null;
    private TextView switchBT = null;//蓝牙开关
    private SwitchView switchViewPrint = null;//是否打印小票
    private SwitchView backPrint = null;//是否打印备注
    private SwitchView detailPrint = null;//是否打印明细
    private TextView searchDevices = null;//搜索蓝牙
    private TextView boundDevice = null;//绑定蓝牙
    private TextView printAdd = null;//增加打印延时
    private TextView printCount = null;//打印延时
    private TextView printSubtract = null;//减少打印延时
    private TextView printAddFenshu = null;//增加打印份数
    private TextView printCountFenshu = null;//打印份数
    private TextView printSubtractFenshu = null;//减少打印份数
    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;
    private Activity activity = null;
    private ListView unbondDevices = null;
    private ListView bondDevices = null;
    private Context context = null;
    private boolean printSwitch;
    private boolean backSwitch;
    private boolean detailSwitch;
    private String deviceName;
    /**
     * countPrint and timePrint stay null until initView loads them. onClick unboxes both for
     * arithmetic and saving, so initView must be called before any click is handled.
     */
    private Integer countPrint;
    private Integer timePrint;

    private SharedPreferences mySharedPreferences;

    public BluetoothAction(Context context, ListView unbondDevices, ListView bondDevices, TextView switchBT, SwitchView switchViewPrint,
                           SwitchView backPrint, SwitchView detailPrint, TextView searchDevices, Activity activity,
                           TextView printAdd, TextView printCount, TextView printSubtract, TextView printAddFenshu, TextView printCountFenshu, TextView printSubtractFenshu, TextView boundDevice, ProgressBar searchDeviceProgressBar, ImageView searchDeviceImageView) {
        this.context = context;
        this.unbondDevices = unbondDevices;
        this.bondDevices = bondDevices;
        this.switchBT = switchBT;
        this.switchViewPrint = switchViewPrint;
        this.backPrint = backPrint;
        this.detailPrint = detailPrint;
        this.searchDevices = searchDevices;
        this.activity = activity;
        this.boundDevice = boundDevice;
        this.printCount = printCount;
        this.printCountFenshu = printCountFenshu;
        this.searchDeviceProgressBar = searchDeviceProgressBar;
        this.searchDeviceImageView = searchDeviceImageView;
        bluetoothService = new BluetoothService(this.context, this.unbondDevices, this.bondDevices, this.switchBT, this.switchViewPrint,
                this.backPrint, this.detailPrint, this.searchDevices, this.boundDevice, this.printCount, this.printCountFenshu, searchDeviceProgressBar, searchDeviceImageView);
        this.printAdd = printAdd;
        this.printSubtract = printSubtract;
        this.printAddFenshu = printAddFenshu;
        this.printSubtractFenshu = printSubtractFenshu;
        // Comes from the AccountUtils singleton, so the keys read and written here are shared with
        // any other code that uses that store.
        mySharedPreferences = AccountUtils.getInstance(context).getMySharedPreferences();

    }

    public void setSearchDevices(TextView searchDevices) {
        this.searchDevices = searchDevices;
    }

    public void setUnbondDevices(ListView unbondDevices) {
        this.unbondDevices = unbondDevices;
    }

    public void initView() {
        // If either key is missing, both the copy count and the delay default to 1.
        countPrint = mySharedPreferences.getInt("printCount", 1);
        timePrint = mySharedPreferences.getInt("printDelayTime", 1);
        // Only a phone with Bluetooth off takes this branch: the switches default to off and the
        // search UI is hidden. A non-phone machine always goes to the else branch, starts a
        // search, and its switches default to on. Stored values replace these defaults in both
        // branches.
        if (!bluetoothService.isOpen() && MachineManage.getMachine().isPhone()) {
            printSwitch = mySharedPreferences.getBoolean("isPrinterOpenCurrent", false);
            backSwitch = mySharedPreferences.getBoolean("isBackPrinterOpenCurrent", false);
            detailSwitch = mySharedPreferences.getBoolean("isDetailPrinterOpenCurrent", false);
            bluetoothService.setDeviceSearchUIGone();

        } else {
            bluetoothService.searchDevices();
            bluetoothService.setDeviceSearchUIShow();
            printSwitch = mySharedPreferences.getBoolean("isPrinterOpenCurrent", true);
            backSwitch = mySharedPreferences.getBoolean("isBackPrinterOpenCurrent", true);
            detailSwitch = mySharedPreferences.getBoolean("isDetailPrinterOpenCurrent", true);
            System.out.println("蓝牙开时:我取出来的printSwitch" + printSwitch);
        }
        deviceName = mySharedPreferences.getString("deviceName", "未连接设备");

        switchViewPrint.setSwitchStatus(printSwitch);
        backPrint.setSwitchStatus(backSwitch);
        detailPrint.setSwitchStatus(detailSwitch);
        boundDevice.setText(deviceName);
        // The printCount view shows the delay (timePrint), while printCountFenshu shows the number
        // of copies (countPrint).
        printCount.setText(timePrint.toString());
        printCountFenshu.setText(countPrint.toString());
        switchBT.setText("连接蓝牙");
        setBoundDevice();

    }

    public void searchDevices() {
        bluetoothService.searchDevices();
    }

    public void searchDevicesInit() {
        bluetoothService.searchDevicesInit();
    }

    @Override
    public void onClick(View v) {

        // These two checks run separately from the switch. Every click, including search and back,
        // still reaches the save at the end.
        if (v.getId() == R.id.searchDevices) {//点击搜索
            searchDevices();
        }
        if (v.getId() == R.id.return_Bluetooth_btn) {
            activity.finish();
        }
        switch (v.getId()) {
            case R.id.bound_device:
                setBoundDevice();
                break;
            case R.id.openBluetooth_tb:
                // Opens the system Bluetooth settings screen; there is no toggle here.
                context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.print_add:
                //增加打印延时
                timePrint += 1;
                printCount.setText("" + String.valueOf(timePrint));
                break;
            case R.id.print_add_fenshu:
                //增加打印份数
                countPrint += 1;
                printCountFenshu.setText("" + String.valueOf(countPrint));
                break;
            case R.id.print_subtract:
                //减少打印延时，最小为1
                if (timePrint > 1) {
                    timePrint -= 1;
                    printCount.setText("" + String.valueOf(timePrint));
                }
                break;
            case R.id.print_subtract_fenshu:
                //减少打印份数，最小为1
                if (countPrint > 1) {
                    countPrint -= 1;
                    printCountFenshu.setText("" + String.valueOf(countPrint));
                }
                break;
        }
        //保存打印延时和份数

        SharedPreferences.Editor editor = mySharedPreferences.edit();

        // Both values are written on every click, even when unchanged. Each commit writes
        // synchronously, so both keys are stored before onClick returns.
        editor.putInt("printDelayTime", timePrint).commit();
        editor.putInt("printCount", countPrint).commit();
    }

    public void setBoundDevice() {
        // Reads the stored name again on each call instead of using the field that initView
        // loaded, then passes it to the service to update the bound-device display.
        String deviceName = mySharedPreferences.getString("deviceName", "未连接");
        bluetoothService.changeBoundServiceUI(deviceName);
    }

    public void clickView() {
        bluetoothService.clickMyView();
    }

    public void closePrint() {
        bluetoothService.closePrint();
    }

    public void unRegisterBlueReceiver() {
        // Called from the activity's onDestroy so that the service's receiver is unregistered when
        // the screen goes away.
        bluetoothService.unRegisterBroadcastReceiver();
    }
}
