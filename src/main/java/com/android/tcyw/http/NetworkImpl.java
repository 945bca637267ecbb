/*
 * Builds an Apache HttpClient suited to the device's active connection: getHttpClient first checks
 * that any network is active, then reads the active network's access point name to decide whether
 * traffic must go through a WAP proxy. WAP connections get 30-second timeouts, a larger socket
 * buffer and a proxy chosen by access point name, while other connections get 2-second timeouts.
 * Both helpers query ConnectivityManager afresh on each call.
 */
package com.android.tcyw.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class NetworkImpl {
    public static HttpClient getHttpClient(Context mcontext) { 
        // 30 * 1000 = 30000 ms, used for both the connect and the read timeout on the WAP path.
        final int CONNECTION_TIMEOUT = 30 * 1000;  
        HttpClient mHttpClient = null;
        // With no active network the type name is null, so the method returns a null client and
        // callers must cope with that.
        if (getNetworkTypeName(mcontext)!=null) {
        	if (isCmwapConnection(mcontext)) {  
                HttpParams httpParameters = new BasicHttpParams();   
                // Set the timeout in milliseconds until a connection is established.   
                HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTION_TIMEOUT);  
                // Set the default socket timeout (SO_TIMEOUT)   
                // in milliseconds which is the timeout for waiting for data.   
                HttpConnectionParams.setSoTimeout(httpParameters, CONNECTION_TIMEOUT);  
                // 200 * 1024 = 204800 bytes.
                HttpConnectionParams.setSocketBufferSize(httpParameters, 200*1024);  
                HttpClientParams.setRedirecting(httpParameters, true); 
              //代理WAP
                HttpClientParams.setRedirecting(httpParameters, true); 
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                // The ctwap name is matched ignoring case and swaps in a different proxy host;
                // every other WAP name keeps the first one.
                if ("ctwap".equalsIgnoreCase(getApnName(mcontext))) {
                	proxy = new HttpHost("10.0.0.200", 80);
    			}
                httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy); 

                mHttpClient = new DefaultHttpClient(httpParameters); 
        	}else{
                mHttpClient = new DefaultHttpClient(); 
                // Non-WAP clients wait 2000 ms both for connecting and for data.
                mHttpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);
                mHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 2000);
        	}
        }
		
		return mHttpClient;
    }  
	
	protected static boolean isCmwapConnection(Context ctx){  
		String networkType = getApnName(ctx);
		if (networkType==null) return false;
             // A WAP access point means traffic goes through the wap proxy  
           return  (networkType.compareTo("cmwap")==0 || networkType.compareTo("3gwap")==0 || networkType.compareTo("uniwap")==0);
	}

	/** The active network's access point name (its extra info, e.g. cmwap on mobile data), or null. */
	private static String getApnName(Context context) {
		NetworkInfo networkinfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return networkinfo == null ? null : networkinfo.getExtraInfo();
	}
	
    /**
     * Returns the active network's type name, or null when none is active; getHttpClient only
     * checks whether it is null.
     */
    public static String getNetworkTypeName(Context context) {  
        ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = conManager.getActiveNetworkInfo();
        if (networkinfo == null) {
            return null;
        }
        return networkinfo.getTypeName();
    }
}
