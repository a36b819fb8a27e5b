/*
 * Runs as a background service that checks a version endpoint, downloads a newer APK, and hands
 * the file to UpdateActivity. onCreate starts the version request when the network is up, and on a
 * separate thread registers with the push SDK to store a client id. The OkHttp callback posts its
 * result to handler. On success the handler stores the version in static versionName, registers
 * the download-complete receiver and calls startDownload, which checks Wi-Fi, the installed
 * version and existing files before enqueueing. The receiver matches the finished download against
 * _dwonloadID, starts UpdateActivity with the file path and stops the service.
 */
package com.ixderio.haifu.haifu.base.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.application.update.UpdateActivity;
import com.ixderio.haifu.haifu.base.component.filter.MyFilter;
import com.ixderio.haifu.haifu.base.component.getui.PushIntentService;
import com.ixderio.haifu.haifu.base.component.getui.PushService;
import com.ixderio.haifu.haifu.base.component.http.HaipayHostnameVerifier;
import com.ixderio.haifu.haifu.base.component.utils.GetAlbumImageUrl;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service {

    private static final int GET_VERSION_FAIL = 100;
    private static final int GET_VERSION_SUCCESS = 101;
    private static final int GET_VERSION_ERROR=102;
    /**
     * Static and empty until the handler receives a version. startDownload and getApkPath read it,
     * and getApkPath builds the expected file name from it.
     */
    private static String versionName = "";
    private boolean hasRegisterReceiver;
    /**
     * Holds the id from the last DownloadManager enqueue. The receiver ignores completion
     * broadcasts for any other id.
     */
    public static long _dwonloadID;

    /**
     * These values are returned by getNetworkType; 0 means no active network or an unclassified
     * type.
     */
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    public  static  int  netType;
    private Request request;
    private Uri downloadFileUri;
    /**
     * Both endpoint URLs can be overridden through system properties and fall back to the defaults
     * otherwise.
     */
    private static String  newPackageUrl=System.getProperty("haifu.updatePackageUrl", "https://updates.example/android/app-release.apk");
    public static String downloadApkPath;
    private static  String versionUrl= System.getProperty("haifu.updateVersionUrl", "https://updates.example/android/version.json");
    OkHttpClient client = new OkHttpClient().newBuilder().hostnameVerifier(new HaipayHostnameVerifier()).build();
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Asynchronous: the result never returns from here. It arrives later as a GET_VERSION_*
     * message on handler.
     */
    public void getVersion() {
        String url = versionUrl;
        request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
                                             @Override
                                             public void onFailure(Call call, IOException e) {
                                                 handler.sendEmptyMessage(GET_VERSION_FAIL);
                                             }

                                             @Override
                                             public void onResponse(Call call, Response response) throws IOException {
                                                 Gson gson = new Gson();
                                                 String str = response.body().string();
                                                 Message msg = Message.obtain();
                                                 JSONObject obj = null;
                                                 try {
                                                     obj = new JSONObject(str);
                                                     // A missing or null "version" sends
                                                     // GET_VERSION_ERROR and an unparsable body sends
                                                     // GET_VERSION_FAIL. The handler ignores both, so no
                                                     // download starts.
                                                     if (!obj.isNull("version")) {
                                                         String version = obj.getString("version");
                                                         msg.what=GET_VERSION_SUCCESS;
                                                         msg.obj=version;
                                                         handler.sendMessage(msg);
                                                     } else{
                                                         handler.sendEmptyMessage(GET_VERSION_ERROR);
                                                     }
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                     handler.sendEmptyMessage(GET_VERSION_FAIL);
                                                 }
                                             }
                                         }
        );
    }

//    获取版本号
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that created the service, so results from OkHttp's
            // callback thread reach the receiver registration and startDownload here.
            switch (msg.what) {
                case GET_VERSION_FAIL:
                case GET_VERSION_ERROR:
                    break;
                case GET_VERSION_SUCCESS:
                    versionName=(String)msg.obj;
                    // The flag is set before registering so that onDestroy unregisters only a
                    // receiver that was actually registered.
                    hasRegisterReceiver = true;
                    registerReceiver(_receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    startDownload(DownloadService.this);
                    break;
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        //获取版本
        if (InternetUtils.isNetworkConnected(this)){
            getVersion();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCliendId();
            }
        }).start();

    }
