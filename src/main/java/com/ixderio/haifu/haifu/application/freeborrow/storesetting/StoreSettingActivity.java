/*
 * Lets a store view and edit its open status, opening and closing times and QR code, then save
 * them. Each server call runs on a plain background thread and posts its Response to one
 * main-thread Handler, tagged by what: 1 for the initial config load, 2 for a regenerated QR code
 * and 3 for the save, while 4 carries the gallery-save outcome. The flags hasStartRefresh and
 * downable block repeated refresh and download taps until the matching message arrives. Times are
 * picked on a reused wheel picker in half-hour steps and kept as "HH:mm" text in the two time
 * views, and the save sends those texts as displayed. Writing the QR image to storage goes through
 * the PermissionsDispatcher flow for WRITE_EXTERNAL_STORAGE.
 */
package com.ixderio.haifu.haifu.application.freeborrow.storesetting;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.MyApplication;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LoadingUtil;
import com.ixderio.haifu.haifu.base.modle.common.ToolBar;
import com.ixderio.haifu.haifu.base.modle.freeborrow.StoreQrcodeBean;
import com.ixderio.haifu.haifu.base.modle.freeborrow.StoreSettingBean;
import com.ixderio.haifu.haifu.base.ui.BasePicker0View;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;
import com.ixderio.haifu.haifu.databinding.ActivityStoreSettingBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates StoreSettingActivityPermissionsDispatcher from this annotation;
 * its saveImageToGalleryWithCheck and onRequestPermissionsResult route to the methods annotated
 * below.
 */
@RuntimePermissions
public class StoreSettingActivity extends BasicActivity implements View.OnClickListener, SwitchViewCommen.OnCheckChangeListener {

