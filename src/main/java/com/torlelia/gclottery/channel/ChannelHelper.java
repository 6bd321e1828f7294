/*
 * Resolves the app's distribution channel string by trying, in order, a static in-memory value, a
 * SharedPreferences cache, an entry name inside the installed APK, and finally a caller default. A
 * channel found in the APK is written to the default preferences together with the current
 * versionCode. The cached value is accepted only while that stored versionCode matches the running
 * one, so an app update forces a fresh APK scan. The static field is shared by all callers and,
 * once non-empty, is returned without touching disk.
 */
package com.torlelia.gclottery.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 多渠道辅助类
 */
public class ChannelHelper {
    /**
     * Overwritten with an empty string when both prefs and APK miss, so the next call searches
     * again; the caller's default is never stored here.
     */
    private static String channel; // 保存全局channel值

    /**
     * 获得渠道号，优先顺序：内存变量->preference文件->apk文件->默认渠道号
     */
    public static String getChannel(Context context) {
        // With an empty default, callers get an empty string when no channel is found anywhere.
        return getChannel(context, "");
    }

    // defaultChannel表示一个默认的渠道号，如果没有找到对应的渠道号就会返回这个渠道号
    public static String getChannel(Context context, String defaultChannel) {
        // 1.取内存变量的channel值
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 2.取preference文件缓存的channel值
        channel = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 3.取apk中的channel值
        channel = readChannelFromApk(context, "cztchannel");
        if (!TextUtils.isEmpty(channel)) {
            saveChannel(context, channel); // 将查询到的缓存起来
            return channel;
        }

        // 4.如果没有找到，则直接返回默认渠道号
        return defaultChannel;
    }

    private static String readChannelFromApk(Context context, String prefixChannelGid) {
        String sourceDir = context.getApplicationInfo().sourceDir;

        // The first entry in zip order whose full name starts with META-INF/ plus the given prefix
        // wins.
        String prefixPlusChannelGid = "META-INF/" + prefixChannelGid;
        String channelGidStr = "";
        ZipFile zf = null;
        try {
            zf = new ZipFile(sourceDir);
            for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // 按前缀匹配条目名
                if (entryName.startsWith(prefixPlusChannelGid)) {
                    channelGidStr = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // On an I/O failure channelGidStr stays empty, split yields a single element, and the
            // method returns an empty string.
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 分割名字
        String[] channelGid = channelGidStr.split("_");
        // The channel is everything after the first underscore. For META-INF/cztchannel_abc the
        // first part is 19 chars, so substring(20) gives abc; for META-INF/cztchannel_a_b it gives
        // a_b. A matched name with no underscore yields one part and an empty result.
        if (channelGid != null && channelGid.length >= 2) {
            String prefix = channelGid[0];
            int prefixLen = prefix.length();
            return channelGidStr.substring(prefixLen + 1);
        }
        return "";
    }

    private static void saveChannel(Context context, String channelGid) {
        // 向preference中保存缓存
        int versionCode = getVersionCode(context);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cztchannel", channelGid);
        editor.putInt("cztchannel_version", versionCode);
        // commit writes synchronously; the versionCode stored next to the channel lets
        // readChannelFromPrefs reject this value after an update.
        editor.commit();
    }

    private static String readChannelFromPrefs(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        // A failed package lookup, a missing cached version or a version mismatch all make the
        // cache count as empty.
        if (versionCode == -1) {
            return "";
        }
        // 取对应的存储版本号防止版本更新而无法更新
        final int cacheVersion = sp.getInt("cztchannel_version", -1);
        if (cacheVersion == -1) {
            return "";
        }
        if (versionCode != cacheVersion) {
            return "";
        }
        return sp.getString("cztchannel", "");
    }

    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            // Stays -1 when the lookup throws NameNotFoundException.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
