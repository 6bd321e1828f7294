/*
 * Runs HTTP GET requests for the app, with an optional JSON cache in the app cache directory and a
 * proxy chosen from the active connection. get appends the URL-encoded parameters from buildQuery
 * to the URL and names a cache file after the MD5 of the final URL. It returns a cached body
 * younger than 300000 ms; otherwise it calls httpRequest, which gets a new client from
 * createHttpClient, and that in turn asks getNetworkType for the mode. A fresh body is written
 * through saveToFile only when caching is on and its JSON "code" is 0. The request's parser turns
 * the body, or null on failure, into the returned object.
 */
package com.torlelia.gclottery.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.torlelia.gclottery.http.RequestConfig;

public class NetUtil {
	
	/**
	 * Milliseconds used as both the connect timeout and the socket read timeout in modes 4, 5 and
	 * 6.
	 */
	private static int timeout = 8000;
	/**
	 * Socket buffer size in bytes (1048576 = 1 MiB).
	 */
	private static int bufferSize = 1048576;
	/**
	 * Last mode picked by createHttpClient (4, 5 or 6); it stays 0 until the first request builds
	 * a client.
	 */
	public static int netMode = 0;
	/**
	 * Queried by getNetworkType to read the "user" column of the preferred APN.
	 */
	public  static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
	

	
	/**
	 * @Description 根据网络类型得到httpClient
	 */
	private static HttpClient  createHttpClient(Context context){
		// Builds a new client on every call, so no connections are pooled between requests.
		HttpClient httpClient = null;
		HttpParams params;
		// The system default proxy port is reused for both carrier wap proxy hosts below.
		int port = Proxy.getDefaultPort();
		HttpParams httpParams = new BasicHttpParams();
		// Stale checking is turned off only on httpParams, so it affects modes 4 and 5 but not
		// mode 6, which builds its own params.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		switch(getNetworkType(context)){
		//移动联通wap代理模式
		case 4:
			AppLog.logWithTag("NetUtil", "移动联通wap代理模式");
			netMode = 4;
			httpParams.setParameter(
					ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
							"10.0.0.172", port));
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);
			httpClient = new DefaultHttpClient(httpParams);
			break;
		//电信wap代理模式
		case 5:
			AppLog.logWithTag("NetUtil", "电信wap代理模式");
			netMode = 5;
			httpParams.setParameter(
					ConnRoutePNames.DEFAULT_PROXY, new HttpHost(
							"10.0.0.200", port));
			HttpConnectionParams.setConnectionTimeout(httpParams, timeout);
			HttpConnectionParams.setSoTimeout(httpParams, timeout);
			HttpConnectionParams.setSocketBufferSize(httpParams, bufferSize);
			httpClient = new DefaultHttpClient(httpParams);
			break;
			//wifi 等net网络无代理
		case 6:
			AppLog.logWithTag("NetUtil", "wifi 等net网络无代理");
			netMode = 6;
			params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			HttpConnectionParams.setSoTimeout(params, timeout);
			HttpConnectionParams.setSocketBufferSize(params, bufferSize);
			httpClient = new DefaultHttpClient(params);
			break;
			default:
				httpClient = new DefaultHttpClient(httpParams); 
				
		}
		return httpClient;
	}
	
	/**
	 * 判断网络是否可用
	 * @param context 上下文
	 * @return true 可用 false 不可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// True if any network, not only the active one, is CONNECTED; false when the service or
		// the info list is null or empty.
		boolean isAvailable = false;
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn != null){
			NetworkInfo[] info = conn.getAllNetworkInfo();
			if(info != null){
				for(int i=0;i<info.length;i++){
					if(info[i].getState() == NetworkInfo.State.CONNECTED){
						isAvailable = true;
						break;
					}
				}
			}
		}
		return isAvailable;
	}
	
	/**
	 *发生网络请求
	 *param requestConfig 网络请求所必须的参数
	 *return 请求后返回的对象
	 */
	public static Object get(RequestConfig requestConfig) throws Exception{
		//缓存目录
		File cacheDir = requestConfig.context.getCacheDir();
		// Stays empty when params is null or empty or when buildQuery skips every entry, and then
		// the URL is left as given.
		String query = "";
		//拼接URL
		if (requestConfig.params != null && !requestConfig.params.isEmpty()) {
			query = buildQuery(requestConfig.params);
		}
		if (query.length() > 0) {
			// Uses "?" when the URL has no query yet, else "&". requestConfig.url itself is
			// overwritten, so the cache key and any later reuse of this config see the extended
			// URL.
			if (-1 == requestConfig.url.indexOf("?")) {
				requestConfig.url = requestConfig.url + "?" + query;
			} else {
				requestConfig.url = requestConfig.url + "&" + query;
			}
		}
		AppLog.debug("NetUtil:get:url==" + requestConfig.url);
		//缓存cacheFileName用于取缓存
		String cacheFileName = SdkUtil.md5(requestConfig.url);
		String cachePath = new File(cacheDir, URLEncoder.encode(cacheFileName) + ".json").getAbsolutePath();
		// cacheEnabled enables reading the cache here and is passed on as
		// writeCache.
		if (requestConfig.cacheEnabled) {
			File cache = new File(cachePath);
			if (requestConfig.cacheEnabled && cache.exists()) {
				long now = System.currentTimeMillis();
				long diff = now - cache.lastModified();
				AppLog.debug("本地缓存时间:=" + diff);
				// 10000 * 30 * 1 = 300000 ms (5 minutes). For example, a file written 200000 ms
				// ago is read, while one written 400000 ms ago is deleted and fetched again.
				if (diff <= 10000 * 30 * 1) {
					AppLog.debug("取本地缓存");
					BufferedReader br = new BufferedReader(new FileReader(cache));
					StringBuffer jsonp = new StringBuffer();
					String line = null;
					while((line= br.readLine())!= null){
						// Lines are joined without their line breaks before parsing.
						jsonp.append(line);
					}
					br.close();
					return requestConfig.parser.parse(jsonp.toString());
				} else {
					cache.delete();
				}
			}
		}
		
		//请求网络
		HttpGet get = new HttpGet(requestConfig.url);
		// cacheEnabled doubles as writeCache, so only cache-enabled requests ever write a file.
		String result = httpRequest(requestConfig.context, get, cachePath, requestConfig.cacheEnabled);
		if (result != null) {
			return requestConfig.parser.parse(result);
		}
		// Failure reaches the parser as null, so every parser must accept a null body.
		return requestConfig.parser.parse(null);
	}

	/**
	 * Returns the UTF-8 body of a 200 response. It returns null for other statuses, an empty body,
	 * any exception, or, when caching, a body that SdkUtil.parseJsonObject does not turn into an
	 * object.
	 */
	private static String httpRequest(Context context, HttpRequestBase httpRequestBase, String cachePath,
			boolean writeCache) throws Exception {
		String result = null;
		
		
		try {

			HttpClient httpClient = createHttpClient(context);
			
			HttpResponse httpResponse = httpClient.execute(httpRequestBase);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			AppLog.debug("NetUtil:httpRequest:statusCode=" + statusCode);
			if (HttpStatus.SC_OK == statusCode) {
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				
				AppLog.debug("NetUtil:httpRequest:result=" + result);
				if (result == null || result.equals("")) {
					return null;
				}
				// Without caching, the body is returned without being checked as JSON.
				if (!writeCache) {
					return result;
				}
				JSONObject json = SdkUtil.parseJsonObject(result);
				if (json != null) {
					// optInt yields 0 when "code" is missing or not numeric, so such bodies are
					// cached too.
					int code = json.optInt("code");
					if ((code == 0) && (writeCache)
							&& (cachePath != null)) {
						saveToFile(cachePath, result);
					}
					// The body is returned whatever its code; the code only decides whether it is
					// cached.
					return result;
				}
				return null;
			}

		} catch (Exception e) {
			// Exceptions are logged and turned into null rather than rethrown.
			result = null;
			e.printStackTrace();
			AppLog.debug("NetUtil:Responsehtjx httpRequest exception:"
					+ e.getMessage());
			return result;
		} finally {
			// Runs on every path, including the early returns, so the request is always aborted
			// once handled.
			httpRequestBase.abort();
		}

		// Reached only for a non-200 status, with result still null.
		return result;
	}
		
	  /**
     * 判断当前程序使用的网络模式
     * 
     * 网络连接类型4：移动联通wap代理模式
     * 网络连接类型5：电信wap代理模式
     * 网络连接类型6：wifi net网络无代理
     * 
     */
    public static int getNetworkType(Context context) {
        // 6 (no proxy) is also the result when there is no usable network or an exception occurs.
        int netType = 6;
        try{
            ConnectivityManager connectivity = (ConnectivityManager)context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        
            if (networkInfo != null && networkInfo.isAvailable()) {  
                final int nType = networkInfo.getType();
                
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    Log.i("", "=====================>wifi网络");
                    netType = 6; //wifi 等net网络无代理
                    
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    
                    // 判断是否电信wap:接入点设置了用户名时按用户名判断
                    Cursor c = context.getContentResolver().query( preferApnUri,
                            null, null, null, null);
                    
                    // A non-empty APN user starting with "ctwap" selects mode 5 at once. In every
                    // other case the APN name is checked next.
                    if (c != null) {
                        c.moveToFirst();
                        String user = c.getString(c.getColumnIndex("user"));
                        if(!TextUtils.isEmpty(user)) {
                            Log.i("", "=====================>代理："
                                    +c.getString(c.getColumnIndex("proxy")));
                            
                            if(user.startsWith("ctwap")) {
                                Log.i("", "=====================>电信wap网络");
                                netType = 5; //电信wap代理模式
                                c.close();
                                return netType;
                            } 
                        }  
                    }
                    if (c != null) {
                        c.close();
                    }
                    
                    // This local netMode holds the APN name and hides the static field, which this
                    // method never changes.
                    String netMode = networkInfo.getExtraInfo();  
                    Log.i("", "netMode ================== "+netMode);  
                    if (netMode != null) {
                        netMode = netMode.toLowerCase();  
                        // 通过apn名称判断是否是移动联通wap
                        if (  netMode.equals("cmwap")
                                || netMode.equals("3gwap")
                                || netMode.equals("uniwap")) {
                            Log.i("", "=====================>移动联通wap网络");

                            netType = 4; //移动联通wap代理模式
                           
                        }

                    }
                    
                }

            } else  {
                Log.i("","=====================>无网络");
                
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
	
        
    }

	
	/**
	 * Replaces any existing file. Write errors are only logged, so a failed write leaves a partial
	 * or missing file, and only close can throw.
	 */
	private static void saveToFile(String cacheFileName, String response) throws IOException {
		File file = new File(cacheFileName);
		if(file.exists()){
			file.delete();
		}

		FileOutputStream fiso = null;
		try {
			AppLog.debug("path=" + cacheFileName);
			fiso = new FileOutputStream(file);
			fiso.write(response.getBytes("UTF-8"));

		} catch (Exception e) {
			AppLog.debug(e.toString());
			e.printStackTrace();
		}finally{
			if(fiso!= null){
				fiso.close();
			}
		}
		
	}
	

	/**
	 * <p>description:将Map转换成paramsString,即key=value&key=value的字符串</p>
	 */
	
	private static String buildQuery(Map<String, String> params) {
		// Keys come in the map's keySet order; isFirst keeps a "&" off the front. For example,
		// {"a":"1","b":""} gives "a=1" because empty values are skipped.
		StringBuffer paramsStr = new StringBuffer();
		boolean isFirst = true;
		for (String key : params.keySet()) {
			String value = params.get(key);
			if (key == null || "".equals(key) || value == null || "".equals(value)) {
				continue;
			}
			if (!isFirst) {
				paramsStr.append("&");
			}else{
				isFirst = false;
			}
			try {
				paramsStr.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return paramsStr.toString();
	}

}
