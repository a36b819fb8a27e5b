/*
 * Print-settings screen. onCreate sets the layout, calls initListener directly, calls it again
 * through the dispatcher when writing system settings is allowed, and asks for a location
 * permission. initListener finds the views, hides the phone-only sections on non-phone machines,
 * builds the BluetoothAction, loads its state and attaches it as the click listener for the
 * screen's buttons. onResume refreshes through the action and onDestroy unregisters its receiver;
 * permission results are also passed to the dispatcher.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class BluetoothActivity extends BasicActivity {

    private Toolbar toolbar;                      //顶部标志栏;
    private BluetoothAction bluetoothAction = null;
    private Context context = null;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Holds 124. The location request in onCreate uses request code 1, so its result goes to the
     * else branch of onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_bluetooth);
        // Runs unconditionally, so bluetoothAction is never null by the time onResume and
        // onDestroy use it, even if the dispatcher does not call initListener.
        initListener();

        BluetoothActivityPermissionsDispatcher.initListenerWithCheck(this);

        // SDK_INT is promoted to a double for this comparison, so the test is true for every API
        // level of 6 or above.
        if (Build.VERSION.SDK_INT >= 6.0) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back, including the first time after onCreate, using
        // the BluetoothAction that initListener built most recently.
        bluetoothAction.clickView();
        bluetoothAction.closePrint();
        bluetoothAction.searchDevicesInit();
    }

    /**
     * Called directly from onCreate, and also from the dispatcher once writing system settings is
     * allowed.
     */
    @NeedsPermission(Manifest.permission.WRITE_SETTINGS)
    public void initListener() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_w);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            toolbarTitle.setText("打印设置");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        LinearLayout kelianjieLayout = (LinearLayout) findViewById(R.id.kelianjielayout);
        LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.linearLayout5);
        TextView kelianjieText = (TextView) findViewById(R.id.kelianjietext);
        TextView boundDevice = (TextView) findViewById(R.id.bound_device);
        // Decides the visibility of the phone-only views before the BluetoothAction is built.
        setSunMiUI(linearLayout3, linearLayout1, kelianjieLayout, linearLayout5, kelianjieText, boundDevice);
        ListView unbondDevices = (ListView) findViewById(R.id.unbondDevices);
        ListView bondDevices = (ListView) findViewById(R.id.bondDevices);
        TextView switchBT = (TextView) findViewById(R.id.openBluetooth_tb);
        SwitchView switchViewPrint = (SwitchView) findViewById(R.id.switchview2);
        SwitchView backPrint = (SwitchView) findViewById(R.id.switchview3);
        SwitchView detailPrint = (SwitchView) findViewById(R.id.switchview4);
        TextView searchDevices = (TextView) findViewById(R.id.searchDevices);
        Button returnBluetoothBtn = (Button) findViewById(R.id.return_Bluetooth_btn);
        searchDeviceProgressBar = (ProgressBar) findViewById(R.id.pb_searchDevice);
        searchDeviceImageView = (ImageView) findViewById(R.id.iv_searchDevice);
        // Points to the same view as boundDevice; both names refer to the bound-device text.
        TextView boundDevices1 = boundDevice;
        TextView printAdd = (TextView) findViewById(R.id.print_add);
        TextView printCount = (TextView) findViewById(R.id.print_count);
        TextView printSubtract = (TextView) findViewById(R.id.print_subtract);
        TextView printAddFenshu = (TextView) findViewById(R.id.print_add_fenshu);
        TextView printCountFenshu = (TextView) findViewById(R.id.print_count_fenshu);
        TextView printSubtractFenshu = (TextView) findViewById(R.id.print_subtract_fenshu);
        bluetoothAction = new BluetoothAction(context, unbondDevices, bondDevices, switchBT, switchViewPrint, backPrint,
                detailPrint, searchDevices, this, printAdd, printCount, printSubtract, printAddFenshu, printCountFenshu, printSubtractFenshu, boundDevices1, searchDeviceProgressBar, searchDeviceImageView);
        bluetoothAction.setSearchDevices(searchDevices);
        // Loads the stored delay, copy count and switches before any listener is attached, so no
        // click can reach onClick before its values are set.
        bluetoothAction.initView();
        // On a click, BluetoothAction opens the system Bluetooth settings for this view.
        switchBT.setOnClickListener(bluetoothAction);//管理蓝牙开关监听
        bluetoothAction.clickView();
        searchDevices.setOnClickListener(bluetoothAction);
        returnBluetoothBtn.setOnClickListener(bluetoothAction);
        printAdd.setOnClickListener(bluetoothAction);
        printSubtract.setOnClickListener(bluetoothAction);
        printAddFenshu.setOnClickListener(bluetoothAction);
        printSubtractFenshu.setOnClickListener(bluetoothAction);
        boundDevice.setOnClickListener(bluetoothAction);
    }

    /**
     * All six views change together: all are hidden on a non-phone machine and all are shown on a
     * phone.
     */
    private void setSunMiUI(LinearLayout linearLayout3, LinearLayout linearLayout1, LinearLayout kelianjieLayout, LinearLayout linearLayout5, TextView kelianjieText, TextView boundDevices) {
        if (!MachineManage.getMachine().isPhone()) {
            linearLayout3.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
            kelianjieLayout.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.GONE);
            kelianjieText.setVisibility(View.GONE);
            boundDevices.setVisibility(View.GONE);

        } else {
            linearLayout3.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
            kelianjieLayout.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.VISIBLE);
            kelianjieText.setVisibility(View.VISIBLE);
            boundDevices.setVisibility(View.VISIBLE);
        }
    }


    private void insertDummyContact() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            // Each permission starts at 0, which equals PERMISSION_GRANTED, so a permission
            // missing from the result still counts as granted in the check below.
            Map<String, Integer> perms
                    = new HashMap<>();

            perms.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);


            perms.put(Manifest.permission.READ_CONTACTS, 0);
            perms.put(Manifest.permission.WRITE_CONTACTS, 0);


            // permissions and grantResults are parallel arrays, so index i of one matches index i
            // of the other.
            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // Check for ACCESS_FINE_LOCATION
            if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

                    // Check for contacts
                    && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                    ) {
                // All Permissions Granted
                insertDummyContact();
            } else {
                // Permission Denied
                ConstraintUtils.showMessageCenter(this, "Some Permission is Denied");

            }
        } else {
            // Request codes other than 124 go to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Every result is also passed to the dispatcher, which acts only on request code 0.
        BluetoothActivityPermissionsDispatcher.onActivityResult(this, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before super.onDestroy tears down the activity.
        bluetoothAction.unRegisterBlueReceiver();
        super.onDestroy();
    }
}
