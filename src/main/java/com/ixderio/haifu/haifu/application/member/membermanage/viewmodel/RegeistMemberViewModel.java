/*
 * Drives the member registration and edit screen bound to ActivityRegeistMemberBinding. A tap on a
 * row opens a dialog, a picker or a popup, and each accepted choice is written into the bound
 * Member and pushed back with updateMessage. Code requests and phone changes run on plain threads
 * that store their Response in a field and then signal the private Handler, which drives the
 * countdown text and the result messages. In edit mode the phone row opens a full-screen popup
 * with its own binding, and its buttons route into the same onClick. The context is cast to
 * RegeistMemberActivity, so it must be that activity.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberAgreeActivity;
import com.ixderio.haifu.haifu.application.member.membermanage.RegeistMemberActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.StringUtils;
import com.ixderio.haifu.haifu.base.modle.member.ChangePhoneBean;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.ui.PickViewTime;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogChooseYourself;
import com.ixderio.haifu.haifu.base.ui.dialogedit.DialogEditYourself;
import com.ixderio.haifu.haifu.databinding.ActivityRegeistMemberBinding;
import com.ixderio.haifu.haifu.databinding.PopupwindowPhoneCodeBinding;

import java.util.Date;

public class RegeistMemberViewModel implements View.OnClickListener {
    /**
     * Order matters: setSexDialog maps the first label to sex 0 and the second to 1.
     */
    private static final String[] sexArr = {"男", "女"};
    private final static int GET_CODE_DATA = 100;
    private final static int CHANGE_PHONE_DATA = 101;
    private static final int TIMER_COUNT = 100124;
    /**
     * Written by worker threads and read by the Handler after the matching empty message. Only the
     * latest reply is kept.
     */
    private Response codeResponse;
    private Response changePhoneResponse;
    private ActivityRegeistMemberBinding bind;
    private Context context;
    private Member member;
    /**
     * Null until the popup is first shown. The iw_code, bn_ok and bn_cancle clicks only come from
     * views inside that popup.
     */
    private PopupwindowPhoneCodeBinding codeBinding;
    private PopupWindow popupWindow;
    /**
     * Layout params of the popup card. They are captured on the first touch of a popup field and
     * reused by the background tap.
     */
    private RelativeLayout.LayoutParams rtCode;
    /**
     * Pixel sizes read once from dimens and used as the card's side and top margins.
     */
    private int dp_20;
    private int dp_150;
    private int dp_250;
    private final MemberService service;
    /**
     * True switches the phone row to the verify-and-change popup instead of the plain edit dialog.
     */
    private boolean isUpdate;

    public RegeistMemberViewModel(Context context, ActivityRegeistMemberBinding bind, boolean isUpdate) {
        this.context = context;
        this.bind = bind;
        this.isUpdate = isUpdate;
        service = new MemberService(context);
        // Edits go into this same Member object that the binding exposes.
        this.member = bind.getMember();
        dp_20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        dp_150 = context.getResources().getDimensionPixelSize(R.dimen.dp_150);
        dp_250 = context.getResources().getDimensionPixelSize(R.dimen.dp_250);
        initClick();
    }

    /**
     * 倒计时
     */
    private void setTimerUI(Message message) {
        // Worked values: setTimer posts 60 down to 0. The buttons show "60 s" through "1 s" while
        // disabled, and the 0 message restores their label and clickability.
        int time = (Integer) message.obj;
        if (time > 0) {
            if (bind.bnGetCode != null) {
                bind.bnGetCode.setClickable(false);
                bind.bnGetCode.setText(time + " s");//剩余时间
            }
            // The popup button is updated too while the popup exists, so both get-code buttons
            // count down together.
            if (codeBinding != null && codeBinding.iwCode != null) {
                codeBinding.iwCode.setClickable(false);
                codeBinding.iwCode.setText(time + " s");//剩余时间
            }
        } else {
            if (codeBinding != null && codeBinding.iwCode != null) {
                codeBinding.iwCode.setClickable(true);
                codeBinding.iwCode.setText(R.string.huoquyanzhengma);
            }
            if (bind.bnGetCode != null) {
                bind.bnGetCode.setClickable(true);
                bind.bnGetCode.setText(R.string.huoquyanzhengma);
            }
        }
    }

    private void showChangeMessage() {
        if (changePhoneResponse != null) {
            // On failure the server's error text is shown and the popup stays open, so the user
            // can retry.
            if (!changePhoneResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, changePhoneResponse.getErr_msg());
            } else {
                ConstraintUtils.showMessageCenter(context, context.getString(R.string.xiugaichenggong));
                // The new number is read from the popup field when the reply is handled, not saved
                // from the time of sending.
                member.setMobile(codeBinding.etPhone.getText().toString());
                updateMessage();
                closePopupWindow();
            }
        }
    }

    /**
     * A successful send shows nothing here; the running countdown is the only feedback.
     */
    private void showCodeMessage() {
        if (codeResponse != null) {
            if (!codeResponse.isSuccess()) {
                ConstraintUtils.showMessageCenter(context, codeResponse.getErr_msg());
            }
        }
    }

    private void initClick() {
        bind.cmMemName.setOnClickListener(this);
        bind.cmMemSex.setOnClickListener(this);
        bind.cmMemPhone.setOnClickListener(this);
        bind.cmMemBirth.setOnClickListener(this);
        bind.bnGetCode.setOnClickListener(this);
        bind.twAgree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Serves both the main form and the popup, since showPop registers this listener on the
        // popup's buttons.
        switch (view.getId()) {
            case R.id.cm_mem_name://名字
                setDialog(1);
                break;
            case R.id.cm_mem_sex://性别
                setSexDialog();
                break;
            case R.id.cm_mem_phone://手机号
                if (isUpdate) {//更新
                    showPop((RegeistMemberActivity) context);
                } else {
                    setDialog(2);
                }
                break;
            case R.id.cm_mem_birth://生日
                // The birthday is kept as epoch milliseconds in a string, or is empty when unset.
                setBirth(member.getBirthday());
                break;
            case R.id.bn_get_code://获取验证码
                // The main button sends to the number already in the Member. The popup button
                // sends to the number being typed.
                getCode(member.getMobile());
                break;
            case R.id.iw_code://获取验证码
                getCode(codeBinding.etPhone.getText().toString());
                break;
            case R.id.bn_ok://修改手机号
                changePhone();
                break;
            case R.id.bn_cancle://取消
                closePopupWindow();
                break;
            case R.id.tw_agree:
                context.startActivity(new Intent(context, MemberAgreeActivity.class));
                break;
        }
    }

    /**
     * The worker reads the member id and both popup fields when it runs. The Handler then shows
     * the result through showChangeMessage.
     */
    private void changePhone() {
        if (!InternetUtils.isNetworkConnected(context)) {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.wangluoweilianjie));
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ChangePhoneBean phoneBean = new ChangePhoneBean(bind.getMember().getId(), codeBinding.etPhone.getText().toString(), codeBinding.etCode.getText().toString());
                    changePhoneResponse = service.updateMemberPhone(new Gson().toJson(phoneBean));
                    handler.sendEmptyMessage(CHANGE_PHONE_DATA);
                }
            }).start();
        }
    }

    private void closePopupWindow() {
        // Reverses the full(context, true) call made in popupWindowAnimation before dismissing. A
        // null popup means none was ever shown.
        if (popupWindow != null) {
            ConstraintUtils.full(context, false);
            popupWindow.dismiss();
        }
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates this view model. The three codes route to the countdown, the send-code result and
     * the phone-change result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER_COUNT:
                    setTimerUI(msg);
                    break;
                case GET_CODE_DATA:
                    showCodeMessage();
                    break;
                case CHANGE_PHONE_DATA:
                    showChangeMessage();
                    break;
            }
        }
    };

    private void getCode(final String phone) {
        // An empty number and a malformed number get the same message.
        if (!TextUtils.isEmpty(phone)) {
            if (StringUtils.testPhoneNum(phone)) {
                if (!InternetUtils.isNetworkConnected(context)) {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.wangluoweilianjie));
                } else {
                    //发送验证码
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            setTimer();
                        }
                    }).start();
                    // The countdown thread and the send thread start together, so the buttons lock
                    // for 60 seconds even if the send fails.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            codeResponse = service.sendCode(phone);
                            handler.sendEmptyMessage(GET_CODE_DATA);
                        }
                    }).start();
                }
            } else {
                ConstraintUtils.showMessageCenter(context, context.getString(R.string.qingshuruzhengqueshoujihao));
            }
        } else {
            ConstraintUtils.showMessageCenter(context, context.getString(R.string.qingshuruzhengqueshoujihao));
        }
    }

    private void setTimer() {
        // Posts 61 ticks, one per second from 60 down to 0, for about a minute on its own thread.
        for (int i = 60; i >= 0; i--) {
            Message message = Message.obtain();
            message.what = TIMER_COUNT;
            message.obj = i;
            handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void showPop(final Activity context) {
        //获取布局
        View inflate = context.getLayoutInflater().inflate(R.layout.popupwindow_phone_code, null);
        // The popup binding is replaced on each show, so later clicks and replies read the newest
        // popup.
        codeBinding = DataBindingUtil.bind(inflate);
        codeBinding.bnOk.setOnClickListener(this);
        codeBinding.bnCancle.setOnClickListener(this);
        codeBinding.iwCode.setOnClickListener(this);
        setOnTouch(codeBinding.etPhone);
        setOnTouch(codeBinding.etCode);
        // Tapping the popup background puts the card back at the lower margin and hides the
        // keyboard from both fields. rtCode stays null until a field has been touched, so the
        // margin step is skipped before that.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rtCode != null) {
                    rtCode.setMargins(dp_20, dp_250, dp_20, 0);
                }
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(codeBinding.etPhone.getWindowToken(), 0);
                manager.hideSoftInputFromWindow(codeBinding.etCode.getWindowToken(), 0);
            }
        });
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowAnimation(inflate);
    }

    private void popupWindowAnimation(View inflate) {
        popupWindow.setOutsideTouchable(true);
        // Focusable lets the popup's EditTexts take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //全屏
        ConstraintUtils.full(context, true);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
    }

    //修改姓名和手机号
    private void setDialog(final int type) {
        // type 1 edits the name and type 2 the mobile number. The same value selects the input
        // style, the length limit and the initial text.
        final DialogEditYourself editYourself = new DialogEditYourself((RegeistMemberActivity) context) {
            @Override
            public boolean writeOkButtonYouselfSuccess(EditText editText) {
                String message = editText.getText().toString();
                // When isContainBlank reports true, the result is false and nothing is stored.
                // Otherwise the text is trimmed before use.
                if (!StringUtils.isContainBlank(RegeistMemberViewModel.this.context, message, RegeistMemberViewModel.this.context.getString(R.string.hanyoufeifazifu))) {
                    message = message.trim();
                    switch (type) {
                        case 1:
                            member.setName(message);
                            break;
                        case 2:
                            if (!StringUtils.testPhoneNum(message)) {
                                ConstraintUtils.showMessageCenter(RegeistMemberViewModel.this.context, RegeistMemberViewModel.this.context.getString(R.string.qingshuruzhengqueshoujihao));
                                // Returning false keeps an invalid number out of the Member.
                                return false;
                            } else {
                                member.setMobile(message);
                            }
                            break;
                    }
                    updateMessage();
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void editStyleYouself(EditText editText) {
                switch (type) {
                    case 1:
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    default:
                        // Restricts keys to the ten digits while presenting a phone keypad.
                        editText.setKeyListener(new DigitsKeyListener() {
                            @Override
                            protected char[] getAcceptedChars() {
                                String str = "0123456789";
                                return str.toCharArray();
                            }

                            @Override
                            public int getInputType() {
                                return InputType.TYPE_CLASS_PHONE;
                            }
                        });
                        break;
                }
            }

            @Override
            public int countSizeYouself() {
                // Length limits are 15 for a name and 11 for a phone number.
                if (type == 1) {
                    return 15;
                } else {
                    return 11;
                }
            }
        };
        switch (type) {
            case 1:
                editYourself.showTextDialog(context.getString(R.string.qingshuruxingming));
                editYourself.setTextShow(member.getName());
                break;
            case 2:
                editYourself.showTextDialog(context.getString(R.string.choose_employee_phone));
                editYourself.setTextShow(member.getMobile());
                break;
        }
    }

    //男女的dialog
    private void setSexDialog() {
        new DialogChooseYourself(context, sexArr, bind.cmMemSex) {
            @Override
            public void writeOkButtonYouselfSuccess(String data) {
                // Any other label leaves sex unchanged but still refreshes the binding.
                if ("男".equals(data)) {
                    member.setSex(0);
                } else if ("女".equals(data)) {
                    member.setSex(1);
                }
                updateMessage();
            }

        }.showDialog();
    }


    public void updateMessage() {
        // Pushes the edited Member into binding variable id 9 so the bound views refresh.
        bind.setVariable(9, member);
    }

    //会员生日
    public void setBirth(String birth) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(bind.etPhoneCode.getWindowToken(), 0);
        final PickViewTime pickViewTime = new PickViewTime(context, TimePickerView.Type.YEAR_MONTH_DAY);
        // The current year is the first dash-separated part of the formatted current time, so the
        // picker spans 1900 through this year.
        int curYear = Integer.parseInt(StringUtils.getTimeForStringSec(System.currentTimeMillis()).split("-")[0]);
        pickViewTime.setRange(1900, curYear);
        if (TextUtils.isEmpty(birth)) {
            pickViewTime.setTime(new Date(System.currentTimeMillis()));
        } else {
            // birth must hold epoch milliseconds as digits. Any other non-empty text makes
            // Long.valueOf throw NumberFormatException.
            pickViewTime.setTime(new Date(Long.valueOf(birth)));
        }
        pickViewTime.show();
        pickViewTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                long timeInMillis = date.getTime();
                // A date later than now is refused with a message, and nothing is stored.
                if (System.currentTimeMillis() < timeInMillis) {
                    ConstraintUtils.showMessageCenter(context, context.getString(R.string.bukedayu));
                } else {
                    // The binding gets the formatted text for display, while the Member keeps the
                    // raw milliseconds.
                    bind.setBirth(StringUtils.getTimeForStringSec(timeInMillis));
                    member.setBirthday(String.valueOf(timeInMillis));
                    updateMessage();
                }
            }
        });
    }

    private void setOnTouch(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns false so the touch still reaches the EditText for focus and cursor
                // handling.
                setMargin(editText);
                return false;
            }
        });
    }

    //设置弹窗边距
    private void setMargin(View view) {
        // Touching either field sets the card's top margin to dp_150. Any other view would get
        // dp_250.
        if (codeBinding.rtCodeWindow != null) {
            // Cached in rtCode so the background tap can reset it.
            rtCode = (RelativeLayout.LayoutParams) codeBinding.rtCodeWindow.getLayoutParams();
            if (view.getId() == R.id.et_phone || view.getId() == R.id.et_code) {
                rtCode.setMargins(dp_20, dp_150, dp_20, 0);
            } else {
                rtCode.setMargins(dp_20, dp_250, dp_20, 0);
            }
        }
    }
}
