/*
 * Builds a static table from integer keys to strings when the class loads. It Base64-decodes an
 * embedded constant, reads the result as UTF-8 "key=value" lines and stores each pair; getString
 * then reads from that table.
 */
package com.android.tcyw.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.StringReader;

/**
 * 字符串解析。
 * 
 */
public class StringParser {

	private static String stringEncodeBase64 = "MT11c2VybXNnDQoyPWRldmljZWlkDQozPXNlc3Npb25pZA0KND1ndXNlcg0KNT1ncHdkDQo2PXVzZXINCjc9cHdkDQo4PWluZGV4DQo5PWdhbWVpZA0KMTA9cGtnaWQNCjExPWNoYW5uZWxpZA0KMTI9bW9kZQ0KMTM9c2lnbmtleQ0KMTQ9ZGF0YXMNCjE1PXVzZXJzDQoxNj11c2VybmFtZQ0KMTc9cGFzc3dvcmQNCjE4PWNyZWF0ZSB0YWJsZSANCjE5PSAoIF9pZCBJTlRFR0VSIHByaW1hcnkga2V5LA0KMjA9IFRFWFQgLA0KMjE9IFRFWFQpOw0KMjI9RFJPUCBUQUJMRSBJRiBFWElTVFMgDQoyMz3Wp7i2veG5+w0KMjQ9s8jX03Nka8jV1r46DQoyNT3Wp7i2yqew3A0KMjY9zfjC58GsvdOzrMqxDQoyNz3H67zssum1scewzfjC5y4uLg0KMjg9tcfCvLPJuaYNCjI5PdXLusXS0bTm1NoNCjMwPcT6yuTI67XE1cu6xbvyw9zC67TtzvMNCjMxPbP1yry7r8r9vt3W0C4uLg0K";
	private static SparseArray<String> stringMap = new SparseArray<String>();

	static {
		try {
			// 2: 不换行
			byte []bytes =  Base64.decode(stringEncodeBase64, 2);
			StringReader sr = new StringReader(new String(bytes,"utf-8"));
			BufferedReader br = new BufferedReader(sr);
			String line = null;
			while(true) {
				line = br.readLine();
				if (line == null) {
					break;
				}
				// Lines without '=' are skipped. The split is at the first '=', so a value may
				// itself contain '='.
				if(!TextUtils.isEmpty(line) && line.contains("=")) {
					int start = line.indexOf("=");
					try {
						// A non-numeric key throws here, and only that line is dropped; a failure
						// outside this inner try ends parsing and keeps whatever was read so far.
						Integer key = Integer.valueOf(line.substring(0, start));
						stringMap.put(key, line.substring(start + 1, line.length()));
					}catch(Exception e) {
					}
				}
			}
			sr.close();
		}catch(Exception e) {
		}
	}

	/**
	 * Returns null for any key not in the table, including every key when decoding failed.
	 */
	public static String getString(int key) {
		return stringMap.get(key);
	}
}
