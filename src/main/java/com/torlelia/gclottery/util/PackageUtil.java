/*
 * Reads package information through the application context from BaseApplication. A null or empty
 * name means this app's own package. Both methods fail soft: getPackageInfo gives null and
 * getVersionCode gives -1.
 */
package com.torlelia.gclottery.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlelia.gclottery.manage.BaseApplication;

public class PackageUtil {

	/**
	 * 获取包的信息，包名为空时取本包
	 */
	public static PackageInfo getPackageInfo(String packName) {
			PackageInfo packageInfo = null;
			Context context= BaseApplication.getApplication();
			// With no application context yet, null is returned without querying.
			if (context!=null) {
				if (StringUtil.isEmpty(packName))
					packName = context.getPackageName();
				
				PackageManager packageManager = context.getPackageManager();
				try {
					packageInfo = packageManager.getPackageInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);
				} catch (PackageManager.NameNotFoundException e) {
					AppLog.logException(e);
				}
			}
		
		return packageInfo;
	}
	
	/**
	 * 获得本应用的版本号
	 */
	public static int getVersionCode (){
		PackageInfo pi = PackageUtil.getPackageInfo(null);
		
		return pi != null ? pi.versionCode :-1;
	}

}
