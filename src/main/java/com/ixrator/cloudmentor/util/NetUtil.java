/*
 * Network helpers for a server whose base URL is the host string resource. isNetworkAvailable
 * checks connectivity. post and get each take a RequestData, append its path to the host and send
 * its params either as a UTF-8 form body or as a query string. Both return the trimmed reply on
 * status 200, a fixed server-error text on other statuses and a network-error text on caught
 * failures, so callers must tell replies from errors by their content. Both block, so they must
 * run off the main thread.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixrator.cloudmentor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class NetUtil 
{

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which this treats as
		// unavailable.
		NetworkInfo info = mgr.getActiveNetworkInfo();

		if ((info == null) || (!info.isAvailable())) {
			return false;
		}
		return true;
	}
	
	/**
	 * 网络通信
	 * @param requestData 请求数据
	 * @return 响应内容或错误提示
	 */
	public static Object post(RequestData requestData) 
	{
		
		//拼装URL
		String path = requestData.context.getString(R.string.host)+requestData.path;	
		HttpPost post = new HttpPost(path);
		
		//拼装入参
		List<NameValuePair> params = new ArrayList<NameValuePair>();  //HTTP POST 请求参数列表
		String data="";

        // The leading '&' is stripped only inside this block, where at least one pair was added;
        // null or empty params send an empty form and log an empty query.
        if (requestData.params != null && !requestData.params.isEmpty())
        {
        	Set<String> keySet = requestData.params.keySet();
        	String key="";
        	String value="";
        
        	for(String k:keySet)
        	{
        		key=k;
        		// Every map value must be a String; anything else throws a ClassCastException from
        		// this cast, which sits outside the try and escapes post.
        		value=(String) requestData.params.get(k);
        		params.add(new BasicNameValuePair(key,value));
        		// This string is only for the log and is not URL-encoded. Example: {uid=7, page=2}
        		// builds "&uid=7&page=2", trimmed to "uid=7&page=2", in HashMap iteration order.
        		data+="&"+key+"="+value;
        	}
        	data=data.substring(1);
        }
        
        DebugLog.info("NetUtil", "正在连接服务器...,requestUrl:"+path+"?"+data);
        String result="";
     
        try {     	
            // 1、设置连接字符集
        	post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
          
            // 2、设置参数
        	HttpParams httpParams = new BasicHttpParams();
        	HttpConnectionParams.setConnectionTimeout(httpParams, 5000);// 设置请求超时为5秒
        	HttpConnectionParams.setSoTimeout(httpParams, 8000);  // 设置等待数据超时时间8秒
        	HttpConnectionParams.setSoTimeout(httpParams, 10000);  // 设置等待数据超时时间10秒
        	post.setParams(httpParams);

            // 3、通过httpClient连接
        	HttpClient httpClient = new DefaultHttpClient();
        	// A new DefaultHttpClient is made for each call, and execute blocks until the response
        	// or a timeout.
        	HttpResponse httpResponse = httpClient.execute(post);
        	
        	//4、判断是否返回正常，获取响应数据
        	int statuscode=httpResponse.getStatusLine().getStatusCode();
        	DebugLog.info("NetUtil", "返回码："+statuscode);
        	if (statuscode == 200) 
            {
        		// EntityUtils decodes with the charset from the response's Content-Type and falls
        		// back to ISO-8859-1 when none is given.
        		result=EntityUtils.toString(httpResponse.getEntity());
        		result=result.trim();
        	}else
        		result="服务器内部错误";
        	
        	DebugLog.info("NetUtil", "result:"+result);

        } catch (UnsupportedEncodingException e) { 
        	// UnsupportedEncodingException and ClientProtocolException both extend IOException, so
        	// they must be caught before it; all three give the same network-error text.
        	DebugLog.info("NetUtil", "result:编码不支持异常");
            e.printStackTrace();
            result="网络异常";
        } catch (ClientProtocolException e) {  
        	DebugLog.info("NetUtil", "result:连接协议错误");
            e.printStackTrace();
            result="网络异常";
        } catch (IOException e) { 
        	DebugLog.info("NetUtil", "result:数据流异常");
            e.printStackTrace();
            result="网络异常";
        }

        // Declared as Object, but every path returns a String.
        return result; 
	}
	
	
	
	/**
	 * Sends params as a URL query string and, like post, always returns a String: the reply, a
	 * server-error text or a network-error text.
	 */
	public static Object get(RequestData requestData)
	{
		String data="";
		
		 if (requestData.params != null && !requestData.params.isEmpty())
		 {
		    	Set<String> keySet = requestData.params.keySet();
		    	String key="";
		    	String value="";
		    	
		    	for(String k:keySet)
		    	{
		    		key=k;
		    		value=(String) requestData.params.get(key);
		    		// Only values are encoded, so keys must already be URL-safe. Example: {q="a
		    		// b"} gives "q=a+b", since URLEncoder turns spaces into '+'.
		    		data+="&"+key+"="+URLEncoder.encode(value);
		    	}
		    	data=data.substring(1);
		}
		
		String path = requestData.context.getString(R.string.host)+requestData.path;
		// With no params the URL ends in a bare '?', for example host plus path followed by "?".
		String requestUrl=path+"?"+data;
		DebugLog.info("NetUtil", requestUrl);
		String result="";
		
		try {
	        URL url = new URL(requestUrl);
	        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	        conn.setRequestMethod("GET");
	        // The 5000 ms limit covers only connecting, not reading the reply.
	        conn.setConnectTimeout(5000);
	        int code = conn.getResponseCode();
	        if (code == 200)
	        {
	            InputStream inputStream = conn.getInputStream();
	            byte[] arr = StreamUtils.readBytes(inputStream);
	            // The bytes are decoded with the platform default charset, not one taken from the
	            // response.
	            result=new String(arr);
	            result=result.trim();
	            DebugLog.info("NetUtil", "result:"+result);
	        }else
	        	result="服务器内部错误";
	    } catch (Exception e) {
	        e.printStackTrace();
	        // Any failure here, including a malformed URL, becomes the network-error text; a bad
	        // params value fails earlier, outside this try.
	        result = "网络异常";
	    }
		return result;
	}

}
