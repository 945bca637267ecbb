/*
 * Sends one JSON POST and returns the response body: doPost asks NetworkImpl for a client,
 * serialises params through buildJson, posts the UTF-8 bytes to url, and reads an HTTP 200 body
 * back as a UTF-8 string. Every failure is caught and turned into a null return.
 */
package com.android.tcyw.http;

import android.content.Context;

import com.android.tcyw.entity.JsonInterface;
import com.android.tcyw.utils.CXLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

public class PostRequest {
	private Context ctx;
	private String url;
	private JsonInterface params;
	public PostRequest(Context ctx,String url,JsonInterface params){
		this.ctx = ctx;
		this.url = url;
		this.params = params;
	}
	public String doPost(){
		String result = null; 
		ByteArrayOutputStream bos = null;   
		try {
			HttpPost request = new HttpPost(url);
			// Null when no network is active; execute then throws and doPost returns null.
			HttpClient client= NetworkImpl.getHttpClient(ctx);
			Object obj = params.buildJson();
			String s = obj.toString();
			CXLog.i(s);
			byte[] data = s.getBytes("utf-8");
			HttpEntity entity = new ByteArrayEntity(data);
			
			request.setEntity(entity);
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			CXLog.i(statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				InputStream is = response.getEntity().getContent();
				byte[] tmp = new byte[1024];
				int len = 0;
				bos = new ByteArrayOutputStream();
				while((len = is.read(tmp)) != -1){
					bos.write(tmp, 0, len);
				}
				bos.flush();
			}
			// For any status other than 200, bos is still null here, so this line throws and the
			// catch returns null; callers see null for every non-200 reply.
			result = new String(bos.toByteArray(), "utf-8");
			CXLog.i(result);
			return result;
		} catch (Exception e) {
			return null;
		}finally{
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