    ActivityStoreSettingBinding bind;
    BasePicker0View basePickerView;
    StoreSettingService storeSettingService;
    View ltLoadRefresh;
    ImageView ivLoading;
    /**
     * True while a QR regeneration request is in flight; setRefreshQRcode is the only place that
     * sets or clears it, and it is checked before the refresh dialog opens.
     */
    boolean hasStartRefresh;
    /**
     * Goes false on a download tap and back to true when what == 4 arrives, so repeated taps
     * cannot start parallel saves.
     */
    boolean downable = true;
    /**
     * Created during field initialization, so it is bound to the main thread's looper and
     * background threads post here instead of touching views. msg.obj is a Response for what 1 to
     * 3 and a Boolean for what 4.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // On success the switch, both times and the QR image are filled, the content is
            // revealed and only then does the save button get its listener, so a failed load never
            // allows saving.
            if (msg.what == 1) {
                loadingHide();
                Response response = (Response) msg.obj;
                if (response != null) {
                    if (response.isSuccess()) {
                        StoreSettingBean storeSettingBean = (StoreSettingBean) response.getData();
                        // A status of 1 shows the switch open; any other value shows it closed.
                        bind.switchStatus.setSwitchStatus(storeSettingBean.getStatus() == 1 ? true : false, R.mipmap.switch_background_open_croci);
                        // The check listener is attached after the server status is applied, so
                        // oncheckChanged only sees changes the user makes.
                        bind.switchStatus.setOnCheckChangeListener(StoreSettingActivity.this);
                        bind.tvStartTime.setText(storeSettingBean.getOpeningTime());
                        bind.tvEndTime.setText(storeSettingBean.getClosingTime());
                        // Glide loads the image asynchronously and the bitmap is set only when
                        // ready, so the image view can still be empty after this branch; the
                        // download tap checks for that.
                        Glide.with(MyApplication.getContext()).load(storeSettingBean.getQrcodeUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bind.ivQrcode.setImageBitmap(resource);
                            }

                        });
                        bind.content.setVisibility(View.VISIBLE);
                        bind.toolBar.btnFuncotion.setOnClickListener(StoreSettingActivity.this);
                    } else {
                        ConstraintUtils.showMessageCenter(StoreSettingActivity.this, response.getErr_msg());
                    }
                } else {
                    // A null Response shows the failure layout with R.string.lwsb; the content
                    // stays hidden and the save button keeps no listener.
                    setFail(getString(R.string.lwsb));
                }
            } else if (msg.what == 2) {
                // The spin stops and hasStartRefresh clears before the result is checked, so
                // another refresh can be requested even after a failure.
                setRefreshQRcode(false);
                Response response = (Response) msg.obj;
                if (response != null) {
                    if (response.isSuccess()) {
                        StoreQrcodeBean storeQrcodeBean = (StoreQrcodeBean) response.getData();

                        Glide.with(MyApplication.getContext()).load(storeQrcodeBean.getQrCodeUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bind.ivQrcode.setImageBitmap(resource);
                            }

                        });
                    } else {
                        ConstraintUtils.showMessageCenter(StoreSettingActivity.this, response.getErr_msg());
                    }
                } else {
                    ConstraintUtils.showMessageCenter(StoreSettingActivity.this, getString(R.string.lwsb));
                }
            } else if (msg.what == 3) {
                loadingHide();
                Response response = (Response) msg.obj;
                if (response != null) {
                    if (response.isSuccess()) {
                        ConstraintUtils.showMessageCenter(StoreSettingActivity.this, getString(R.string.baocunchenggong));
                        // Finishing only on success keeps the edited values on screen when the
                        // save is rejected, so the user can retry.
                        StoreSettingActivity.this.finish();
                    } else {
                        ConstraintUtils.showMessageCenter(StoreSettingActivity.this, response.getErr_msg());
                    }
                } else {
                    ConstraintUtils.showMessageCenter(StoreSettingActivity.this, getString(R.string.lwsb));
                }
            } else if (msg.what == 4) {
                // Downloading is re-enabled whatever the outcome; the Boolean is the result from
                // saveImageToGallery0.
                downable = true;
                if (((boolean) msg.obj)) {
                    ConstraintUtils.showMessageCenter(StoreSettingActivity.this, getString(R.string.bccg));
                } else {
                    ConstraintUtils.showMessageCenter(StoreSettingActivity.this, getString(R.string.bcsb));
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_store_setting);
        initView();
    }

    private void initView() {
        ToolBar toolBar = new ToolBar(getString(R.string.jhmdsz));
        toolBar.setMethod(getString(R.string.baocun));
        bind.setToolbar(toolBar);
        Toolbar parent = bind.toolBar.toolBar;
        if (parent != null) {
            setSupportActionBar(parent);
            parent.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回
                    finish();
                }
            });
        }
        bind.toolBar.toolBar.setNavigationIcon(R.mipmap.the_arrow_icon_black1);
        bind.toolBar.btnFuncotion.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        // The toolbar's function button is the save action; it is visible from here but does
        // nothing until a successful load attaches the click listener.
        bind.toolBar.btnFuncotion.setVisibility(View.VISIBLE);
        bind.toolBar.btnFuncotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        bind.itemStartTime.setOnClickListener(this);
        bind.itemEndTime.setOnClickListener(this);
        bind.btnDownload.setOnClickListener(this);
        bind.ivRefreshQrcode.setOnClickListener(this);
        bind.tvRefreshQrcode.setOnClickListener(this);
        // A single picker instance serves both time rows; showTimeDialog rewires its wheels and
        // buttons on every opening.
        basePickerView = new BasePicker0View(this);
        ltLoadRefresh = findViewById(R.id.lt_load_refresh);
        ivLoading = (ImageView) ltLoadRefresh.findViewById(R.id.iv_loading);
        storeSettingService = new StoreSettingService(this);
        loadingShow();
        // The config request runs off the main thread while the overlay is shown; its Response,
        // possibly null, comes back as what == 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = storeSettingService.getStoreConfig("", StoreSettingBean.class);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = response;
                handler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_start_time) {
            showTimeDialog(bind.tvStartTime);
        } else if (v.getId() == R.id.item_end_time) {
            showTimeDialog(bind.tvEndTime);
        } else if (v.getId() == R.id.btn_download) {
            // Requires a loaded QR image, because saving reads the bitmap from the view's
            // drawable, and ignores taps while a save is pending.
            if (bind.ivQrcode.getDrawable() != null && downable) {
                downable = false;
                // The generated dispatcher calls saveImageToGallery directly when the permission
                // is held, or requests it first.
                StoreSettingActivityPermissionsDispatcher.saveImageToGalleryWithCheck(this);
            }
        } else if (v.getId() == R.id.iv_refresh_qrcode || v.getId() == R.id.tv_refresh_qrcode) {
            // Taps are ignored while a regeneration is already running, so no second confirmation
            // dialog opens.
            if (!hasStartRefresh) {
                showRefreshQRcodeDialog();
            }
        } else if (v.getId() == R.id.btn_funcotion) {
            loadingShow();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sends 1 for open and 0 for closed along with both time texts exactly as
                    // shown; the reply comes back as what == 3.
                    Response response = storeSettingService.configStore(bind.switchStatus.getIsOpen() ? 1 : 0, bind.tvStartTime.getText().toString(), bind.tvEndTime.getText().toString(), Object.class);
                    Message message = Message.obtain();
                    message.what = 3;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * 展示刷新二维码
     */
    private void showRefreshQRcodeDialog() {
        AlertDialog.Builder bulider = new AlertDialog.Builder(this, R.style.myDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
        bulider.setView(contentView);
        // Back presses and outside touches cannot close the dialog, so only its two buttons do,
        // and only OK starts a request.
        bulider.setCancelable(false);
        final AlertDialog dialog = bulider.create();
        dialog.show();
        Button cancle = (Button) contentView.findViewById(R.id.bn_cancle_dialog);
        Button ok = (Button) contentView.findViewById(R.id.bn_ok_dialog);
        TextView tw_message = (TextView) contentView.findViewById(R.id.tw_message);
        tw_message.setText(R.string.sxhymd);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The refresh is marked as started before the thread runs, so a further tap is
                // ignored even before any reply; the new QR code returns as what == 2.
                setRefreshQRcode(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Response response = storeSettingService.getStoreQrcode("", StoreQrcodeBean.class);
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    private void setRefreshQRcode(boolean isRefreshing) {
        if (isRefreshing) {
            hasStartRefresh = true;
            // The rotation animation is loaded fresh each time; the LinearInterpolator keeps the
            // spin at constant speed with no easing.
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            bind.ivRefreshQrcode.startAnimation(operatingAnim);
        } else {
            hasStartRefresh = false;
            bind.ivRefreshQrcode.clearAnimation();
        }

    }

    @Override
    public void onBackPressed() {
        // While a time picker is open, back closes it instead of leaving the screen.
        if (basePickerView.isShowing()) {
            basePickerView.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a 24-entry hour wheel and a two-entry minute wheel (on the hour, half past),
     * preselects from the field's current text or 9:00 when empty, then shows the picker.
     */
    private void showTimeDialog(final TextView timeTextView) {
        basePickerView.setCancelable(true);
        View timeView = basePickerView.getContentView();
        final WheelView hour = (WheelView) timeView.findViewById(R.id.hour);
        final WheelView min = (WheelView) timeView.findViewById(R.id.min);
        Button btnCancel = (Button) timeView.findViewById(R.id.btn_cancel);
        Button btnSubmit = (Button) timeView.findViewById(R.id.btn_submit);
        // The two-item minute wheel does not wrap around.
        min.setCyclic(false);
        ArrayList<String> hourList = new ArrayList<>();
        // A wheel index equals its hour, so index 14 is hour 14; the appended character only
        // labels the entry.
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "点");
        }
        ArrayList<String> minList = new ArrayList<>();
        minList.add("0分");
        minList.add("30分");
        hour.setAdapter(new ArrayWheelAdapter(hourList));
        min.setAdapter(new ArrayWheelAdapter(minList));
        // For text "14:30" the parse yields hour 14 and minute 30, selecting hour index 14 and
        // minute index 1; any minute other than 0 maps to index 1, so "08:15" shows as half past
        // 8.
        if (!TextUtils.isEmpty(timeTextView.getText())) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                Date date = format.parse(timeTextView.getText().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
                min.setCurrentItem(calendar.get(Calendar.MINUTE) == 0 ? 0 : 1);
            } catch (ParseException e) {
                // If the text cannot be parsed as "HH:mm", no wheel item is set here.
                e.printStackTrace();
            }
        } else {
            // With no existing time the wheels start at 9:00.
            hour.setCurrentItem(9);
            min.setCurrentItem(0);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basePickerView.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // %02d pads with a zero: hour 9 gives "09:30", hour 14 gives "14:30".
                String time = String.format(Locale.getDefault(), "%02d:%s", hour.getCurrentItem(), min.getCurrentItem() == 0 ? "00" : "30");
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                // When the start is being chosen and an end is already set, the start must be
                // strictly earlier: start "18:00" with end "18:00" fails before() and is rejected
                // with a toast, leaving the picker open.
                if (timeTextView.getId() == bind.tvStartTime.getId() && !TextUtils.isEmpty(bind.tvEndTime.getText())) {
                    try {
                        Date start = format.parse(time);
                        Date end = format.parse(bind.tvEndTime.getText().toString());
                        if (!start.before(end)) {
                            Toast.makeText(StoreSettingActivity.this, R.string.ksyysj, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        // If either time cannot be parsed, the order check is skipped and the
                        // choice is still applied.
                        e.printStackTrace();
                    }

                } else if (timeTextView.getId() == bind.tvEndTime.getId() && !TextUtils.isEmpty(bind.tvStartTime.getText())) {
                    // The mirror check for the end time: start "09:00" with end "08:30" is
                    // rejected, so is an equal pair.
                    try {
                        Date start = format.parse(bind.tvStartTime.getText().toString());
                        Date end = format.parse(time);
                        if (!start.before(end)) {
                            Toast.makeText(StoreSettingActivity.this, R.string.jsyysj, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e) {
                        // As above, a parse failure lets the chosen end time through unchecked.
                        e.printStackTrace();
                    }
                }
                // Reached only when the order check passed or did not apply; the picker closes
                // only on this path.
                timeTextView.setText(time);
                basePickerView.dismiss();
            }
        });
        basePickerView.show();
    }

    public void loadingShow() {
        LoadingUtil.loadingShow(this, ivLoading);
        ltLoadRefresh.setVisibility(View.VISIBLE);
    }

    public void loadingHide() {
        // Hides the overlay only; setFail is what shows the failure state.
        ltLoadRefresh.setVisibility(View.GONE);
    }

    @Override
    public void oncheckChanged(boolean isOpen) {
        // Only turning the switch off asks for confirmation; turning it on is accepted without a
        // dialog.
        if (!isOpen) {
            showDialog();
        }
    }

    /**
     * Called once the storage permission is held; compression and file writing happen on a
     * background thread.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void saveImageToGallery() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The download tap calls this only when the image view has a drawable, and
                // setImageBitmap gives it a BitmapDrawable.
                BitmapDrawable d = (BitmapDrawable) bind.ivQrcode.getDrawable();
                Bitmap bitmap = d.getBitmap();   //Bitmap是图片资源
                saveImageToGallery0(bitmap);

            }
        }).start();

    }

    public void saveImageToGallery0(Bitmap bitmap) {
        // Images go into a "QRCode" folder at the external storage root; mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "QRCode");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Naming the file by the current millisecond time makes each save a separate file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // The flag turns false only if the MediaStore insert throws; exceptions while writing the
        // file are printed and leave it unchanged.
        boolean result = true;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 把文件插入到系统图库
        try {
            // insertImage adds the written file to the system image store as another entry and
            // throws FileNotFoundException if the path cannot be opened.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        }

        // 发送广播，通知刷新图库
        File f = new File(file.getAbsolutePath());

        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(StoreSettingActivity.this, getPackageName() + ".fileprovider", f);
        } else {
            contentUri = Uri.fromFile(f);
        }

        // Asks the media scanner to index the file so it appears in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        // The outcome goes back to the main thread as what == 4, which shows a toast and
        // re-enables downloading.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher turns the grant result into a call to saveImageToGallery,
        // failWrite or neverAskWrite.
        StoreSettingActivityPermissionsDispatcher.onRequestPermissionsResult(StoreSettingActivity.this, requestCode, grantResults);
    }

    /**
     * A denial and a never-ask-again choice both end in the same long toast, and no save is made.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void failWrite() {
        Toast.makeText(this, "请授予软件必要权限", Toast.LENGTH_LONG).show();
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void neverAskWrite() {
        Toast.makeText(this, "请授予软件必要权限", Toast.LENGTH_LONG).show();
    }

    /**
     * Confirms turning the switch off: Cancel puts the switch back on and redraws it, OK leaves it
     * off; in both cases nothing is sent until the toolbar save is pressed.
     */
    private void showDialog() {
        final AlertDialog.Builder bulider = new AlertDialog.Builder(this, R.style.myDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_message, null);
        bulider.setView(contentView);
        // Not cancelable, so the switch state is settled only through one of the two buttons.
        bulider.setCancelable(false);
        final AlertDialog dialog = bulider.create();
        dialog.show();
        Button cancle = (Button) contentView.findViewById(R.id.bn_cancle_dialog);
        Button ok = (Button) contentView.findViewById(R.id.bn_ok_dialog);
        TextView tw_message = (TextView) contentView.findViewById(R.id.tw_message);
        tw_message.setText(R.string.qdyzty);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                bind.switchStatus.setSwitchStatus(true, R.mipmap.switch_background_open_croci);
                bind.switchStatus.invalidate();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void setFail(String msg) {
        // Reveals the failure layout with the given message; callers hide the loading overlay
        // first.
        bind.ltLoadfail.setVisibility(View.VISIBLE);
        bind.tvLoadfail.setText(msg);
    }
}
