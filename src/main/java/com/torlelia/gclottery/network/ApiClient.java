/*
 * Sends requests through one shared xUtils HttpUtils client and hands each reply to a wrapper
 * callback chosen by HTTP method. Each public method builds its RequestParams through
 * buildRequest, which sets the JSON, client and token headers and serializes the map into the
 * body. It then calls send with a wrapper around the caller's ResponseCallback. The wrappers react
 * to an expired-login code and then pass the raw response on, so callers parse the body
 * themselves.
 */
package com.torlelia.gclottery.network;

import android.content.Context;

import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.util.PrefsUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 基于xutils的api请求秉类
 */
public class ApiClient {

	/**
	 * Implemented by callers; onSuccess receives the unparsed response, and onFailure receives the
	 * xUtils exception with its message.
	 */
	public interface ResponseCallback {
		void onSuccess(ResponseInfo<String> stringResponseInfo);

		void onFailure(HttpException e, String s);
	}

	// 默认的请求
	private static HttpUtils httpUtils = new HttpUtils();

	/**
	 * JSON格式的post请求
	 * 
	 * @param jsonMap
	 * @param url
	 * @param callback
	 */
	public static void postJson(Map<String, Object> jsonMap, String url,
			final ResponseCallback callback) {
		AppLog.info(url);
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			// 请求的线程
			httpUtils.configRequestThreadPoolSize(8);
			// 连接的超时时间
			httpUtils.configTimeout(5000);
		}
		// postJson takes no Context and builds its params with the application context instead.
		RequestParams params = buildRequest(BaseApplication.getApplication(), jsonMap);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new PostJsonCallback(callback));
	}

	public static void get(Context context, String url,
			final ResponseCallback callback) {
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			// 请求的线程
			httpUtils.configRequestThreadPoolSize(8);
			// 连接的超时时间
			httpUtils.configTimeout(5000);
		}
		// A zero cache expiry makes this GET go to the server instead of being answered from the
		// xUtils response cache.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		// A null map gives a GET with headers only and no body.
		RequestParams params = buildRequest(context, null);
		httpUtils.send(HttpRequest.HttpMethod.GET, url, params,
				new GetCallback(callback));
	}

	/**
	 * post请求
	 * 
	 * @param context
	 * @param jsonMap
	 * @param url
	 * @param callback
	 */
	public static void post(Context context, Map<String, Object> jsonMap,
			String url, final ResponseCallback callback) {
		AppLog.info(url);
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configRequestThreadPoolSize(8);
			httpUtils.configTimeout(5000);
		}
		RequestParams params = buildRequest(context, jsonMap);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				new PostCallback(callback));
	}

	/**
	 * put请求
	 * 
	 * @param context
	 * @param jsonMap
	 * @param url
	 * @param callback
	 */
	public static void put(Context context, Map<String, Object> jsonMap,
			String url, final ResponseCallback callback) {
		AppLog.info(url);
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configRequestThreadPoolSize(8);
			httpUtils.configTimeout(5000);
		}
		RequestParams params = buildRequest(context, jsonMap);
		httpUtils.send(HttpRequest.HttpMethod.PUT, url, params,
				new PutCallback(callback));
	}

	/**
	 * delete请求
	 * 
	 * @param context
	 * @param jsonMap
	 * @param url
	 * @param callback
	 */
	public static void delete(Context context, Map<String, Object> jsonMap,
			String url, final ResponseCallback callback) {
		AppLog.info(url);
		if (httpUtils == null) {
			httpUtils = new HttpUtils();
			httpUtils.configRequestThreadPoolSize(8);
			httpUtils.configTimeout(5000);
		}
		RequestParams params = buildRequest(context, jsonMap);
		httpUtils.send(HttpRequest.HttpMethod.DELETE, url, params,
				new DeleteCallback(callback));
	}

	/**
	 * 设置请求头信息
	 * 
	 * @param context
	 * @param jsonMap
	 *            Json格式的参数Map
	 * @return
	 */
	private static RequestParams buildRequest(Context context,
			Map<String, Object> jsonMap) {
		// Falls back to the application context, which is enough to read the stored token.
		if (context == null) {
			context = BaseApplication.getApplication();
		}
		// Headers are set before the null check on the map, so requests without a body still carry
		// the client and token headers.
		RequestParams params = new RequestParams();
		// 传递Json格式的参数
		params.addHeader("Content-Type", "application/json");
		/**
		 * 设置请求头信息
		 */
		// Android客户端
		params.addHeader("client", "android");
		// 用户验证Token标示符
		params.addHeader("token", PrefsUtil.getStringFromFile(context, "token", ""));
		// 判断参数不为空
		if (jsonMap != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				Iterator<Entry<String, Object>> iterator = jsonMap.entrySet()
						.iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Object> entry = iterator.next();
					// org.json removes a key whose value is null and throws on non-finite numbers;
					// the catch below absorbs that.
					jsonObject.put(entry.getKey(), entry.getValue());
				}
				AppLog.info(jsonObject.toString());
				// 将UTF-8字节按ISO8859-1转成字符串后作为请求体
				StringEntity entity = new StringEntity(new String(jsonObject
						.toString().getBytes("utf-8"), "ISO8859-1"));
				// StringEntity(String) encodes as ISO-8859-1, which maps each char back to one
				// byte, so the body bytes are exactly the UTF-8 encoding. For example, one Chinese
				// character becomes three UTF-8 bytes, then three ISO chars, then the same three
				// bytes on the wire.
				params.setBodyEntity(entity);
			} catch (Exception e) {
				// On any failure the params are still returned without a body, so the request goes
				// out with headers only.
				e.printStackTrace();
			}
		}
		return params;
	}

}
