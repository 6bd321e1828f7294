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
			PackageInfo localPackageInfo = null;
			Context context= BaseApplication.getApplication();
			if (context!=null) {
				if (StringUtil.isEmpty(packName))
					packName = context.getPackageName();
				
				PackageManager localPackageManager = context.getPackageManager();
				try {
					localPackageInfo = localPackageManager.getPackageInfo(packName, PackageManager.GET_UNINSTALLED_PACKAGES);
				} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
					AppLog.logException(localNameNotFoundException);
				}
			}
		
		return localPackageInfo;
	}
	
	/**
	 * 获得本应用的版本号
	 */
	public static int getVersionCode (){
		PackageInfo pi = PackageUtil.getPackageInfo(null);
		
		// -1 signals that the package info could not be read.
		return pi != null ? pi.versionCode :-1;
	}

}
