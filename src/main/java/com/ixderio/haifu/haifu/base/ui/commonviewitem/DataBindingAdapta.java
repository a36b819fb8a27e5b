/*
 * Connects custom layout attributes to the row views' setters for data binding. Each overload is
 * picked by the type of its first parameter.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.databinding.BindingAdapter;

import com.ixderio.haifu.haifu.base.ui.consumption.ConsumptionSex;

public class DataBindingAdapta {
    /**
     * By default, data binding calls this adapter only when all four attributes are set on the
     * element. Each call then runs every setter. A null text leaves that label as it is, because
     * setText_left and setText_right ignore null.
     */
    @BindingAdapter({"text_left", "text_right", "rightIsVisiable", "twLine"})
    public static void entries(CommonViewItem commonViewItem, String textLeft, String textRight, boolean rightIsVisiable,boolean twline) {
        commonViewItem.setText_left(textLeft);
        commonViewItem.setText_right(textRight);
        commonViewItem.setRightIsVisiable(rightIsVisiable);
        commonViewItem.setTwLine(twline);
    }

    /**
     * The adapter runs only when all five attributes are present. Null or empty texts are skipped
     * by the row's helper, while the arrow and divider flags are always applied.
     */
    @BindingAdapter(value = {"textLeftOne", "textLeftTwo", "textRight", "rightIconIsVisiable", "twLineIsVisiable"})
    public static void entries(CommonViewItemTwo commonViewItem, String textLeftOne, String textLeftTwo, String text_right, boolean rightIconIsVisiable,boolean twline) {
        commonViewItem.setTextLeftOne(textLeftOne);
        commonViewItem.setTextLeftTwo(textLeftTwo);
        commonViewItem.setTextRight(text_right);
        commonViewItem.setRightIsVisiable(rightIconIsVisiable);
        commonViewItem.setTwLine(twline);
    }

    /**
     * The adapter needs all four attributes. The texts are applied with the row's fixed black and
     * gray colors, not with any colors set in XML.
     */
    @BindingAdapter(value = {"et_textLeft", "et_textRight", "et_rightIconIsVisiable", "et_twLineIsVisiable"})
    public static void entries(CommonViewItemEditText commonViewItem, String texts, String textRight, boolean rightIconIsVisiable,boolean twline) {
        commonViewItem.setTextLeft(texts);
        commonViewItem.setTextRight(textRight);
        commonViewItem.setRightIsVisiable(rightIconIsVisiable);
        commonViewItem.setTwLine(twline);
    }

    /**
     * Passes both integer attributes straight to setTextBoy in a single call. The adapter runs
     * only when both are set.
     */
    @BindingAdapter({"tw_boy", "tw_girl"})
    public static void entries(ConsumptionSex twSex ,int isBoy,int isGirl) {
        twSex.setTextBoy(isBoy,isGirl);
    }
}
