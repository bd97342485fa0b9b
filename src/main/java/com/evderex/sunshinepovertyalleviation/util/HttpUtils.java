/*
 * Blocking GET helper: it opens a connection, copies the whole body into memory in 4 KB chunks and
 * decodes it as UTF-8.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的HTTP请求，须在子线程里调用。
 */
public class HttpUtils {

	/** GET请求，返回响应正文；请求失败时返回空字符串 */
	public String getHttpEntityByGet(String url, Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			conn.disconnect();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// An empty result means either an empty body or any failure, including HTTP error
			// statuses, for which getInputStream throws.
			return "";
		}
	}
}
