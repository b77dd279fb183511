/*
 * Two static helpers: one reads an asset file into a UTF-8 string, the other checks a phone number
 * rule by rule and shows a toast naming the first rule it fails.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class StringUtil {
	/** 读取assets下的文件 */
	public static String getAssets(Activity activity, String filePath){
		try{
			StringBuffer result = new StringBuffer();
			InputStream in = activity.getAssets().open(filePath);
			byte[] buffer=new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int len;
			while((len=in.read(buffer))!=-1){
				// Chunks of up to 1024 bytes are collected and decoded together after reading.
				bytes.write(buffer,0,len);
			}
			// Decoding once at the end keeps multi-byte characters intact even when one straddles
			// a 1024-byte chunk boundary.
			result.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
			in.close();
			return result.toString();
		}catch (Exception e){
			LogUtils.error("读取本地配置失败【"+filePath+"】",e);
		}
		return null;
	}

	/** 手机号段验证 */
	public static boolean isPhoneNumAvailable(String mobile){
		if(TextUtils.isEmpty(mobile)) {
			ToastUtils.getInstance().makeToast("手机号码的长度为0");
			return false;
		}
		// Only a string made entirely of non-digits is caught here; mixed input such as 138abc
		// falls through to the later checks.
		if(Pattern.matches("\\D+",mobile)) {
			ToastUtils.getInstance().makeToast("非数字字符");
			return false;
		}
		int length = mobile.trim().length();
		if(length < 11 || length > 11){
			ToastUtils.getInstance().makeToast("手机号格式不正确");
			return false;
		}

		boolean matches = mobile.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$");
		if(matches){
			return true;
		}else{
			ToastUtils.getInstance().makeToast("号段不支持");
			return false;
		}
	}
}
