package com.android.ClipboardTools;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ClipboardTools {
	public static ClipboardManager clipboard = null;
	protected Handler m_handler;
	/**
	 * Description to add the String value to the system clipboard
	 * @param text value must on text formatting 
	 */
	public void copyTextToClipboard(Context context, final String text) {
	    // The copy runs on a new thread that prepares its own Looper so the Handler has a queue,
	    // so the clipboard is written only after this method returns.
	    new Thread(new Runnable() {
	        public void run() {
	            Looper.prepare();
	            m_handler = new Handler() {
	                public void handleMessage(Message msg) {
	                	clipboard = (ClipboardManager)
	                            context.getSystemService(Context.CLIPBOARD_SERVICE);
	        			ClipData textCd = ClipData.newPlainText("data", text);  
	        			clipboard.setPrimaryClip(textCd);
	        			Looper.myLooper().quit();
	                }
	            };
	            Message message = new Message();
	            m_handler.sendMessage(message);
	            // loop() blocks this thread until the copy above quits its Looper.
	            Looper.loop();
	        }
	    }).start();
	}
	/**
	 * Description Get value from  system clipborad
	 * @return available value on system clipboard
	 */
	public String getTextFromClipboard() {
		// Returns the literal text "null", not a null reference, when no copy has run yet or the
		// clip is not plain text.
		String result = "null";
		// clipboard is static and is set only by a copy made through this class.
		if(clipboard!=null)
		{
			if (clipboard.hasPrimaryClip()&&
					 clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
			{  

				ClipData cdText = clipboard.getPrimaryClip();  
				//此处是TEXT文本信息   
				ClipData.Item item = cdText.getItemAt(0);  
				// Only the first item of the clip is read.
				result = String.valueOf(item.getText());
			}
		}	
		return result;
	}	
}
