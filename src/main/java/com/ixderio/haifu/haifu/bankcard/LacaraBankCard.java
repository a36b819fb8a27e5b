/*
 * Implements the card-payment contract by starting an external payment-terminal activity and
 * reading back its result. initSerialNo binds to a device service found by its action, reads the
 * serial number over AIDL, caches it in AccountPreferences under "tmdId" and unbinds; getSerialNo
 * reads that cache. pay saves the order number and amount in MyinfoPreferences before starting the
 * payment activity for a result. getUpdateRequest later reads those values back to build the
 * parameter map, and saveToDatabase copies that map into a local bill record, so pay must run
 * before getUpdateRequest for the same order.
 */
package com.ixderio.haifu.haifu.bankcard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.bankcard.database.DbBillHelper;
import com.ixderio.haifu.haifu.base.modle.BillDbBean;
import com.ixderio.haifu.haifu.preference.AccountPreferences;
import com.ixderio.haifu.haifu.preference.MyinfoPreferences;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.system.AidlSystem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 拉卡拉渠道实现
 */
public class LacaraBankCard implements BankCardable {
    /**
     * Converts the binder into the device service and then the system service to read the serial
     * number, and unbinds itself after a successful read. Any exception in these calls is
     * swallowed, which leaves the cache empty so a later initSerialNo tries again.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                Log.d("aaa", "绑定成功");
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(service);
                try {
                    AidlSystem systemSetting = AidlSystem.Stub.asInterface(serviceManager.getSystemService());
                    String serialNo = systemSetting.getSerialNo();
                    AccountPreferences.edit().putString("tmdId", serialNo).apply();
                    MyApplication.getContext().unbindService(conn);

                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("aaa", "AidlService服务断开了");
        }
    };

    @Override
    public void initSerialNo() {
        // Binds only when no serial is cached; an empty string counts as missing.
        if (TextUtils.isEmpty(getSerialNo())) {
            try {
                Intent intent = new Intent();
                intent.setAction("lkl_cloudpos_mid_service");
                // getExplicitIntent returns null unless exactly one service handles the action,
                // and copying a null intent then fails inside the try, so the catch leaves nothing
                // bound.
                Intent eintent = new Intent(getExplicitIntent(MyApplication.getContext(), intent));
                MyApplication.getContext().bindService(eintent, conn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getSerialNo() {
        // Returns null until the service connection has stored a serial.
        return  AccountPreferences.get().getString("tmdId",null);
    }

    @Override
    public void pay(Activity activity, String amt, String orderCode) {
        try {
            //启动拉卡拉支付的MainMenuActivity
            ComponentName cn = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            Bundle data = new Bundle();
            data.putString("msg_tp", "0200");//交易消息类型
            data.putString("pay_tp", "0");//支付方式，0为刷卡
            data.putString("proc_tp", "00");//处理类型
            data.putString("proc_cd", "000000");//交易处理码，000000为消费
            data.putString("amt", amt);
            // The order number and amount are saved before launch because getUpdateRequest takes
            // them from these preferences, not from the result Bundle.
            MyinfoPreferences.edit().putString("order_no",orderCode).apply();
            MyinfoPreferences.edit().putString("amt",amt).apply();
            data.putString("order_no", orderCode);
            data.putString("appid", "cn.power_pay.www");
            data.putString("time_stamp", String.valueOf(System.currentTimeMillis()));//以毫秒为单位代表订单时间
            data.putString("order_info", "订单");//附加信息
            intent.putExtras(data);
            // The result comes back to the given activity's onActivityResult with request code 1;
            // any launch failure, such as the terminal app being absent, is swallowed and nothing
            // starts.
            activity.startActivityForResult(intent, 1);
        }
        catch (Exception e){

        }
    }

    @Override
    public HashMap<String,String> getUpdateRequest(Bundle bundle,boolean flag) {
        HashMap<String,String>parMap=new HashMap<>();
        // Falls back to "error" when pay has not stored an order number; totalFee below does the
        // same.
        parMap.put("orderNumber", MyinfoPreferences.get().getString("order_no","error"));
        // When flag is true the code is forced to "00" whatever the bundle holds; otherwise the
        // bundle's value is used and may be null.
        if (flag) {
            parMap.put("rescode", "00");
        } else {
            parMap.put("rescode", bundle.getString("rescode"));
        }
        parMap.put("reason", bundle.getString("reason"));
        parMap.put("endTime", bundle.getString("time_stamp"));
        parMap.put("card_org", bundle.getString("card_org"));
        parMap.put("refernumber", bundle.getString("refernumber"));
        //交易详情json，包含： authcode（系统授权码），merid（商户号），termid(终端号)，batchno(批次号)
        Object txndetail = bundle.get("txndetail");
        JSONObject txndetailJson = null;
        if (txndetail != null) {
            try {
                txndetailJson = new JSONObject((String) txndetail);
            } catch (JSONException e) {
            }
        }
        parMap.put("totalFee", MyinfoPreferences.get().getString("amt","error"));
        parMap.put("appid", "cn.power_pay.www");
        // All four keys are read in one try, so the first missing key stops the rest; for example,
        // a missing termid leaves only merid in the map.
        if (txndetailJson != null) {
            try {
                parMap.put("merid", txndetailJson.getString("merid"));
                parMap.put("termid", txndetailJson.getString("termid"));
                parMap.put("batchno", txndetailJson.getString("batchno"));
                parMap.put("authcode", txndetailJson.getString("authcode"));
            } catch (JSONException e) {
            }
        }
        return parMap;
    }

    @Override
    public void saveToDatabase(HashMap<String, String> parMap) {
        // Any key absent from the map gives a null field on the bean.
        BillDbBean bean=new BillDbBean();
        bean.setAppid(parMap.get("appid"));
        bean.setTermid(parMap.get("termid"));
        bean.setMerid(parMap.get("merid"));
        bean.setAuthcode(parMap.get("authcode"));
        bean.setBatchno(parMap.get("batchno"));
        bean.setCard_org(parMap.get("card_org"));
        bean.setEndTime(parMap.get("endTime"));
        bean.setOrderNumber(parMap.get("orderNumber"));
        bean.setRefernumber(parMap.get("refernumber"));
        bean.setTotalFee(parMap.get("totalFee"));
        bean.setRescode(parMap.get("rescode"));
        bean.setReason(parMap.get("reason"));
        new DbBillHelper(MyApplication.getContext()).addBill(bean);
    }

    @Override
    public String getUpdateUrl() {
        return "/pay/lacara/update";
    }

    @Override
    public boolean isPaySuccess(Bundle bundle, int resultCode) {
        // -1 is Activity.RESULT_OK; the Bundle is not examined.
        return resultCode == -1;
    }

    @Override
    public boolean supportBankCardPay() {
        return true;
    }

    @Override
    public String getCreateUrl() {
        return "/pay/lacara/create";
    }

    /**
     * Returns null unless exactly one installed service handles the action. Otherwise it copies
     * the intent, extras included, and sets that service's package and class as the target
     * component.
     */
    private Intent getExplicitIntent(Context context, Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        // Get component info and create ComponentName
        ResolveInfo serviceInfo = resolveInfo.get(0);
        Log.d("PackageName", "" + resolveInfo.size());
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);
        // Set the component to be explicit
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
}