// 获取clientId
    private void getCliendId()
    {  SharedPreferences mySharedPreferences;
        // Initializes the push SDK. If no client id is stored yet, polls every 100 ms until the
        // SDK returns one, then saves it, so this thread blocks until an id exists.
        mySharedPreferences = MyInfoUtils.getInstance(this).getMySharedPreferences();
        //个推
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);

        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);

        PushManager pushManager = PushManager.getInstance();

        String clientId=null;
        // The string "null" is the default and means no client id has been saved yet.
        String lastClientId = mySharedPreferences.getString("clientId","null");
        if (lastClientId.equals("null")){
            clientId=pushManager.getClientid(this);
            while (clientId == null){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                clientId=pushManager.getClientid(this);
            }
            System.out.println("pushManager"+pushManager.toString());
            System.out.println("clientId"+clientId);
            mySharedPreferences.edit().putString("clientId",clientId).apply();
        }else{
            clientId = mySharedPreferences.getString("clientId","null");
        }

    }

    @Override
    public void onDestroy() {
        try {
            // Any exception while unregistering is swallowed so that super.onDestroy still runs.
            if (hasRegisterReceiver) {
                unregisterReceiver(_receiver);
            }
        } catch (Exception err) {
        }
        super.onDestroy();
    }

    private void startDownload(final Context context) {
       new Thread(new Runnable() {
           @Override
           public void run() {
               // A download starts only if every check passes: Wi-Fi, a non-empty version without
               // either excluded suffix, newer than the installed cn.power_pay.www, no matching
               // APK already in Downloads, and the machine reports a phone.
               int netType = getNetworkType(DownloadService.this);
               if (netType == NETTYPE_WIFI) {
                   if(!TextUtils.isEmpty(versionName) && !versionName.endsWith(".lacara") && !versionName.endsWith(".sunmisc")) {
                       // Short-circuit order: the Downloads scan runs only when the version is
                       // newer. A match sets downloadApkPath as a side effect.
                       if (compareVersion(versionName, getVerName(DownloadService.this)) && !isAvilible(context, "cn.power_pay.www", versionName)) {
                           if (MachineManage.getMachine().isPhone()) {
                               downloading(DownloadService.this, newPackageUrl, versionName);
                           }
                       }
                   }
               }
           }
       }).start();

    }

    private BroadcastReceiver _receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which never equals a real enqueue id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (_dwonloadID != downloadId) {
                return;
            }
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadFileUri = dm.getUriForDownloadedFile(downloadId);

            final String downloadFilePath = GetAlbumImageUrl.getPath(DownloadService.this,downloadFileUri);
            String downloadFile  = downloadFilePath;
            // On API 29 and above the path comes from a name search in Downloads through
            // getApkPath, instead of from the content Uri.
            if(Build.VERSION.SDK_INT >= 29){
                downloadFile = getApkPath(context);
            }

            //打开更新页面，由其安装下载好的安装包
            Intent updateIntent = new Intent(getApplicationContext(), UpdateActivity.class);
            updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateIntent.putExtra("downloadFileUriPath",downloadFile);
            startActivity(updateIntent);
            // Stops after handing off the file; onDestroy then unregisters this receiver.
            stopSelf();
        }
    };


    /**
     * Saves the file into the public Downloads folder as app name + version + ".apk", the same
     * name getApkPath searches for. An empty url enqueues nothing and leaves _dwonloadID
     * unchanged. The MIME type comes from a string resource.
     */
    public  static void downloading(Context context, String url, String version) {
        if (!TextUtils.isEmpty(url)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(MyApplication.getContext().getString(R.string.action_install));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, context.getResources().getString(R.string.app_name)+version+".apk");
            request.setTitle(context.getResources().getString(R.string.app_name));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // enqueue returns at once with the id; completion is reported later by the
            // ACTION_DOWNLOAD_COMPLETE broadcast.
            _dwonloadID = downloadManager.enqueue(request);
            System.out.println("下载完成");
        }
    }

    /**
     * Expects newVersion to carry one leading character before the digits, and both strings to
     * have at least three numeric dot parts; only those three parts are compared. Example:
     * "v2.5.1" against "2.4.9" gives 2 == 2, then 5 > 4, so true. Equal versions give false.
     */
    public static Boolean compareVersion(String newVersion,String verName){
        Boolean isNewVersion = false;

        String newVer = newVersion.substring(1);
        String[] newVerParts = newVer.split("\\.");
        String[] verNameParts = verName.split("\\.");

        int len = newVerParts.length;

        if(Integer.parseInt(newVerParts[0]) > Integer.parseInt(verNameParts[0])){
            isNewVersion =true;
        }else if(Integer.parseInt(newVerParts[0]) == Integer.parseInt(verNameParts[0])){
            if(Integer.parseInt(newVerParts[1]) > Integer.parseInt(verNameParts[1])){
                isNewVersion = true;
            }else if(Integer.parseInt(newVerParts[1]) == Integer.parseInt(verNameParts[1])){
                if(Integer.parseInt(newVerParts[2]) > Integer.parseInt(verNameParts[2])){
                    isNewVersion = true ;
                }
            }
        }
        return isNewVersion;
    }

    /**
     * Also writes the result into the static netType. A mobile connection with empty extra info
     * stays 0.
     */
    public static int getNetworkType(Context ctx) {
        netType = 0;
        ConnectivityManager connMan = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMan.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

    //      获取本机的应用程序版本名称

    public  static String getVerName(Context context){
        String verName="";
        try {
            // Reads the versionName of the package cn.power_pay.www and returns "" when that
            // package is not installed.
            verName= context.getPackageManager().getPackageInfo("cn.power_pay.www",0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("msg",e.getMessage());
        }
        return  verName;
    }

    /*
     * 检查是否存在最新的安装包
     */

    public static boolean isAvilible(Context context, String packageName, String versionName) {
        // Scans the .apk files in public Downloads and reads each archive's package info. It
        // returns true and sets downloadApkPath on the first file whose package name and first
        // three version parts match versionName, after dropping versionName's leading character.
        // Any exception stops the scan and returns false.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        final PackageManager packageManager = context.getPackageManager();
        String[] files = dir.list(new MyFilter(".apk"));//获取apk包
        if(files == null){
            return false;
        }
        int len = files.length;
        for (int i = 0; i < len; i++) {
            String fileName = files[i];
            String apkPath=(new File(dir, fileName)).getAbsolutePath();
           try {
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
                if (null != packageInfo) {
                    String appName = packageInfo.versionName;
                    String pckName = packageInfo.packageName;
                    String newVer = versionName.substring(1);
                    String[] newVerParts = newVer.split("\\.");
                    String[] verNameParts = appName.split("\\.");
                    if (packageName.equals(pckName) && Integer.parseInt(newVerParts[0]) == Integer.parseInt(verNameParts[0]) && Integer.parseInt(newVerParts[1]) == Integer.parseInt(verNameParts[1]) && Integer.parseInt(newVerParts[2]) == Integer.parseInt(verNameParts[2])) {
                        downloadApkPath = apkPath;
                        return true;
                    }
                }
            }catch (Exception e){
                break;
            }
        }
        return false;
    }

    /*
       * 获取最新的apk包
       */

    public static String getApkPath(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The searched name must match the one downloading writes: app name + version + ".apk".
        String newVersion=context.getResources().getString(R.string.app_name)+versionName;
        File[] files = dir.listFiles();
        if(files == null) return "";
        File apk=null;
        // If several files match, the last one in the listing wins. The method returns "" when
        // none match or the folder cannot be listed.
        for (File f:files ) {
            if(f.getAbsolutePath().contains(newVersion+".apk")){
                apk=f;
            }
        }
        if(apk!=null){
            return apk.getAbsolutePath();
        }
        return "";
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and recreation
        // runs onCreate's checks again.
        return START_STICKY;
    }



}
