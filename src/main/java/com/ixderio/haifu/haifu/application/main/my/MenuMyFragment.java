/*
 * Builds the merchant's "my" screen. It shows the profile name, avatar, store name, printer status
 * and a row of up to four extension-app tiles, plus entry points to the printer, message,
 * settings, about and pay-sign screens. onCreateView binds the views, fills the profile fields
 * from shared preferences, and draws the tiles from a JSON list cached in the "extend"
 * preferences. onResume and onHiddenChanged restyle the status bar and ask ExtendService for a
 * fresh list, which comes back through a local Handler. That Handler either redraws the tiles or,
 * on code 1111, starts a logout whose result returns to the handler field.
 */
package com.ixderio.haifu.haifu.application.main.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.bluetoothandprint.BluetoothActivity;
import com.ixderio.haifu.haifu.application.extendapp.ExtendListActivity;
import com.ixderio.haifu.haifu.application.extendapp.ExtendService;
import com.ixderio.haifu.haifu.application.extendapp.GlideRoundTransform;
import com.ixderio.haifu.haifu.application.extendapp.WebAppActivity;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.application.menumy.about.AboutActivity;
import com.ixderio.haifu.haifu.application.menumy.paysign.PaySignActivity;
import com.ixderio.haifu.haifu.application.menumy.setting.SettingActivity;
import com.ixderio.haifu.haifu.application.messagecenter.MessageCenterActivity;
import com.ixderio.haifu.haifu.base.component.utils.AccountUtils;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;
import com.ixderio.haifu.haifu.base.component.utils.PercentLinearLayout;
import com.ixderio.haifu.haifu.base.modle.extend.ExtendApplicationBean;
import com.ixderio.haifu.haifu.machine.MachineManage;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class MenuMyFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. Every findViewById in this class searches it, so no view
     * work can happen before onCreateView.
     */
    public View inflate;
    /**
     * initData fills the first two from MyInfoUtils and AccountUtils. initExtend fills the third
     * from the "extend" preference file. The first also supplies the token in refreshExtendUI(),
     * so initData must have run before that.
     */
    private SharedPreferences mySharedPreferences, mySharedPreferences1, mySharedPreferences2;
    private TextView myusername, storename;
    private ImageView icon;
    private PercentLinearLayout ptPaySign;
    private ImageView clickMessageIcon;
    private TextView bnSetting;
    private TextView textView5;
    private LinearLayout printer;
    private LinearLayout aboutLayout;
    private Context context;
    /**
     * Holds the latest onHiddenChanged value, so onResume leaves the status bar alone while
     * another fragment covers this one.
     */
    private boolean isFragmentHidden = false;
    // Result messages of the logout request
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1001 means the logout went through and clears the stored login content. Code
            // 1002 shows a fixed failure notice. Code 1000 shows the String carried in msg.obj.
            // Any other code does nothing.
            switch (msg.what) {
                case 1001:
                    LogoutUtils.logoutClearContent(getActivity());
                    break;
                case 1002:
                    ConstraintUtils.showMessageCenter(getActivity(), "操作失败");
                    break;
                case 1000:
                    String content = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(getActivity(), content);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        inflate = inflater.inflate(R.layout.fragment_menu_my, container, false);
        // The order matters: initView binds the fields that initData writes to. initExtend draws
        // tiles from the cache, so the row is filled before any network answer arrives.
        initView();
        initData();
        initExtend();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume when its host resumes, so the status bar is styled
        // only while this screen is visible. On API 21 and up the bar is made translucent; older
        // versions get a flat toolbar colour.
        if (!isFragmentHidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(),
                        getResources().getColor(R.color.centToolbar));
            }
        }
        // The preferences are re-read on every resume, so profile, store and printer labels
        // changed on screens opened from here show on return. The extension list is then fetched
        // again.
        initData();
        refreshExtendUI();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment through show/hide does not call onResume, so this path restyles the
        // bar and refetches tiles. It does not call initData, so the profile labels keep their
        // values from the last resume.
        isFragmentHidden = hidden;
        if (!hidden) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.translucentStatusBar(getActivity(), true);
            } else {
                StatusBarCompat.setStatusBarColor(getActivity(),
                        getResources().getColor(R.color.centToolbar));
            }
            refreshExtendUI();
        }
    }


    private void initView() {
        myusername = inflate.findViewById(R.id.myusername);
        ptPaySign = inflate.findViewById(R.id.pt_pay_sign);
        storename = inflate.findViewById(R.id.storename);
        icon = inflate.findViewById(R.id.iv_icon);
        clickMessageIcon = inflate.findViewById(R.id.iw_click_message);
        bnSetting = inflate.findViewById(R.id.bn_setting);
        textView5 = inflate.findViewById(R.id.textView5);
        printer = inflate.findViewById(R.id.dayinlayout);
        aboutLayout = inflate.findViewById(R.id.aboutlayout);
        printer.setOnClickListener(this);
        clickMessageIcon.setOnClickListener(this);
        bnSetting.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        ptPaySign.setOnClickListener(this);
        context = getActivity();

    }

    private void initData() {
        mySharedPreferences = MyInfoUtils.getInstance(getActivity()).getMySharedPreferences();
        mySharedPreferences1 = AccountUtils.getInstance(getActivity()).getMySharedPreferences();

        // A missing key gives -1. Only an exact 0 shows the pay-sign entry; 1 or -1, for example,
        // hide it.
        int type = mySharedPreferences.getInt("type", -1);
        if (type == 0) {
            ptPaySign.setVisibility(View.VISIBLE);
        } else {
            ptPaySign.setVisibility(View.GONE);
        }
        String portraitUrl1 = mySharedPreferences.getString("portraitUrl", null);//头像
        String realname = mySharedPreferences.getString("realname", "未知");
        myusername.setText(realname);
        // With no stored avatar URL, the bundled icon is shown. With a URL, Glide loads it and
        // crops it to a circle.
        if (portraitUrl1 != null) {

            // Glide is only called on the main thread. Off it, nothing is loaded and the icon
            // keeps whatever image it had.
            if (Util.isOnMainThread()) {
                Glide.with(getActivity())
                        .load(portraitUrl1)
                        .transform(new GlideCircleTransform(getActivity()))
                        .into(icon);

            }
        } else {
            icon.setImageDrawable(
                    ContextCompat.getDrawable(getActivity(), R.mipmap.icon_me));
        }
        String storeName = mySharedPreferences.getString("storeName", null);
        String merchantName;
        // The store name wins. If it is absent, the merchant name is used, and if that is absent
        // too, the fixed unknown label.
        if (storeName == null) {
            merchantName = mySharedPreferences.getString("merchantName", "未知");
            storename.setText(merchantName);
        } else {
            storename.setText(storeName);
        }

        String deviceName = mySharedPreferences1.getString("deviceName", null);
        // A non-phone machine always shows the built-in printer label and ignores any saved device
        // name. A phone shows the saved device name, or the not-connected label if none is stored.
        if (!MachineManage.getMachine().isPhone()) {
            textView5.setText("内置打印机");
        } else {
            if (deviceName != null) {
                textView5.setText(deviceName);
            } else {
                textView5.setText("未连接");
            }
        }

    }

    private void initExtend() {
        mySharedPreferences2 = getContext().getSharedPreferences("extend", Context.MODE_PRIVATE);
        String extendlist = mySharedPreferences2.getString("extendlist", null);
        // TextUtils.isEmpty treats both a missing key and an empty string as no cache. A cache
        // with no data section and an absent cache both end in refreshExtendUI(null), which hides
        // the tile area.
        if (!(TextUtils.isEmpty(extendlist))) {
            ExtendApplicationBean extendApplicationBean = new Gson().fromJson(extendlist,
                    ExtendApplicationBean.class);
            if (extendApplicationBean.getData() != null) {
                refreshExtendUI(extendApplicationBean.getData().getOpenApplication());
            } else {
                refreshExtendUI(null);
            }
        } else {
            refreshExtendUI(null);
        }

    }

    private void refreshExtendUI() {
        // A Handler built without a Looper binds to the calling thread's looper. That is the main
        // thread here, because only lifecycle callbacks call this method. A new Handler and
        // service object are made on each call.
        Handler extendApplicationHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        // Code 2 carries the parsed data. If the fragment is no longer attached to
                        // an activity, the answer is dropped rather than drawn.
                        if (getActivity() == null) break;
                        ExtendApplicationBean.DataBean obj = (ExtendApplicationBean.DataBean) msg.obj;
                        if (obj != null) {
                            refreshExtendUI(obj.getOpenApplication());
                        } else {
                            refreshExtendUI(null);
                        }
                        break;
                    case 3:
                        break;
                    // Code 1111 starts a logout, passing the handler field so the result lands in
                    // its codes 1000 to 1002.
                    case 1111:
                        if (getActivity()!=null) {
                            LogoutUtils.logout(getActivity(), handler);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage, which is empty
                // for a plain Handler.
                return false;
            }
        });
        // The default is the literal text "null", not a null reference.
        String token = mySharedPreferences.getString("token", "null");
        ExtendService extendService = new ExtendService(extendApplicationHandler, token,
                getContext());
        extendService.getExtendApplicationUrl();
    }

    private void refreshExtendUI(List<ExtendApplicationBean.DataBean.OpenApplicationBean> open) {
        // A null or empty list hides the whole tile area and returns before any tile view is
        // touched.
        if (open == null || open.size() == 0) {
            inflate.findViewById(R.id.extendlayout).setVisibility(View.GONE);
            return;
        } else {
            inflate.findViewById(R.id.extendlayout).setVisibility(View.VISIBLE);
        }
        // Slots 0 to 2 take list entries 0 to 2. Each tile keeps the app's id and name as view
        // tags for clickListener. Pictures show a placeholder while loading, then are
        // center-cropped and rounded with GlideRoundTransform using an argument of 2.
        TextView tv0 = inflate.findViewById(R.id.extend_tv0);
        tv0.setText(open.get(0).getApplicationName());
        ImageView iv0 = inflate.findViewById(R.id.extend_iv0);
        Glide.with(getContext()).load(open.get(0).getApplicationPicture())
                .placeholder(R.drawable.placeholder_extendapp)
                .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2))
                .into(iv0);
        View item0 = inflate.findViewById(R.id.extend_item0);
        item0.setTag(R.id.extend_id, open.get(0).getId());
        item0.setTag(R.id.extend_name, open.get(0).getApplicationName());
        item0.setOnClickListener(clickListener);
        if (open.size() > 1) {
            TextView tv1 = inflate.findViewById(R.id.extend_tv1);
            tv1.setText(open.get(1).getApplicationName());
            ImageView iv1 = inflate.findViewById(R.id.extend_iv1);
            Glide.with(getContext()).load(open.get(1).getApplicationPicture())
                    .placeholder(R.drawable.placeholder_extendapp)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2))
                    .into(iv1);
            View item1 = inflate.findViewById(R.id.extend_item1);
            item1.setTag(R.id.extend_id, open.get(1).getId());
            item1.setTag(R.id.extend_name, open.get(1).getApplicationName());
            item1.setOnClickListener(clickListener);
        }
        if (open.size() > 2) {
            TextView tv2 = inflate.findViewById(R.id.extend_tv2);
            tv2.setText(open.get(2).getApplicationName());
            ImageView iv2 = inflate.findViewById(R.id.extend_iv2);
            Glide.with(getContext()).load(open.get(2).getApplicationPicture())
                    .placeholder(R.drawable.placeholder_extendapp)
                    .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 2))
                    .into(iv2);
            View item2 = inflate.findViewById(R.id.extend_item2);
            item2.setTag(R.id.extend_id, open.get(2).getId());
            item2.setTag(R.id.extend_name, open.get(2).getApplicationName());
            item2.setOnClickListener(clickListener);
        }
        // The slot after the last real app becomes an unclickable "stay tuned" tile, and any later
        // slots are hidden. For example, with 2 apps, tiles 0 and 1 are real, tile 2 says stay
        // tuned, and tile 3 is gone.
        if (open.size() == 1) {
            TextView tv1 = inflate.findViewById(R.id.extend_tv1);
            tv1.setText(getString(R.string.stay_tuned));
            ImageView iv1 = inflate.findViewById(R.id.extend_iv1);
            iv1.setImageResource(R.mipmap.icon_stay_tuned);
            // Clearing the listener matters when redrawing: a tile that held an app in an earlier,
            // longer list would otherwise keep its old listener and open that app.
            inflate.findViewById(R.id.extend_item1).setOnClickListener(null);
            inflate.findViewById(R.id.extend_item2).setVisibility(View.GONE);
            inflate.findViewById(R.id.extend_item3).setVisibility(View.GONE);
        } else if (open.size() == 2) {
            TextView tv2 = inflate.findViewById(R.id.extend_tv2);
            tv2.setText(getString(R.string.stay_tuned));
            ImageView iv2 = inflate.findViewById(R.id.extend_iv2);
            iv2.setImageResource(R.mipmap.icon_stay_tuned);
            inflate.findViewById(R.id.extend_item2).setOnClickListener(null);
            // Set visible again because an earlier redraw with one app may have hidden it.
            inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.extend_item3).setVisibility(View.GONE);
        } else if (open.size() == 3) {
            TextView tv3 = inflate.findViewById(R.id.extend_tv3);
            tv3.setText(getString(R.string.stay_tuned));
            ImageView iv3 = inflate.findViewById(R.id.extend_iv3);
            iv3.setImageResource(R.mipmap.icon_stay_tuned);
            inflate.findViewById(R.id.extend_item3).setOnClickListener(null);
            inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.extend_item3).setVisibility(View.VISIBLE);
        } else {
            TextView tv3 = inflate.findViewById(R.id.extend_tv3);
            tv3.setText(R.string.more);
            ImageView iv3 = inflate.findViewById(R.id.extend_iv3);
            iv3.setImageResource(R.mipmap.icon_stay_tuned);
            inflate.findViewById(R.id.extend_item3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ExtendListActivity.class));
                }
            });
            inflate.findViewById(R.id.extend_item2).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.extend_item3).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the real app tiles. It reads back the tags that refreshExtendUI set and opens the
     * app in WebAppActivity under its name and id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Casting to a primitive long needs the tag to hold a Long. A missing tag would throw
            // NullPointerException when unboxed.
            long id = (long) v.getTag(R.id.extend_id);
            String name = (String) v.getTag(R.id.extend_name);
            Intent intent = new Intent(getContext(), WebAppActivity.class);
            intent.putExtra("title", name);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    };

    /**
     * Dispatches on view id for the five views registered in initView. Any other id falls through
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.dayinlayout:
                intent = new Intent(getActivity(), BluetoothActivity.class);
                startActivity(intent);
                break;
            case R.id.iw_click_message:
                intent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.bn_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                // Started with request code 1004. Changes made there reach this screen through
                // initData in onResume.
                startActivityForResult(intent, 1004);
                break;
            case R.id.aboutlayout:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.pt_pay_sign:
                startActivity(new Intent(getActivity(), PaySignActivity.class));
                break;
        }

    }

}
