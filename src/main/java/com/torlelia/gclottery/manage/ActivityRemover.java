/*
 * Keeps BaseApplication's activity list in step with the screens that still exist. Only
 * onActivityDestroyed acts, handing the activity to removeActivity; every other lifecycle event is
 * ignored. Android calls it only after it has been registered as lifecycle callbacks on the
 * application.
 */
package com.torlelia.gclottery.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Takes a destroyed activity out of the application's list, so that the list holds no screen
 * after it is gone.
 */
class ActivityRemover implements Application.ActivityLifecycleCallbacks {

	/**
	 * Held for the callback's whole life so that each destroy can reach removeActivity.
	 */
	private final BaseApplication application;

	ActivityRemover(BaseApplication application) {
		this.application = application;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		application.removeActivity(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
