/*
 * Makes the extendapp rounded-corner transform available in this package, passing context and dp
 * straight through.
 */
package com.ixderio.haifu.haifu.application.menumy;

import android.content.Context;

/**
 * Glide 圆角图片（与 extendapp.GlideRoundTransform 同一个变换）
 */
public class GlideRoundTransform extends com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
