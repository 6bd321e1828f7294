/*
 * Shared constants and small helpers: external-storage paths, an uppercase hex encoder, an MD5
 * digest built on that encoder, and a lenient org.json parse.
 */
package com.torlelia.gclottery.util;

import android.app.ProgressDialog;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：提供公用的一些常量和小方法
 */
public class SdkUtil {
    /**
     * Both paths are computed once, when the class loads.
     */
    public static final String sdkDirPath = Environment.getExternalStorageDirectory() + "/htjxsdk/";
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();

    private static ProgressDialog progressDialog = null;
    private static DisplayMetrics displayMetrics = new DisplayMetrics();

    private final static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F' };

    public static String toHexString(byte[] b) {
        // Two characters per byte: first the high nibble, masked with 0xf0 and shifted down by 4,
        // then the low nibble. For example 0x3F gives 3F, and -1 gives FF because the mask drops
        // the sign bits.
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(hexDigits[(b[i] & 0xf0) >>> 4]);
            sb.append(hexDigits[b[i] & 0xf]);
        }
        return sb.toString();
    }

    public static String md5(String url) {
        MessageDigest digest = null;
        String result = "";
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            byte[] inputBytes = url.getBytes();
            digest.update(inputBytes);
            byte[] hashBytes = digest.digest();
            // The 16-byte digest becomes a 32-character uppercase string; if MD5 is unavailable
            // the result stays empty.
            result = toHexString(hashBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 字符串解析为JsonObject
     * 
     * @param result
     * @return jsonobject  org.json.JSONObject
     */
    public static JSONObject parseJsonObject(String result) throws Exception {
        JSONObject json;
        try {
            // Malformed text returns null rather than throwing, so callers must null-check the
            // result.
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }


}
