/*
 * Normalises the whole text with format() on every change and writes it back only when it differs,
 * which moves the cursor to the end.
 */
package com.ixderio.haifu.haifu.base.ui.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 金额输入限制：只能是数字和一个小数点，最多两位小数，不超过最大金额
 */
public class MoneyWatcher implements TextWatcher {

    private EditText editText;
    private double maxAmount;

    public MoneyWatcher(EditText editText, double maxAmount) {
        this.editText = editText;
        this.maxAmount = maxAmount;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String money = format(text);
        if (!money.equals(text)) {
            //修改会再次回调本方法，届时内容已合法
            setMoney(money);
        }
    }

    /**
     * Keeps digits and the first dot, drops every other character and any digit past two decimals,
     * and puts a 0 before a leading dot. For example, "a.5.67" becomes "0.56".
     */
    private String format(String text) {
        StringBuilder sb = new StringBuilder();
        boolean hasDot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (hasDot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                }
                sb.append(c);
            } else if (c == '.' && !hasDot) {
                hasDot = true;
                if (sb.length() == 0) {
                    sb.append('0');
                }
                sb.append(c);
            }
        }
        String money = sb.toString();
        if (money.length() > 0 && !".".equals(money)) {
            // A trailing dot is padded so BigDecimal can parse it; for example, "12." is compared
            // as 12.0 while the text keeps its dot.
            BigDecimal value = new BigDecimal(money.endsWith(".") ? money + "0" : money);
            // A negative maximum counts as 0, and the cap is cut down to two decimals. For
            // example, a maximum of 99.999 caps at 99.99, so typing "150" becomes "99.99".
            BigDecimal max = BigDecimal.valueOf(Math.max(maxAmount, 0)).setScale(2, BigDecimal.ROUND_DOWN);
            if (value.compareTo(max) > 0) {
                money = max.toPlainString();
            }
        }
        return money;
    }

    private void setMoney(String money) {
        editText.setText(money);
        editText.setSelection(money.length());
    }
}
