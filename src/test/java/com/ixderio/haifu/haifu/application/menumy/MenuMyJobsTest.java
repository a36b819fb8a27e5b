/*
 * Drives the "my" menu screens end to end against the stub server from AppTestRunner.server(),
 * checking what each screen shows and what the server state and the stored user info
 * (TestApp.myinfo) hold afterwards. Each test first logs in a fixture user with
 * TestApp.loginIntent, because the screens read the session when they start. To stand for a change
 * made elsewhere, a test edits the server state directly and then starts a new activity, which
 * fetches the data again. The helpers read a user's live server record or the content of the
 * latest dialog or popup, so they must run after the click that opens that dialog or popup.
 */
package com.ixderio.haifu.haifu.application.menumy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.login.LoginActivity;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.menumy.changepwd.ChangePwdActivity;
import com.ixderio.haifu.haifu.application.menumy.message.MessageActivity;
import com.ixderio.haifu.haifu.application.menumy.paysign.PaySignActivity;
import com.ixderio.haifu.haifu.application.menumy.personinfo.PersonInfoActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.testsupport.AppTestRunner;
import com.ixderio.haifu.haifu.testsupport.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** The "my" menu screens: about/update, Alipay signing, own details, settings, password, sound settings. */
@RunWith(AppTestRunner.class)
public class MenuMyJobsTest {

    /**
     * Reads the live record from the stub server's "users" collection, so a call made after an
     * update sees the new values.
     */
    static JsonObject user(String username) {
        return AppTestRunner.server().state().find("users", "username", username);
    }

