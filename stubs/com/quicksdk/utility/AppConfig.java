/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/** The channel's configuration, filled by the host. */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private final Map<String, String> values = new HashMap<String, String>();

	public static AppConfig getInstance() {
		return instance;
	}

	public String getConfigValue(String key) {
		return values.get(key);
	}

	public void setConfigValue(String key, String value) {
		values.put(key, value);
	}

	public String getChannelType() {
		return getConfigValue("channel_type");
	}

	public String getProductCode() {
		return getConfigValue("product_code");
	}
}
