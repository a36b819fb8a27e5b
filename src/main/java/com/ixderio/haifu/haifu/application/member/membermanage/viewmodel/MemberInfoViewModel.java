/*
 * Fetches and saves a member's details off the main thread for MemberInfoActivity, and sends each
 * MemberService Response back through the activity's Handler. getData chooses one of two lookups
 * from the constructor flag: a detail query by id, or a search by phone number. Both lookups post
 * what=100 with the Response in obj. saveData turns the Member into a MemberCommit, sends it as
 * JSON and posts what=105. Each method first shows or hides the activity's loading indicator, then
 * stops before any request if the network check fails.
 */
package com.ixderio.haifu.haifu.application.member.membermanage.viewmodel;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixderio.haifu.haifu.application.member.MemberService;
import com.ixderio.haifu.haifu.application.member.membermanage.MemberInfoActivity;
import com.ixderio.haifu.haifu.base.component.okhttp.global.Response;
import com.ixderio.haifu.haifu.base.component.threadpool.MyThreadPool;
import com.ixderio.haifu.haifu.base.component.utils.InternetUtils;
import com.ixderio.haifu.haifu.base.modle.member.Member;
import com.ixderio.haifu.haifu.base.modle.member.MemberCommit;
import com.ixderio.haifu.haifu.base.modle.member.sub.MemberInfo;

import java.util.HashMap;

public class MemberInfoViewModel {

	private MemberService mService;
	private MemberInfoActivity mContext;
	private MyThreadPool mPool;
	/**
	 * Chooses the lookup in getData: true queries by mId, false searches by mPhone. Only the field
	 * for the chosen branch is read.
	 */
	private boolean mIsMemberThr;
	private Handler mHandler;
	private String mPhone;
	private int mId;
	
	public MemberInfoViewModel(MemberInfoActivity context,boolean isMemberThr,Handler handler,int id,String phone){
		mContext = context;
		mIsMemberThr = isMemberThr;
		mHandler = handler;
		mPhone = phone;
		mId = id;
		
		mPool = new MyThreadPool();
		mService = new MemberService(context);
	}
	
	/**
	 * 加载会员信息
	 * @param firstVisitInternet 是否显示加载框
	 */
	public void getData(boolean firstVisitInternet) {
		if(firstVisitInternet){
			mContext.loadingShow();
		}else{
			mContext.loadingHide();
		}
		//网络请求
		final HashMap<String, String> hashMap = new HashMap<>();
		// With no connection the activity gets the failure text and is finished. saveData only
		// reports the failure and keeps the screen open.
		if(!InternetUtils.isNetworkConnected(mContext)){
			mContext.setFail("网络未连接");
			mContext.finish();
			return;
		}
		// The Response is built on a pool thread and handed over through mHandler, so whatever
		// reads it runs on that Handler's thread.
		mPool.submit(new Runnable(){

			@Override
			public void run() {
				Response response = null;
				// Both branches post what=100, so the receiver can tell a Member result from a
				// MemberInfo result only by the flag it passed in. The map carries the id only for
				// the detail query.
				if(mIsMemberThr){
					hashMap.put("id", String.valueOf(mId));
					response = mService.getMemberDetail(Member.class,hashMap);
					Message message = Message.obtain();
					message.what = 100;
					message.obj = response;
					mHandler.sendMessage(message);
				}else{
					response = mService.searchMemberInfo(mPhone,MemberInfo.class);
					Message message = Message.obtain();
					message.what = 100;
					message.obj = response;
					mHandler.sendMessage(message);
				}
			}
			
		});
	}

	/**
	 * 上传
	 * @param fullDialog 是否显示加载框
	 * @param member 会员信息
	 */
	public void saveData(boolean fullDialog, final Member member) {
		if(fullDialog){
			mContext.loadingShow();
		}else{
			mContext.loadingHide();
		}
		//网络请求
		if(!InternetUtils.isNetworkConnected(mContext)){
			mContext.setFail("网络未连接");
			return;
		}
		mPool.submit(new Runnable(){

			@Override
			public void run() {
				Response response = null;
				Gson gson = new Gson();
				// Round-trips through JSON, so fields whose JSON names match in both classes are
				// copied into the MemberCommit, and Member fields with no counterpart are left out
				// of the upload.
				MemberCommit memberCommit = gson.fromJson(gson.toJson(member), MemberCommit.class);
				response = mService.updateRegisteMember(true,gson.toJson(memberCommit));
				Message message = Message.obtain();
				// 105 tells the save reply apart from the load reply (100) on the same Handler.
				message.what = 105;
				message.obj = response;
				mHandler.sendMessage(message);
			}
			
		});
	}
}
