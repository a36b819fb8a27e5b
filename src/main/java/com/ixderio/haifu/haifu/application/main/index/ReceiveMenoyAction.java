/*
 * Drives an on-screen money keypad: the digit, dot, delete and clear buttons edit the amount in
 * the shared EditText, and the plus and equals buttons keep a running sum, all only while that
 * field has focus. The same click handler then starts a collection path from the typed amount: a
 * QR-code screen, a customer-code scan screen, or a card payment that asks CardPayService for an
 * order number and pays once the handler receives it. The handler, built in the constructor, also
 * shows error texts and stores the member id from a checkMember response. setSound must run before
 * keypad presses, because each press plays a click when sound is enabled.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.pay.PayCode;
import com.ixderio.haifu.haifu.base.component.okhttp.global.DataLoader;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.zbar.ReceiveMoneyScanActivity;
import com.ixderio.haifu.haifu.base.modle.member.DataMember;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReceiveMenoyAction implements View.OnClickListener{

    private Activity activity;
    private PopupWindow popupWindow;
    private EditText countMoney;
    //当前输入的字符串
    private String nowInput="";
    //所有历史输入的字符串
    private String nowInutBuffer="";
    //数值的拼接
    private String inputCount="";

    //当前输入的数字
    private Double nowInputN=0.00;

    private Double nowInutBufferN=0.00;
    /**
     * Running total for plus and equals; it is cleared by clear, by delete after an operator, by
     * the card path, and by the first digit typed after equals.
     */
    private Double inputCountN=0.00;
    //是否新增编辑
    private Boolean editTextStatus=true;
    //加减
    private String methodStatus="";
    /**
     * sp and music are assigned only in setSound, which must run before openOrCloseSound is
     * reached.
     */
    private SoundPool sp;
    private int music;
    SharedPreferences mySharedPreferences;
    private String token;

    private static final int REQUEST_CODE_SCAN = 0x0000;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int CODE_RP= 1200;
    /**
     * Static, so every instance shares this in-progress flag; the card branch sets it before
     * requesting an order number and refuses a second request while it is true.
     */
    public static boolean hasStartBankcard;

    private Handler handler;
    private Response response;
    /**
     * Member id from the last successful CODE_RP message; it is null until then, and it is passed
     * as the id extra to both payment screens.
     */
    private Integer id;
    private CardPayService cardPayService;
    /**
     * Two-decimal amount of the current card payment, read by message 14 and by payForLakaLa.
     */
    private String money;

    //初始化实例对象
    public ReceiveMenoyAction( Activity activity, EditText countMoney, PopupWindow popupWindow){

        // this.activity is still null here because it is assigned further down the constructor, so
        // MyInfoUtils receives the passed activity.
        mySharedPreferences = MyInfoUtils.getInstance(activity)
                .getMySharedPreferences();
        token = mySharedPreferences.getString("token", "null");

        // Dispatches on msg.what: 13 shows the String in obj as a centred message, 14 treats obj
        // as the order number and starts the card payment, and CODE_RP reads the response field
        // saved by checkMember.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case 13:
                        String errMsg = (String) msg.obj;
                        if (errMsg != null)
                            ConstraintUtils.showMessageCenter(ReceiveMenoyAction.this.activity, errMsg);
                        break;
                    case 14:
                        String orderNumber = (String) msg.obj;
                        // Reads the money field, which is set only when an order number is
                        // requested.
                        MachineManage.getMachine().getBankCardable().pay(ReceiveMenoyAction.this.activity, money, orderNumber);
                        break;
                    case CODE_RP:
                        if (response != null) {
                            if (response.isSuccess()) {
                                DataMember member = (DataMember) response.getData();
                                Member memberInfo = member.getMemberInfo();
                                id = memberInfo.getId();
                            } else {
                                ConstraintUtils.showMessageCenter(ReceiveMenoyAction.this.activity, response.getErr_msg());
                            }
                        }
                        break;
                }
            }
        };
        this.activity=activity;

        this.countMoney=countMoney;

        this.popupWindow=popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Each keypad button edits the amount and then plays the click sound; the payment and
        // dismiss buttons play none.
        switch (v.getId()){
            case R.id.btn_1:
                addNumber("1");
                openOrCloseSound();
                break;
            case R.id.btn_2:
                addNumber("2");
                openOrCloseSound();
                break;
            case R.id.btn_3:
                addNumber("3");
                openOrCloseSound();
                break;
            case R.id.btn_4:
                addNumber("4");
                openOrCloseSound();
                break;
            case R.id.btn_5:
                addNumber("5");
                openOrCloseSound();
                break;
            case R.id.btn_6:
                addNumber("6");
                openOrCloseSound();
                break;
            case R.id.btn_7:
                addNumber("7");
                openOrCloseSound();
                break;
            case R.id.btn_8:
                addNumber("8");
                openOrCloseSound();
                break;
            case R.id.btn_9:
                addNumber("9");
                openOrCloseSound();
                break;
            case R.id.btn_zero:
                addNumber("0");
                openOrCloseSound();
                break;
            case R.id.btn_dot:
                addNumber(".");
                openOrCloseSound();
                break;

            case R.id.btn_del:
                numberDel();
                openOrCloseSound();
                break;
            case R.id.btn_clear:
                clearText();
                openOrCloseSound();
                break;

            case R.id.btn_add:
                caculaterMethod("+");
                openOrCloseSound();
                break;

            case R.id.btn_caculadt:
                caculaterMethod("=");
                openOrCloseSound();
                break;

            case R.id.scan_Money_Code://扫用户吗
                scanCodeAndReceiveMoney();
                break;

            case R.id.get_Scan_Code:// 扫二维码
                getScanCode();
                break;
            case R.id.card_Money_Code://收银卡支付
                cardPayService = new CardPayService(handler,token);
                // Normalises to two decimals, so "12.5" becomes "12.50" and "0." becomes "0.00";
                // this local shadows the money field, which receives the value only when the order
                // is requested.
                String money = countMoney.getText().toString();
                if (!"".equals(money)) {
                    Double d = Double.valueOf(money);
                    DecimalFormat df = new DecimalFormat("0.00");
                    money = df.format(d);
                }
                // Nothing happens for an empty amount, for no network, or for an amount that is
                // not above zero.
                if (!"".equals(money) &&  InternetUtils.isNetworkConnected(activity) && Float.valueOf(Float.parseFloat(money)) > 0) {
                    // The display and running total are reset before the payment starts, so the
                    // next amount begins from zero.
                    nowInput = "0";
                    inputCountN = 0.00;
                    countMoney.setText(nowInput);
                    if (hasStartBankcard == false) {
                        hasStartBankcard = true;
                        // A card payment needs the card reader's serial number; without it the
                        // flag is released so a later attempt can run.
                        if (!TextUtils.isEmpty(MachineManage.getMachine().getBankCardable().getSerialNo())) {
                            this.money = money;
                            cardPayService.creatOrderNumber(money);
                        } else {
                            hasStartBankcard = false;
                            ConstraintUtils.showMessageCenter(activity, "软件异常，请重启");
                        }
                    } else {
                        ConstraintUtils.showMessageCenter(activity, "正在发起交易中，请稍等再试");
                    }
                }

                break;
            case R.id.tw_pack://点击空白收起键盘

                // Closing the keyboard also clears focus, which turns every keypad method into a
                // no-op until the field is focused again.
                if (popupWindow!=null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    countMoney.setText("");
                    countMoney.setHintTextColor(ContextCompat.getColor(activity, R.color.inputTextColor));
                    countMoney.getPaint().setFakeBoldText(false);
                    countMoney.clearFocus();
                }
                break;
        }

    }

    private void getScanCode() {

        String money = countMoney.getText().toString();
        // An empty field shows the prompt, and so does zero, such as the "0" left after a payment.
        if (!"".equals(money) && Float.parseFloat(money) > 0) {
            Intent intent = new Intent(activity, PayCode.class);
            intent.putExtra("countMoney",money);// 收款金额
            intent.putExtra("id", id);
            intent.putExtra("token", token);
            activity.startActivity(intent);
            // Leaving "0" in the field means a repeated press is refused until a new amount is
            // typed.
            nowInput = "0";
            countMoney.setText(nowInput);
        } else {
            ConstraintUtils.showMessageCenter(activity,activity.getString(R.string.qingshurushoukuanjine));
        }
    }


    //点击加号和等号的响应事件
    private void caculaterMethod(String method) {

        // Nothing happens unless the amount field has focus.
        if (countMoney.hasFocus()) {
            // "#.##" keeps at most two decimals and drops trailing zeros, so 0.1 + 0.2 shows "0.3"
            // and 15.0 shows "15".
            DecimalFormat myformat = new DecimalFormat("#.##");

            // Typing 12, +, 3, = shows 12 after plus (0 + 12 in inputCountN) and 15 after equals
            // (12 + 3).
            if ("+".equals(method)) {
                methodStatus="+";
                if (nowInput.length() > 0) {
                    nowInputN = Double.parseDouble(nowInput);
                    inputCountN += nowInputN;
                    inputCount = myformat.format(inputCountN);
                    countMoney.setText(inputCount);
                } else {
                    // Pressing plus right after plus or equals takes the displayed total as the
                    // running sum, so a result can be chained.
                    if (editTextStatus == false) {

                        String text = countMoney.getText().toString();
                        if (!"".equals(text)) {
                            inputCountN = Double.parseDouble(text);
                        }
                    }
                }
                // Emptying nowInput makes the next digit start a new operand, as handled in
                // addNumber.
                nowInput = "";

            } else if ("=".equals(method)) {
                if (nowInput.length() > 0) {
                    nowInputN = Double.parseDouble(nowInput);
                    inputCountN += nowInputN;

                    inputCount = myformat.format(inputCountN);

                    countMoney.setText(inputCount);
                }
                methodStatus="=";
                nowInput = "";
            }

            // Records that an operator was pressed; addNumber and numberDel branch on this flag.
            editTextStatus = false;
        }

    }

    //检测会员是否存在
    public <T> Response checkMember(String account, Class<T> clazz) {
        // Runs the member search with the account and token through DataLoader.getDataBean2 and
        // returns its result; the copy kept in the response field is what the CODE_RP message
        // later reads, so this must run before that message is handled.
        Response response = null ;
        String url = InternetUtils.getBaseUrl() + "/app/member/searchMemberInfo";
        DataLoader dataLoader = DataLoader.getInstance();
        response = dataLoader.getDataBean2(url, clazz, account,token);
        this.response = response;
        return response;
    }





    //数字删除
    private void numberDel() {
        if (countMoney.hasFocus()) {
            // While typing, the last character is dropped, and a lone "0" left behind becomes
            // empty, so "0.5" goes to "0." and then to "".
            if (editTextStatus){
                if (nowInput.length() > 0) {
                    nowInutBuffer = nowInput.substring(0, nowInput.length() - 1);
                    nowInutBuffer=  ("0".equals(nowInutBuffer) ?"":nowInutBuffer);
                    
                    nowInput=nowInutBuffer;
                    countMoney.setText(nowInutBuffer);
                }
                
            } else {
                // After an operator, delete clears the field and the running total, but
                // editTextStatus stays false.
                nowInput = "";
                nowInutBuffer=nowInput;
                countMoney.setText(nowInutBuffer);
                inputCountN=0.00;
            }
        }
    }

    //数字清空
    private void clearText() {
        // Full reset of the field, operand, total and edit flag; methodStatus is kept.
        if (countMoney.hasFocus()) {
            nowInput = "";
            nowInutBuffer=nowInput;
            inputCount=nowInutBuffer;
            countMoney.setText(nowInput);
            inputCountN = 0.00;
            inputCount="";
            editTextStatus=true;
        }
    }

    private void addNumber(String num) {

        if (countMoney.hasFocus()) {
            if (editTextStatus == true) {
                // Continues the current operand; a lone "0" is dropped so that typing 5 after 0
                // gives "5", not "05".
                nowInutBuffer = nowInput;

                nowInutBuffer= (nowInutBuffer.equals("0")?"":nowInutBuffer);
                addNumberCode(num);
            } else {

                // The first digit after an operator starts a new operand; the running total
                // survives after plus but is zeroed after equals, so a digit typed after a result
                // starts a fresh sum.
                nowInput = "";
                editTextStatus = true;
                nowInutBuffer = nowInput;
                //如果不是加号，则0.00  确保里面为空
                if (!"+".equals(methodStatus)) {
                    if ("=".equals(methodStatus)) {
                        inputCountN = 0.00;
                    }
                }

                addNumberCode(num);
            }

        }

    }
     //加号添加输入的数字
    private void addNumberCode(String num) {
        // The extended text is kept only if it matches the pattern; a rejected key leaves nowInput
        // and the display unchanged.
        nowInutBuffer = nowInutBuffer + num;
        // A leading dot becomes "0.".
        nowInutBuffer = "." .equals(nowInutBuffer) ? "0." : nowInutBuffer;
        // Accepts 1 to 6 integer digits without a leading zero plus up to two decimals (at most
        // 999999.99), or a zero form: "0", "0.", "0.0", "0.01" to "0.09", or "0.1" to "0.99"; so
        // "12.34" followed by 5 is refused, and so is "0.00".
        Pattern pattern = Pattern.compile( "((^[1-9][0-9]{0,5})(\\.[0-9]{0,2})?$)|(^0(\\.((0[1-9]?)|([1-9][0-9]?))?)?$)");
        Matcher matcher = pattern.matcher(nowInutBuffer);
        if (matcher.matches()) {

            nowInput = nowInutBuffer;
            countMoney.setText(nowInput);
        }
    }



    public void scanCodeAndReceiveMoney() {
        Intent intent = new Intent(activity, ReceiveMoneyScanActivity.class);
        String money = countMoney.getText().toString();
        // An empty field shows the prompt; an amount that is not above zero is ignored without a
        // message.
        if (!"".equals(money)) {
            if (Float.parseFloat(money) > 0) {
                // The field is reset to "0" before the scan screen starts; the amount sent is the
                // text read above.
                nowInput = "0";
                countMoney.setText(nowInput);
                intent.putExtra("money", money);// 收款金额
                intent.putExtra("id", id);
                activity.startActivity(intent);
            }
        } else {
            ConstraintUtils.showMessageCenter(activity,activity.getString(R.string.qingshurushoukuanjine));
        }
    }

    /**
     * 扫码支付给拉卡拉终端发送支付信息
     */
    public void payForLakaLa(String orderNo){
        // Any exception, such as the target app not being installed, is caught, and nothing is
        // shown.
        try {
            // Targets a fixed package and activity in another app, sending the money field set by
            // the card branch, the given order number and fixed message fields.
            ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "000000");
            bundle.putString("amt", money);
            bundle.putString("order_no", orderNo);
            bundle.putString("appid", "YOUR_APP_ID");
            bundle.putString("time_stamp",  "20160930035201");
            bundle.putString("order_info", "订单商品明细单价等 但是发生x");
            intent.putExtras(bundle);
            // Request code 0x01 identifies this call when its result is delivered to the
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 0x01);
        } catch (Exception e) {
        }
    }

    /**
     * 退款给拉卡拉终端发送信息
     */
    public void backForLakaLa(){
        // Same call as payForLakaLa except for the processing code and a fixed order number, with
        // no amount and with an extra print field.
        try {
            ComponentName componentName = new ComponentName("com.lkl.cloudpos.payment", "com.lkl.cloudpos.payment.activity.MainMenuActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            Bundle bundle = new Bundle();
            bundle.putString("msg_tp", "0200");
            bundle.putString("pay_tp", "0");
            bundle.putString("proc_tp", "00");
            bundle.putString("proc_cd", "200000");  //退款
            bundle.putString("order_no", "893847");
            bundle.putString("appid", "YOUR_APP_ID");
            bundle.putString("time_stamp",  "20170228152120");
            bundle.putString("order_info", "订单商品明细单价等 但是发生x"); //订单信息
            bundle.putString("print_info", "订单商品明细单价等 但是发生x"); //打印参数
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0x01);
        } catch (Exception e) {
        }
    }
    public void setSound() {
        try {
            // Uses one stream on the system audio channel; load returns the sound id that play
            // needs.
            sp=new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
            music=sp.load(activity, R.raw.test,1);
        } catch (Exception e) {

        }

    }
    private void openOrCloseSound() {
        // Reads the SoundStatus preference on each press and defaults to on, so a settings change
        // takes effect at once.
        boolean sound = MyInfoUtils.getInstance(activity)
                .getMySharedPreferences().getBoolean("SoundStatus",
                true);
        if(sound){
            // Plays at full left and right volume, with no loop and at normal rate.
            sp.play(music, 1, 1, 0, 0, 1);
        }
    }
}
