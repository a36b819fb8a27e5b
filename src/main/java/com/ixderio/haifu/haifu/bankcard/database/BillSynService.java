/*
 * Uploads locally stored bill records to a server and deletes each one once the server accepts it.
 * onCreate builds the upload URL from the base URL and the current machine's bank card update
 * path, then starts one background thread. Each start command only sets hasUnSynData. The thread
 * wakes every sleepTime and, if that flag is set and the network is up, reads all bills through
 * DbBillHelper and sends them one by one as GET parameters with the saved token. A success keeps
 * the short interval; a failure switches to the long interval and ends the pass, and onDestroy
 * clears synFlag so the loop exits.
 */
package com.ixderio.haifu.haifu.bankcard.database;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixderio.haifu.haifu.bankcard.BankCardable;
import com.ixderio.haifu.haifu.base.component.okhttp.global.GsonUtils;
import com.ixderio.haifu.haifu.base.component.okhttp.global.HttpManager;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.modle.BillDbBean;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.util.HashMap;
import java.util.List;

public class BillSynService extends Service{

    /**
     * Interval between passes in milliseconds: 3 s at start and after a success, 15 s
     * (SLEEP_TIME_LONG) after a failure or while offline.
     */
    private static final long SLEEP_TIME_SHORT = 3 * 1000;
    private static final long SLEEP_TIME_LONG = 15 * 1000;

    /**
     * Set once in onCreate before the worker thread is started, so the thread finds it already
     * filled in.
     */
    private String url;

    /**
     * Loop condition for the worker; it is cleared in onDestroy, and the thread notices only after
     * its current sleep and pass.
     */
    private boolean synFlag = true;
    /**
     * Raised by every start command and cleared only when the bill table is read back empty; while
     * it is false the worker just sleeps.
     */
    private boolean hasUnSynData = false;
    private long sleepTime = SLEEP_TIME_SHORT;

    /**
     * Worker that runs one upload pass per wake-up, reading flags and sleepTime that the main
     * thread writes.
     */
    private class SynThread extends Thread{

        DbBillHelper dbBillHelper;

        SynThread()
        {
            dbBillHelper = new DbBillHelper(getApplicationContext());

        }

        @Override
        public void run()
        {
            while(synFlag)
            {
                try {
                    // The sleep comes first, so the first pass starts sleepTime after the thread
                    // starts; an interrupt is only printed and the pass still runs.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(hasUnSynData)
                {
                    // When offline the table is left untouched and hasUnSynData stays true, so the
                    // bills are retried after the long interval.
                    if(!InternetUtils.isNetworkConnected(getApplicationContext())) {
                        setSleepTime(false);
                        continue;
                    }

                    List<BillDbBean> billList = dbBillHelper.getBills();
                    // An empty table means everything was sent; the table is not read again until
                    // the next start command raises the flag.
                    if(billList.size() == 0) {
                        hasUnSynData = false;
                        continue;
                    }

                    // Bills go out in the order getBills returns them; the first failure breaks
                    // out, so the remaining bills wait for a later pass.
                    for (final BillDbBean bean : billList) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appid", bean.getAppid());
                        params.put("termid", bean.getTermid());
                        params.put("merid", bean.getMerid());
                        params.put("authcode", bean.getAuthcode());
                        params.put("batchno", bean.getBatchno());
                        params.put("card_org", bean.getCard_org());
                        params.put("endTime", bean.getEndTime());
                        params.put("orderNumber", bean.getOrderNumber());
                        params.put("refernumber", bean.getRefernumber());
                        params.put("reason", bean.getReason());
                        params.put("totalFee", bean.getTotalFee());
                        params.put("rescode", bean.getRescode());
                        // The token is read again for each bill; if none is saved, null is passed
                        // to dataGet.
                        String token = MyInfoUtils.getInstance(getApplicationContext()).getMySharedPreferences().getString("token", null);
                        String json = HttpManager.getInstance().dataGet(url, params, token);

                        if(!TextUtils.isEmpty(json))
                        {
                            // Only the success flag of the response is used, so the data part is
                            // parsed as a plain Object.
                            Response resp = GsonUtils.parseJsonToBean2(json, Object.class);
                            if (resp != null && resp.isSuccess())
                            {
                                setSleepTime(true);
                                DbBillHelper dbBillHelper1 = new DbBillHelper(getApplicationContext());
                                dbBillHelper1.removeBill(bean);
                            }
                            else {
                                setSleepTime(false);
                                // A rejected bill has its count raised and is kept: starting from
                                // 0, rejections 1 to 10 take the count to 10. At the eleventh
                                // rejection 10 is not below 10, so the reply is logged to file and
                                // the row is deleted.
                                if(bean.getSyncount() < 10)
                                {
                                    bean.setSyncount(bean.getSyncount()+1);
                                    DbBillHelper dbBillHelper2 = new DbBillHelper(getApplicationContext());
                                    dbBillHelper2.updateBill(bean);
                                    break;
                                }
                                else
                                {
                                    LogUtils.writeToFile(bean.getOrderNumber() + " response:" + json);
                                    DbBillHelper dbBillHelper2 = new DbBillHelper(getApplicationContext());
                                    dbBillHelper2.removeBill(bean);
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // An empty reply does not touch syncount, so it never counts toward
                            // the retry limit; the pass only backs off and stops.
                            setSleepTime(false);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final BankCardable bankCardable = MachineManage.getMachine().getBankCardable();
        // The update path comes from the bank card module of the current machine and is appended
        // to the base URL.
        url = InternetUtils.getBaseUrl() + bankCardable.getUpdateUrl();

        // The thread is started once per service instance, not once per start command.
        SynThread synThread = new SynThread();
        synThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Later start requests while the service runs only raise the flag; the worker picks it up
        // at its next wake-up.
        hasUnSynData = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The thread is not interrupted, so it can finish its current sleep and upload pass before
        // the loop exits.
        synFlag = false;
    }

    /**
     * Passing true selects the 3 s interval and false the 15 s one.
     */
    private synchronized void setSleepTime(boolean b)
    {
        sleepTime = b?SLEEP_TIME_SHORT:SLEEP_TIME_LONG;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service only supports being started; it gives out no binder.
        return null;
    }
}
