/*
 * Ties a Bluetooth settings screen to the default Bluetooth adapter and keeps two device lists,
 * paired and not paired, in step with system broadcasts. The constructor wraps both lists in list
 * adapters and registers one receiver for discovery, adapter-state and bond-state broadcasts. The
 * receiver moves devices between the lists as pairing changes, and enables or disables the views
 * when the adapter turns on or off. Tapping an unpaired row starts pairing through reflection;
 * tapping a paired row saves its address and name in shared preferences as the chosen printer. The
 * static print flags are shared state that the switch listeners set in clickMyView and closePrint
 * clears, each persisted under a key of the same name. unRegisterBroadcastReceiver undoes the
 * registration made in the constructor.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchView;
import com.ixderio.haifu.haifu.machine.MachineManage;
import com.ixderio.haifu.haifu.printer.PrintManage;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙服务：打开蓝牙并扫描设备
 */
public class BluetoothService {
    /**
     * Set true when the adapter reaches STATE_ON, false at STATE_OFF, and refreshed from isOpen()
     * whenever clickMyView runs.
     */
    public static boolean isPrinterOpen = false;
    /**
     * Static, so every screen reads the same value; the switch listener writes it and closePrint
     * reads it. It starts true, so on a phone whose Bluetooth is off, the first closePrint turns
     * the switch off and saves false.
     */
    public static boolean isPrinterOpenCurrent = true;// 当前打印机打开状态
    public static boolean isBackPrinterOpenCurrent = true;
    public static boolean isDetailPrinterOpenCurrent = true;// 当前明细打印打开状态
    private Context context = null;
    /**
     * The single adapter behind every enable, disable, discovery and state check in this class.
     */
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * The list adapters keep these same list objects, so each change here must be followed by
     * notifyDataSetChanged for the ListView to redraw. They are created in the constructor before
     * the init methods wrap them.
     */
    private ArrayList<BluetoothDevice> unbondDevices = null;
    private ArrayList<BluetoothDevice> bondDevices = null;
    private ListView unbondDevicesListView = null;
    private ListView bondDevicesListView = null;
    private TextView switchBT = null;
    private SwitchView switchViewPrint = null;
    private SwitchView backPrint = null;
    private SwitchView detailPrint = null;
    private TextView searchDevices = null;
    private TextView boundDevice = null;
    private TextView printCount = null;
    private TextView printCountFenshu = null;
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;
    private ProgressBar searchDeviceProgressBar;
    private ImageView searchDeviceImageView;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        ProgressDialog progressDialog = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); // 得到action
            // A found device goes into the list that matches its bond state at the moment of
            // discovery.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); // 从action中取出蓝牙设备
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    addBondDevicesToListView(device);
                } else {
                    addUnbondDevicesToListView(device);
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {// 判断action的类型
                setDeviceSearchUIShow();
            }

            else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                System.out.println("设备搜索完毕");
                if (progressDialog != null)
                    progressDialog.dismiss();
                setDeviceSearchUIGone();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Only the final ON and OFF states are handled; the TURNING_ON and TURNING_OFF
                // states that arrive between them are ignored.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {// 状态从off到on
                    System.out.println("--------打开蓝牙-----------");
                    switchBT.setText("关闭蓝牙");
                    searchDevices.setEnabled(true);
                    bondDevicesListView.setEnabled(true);
                    unbondDevicesListView.setEnabled(true);
                    isPrinterOpen = true;
                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    System.out.println("--------关闭蓝牙-----------");
                    switchBT.setText("打开蓝牙");
                    searchDevices.setEnabled(true);
                    bondDevicesListView.setEnabled(false);
                    unbondDevicesListView.setEnabled(false);
                    // By STATE_OFF, isOpen() already returns false, so closePrint's check passes
                    // and, on a phone, turns off the print switches.
                    closePrint();
                    isPrinterOpen = false;
                    setDeviceSearchUIGone();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE); // 从action中取出蓝牙设备
                // BONDED moves the device from the unpaired list to the paired list. BONDING and
                // NONE move it back to the unpaired list, which also clears the saved printer if
                // its address matches.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:
                        ConstraintUtils.showMessageCenter(context, "配对成功！");
                        removeUnbondDevicesToListView(device);
                        addBondDevicesToListView(device);
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        if (!TextUtils.isEmpty(device.getName())) {
                            ConstraintUtils.showMessageCenter(context, "正在与" + device.getName() + "配对");
                        } else {
                            ConstraintUtils.showMessageCenter(context, "正在与未知设备配对");
                        }
                        removeBondDevicesToListView(device);
                        addUnbondDevicesToListView(device);
                        break;
                    case BluetoothDevice.BOND_NONE:
                        ConstraintUtils.showMessageCenter(context, "配对已取消！");
                        removeBondDevicesToListView(device);
                        addUnbondDevicesToListView(device);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * The order matters: the lists exist before the init methods wrap them, and the editor exists
     * before any click can write to it. The receiver is registered here, so the caller must later
     * call unRegisterBroadcastReceiver.
     */
    public BluetoothService(Context context, ListView unbondDevicesListView,
                            ListView bondDevicesListView, TextView switchBT,
                            SwitchView switchViewPrint, SwitchView backPrint, SwitchView detailPrint,
                            TextView searchDevices, TextView boundDevice, TextView printCount, TextView printCountFenshu, ProgressBar searchDeviceProgressBar, ImageView searchDeviceImageView) {
        this.context = context;
        this.unbondDevicesListView = unbondDevicesListView;
        this.bondDevicesListView = bondDevicesListView;
        this.unbondDevices = new ArrayList<BluetoothDevice>();
        this.bondDevices = new ArrayList<BluetoothDevice>();
        this.switchBT = switchBT;
        this.switchViewPrint = switchViewPrint;
        this.backPrint = backPrint;
        this.detailPrint = detailPrint;
        this.searchDevices = searchDevices;
        this.boundDevice = boundDevice;
        this.printCount = printCount;
        this.printCountFenshu = printCountFenshu;
        this.searchDeviceProgressBar = searchDeviceProgressBar;
        this.searchDeviceImageView = searchDeviceImageView;
        this.editor = AccountUtils.getInstance(context).getEditor();
        initBondDevicesListView();
        initUnbondDevicesListView();
        initIntentFilter();
        mySharedPreferences = AccountUtils.getInstance(context).getMySharedPreferences();
    }

    /**
     * 初始化已绑定设备列表
     */
    private void initBondDevicesListView() {
        BluetoothListViewAdapter mAdapter = new BluetoothListViewAdapter(bondDevices);
        bondDevicesListView.setAdapter(mAdapter);
        bondDevicesListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // position indexes bondDevices directly because this list's adapter shows
                        // that list in the same order.
                        if (bondDevices != null) {
                            BluetoothDevice device = bondDevices.get(position);
                            if (device != null) {
                                String deviceAddress = device.getAddress();// 获取连接设备地址
                                String deviceName = device.getName();//获取设备名称
                                changeBoundServiceUI(deviceName);//改变未连接和已连接的UI
                                // Both values are only logged here.
                                String sDelay = (String) printCount.getText();
                                String duliang = (String) printCountFenshu.getText();
                                System.out.println("我配对的address" + deviceAddress + "我配对的name"
                                        + deviceName + "我要打印的份数" + duliang + "我要延迟时间" + sDelay + "当前打印状态" + isPrinterOpenCurrent);
                                // The second put is committed together with the first, because
                                // both go to the same editor. removeBondDevicesToListView compares
                                // against the saved deviceAddress to tell whether the printer
                                // being removed is the saved one.
                                editor.putString("deviceAddress", deviceAddress);
                                editor.putString("deviceName", deviceName).commit();

                                PrintManage printer = new PrintManage();
                                printer.close();
                                Intent intent = new Intent();
                                intent.setClass(context, PrintDataActivity.class);
                                intent.putExtra("deviceAddress", deviceAddress);
                            }
                        }
                    }
                });
    }

    /**
     * 添加已绑定的蓝牙设备
     */
    private void addBondDevicesToListView(BluetoothDevice device) {
        // BluetoothDevice equality compares hardware addresses, so a device reported twice by
        // discovery is added only once. The list is redrawn only when it actually changes.
        boolean isHas = false;
        for (BluetoothDevice mDevice : bondDevices) {
            if (mDevice.equals(device)) {
                isHas = true;
            }
        }
        if (!isHas) {
            bondDevices.add(device);
            ((BluetoothListViewAdapter) bondDevicesListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 移除已绑定的蓝牙设备
     */
    private void removeBondDevicesToListView(BluetoothDevice device) {
        // The break right after remove is required: continuing a for-each over an ArrayList after
        // removing from it would throw ConcurrentModificationException.
        for (BluetoothDevice mDevice : bondDevices) {
            if (mDevice.equals(device)) {
                bondDevices.remove(mDevice);
                ((BluetoothListViewAdapter) bondDevicesListView.getAdapter()).notifyDataSetChanged();
                break;
            }
        }
        // If no printer is saved, getString returns null, equals returns false, and nothing is
        // cleared. If the removed device's address matches the saved one, both keys are dropped
        // and the label is reset to the 未连接 sentinel.
        if (device.getAddress().equals(mySharedPreferences.getString("deviceAddress", null))) {
            editor.remove("deviceAddress").remove("deviceName").commit();
            changeBoundServiceUI("未连接");
        }
    }

    /**
     * 初始化未绑定设备列表
     */
    private void initUnbondDevicesListView() {
        BluetoothListViewAdapter mAdapter = new BluetoothListViewAdapter(unbondDevices);
        unbondDevicesListView.setAdapter(mAdapter);
        unbondDevicesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // createBond is looked up and invoked by reflection, and its boolean result is
                    // ignored. Success or failure of pairing is reported later through
                    // ACTION_BOND_STATE_CHANGED. Only an exception from the lookup or the call
                    // shows the pairing-failed message.
                    Method method = BluetoothDevice.class.getMethod("createBond");
                    method.invoke(unbondDevices.get(position));
                } catch (Exception e) {
                    ConstraintUtils.showMessageCenter(context, "配对失败！");
                }
            }
        });
    }

    /**
     * 添加未绑定的蓝牙设备
     */
    private void addUnbondDevicesToListView(BluetoothDevice device) {
        boolean isHas = false;
        for (BluetoothDevice mDevice : unbondDevices) {
            if (mDevice.equals(device)) {
                isHas = true;
            }
        }
        // Notifying even when nothing was added redraws existing rows. getView reads the live bond
        // state, so the progress spinner of a device already in the list still updates.
        if (!isHas) {
            unbondDevices.add(device);
        }
        ((BluetoothListViewAdapter) unbondDevicesListView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * 移除未绑定的蓝牙设备
     */
    private void removeUnbondDevicesToListView(BluetoothDevice device) {
        // The same break is needed here, to avoid ConcurrentModificationException once an element
        // has been removed.
        for (BluetoothDevice mDevice : unbondDevices) {
            if (mDevice.equals(device)) {
                unbondDevices.remove(mDevice);
                ((BluetoothListViewAdapter) unbondDevicesListView.getAdapter()).notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 显示搜索进度条
     */
    public void setDeviceSearchUIShow() {
        searchDeviceProgressBar.setVisibility(View.VISIBLE);
        searchDeviceImageView.setVisibility(View.GONE);
    }

    /**
     * 关闭搜索进度条
     */
    public void setDeviceSearchUIGone() {
        searchDeviceProgressBar.setVisibility(View.GONE);
        searchDeviceImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置广播意图过滤器
     */
    private void initIntentFilter() {
        // Discovery results, the start and end of a search, adapter on/off and pairing progress
        // all reach this class only through these five actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    /**
     * 打开蓝牙
     */
    public void openBluetooth(Activity activity) {
        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 1; the caller's activity receives the user's answer, and the adapter's
        // STATE_ON broadcast updates the views.
        activity.startActivityForResult(enabler, 1);
    }

    /**
     * 关闭蓝牙
     */
    public void closeBluetooth() {
        // disable() returns before the radio is off; the views change only when the receiver later
        // gets STATE_OFF.
        bluetoothAdapter.disable();
    }

    /**
     * 判断蓝牙是否打开
     *
     * @return true打开 false关闭
     */
    public boolean isOpen() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * 开始搜索蓝牙设备
     */
    public void searchDevices() {
        // A rescan is refused while any unpaired device is still pairing, because clearing the
        // lists would drop the row that shows its pairing progress.
        boolean bondingFlag = false;
        for (int i = 0; i < unbondDevices.size(); i++) {
            if (unbondDevices.get(i).getBondState() == BluetoothDevice.BOND_BONDING) {// 判断配对状态
                bondingFlag = true;
                break;
            }
        }
        if (!bondingFlag) {
            // Both lists are emptied. Paired devices come back only if discovery finds them again
            // or their bond state changes, so a paired device that is out of range disappears
            // until then.
            bondDevices.clear();
            unbondDevices.clear();
            ((BluetoothListViewAdapter) bondDevicesListView.getAdapter()).notifyDataSetChanged();
            ((BluetoothListViewAdapter) unbondDevicesListView.getAdapter()).notifyDataSetChanged();
            // With the adapter off, only phone machines get the message and the hidden spinner; on
            // other machines nothing visible happens.
            if (isOpen()) {
                bluetoothAdapter.startDiscovery();
                setDeviceSearchUIShow();
            } else {// 判断手机类型
                if (MachineManage.getMachine().isPhone()) {
                    showUpdateDialog();
                    setDeviceSearchUIGone();
                }
            }
            // Runs on every search, replacing the three switch listeners each time.
            clickMyView();
        } else {
            ConstraintUtils.showMessageCenter(context, "配对中，请稍后再试！");
        }

    }

    /**
     * 初始化搜索状态
     */
    public void searchDevicesInit() {
        if (!isOpen()) {
            setDeviceSearchUIGone();
        }
    }

    /**
     * 判断蓝牙未打开时打印是否关闭
     */
    public void closePrint() {
        // Example: on a phone with Bluetooth off and all three flags true, all three switches are
        // turned off and false is committed under each key. A flag that is already false is left
        // alone.
        if (!isOpen()) {// 判断手机类型
            if (MachineManage.getMachine().isPhone()) {
                if (isPrinterOpenCurrent) {
                    this.switchViewPrint.setSwitchStatus(false);
                    editor.putBoolean("isPrinterOpenCurrent", false).commit();
                }
                if (isBackPrinterOpenCurrent) {
                    this.backPrint.setSwitchStatus(false);
                    editor.putBoolean("isBackPrinterOpenCurrent", false).commit();
                }
                if (isDetailPrinterOpenCurrent) {
                    this.detailPrint.setSwitchStatus(false);
                    editor.putBoolean("isDetailPrinterOpenCurrent", false).commit();
                }
            }
        }
    }

    /**
     * 监听按钮的操作事件
     */
    public void clickMyView() {
        // Resynchronised with the real adapter state before the listeners are attached.
        isPrinterOpen = isOpen();
        switchViewPrint.setOnCheckChangeListener(new SwitchView.OnCheckChangeListener() {

            @Override
            public void oncheckChanged(boolean isChecked) {
                // Each listener copies the new position into its static flag and commits it, so
                // the choice survives a restart under the same key that closePrint writes.
                isPrinterOpenCurrent = isChecked;
                editor.putBoolean("isPrinterOpenCurrent", isPrinterOpenCurrent).commit();
            }
        });
        backPrint.setOnCheckChangeListener(new SwitchView.OnCheckChangeListener() {

            @Override
            public void oncheckChanged(boolean isChecked) {
                isBackPrinterOpenCurrent = isChecked;
                editor.putBoolean("isBackPrinterOpenCurrent", isBackPrinterOpenCurrent).commit();
            }
        });
        detailPrint.setOnCheckChangeListener(new SwitchView.OnCheckChangeListener() {

            @Override
            public void oncheckChanged(boolean isChecked) {
                isDetailPrinterOpenCurrent = isChecked;
                editor.putBoolean("isDetailPrinterOpenCurrent", isDetailPrinterOpenCurrent).commit();
            }
        });

    }

    /**
     * 提示框提示蓝牙未打开
     */
    private void showUpdateDialog() {
        ConstraintUtils.showMessageCenter(context, "蓝牙未打开");
    }

    /**
     * 取消接收广播类
     */
    public void unRegisterBroadcastReceiver() {
        // Stops any search before unregistering, so no further results arrive. Unregistering a
        // receiver that is not registered throws IllegalArgumentException, so this must be paired
        // one-to-one with the constructor.
        bluetoothAdapter.cancelDiscovery();
        context.unregisterReceiver(receiver);
    }

    /**
     * 改变已绑定的UI
     *
     * @param str 已绑定设备名称
     */
    public void changeBoundServiceUI(String str) {
        // 未连接 is the sentinel that removeBondDevicesToListView passes. On a phone it shows a
        // message and clears the icon; on other machines the tick icon is shown even then. The
        // text is set in every branch.
        Drawable drawable = null;
        if ("未连接".equals(str)) {// 判断当前是否绑定：未绑定
            if (MachineManage.getMachine().isPhone()) {// 判断手机类型
                showBoundDeviceDialog();// 显示未绑定设备提示
                boundDevice.setCompoundDrawables(null, null, null, null);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.icon_tick);// 绑定之后的图标
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                boundDevice.setCompoundDrawables(null, null, drawable, null);
            }
        } else {
            // 已绑定设备
            drawable = context.getResources().getDrawable(R.mipmap.icon_tick);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            boundDevice.setCompoundDrawables(null, null, drawable, null);
        }
        boundDevice.setText(str);
    }

    /**
     * 显示未绑定蓝牙设备提示
     */
    private void showBoundDeviceDialog() {
        // The message depends on why there is no printer: Bluetooth is on but no device is linked,
        // or Bluetooth is off.
        if (isOpen()) {
            ConstraintUtils.showMessageCenter(context, "设备未连接");
        } else {
            ConstraintUtils.showMessageCenter(context, "蓝牙未打开");
        }
    }

    /**
     * Renders one row per device straight from the shared list it was given, with no copy, so
     * changes to the outer list show after notifyDataSetChanged.
     */
    private class BluetoothListViewAdapter extends BaseAdapter {

        private List<BluetoothDevice> devices;

        public BluetoothListViewAdapter(List<BluetoothDevice> devices) {
            this.devices = devices;
        }

        @Override
        public int getCount() {
            // A null list is shown as empty rather than failing.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row is inflated and its views are looked up only once; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.device_item, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.device_name);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            String deviceName = devices.get(position).getName();
            if (TextUtils.isEmpty(deviceName)) {
                holder.textView.setText("名称:未知设备");
            } else {
                holder.textView.setText("名称:" + deviceName);
            }
            // Reads the bond state at bind time, so the spinner appears only while that device is
            // mid-pairing.
            if (devices.get(position).getBondState() == BluetoothDevice.BOND_BONDING) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        TextView textView;
        ProgressBar progressBar;
    }

}
