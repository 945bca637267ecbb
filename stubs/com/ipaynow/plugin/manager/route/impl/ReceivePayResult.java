/* Stand-in for the IPayNow payment plugin (billing, not to be had here): every payment answers cancelled ("02") unless a test calls setPaid(true). */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
	void onIpaynowTransResult(ResponseParams response);
}
