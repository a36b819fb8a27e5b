/*
 * Serves the member list screen: it opens the detail screen for a chosen member and loads the list
 * in the background. getMemberList runs MemberService.getMemberList on its own pool and posts the
 * Response to the caller's Handler under MEMBER_LIST_DATA. That Handler should check what before
 * it casts obj.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberInfoActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.modle.member.MemberList;

import java.util.HashMap;

public class MemberThreeViewModel {
    /**
     * Message code the caller's Handler switches on to recognise the list reply.
     */
    public static final int MEMBER_LIST_DATA = 103;
    private Context context;
    private final MemberService service;
    private final MyThreadPool pool;

    public MemberThreeViewModel(Context context) {
        this.context = context;
        pool = new MyThreadPool();
        service = new MemberService(context);
    }

    //跳转到会员详情界面
    public void startDetailActivity(int id) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        // Only the member id travels in the Intent, under the key "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The map is read on the worker thread after this method returns, so the caller should leave
     * it unchanged until the message arrives.
     */
    public void getMemberList(final Handler handler, final HashMap<String, String> hashMap) {
        pool.submit(new Runnable() {
            @Override
            public void run() {
                Response response = service.getMemberList(MemberList.class, hashMap);
                Message message = Message.obtain();
                message.what = MEMBER_LIST_DATA;
                message.obj = response;
                handler.sendMessage(message);
            }
        });
    }
}
