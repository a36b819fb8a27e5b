/*
 * Fills a staff avatar with either a circular image loaded from a URL or a one-letter placeholder
 * on a coloured background, leaving exactly one of the two views visible.
 */
package com.ixderio.haifu.haifu.application.employeemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;

public class SetImageIcon {

    /**
     *
     * @param context
     * @param nickName 服务员头像下显示的名字
     * @param headPortraitUrl 头像地址
     * @param id 根据id设置头像背景颜色
     * @param textView 显示头像名字的TextView
     * @param head_image_view 显示头像的ImageView
     */
    public static void setImage(Context context,String nickName,String headPortraitUrl,int id,TextView textView,ImageView head_image_view){
        // Takes only the first UTF-16 char of the name; a null or empty name shows nothing.
        textView.setText(TextUtils.isEmpty(nickName) ? "":nickName.substring(0,1));
        // id picks one of four backgrounds in turn; for example, 7%4=3 gives textview_border. A
        // negative id yields a negative remainder, so no case matches and the background is left
        // as it was.
        switch (id%4){
            case 0:
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_blue));
                break;
            case 1:
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_yellow));
                break;
            case 2:
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_green));
                break;
            case 3:
                textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
                break;
        }
        if(!TextUtils.isEmpty(headPortraitUrl)){
            // Glide's into must be called on the main thread; off it, the image is skipped and the
            // letter placeholder is shown instead.
            if(Util.isOnMainThread()){
                head_image_view.setVisibility(View.VISIBLE);
                // The application context ties the load to the app rather than to the calling
                // screen's lifecycle.
                Glide.with(context.getApplicationContext())
                        .load(headPortraitUrl)
                        .transform(new GlideCircleTransform(context))
                        .into(head_image_view);
                head_image_view.setVisibility(View.VISIBLE);
                textView.setVisibility(View.INVISIBLE);
            }else {
                textView.setVisibility(View.VISIBLE);
                head_image_view.setVisibility(View.INVISIBLE);
            }
        }else {
            textView.setVisibility(View.VISIBLE);
            head_image_view.setVisibility(View.INVISIBLE);
        }
    }
}
