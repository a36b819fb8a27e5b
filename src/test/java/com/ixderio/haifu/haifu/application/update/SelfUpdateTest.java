/*
 * Checks the self-update path. DownloadService reads the network type and the server's version,
 * and enqueues a download only when the version is newer. On the completion broadcast it starts
 * UpdateActivity with the file path, and UpdateActivity hands the package to the installer. The
 * @Before step puts the device on a connected Wi-Fi network. Tests set the served version in the
 * server state before the service is created.
 */
package com.ixderio.haifu.haifu.application.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** Self-update: version file of the stand-in, download of a newer package on Wi-Fi, install prompt. */
@RunWith(AppTestRunner.class)
public class SelfUpdateTest {

    @Before
    public void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow ConnectivityManager then reports this connected TYPE_WIFI network
        // as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private DownloadManager checkVersion() {
        // netType is static, so it is reset first. The wait below then passes only once the new
        // service instance has set it to NETTYPE_WIFI.
        DownloadService.netType = 0;
        Robolectric.buildService(DownloadService.class).create();
        TestApp.waitFor(() -> DownloadService.netType == DownloadService.NETTYPE_WIFI);
        // Advancing the clock 300 ms lets delayed work from the version check run before the
        // DownloadManager is returned for inspection.
        TestApp.advance(300);
        return (DownloadManager) TestApp.app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void sameVersionOffersNoUpdate() throws InterruptedException {
        DownloadManager dm = checkVersion();
        // The real sleep gives background threads time to act. No request may be enqueued when the
        // served version matches.
        Thread.sleep(300);
        assertEquals(0, shadowOf(dm).getRequestCount());
    }

    @Test
    public void newerVersionIsDownloadedFromTheVersionServer() throws Exception {
        JsonObject version = new JsonObject();
        version.addProperty("version", "v3.10.17");
        AppTestRunner.server().state().put("appVersion", version);

        DownloadManager dm = checkVersion();
        TestApp.waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        // _dwonloadID holds the enqueue id. It is used both to look up the request and in the
        // completion broadcast.
        DownloadManager.Request request = shadowOf(dm).getRequest(DownloadService._dwonloadID);
        // The package URL is the server base plus /android/app-release.apk, and the destination
        // file name carries the served version.
        assertEquals(AppTestRunner.server().baseUrl() + "/android/app-release.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("海付v3.10.17.apk"));

        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "海付v3.10.17.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();                                         // the download lands where downloading() asked
        TestApp.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadService._dwonloadID));
        // Idling lets the receiver run on the main looper before the started intent is read.
        TestApp.idle();
        Intent update = TestApp.nextStarted();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        // UpdateActivity receives the absolute path of the downloaded file in the extra
        // downloadFileUriPath.
        assertEquals(apk.getAbsolutePath(), update.getStringExtra("downloadFileUriPath"));
    }

    @Test
    public void installPromptHandsThePackageToTheInstaller() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // 手机上公共下载目录在外部存储之下（Robolectric 默认把两者放在不同的临时目录）
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().toPath());
        File apk = new File(dir, "海付v3.10.17.apk");
        apk.createNewFile();
        Intent intent = new Intent().putExtra("downloadFileUriPath", apk.getAbsolutePath());
        // The install prompt is checked after window focus, so the controller delivers focus
        // before the popup is looked up.
        UpdateActivity update = TestApp.start(UpdateActivity.class, intent).windowFocusChanged(true).get();

        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertEquals("是否安装", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tw_update)).getText().toString());
        // Confirming the 是否安装 prompt must start the installer.
        popup.getContentView().findViewById(R.id.bn_update_ok).performClick();

        Intent install = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is passed as a content URI through a FileProvider, not as a file URI. This
        // is why the download directory was placed under external storage above.
        assertEquals("content", install.getData().getScheme());
        assertEquals("cn.power_pay.www.fileprovider", install.getData().getAuthority());
        // The activity finishes once the package has been handed off.
        assertTrue(update.isFinishing());
    }
}
