/*
 * Handles taps on the About screen's update row and on the buttons of the update popup it opens,
 * all through one onClick. A row tap goes to setSearchUpdateHint, which either shows a centred
 * "already latest" message or builds the popup through isUpdatePop and popupWindowAnimation. The
 * popup's OK button then reaches queryUpdate, and its cancel button reaches closePopupWindow. The
 * flag bUpdate blocks a second popup while one is pending. The flag apkExit, set when the popup is
 * built, decides on OK whether to install a stored package or start a download. The context is
 * cast to Activity, so it must be one.
 */
package com.ixderio.haifu.haifu.application.menumy.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.service.DownloadService;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.io.File;
import java.util.List;

/**
 * Holds a snapshot of the update state passed in by the activity. Because isUpdate and versionName
 * are never refreshed here, a new instance is needed whenever the remote version result changes.
 */
public class AboutAction implements View.OnClickListener {
    private Context context;
    private LinearLayout llSearchUpdate;
    private String versionName;
    private TextView twSearchUpdate;
    private String verNameLocal;
    /**
     * True while the row may open the popup. A row tap clears it, and it is set back on close, on
     * dismiss, or when no popup is shown, so fast repeated taps produce only one popup.
     */
    private boolean bUpdate = true;
    private String newPackageUrl;
    /**
     * Must not be null when the row is tapped on a phone, because setSearchUpdateHint unboxes it
     * in an if test.
     */
    private Boolean isUpdate;
    private PopupWindow popupWindow;
    /**
     * Only meaningful after isUpdatePop has run; queryUpdate reads it, and the OK button exists
     * only inside that popup.
     */
    private boolean apkExit;