    /**
     * Always takes the most recently shown dialog and fails if none was shown, so repeated calls
     * reach the same dialog only while no other dialog has opened.
     */
    static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d.getWindow().getDecorView();
    }

    /**
     * Works like dialogView for popup windows, taking the latest popup from the application's
     * shadow and returning its content view.
     */
    static View popupView() {
        PopupWindow p = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertNotNull("no popup shown", p);
        return p.getContentView();
    }

    @Test
    public void aboutOffersTheNewerVersionAndDownloadsIt() throws Exception {
        TestApp.loginIntent("merchant");
        // With the server's version left unchanged, the update line settles on the up-to-date
        // text, and a click only shows a toast.
        AboutActivity same = TestApp.start(AboutActivity.class, null).get();
        TestApp.waitFor(() -> "已是最新版本".equals(TestApp.text(same, R.id.tw_search_update)));
        assertEquals("版本号：3.10.16", TestApp.text(same, R.id.tw_version_code));
        TestApp.click(same, R.id.ll_search_update);
        assertEquals("已是最新版本", TestApp.latestToast());

        // Raising the server's appVersion makes the next screen find a newer version, so the
        // update line shows the installed version instead of the up-to-date text.
        AppTestRunner.server().state().obj("appVersion").addProperty("version", "v3.11.0");
        AboutActivity about = TestApp.start(AboutActivity.class, null).get();
        TestApp.waitFor(() -> "3.10.16".equals(TestApp.text(about, R.id.tw_search_update)));
        TestApp.click(about, R.id.ll_search_update);
        View popup = popupView();
        assertEquals("是否下载最新安装包", ((android.widget.TextView) popup.findViewById(R.id.tw_update)).getText().toString());
        // Confirming the popup enqueues exactly one DownloadManager request, and its id is kept in
        // DownloadService._dwonloadID, which is how the request is found below.
        popup.findViewById(R.id.bn_update_ok).performClick();
        DownloadManager dm = (DownloadManager) TestApp.app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(DownloadService._dwonloadID);
        // DownloadManager.Request has no public getter for its URI, so the private mUri field is
        // read by reflection to check that the download targets the server's APK path.
        Field uri = DownloadManager.Request.class.getDeclaredField("mUri");
        uri.setAccessible(true);
        assertEquals(AppTestRunner.server().baseUrl() + "/install/android/app-release.apk", uri.get(request).toString());
    }

    @Test
    public void merchantAppliesForAlipaySigningAndGetsTheAuthorisationCode() {
        TestApp.loginIntent("merchant");
        PaySignActivity screen = TestApp.start(PaySignActivity.class, null).get();
        TestApp.waitFor(() -> "待申请".equals(TestApp.text(screen, R.id.bn_status)));
        TestApp.click(screen, R.id.bn_status);
        popupView().findViewById(R.id.bn_popup_ok).performClick();
        TestApp.waitFor(() -> "审核中".equals(TestApp.text(screen, R.id.bn_status)));
        // The confirmed application creates a server record for merchant 1 with status 1, which
        // matches the button now showing the reviewing text.
        JsonObject apply = AppTestRunner.server().state().find("alipayApplies", "merchantId", 1);
        assertEquals(1, apply.get("status").getAsInt());

        // the platform approves; back on the screen the password unlocks the authorisation QR code
        apply.addProperty("status", 3);
        // The activity is started again because only a freshly started screen reads the changed
        // status.
        PaySignActivity again = TestApp.start(PaySignActivity.class, null).get();
        TestApp.waitFor(() -> "继续授权".equals(TestApp.text(again, R.id.bn_button)));
        // A wrong password only shows a toast. The correct TestApp.PASSWORD changes the button,
        // puts a BitmapDrawable into iw_url and makes the scan layout visible.
        TestApp.type(again, R.id.et_check_pwd, "wrong-pwd");
        TestApp.click(again, R.id.bn_button);
        TestApp.waitFor(() -> "密码错误".equals(TestApp.latestToast()));
        TestApp.type(again, R.id.et_check_pwd, TestApp.PASSWORD);
        TestApp.click(again, R.id.bn_button);
        TestApp.waitFor(() -> "前往支付宝".equals(TestApp.text(again, R.id.bn_button)));
        ImageView code = again.findViewById(R.id.iw_url);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, again.findViewById(R.id.lt_saoma).getVisibility());
    }

    @Test
    public void ownDetailsAreEditedAndTheAvatarUploaded() throws Exception {
        TestApp.loginIntent("manager");
        PersonInfoActivity screen = TestApp.start(PersonInfoActivity.class, null).get();
        assertEquals("manager", TestApp.text(screen, R.id.tw_account_number));
        assertEquals("李娜", TestApp.text(screen, R.id.tw_name));
        assertEquals("女", TestApp.text(screen, R.id.tw_gender));

        // The number "12345" is rejected with a toast and the dialog stays open, so the same
        // dialog takes the second entry. The valid number then ends up on the screen, in the
        // server record and in myinfo.
        TestApp.click(screen, R.id.ll_phone_number);
        ((EditText) dialogView().findViewById(R.id.et_dialog_content)).setText("12345");
        dialogView().findViewById(R.id.bn_dialog_ok).performClick();
        assertEquals("请输入正确手机号", TestApp.latestToast());
        ((EditText) dialogView().findViewById(R.id.et_dialog_content)).setText("13812345678");
        dialogView().findViewById(R.id.bn_dialog_ok).performClick();
        TestApp.waitFor(() -> "13812345678".equals(TestApp.text(screen, R.id.tw_phone_number)));
        assertEquals("修改成功", TestApp.latestToast());
        assertEquals("13812345678", user("manager").get("mobilePhone").getAsString());
        assertEquals("13812345678", TestApp.myinfo().getString("mobilePhone", null));

        // avatar from the album: uploaded, then saved as the portrait
        File picture = new File(TestApp.app().getCacheDir(), "me.jpg");
        // The file only has to exist with some content so that the album result points at
        // something the screen can upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        TestApp.click(screen, R.id.ll_personal_info);
        dialogView().findViewById(R.id.tw_photo_album).performClick();
        // Choosing the album starts an ACTION_GET_CONTENT activity for a result, and receiveResult
        // returns the file's URI as if the user had picked it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload and the portrait save run asynchronously, so the test waits for portraitUrl
        // on the server first. It then checks the uploaded file name and waits for the same link
        // to reach myinfo.
        TestApp.waitFor(() -> user("manager").has("portraitUrl"));
        String link = user("manager").get("portraitUrl").getAsString();
        assertEquals("me.jpg", AppTestRunner.server().state().list("uploads").get(0).get("name").getAsString());
        TestApp.waitFor(() -> link.equals(TestApp.myinfo().getString("portraitUrl", null)));
    }

    @Test
    public void settingsLogOutAndTheLoginScreenFollows() {
        TestApp.loginIntent("clerk");
        // The token is captured before logging out so its removal from the server's tokens can be
        // checked afterwards.
        String token = TestApp.myinfo().getString("token", null);
        SettingActivity screen = TestApp.start(SettingActivity.class, null).get();
        assertEquals("张伟", TestApp.text(screen, R.id.tw_name));
        assertEquals("好运来便利店（人民路店）", TestApp.text(screen, R.id.tw_store_or_merchant_name));
        // Each of these clicks only starts another activity, and nextStarted takes the started
        // intents in order, so each assertion sees its own intent.
        TestApp.click(screen, R.id.tw_change_pwd);
        assertEquals(ChangePwdActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        TestApp.click(screen, R.id.msg_switch);
        assertEquals(MessageActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // Logging out asks for confirmation first. Pressing right_text_view starts the login
        // screen and removes the token from both the server and myinfo.
        TestApp.click(screen, R.id.tw_logout);
        dialogView().findViewById(R.id.right_text_view).performClick();
        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(AppTestRunner.server().state().find("tokens", "token", token));
        assertNull(TestApp.myinfo().getString("token", null));
    }

    @Test
    public void ownPasswordIsChangedAndTheOldOneNoLongerWorks() {
        TestApp.loginIntent("manager");
        ChangePwdActivity screen = TestApp.start(ChangePwdActivity.class, null).get();
        TestApp.type(screen, R.id.et_old_pwd, TestApp.PASSWORD);
        TestApp.type(screen, R.id.et_new_pwd, "newpass66");
        // The mismatch is caught on the device: the toast is checked at once, with no wait for a
        // server reply.
        TestApp.type(screen, R.id.et_new_pwd_again, "newpass77");
        TestApp.click(screen, R.id.btn_change_pwd);
        assertEquals("新密码与确认密码不一致", TestApp.latestToast());
        TestApp.type(screen, R.id.et_new_pwd_again, "newpass66");
        TestApp.click(screen, R.id.btn_change_pwd);
        // On success the screen finishes itself. The server stores the new password and leaves the
        // username as it was.
        TestApp.waitFor(() -> "修改成功".equals(TestApp.latestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("newpass66", user("manager").get("password").getAsString());
        assertEquals("manager", user("manager").get("username").getAsString());
    }

    @Test
    public void soundSettingTurnsTheAnnouncementOff() {
        TestApp.loginIntent("merchant");
        MessageActivity screen = TestApp.start(MessageActivity.class, null).get();
        SwitchViewCommen voice = screen.findViewById(R.id.voice_switch_commen_btn);
        // Sound announcements start switched on for the merchant fixture.
        assertTrue(voice.getIsOpen());
        voice.isClick = true;
        voice.performClick();
        // The stored preference is read with a default of true, so false here means the click
        // actually wrote it. A newly started screen must then show the switch off from that stored
        // value.
        assertFalse(TestApp.myinfo().getBoolean("ReceiveMessageSoundStatus", true));
        assertFalse(TestApp.start(MessageActivity.class, null).get()
                .<SwitchViewCommen>findViewById(R.id.voice_switch_commen_btn).getIsOpen());
    }
}
