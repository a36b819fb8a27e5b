/*
 * Shows a full-screen install prompt the first time this screen's window gains focus, and on
 * confirm hands the downloaded package file to the system viewer for installation. onCreate stores
 * the file path from the "downloadFileUriPath" extra. onWindowFocusChanged calls showUpdateDialog
 * once, which builds the popup and passes its view to popupWindowAnimation to style, animate and
 * show it. onClick routes the confirm button to doYourself, which builds the view intent and
 * finishes, and the cancel button to closePopupWindow, which dismisses and finishes. mPopupWindow
 * and downloadFileUriPath are the state these steps share.
 */
package com.ixderio.haifu.haifu.application.update;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

import java.io.File;
import java.util.List;

public class UpdateActivity extends BasicActivity implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private String downloadFileUriPath;
    /**
     * Set on the first focus gain so that later gains, such as returning from another window,
     * never show a second popup; it stays true for the life of this instance.
     */
    private boolean isOpen=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
         // Null if the starting intent lacks this extra; doYourself passes it straight to the File
         // constructor.
         downloadFileUriPath=getIntent().getStringExtra("downloadFileUriPath");
        //读取设备的版本、型号
        String SDK_INT = Build.VERSION.SDK; // SDK号
        String model = Build.MODEL; // 手机型号
        String release = Build.VERSION.RELEASE; // android系统版本号
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The popup is shown here rather than in onCreate because showAtLocation anchors on the
        // decor view, which must already be attached to a window.
        if(hasFocus){
            if(!isOpen) {
                isOpen = true;
                showUpdateDialog();
            }
        }
    }

    /**
     * Inflates the prompt layout, fills its two texts, registers this activity as the click
     * listener for both buttons, and creates the popup before handing off to popupWindowAnimation.
     */
    private void showUpdateDialog(){
        //加载更新对话框布局
        View popupWindowView = getLayoutInflater().inflate(R.layout.popupwindow_isupdate,null);
        Button bn_cancle = (Button) popupWindowView.findViewById(R.id.bn_update_cancle);
        Button bn_ok = (Button) popupWindowView.findViewById(R.id.bn_update_ok);
        TextView tv_internet = (TextView) popupWindowView.findViewById(R.id.tw_internet);
        TextView tv_update = (TextView) popupWindowView.findViewById(R.id.tw_update);
        tv_internet.setText("已为您准备最新安装包");
        tv_update.setText("是否安装");
        //取消和确认按钮监听事件
        bn_cancle.setOnClickListener(this);
        bn_ok.setOnClickListener(this);

        // MATCH_PARENT in both directions makes the popup cover the whole window, so its
        // translucent background dims everything around the dialog content.
        mPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(popupWindowView);
    }

    /**
     * Must run after mPopupWindow is assigned, since it configures and shows that field.
     */
    private void popupWindowAnimation(View popupWindowView){
        //设置非PopupWindow区域的背景颜色
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.rgb(25, 25, 25));
        mPopupWindow.setBackgroundDrawable(dw);
        // An alpha of 100 out of 255 leaves the dark grey about 39% opaque.
        mPopupWindow.getBackground().setAlpha(100);
        //设置点击PopupWindow外部区域可以关闭PopupWindow
        mPopupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key events, such as back, ahead of the activity.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //透明动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setDuration(600);
        alphaAnimation.setFillAfter(true);
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF
                ,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setFillAfter(true);
        //组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);

        popupWindowView.startAnimation(animationSet);
        //设置PopupWindow的位置并显示
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id do nothing.
        switch (v.getId()){
            case R.id.bn_update_ok:
                doYourself();
                break;
            case R.id.bn_update_cancle:
                closePopupWindow();
                break;
        }
    }

    /**
     * 安卓7.0适配!!!
     */
    private void doYourself(){
        File file=new File(downloadFileUriPath);
        Uri apkUri;
        if(Build.VERSION.SDK_INT>=24){
            apkUri= FileProvider.getUriForFile(this, "cn.power_pay.www.fileprovider", file);
        }else{
            apkUri=Uri.fromFile(file);
        }
        Intent it=new Intent();
        it.setAction(Intent.ACTION_VIEW);
        if(Build.VERSION.SDK_INT>=24){
            // 允许安装程序读取FileProvider提供的文件
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The MIME type comes from a string resource here, while installApk(File) uses the
        // package-archive type as a literal.
        it.setDataAndType(apkUri,MyApplication.getContext().getString(R.string.action_install));
        // 执行意图进行安装
        startActivity(it);
        // Finishing right after the launch keeps this otherwise empty screen from staying behind
        // the installer.
        finish();
    }

    /**
     * 安卓7.0的安装方法~~~
     * @param file
     */
    private void installApk(File file) {
        // Differs from doYourself by adding FLAG_ACTIVITY_NEW_TASK, using a literal MIME type, and
        // granting read and write Uri permission to each activity that can handle the intent. Any
        // exception is printed and swallowed, so a failure leaves this screen open.
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;

            if (Build.VERSION.SDK_INT >= 24) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this, "cn.power_pay.www.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(installIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                this.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(installIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as doYourself, except that no read-permission flag is added to the
     * intent.
     */
    private void installApk(){
        File file=new File(downloadFileUriPath);
        Uri apkUri;
        if(Build.VERSION.SDK_INT>=24){
            apkUri= FileProvider.getUriForFile(this, "cn.power_pay.www.fileprovider", file);
        }else{
            apkUri=Uri.fromFile(file);
        }
        Intent it=new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setDataAndType(apkUri,MyApplication.getContext().getString(R.string.action_install));
        // 执行意图进行安装
        startActivity(it);
        finish();
    }

    private void closePopupWindow(){

        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
         finish();
         // Passing 0 for both animations removes the transition when this screen closes.
         overridePendingTransition(0,0);
    }

}
