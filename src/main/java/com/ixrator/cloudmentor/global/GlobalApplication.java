/*
 * Sets up process-wide state when the app starts: an empty activity list, the "config" preferences
 * and the JPush client. When a uid is stored, it starts two background threads that post to the
 * same server path. One sends only the uid to fetch account data, and the other sends the uid and
 * IMEI to register the device. Each task hands its reply to the shared handler, whose what code (0
 * or 1) tells it which reply it is parsing.
 */
package com.ixrator.cloudmentor.global;

import android.app.Application;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.ixrator.cloudmentor.util.DeviceUtil;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 全局application类，用于数据请求
 */
public class GlobalApplication extends Application {
	/**
	 * The open activities: BaseActivity pushes and removes them, and an exit finishes them all.
	 */
	public LinkedList activityStack;
	/**
	 * Read here for the uid and written by GlobalHandler with the fetched account fields.
	 */
	public UserPrefs prefs;
	//创建handler
	Handler handler = new GlobalHandler(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		activityStack = new LinkedList();
		
		//获取配置
		prefs = new UserPrefs(getApplicationContext(), "config");
		
		//激活极光推送
        JPushInterface.setDebugMode(false); 	//关闭调试日志
        JPushInterface.init(this);     		// 初始化 JPush
        
        //加载用户相关信息
        String uid = prefs.getUid();
    	// With no stored uid neither request is sent, so the stored account fields are left
    	// untouched.
    	if (uid != null) {
    		DebugLog.info("GlobalApplication", "获取" + uid + "帐号信息");
    		RequestData infoRequest = new RequestData();
    		infoRequest.path = "/app_mentor/my_integral.php";
    		infoRequest.context = GlobalApplication.this;
    		infoRequest.params = new HashMap<String, String>();
    		infoRequest.params.put("uid", uid);
    		new Thread(new InfoFetchTask(GlobalApplication.this, infoRequest)).start();
    		
    		//注册设备IMEI
    		String imei = DeviceUtil.getImei(this);
    		DebugLog.info("GlobalApplication", "imei:" + imei);
    		if (imei != null) {
    			RequestData imeiRequest = new RequestData();
    			imeiRequest.path = "/app_mentor/my_integral.php";
    			imeiRequest.context = GlobalApplication.this;
    			imeiRequest.params = new HashMap<String, String>();
    			imeiRequest.params.put("uid", uid);
    			imeiRequest.params.put("imei", imei);
    			new Thread(new ImeiRegisterTask(GlobalApplication.this, imeiRequest)).start();
    		}
    	}
	}
}
