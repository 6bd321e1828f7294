/*
 * Holds process-wide state for the app: onCreate records the main thread, its thread id, a Handler
 * and the main Looper in static fields, stores itself for getApplication and getInstance, and
 * registers an ActivityRemover. Activities added through addActivity stay in the list until
 * removed, and finishAllActivities calls finish on each one.
 */
package com.torlelia.gclottery.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

/**
 * addActivity adds entries; ActivityRemover takes each one out again when it is destroyed.
 */
public class BaseApplication extends Application {

	private static Thread mainThread;
	private static Handler mainHandler;
	private static int mainThreadId = -1;
	private static Looper mainLooper;
	private static BaseApplication application;
	private List<Activity> activities = new LinkedList<Activity>();


	@Override
	public void onCreate() {
		mainThreadId = android.os.Process.myTid();
		mainThread = Thread.currentThread();
		mainHandler = new Handler();
		mainLooper = getMainLooper();
		application = this;
		instance = this;
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityRemover(this));
	}

	public static BaseApplication getApplication() {
		return application;
	}

	private static BaseApplication instance = null;

	/**
	 * Before onCreate has run both fields are null, so callers get null; afterwards this returns
	 * the instance set in onCreate.
	 */
	public static synchronized BaseApplication getInstance() {
		if (instance == null)
			instance = application;
		return instance;
	}


	public void addActivity(Activity activity){
		activities.add(activity);
	}

	void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	public void finishAllActivities(){
		try {
			for (Activity activity : activities) {
				if (activity != null){
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}


}
