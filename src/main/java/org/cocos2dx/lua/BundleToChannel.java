/*
 * Reads the package name and the channelID and trackio integers from application manifest metadata
 * into static fields, then logs and returns the channel id.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 *	渠道id和bundle信息获取
 */
public class BundleToChannel {
	// bundlename
	public static String bundleName = "";

	// 渠道id
	public static int channelid = 255;
	/**
	 * Remains 0 unless the metadata supplies a trackio value.
	 */
	public static int trackio = 0;

	/**
	 *	渠道id和bundle信息获取
	 */
	static public int getChannelId( Activity context ) {
		try {
			PackageManager pm = context.getPackageManager();
			pm.getPackageInfo(context.getPackageName(), 0);
			ApplicationInfo appInfo = pm.getApplicationInfo( context.getApplication().getPackageName(), PackageManager.GET_META_DATA);

			// 保存bundlename
			bundleName = appInfo.packageName;

			//保存channelid
			Bundle dict = appInfo.metaData;
			// A missing key yields 0. A null metaData throws, and the exception is caught, so
			// earlier values are kept.
			channelid = dict.getInt("channelID");

			trackio = dict.getInt("trackio");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For example, metadata without channelID gives 0, so 255 is stored and returned.
		if ( channelid == 0) {
			channelid = 255;
		}

		Log.d("QuickActivity", "getChannelId bundlename   " + bundleName);
		Log.d("QuickActivity", "getChannelId channelid   " + channelid);
		Log.d("QuickActivity", "getChannelId trackio   " + trackio);

		return channelid;
	}
}
