/*
 * Base screen that fixes the setup order in onCreate: preInit, initViews, postInit, then initData,
 * so subclasses set their layout in initViews and can rely on it in initData. current holds
 * whichever instance is resumed and is cleared on pause.
 */
package com.torlelia.gclottery.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

	private static BaseActivity current = null;
	private int counter = 0;
	private static final List<BaseActivity> activities = new LinkedList<BaseActivity>();
	private static String pageName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preInit(); // Hook before initViews.
		initViews();
		postInit(); // Hook after initViews.
		initData();
	}

	@Override
	protected void onResume() {
		current = this;
		super.onResume();
		// Every subclass reports this page name here, before any name it adds in its own onResume.
		MobclickAgent.onPageStart("SplashScreen"); // 统计屏幕
		MobclickAgent.onResume(this); // 友盟统计
	}
	
	@Override
	protected void onPause(){
		current = null;
        super.onPause();
        MobclickAgent.onPageEnd("SplashScreen"); 
        MobclickAgent.onPause(this);
    }
	
	protected abstract void initViews();

	protected abstract void initData();
	
	protected void preInit(){
		
	}
	protected void postInit(){
		
	}

}
