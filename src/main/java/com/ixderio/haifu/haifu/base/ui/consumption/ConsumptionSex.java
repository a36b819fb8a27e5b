/*
 * Compound view that inflates its own layout into itself and shows two counts together with their
 * percentage shares. The constructor calls setTextBoy(0, 0), so all four texts show a value before
 * any data arrives.
 */
package com.ixderio.haifu.haifu.base.ui.consumption;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

import java.util.Locale;

/**
 * 会员消费分析：性别统计（男、女的新增会员数及占比）
 */
public class ConsumptionSex extends LinearLayout {

    private TextView twBoy;
    private TextView twGirl;
    private TextView twBoyScale;
    private TextView twGirlScale;

    public ConsumptionSex(Context context) {
        this(context, null);
    }

    public ConsumptionSex(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_consumption_sex, this, true);
        twBoy = (TextView) findViewById(R.id.tw_boy);
        twGirl = (TextView) findViewById(R.id.tw_girl);
        twBoyScale = (TextView) findViewById(R.id.tw_boy_scale);
        twGirlScale = (TextView) findViewById(R.id.tw_girl_scale);
        setTextBoy(0, 0);
    }

    /**
     * @param boy  男会员数
     * @param girl 女会员数
     */
    public void setTextBoy(int boy, int girl) {
        twBoy.setText(String.valueOf(boy));
        twGirl.setText(String.valueOf(girl));
        // Shares are computed in float on a 0 to 100 scale; for example, 3 and 1 give 75.0% and
        // 25.0%. Guarding a total of 0 avoids 0/0, which would display NaN.
        int total = boy + girl;
        //没有数据时占比都为0
        float boyScale = total == 0 ? 0 : boy * 100f / total;
        float girlScale = total == 0 ? 0 : girl * 100f / total;
        // %% prints a literal percent sign, and the default locale decides the decimal separator.
        twBoyScale.setText(String.format(Locale.getDefault(), "%.1f%%", boyScale));
        twGirlScale.setText(String.format(Locale.getDefault(), "%.1f%%", girlScale));
    }
}