    public AboutAction(Context context, LinearLayout llSearchUpdate, TextView twSearchUpdate,
                       String verNameLocal, Boolean isUpdate , String versionName , String newPackageUrl) {
        this.context = context;
        this.llSearchUpdate = llSearchUpdate;
        this.twSearchUpdate = twSearchUpdate;
        this.verNameLocal = verNameLocal;
        this.isUpdate = isUpdate;
        this.versionName = versionName;
        this.newPackageUrl = newPackageUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_update_ok:        // 确认下载
                queryUpdate();
                break;
            case R.id.ll_search_update:    // 版本检查更新
                // The guard is cleared before anything is shown, so a second tap is ignored until
                // a path below or the popup's dismissal restores it.
                if (bUpdate) {
                    bUpdate = false;

                    setSearchUpdateHint();
                }
                break;
            case R.id.bn_update_cancle:    // 取消下载
                closePopupWindow();
                break;
            default:
                break;
        }
    }

    private void queryUpdate() {
        // A package already present for versionName is installed directly, and the popup stays
        // open in this branch.
        if (apkExit) {
            String apkPath = DownloadService.getApkPath(context);
            // An empty path from DownloadService skips the install silently.
            if (!TextUtils.isEmpty(apkPath)) {
                installApk(new File(apkPath));
            }
        } else {
            //  开始下载
            DownloadService.downloading(context, newPackageUrl, versionName);
            // DownloadService carries out the download, so the popup is closed straight away,
            // which also resets bUpdate.
            closePopupWindow();
        }
    }

    /**
     * 安装
     */
    private void installApk(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                uri = FileProvider.getUriForFile(this.context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Every activity that can handle the install intent is granted access to the URI
            // explicitly, in addition to the read flag on the intent, so each resolving package
            // can open the file.
            List<ResolveInfo> resInfoList = this.context.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                this.context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            //执行意图进行安装
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure in building the URI or starting the installer is only printed, and nothing
            // is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * 点击检查版本的提示
     */
    private void setSearchUpdateHint() {
        // 是否是手机
        if (!MachineManage.getMachine().isPhone()) {// 其他设备
            // Non-phone devices never check for updates: the guard is restored and the
            // latest-version message is shown.
            if (!bUpdate) {
                bUpdate = true;
            }
            ConstraintUtils.showMessageCenter(context, "已是最新版本");
            return;
        }

        // isUpdate is the activity's comparison result captured at construction. When it is true
        // the popup opens, which leaves bUpdate false until the popup is dismissed.
        if (isUpdate) {
            isUpdatePop((Activity) context);
        } else {
            //  已是最新版本
            if (!bUpdate) {
                bUpdate = true;
            }
            ConstraintUtils.showMessageCenter(context, "已是最新版本");
        }
    }

    /**
     * Builds the update prompt. If a package for versionName is already on the device, the texts
     * offer installation; otherwise they show the network type and offer a download. Both buttons
     * use this listener, so their clicks come back through onClick.
     */
    private void isUpdatePop(Activity activity) {
        final View popupView = activity.getLayoutInflater().inflate(R.layout.popupwindow_isupdate, null);
        Button canclebtn = (Button) popupView.findViewById(R.id.bn_update_cancle);
        Button okbtn = (Button) popupView.findViewById(R.id.bn_update_ok);
        TextView twInternet = (TextView) popupView.findViewById(R.id.tw_internet);// 网络提示
        TextView twUpdate = (TextView) popupView.findViewById(R.id.tw_update);// 是否更新

        //判断是否存在对应安装包
        apkExit = DownloadService.isAvilible(activity, "cn.power_pay.www", versionName);

        // 如果apk已存在
        if (apkExit) {
            twInternet.setText("已在wifi环境下为您准备最新安装包");
            twUpdate.setText("是否安装");
        } else {
            //  网络状态提示
            if (DownloadService.getNetworkType(context) == 1) {        // wifi
                twInternet.setText("当前网络环境：wifi");
            } else {  // 非wifi
                twInternet.setText("当前网络环境：非wifi");
            }

            twUpdate.setText("是否下载最新安装包");
        }

        canclebtn.setOnClickListener(this);
        okbtn.setOnClickListener(this);
        //设置弹出框的长宽
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The window fills its parent. Showing it is left to popupWindowAnimation, which relies on
        // popupWindow already being assigned.
        popupWindowAnimation(popupView);
    }

    /**
     * 弹出框的显示动画
     */
    private void popupWindowAnimation(View popupView) {
        // A dark background at alpha 100 out of 255 dims the screen behind the popup. On older
        // Android versions a PopupWindow also needs a background before an outside touch can
        // dismiss it.
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.rgb(25, 25, 25));
        popupWindow.setBackgroundDrawable(dw);//设置背景
        popupWindow.getBackground().setAlpha(100);//0~255透明度值
        //点击外面的控件也可以使得PopUpWindow dimiss
        popupWindow.setOutsideTouchable(true);
        //获得焦点
        popupWindow.setFocusable(true);
        //设置可以触屏
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Any dismissal, including an outside touch or the back key, re-enables the row.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bUpdate = true;
            }
        });
        //设置PopUpWindow弹出窗体的动画效果
        //透明度动画
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        //设置动画执行的时间
        alphaAnim.setDuration(600);
        //动画停留在结束位置
        alphaAnim.setFillAfter(true);
        //缩放动画
        //参数1、2：x轴的初始值和结束值，参数3、4：y轴的初始值和结束值
        ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(600);
        //动画停留在结束位置
        scaleAnim.setFillAfter(true);
        //组合动画
        AnimationSet animSet = new AnimationSet(true);
        // Both animations run for 600 ms and grow from the view's centre (pivot 0.5, 0.5), so the
        // popup fades in and zooms in together.
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(scaleAnim);
        //view添加动画
        popupView.startAnimation(animSet);
        //设置弹出框显示的位置
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * If no popup was ever built, nothing is dismissed, but bUpdate is still reset. When a popup
     * is dismissed, its listener sets the same flag as well.
     */
    private void closePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (!bUpdate) {
            bUpdate = true;
        }
    }

}
