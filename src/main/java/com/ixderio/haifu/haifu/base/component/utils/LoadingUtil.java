/*
 * Starts a spinner on an ImageView by loading the loading_rotate animation resource and giving it
 * a linear interpolator before it starts.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixderio.haifu.haifu.R;

//加载动画
public class LoadingUtil {
    public static void loadingShow(Context context, ImageView loading) {
        //动画
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // A linear interpolator keeps the rotation speed constant, so no cycle speeds up or slows
        // down at its ends.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loading.startAnimation(operatingAnim);
    }
}
