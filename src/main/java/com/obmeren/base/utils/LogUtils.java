/*
 * Writes warning and error logs only when AppConverter.showLog() returns true. Each message is
 * prefixed with "(File.java:line) " for the code that called LogUtils, found by walking the
 * current thread's stack.
 */
package com.obmeren.base.utils;

import android.util.Log;

import com.obmeren.base.converter.AppConverter;

/**
 * 打印 Log工具类
 * -已全局处理配置是否打印Log
 */
public class LogUtils {

	private static final String APP_TAG = "myApp";

	// 获取 调用此工具类的 文件名及函数名
	private static String getFunctionName() {

		StackTraceElement[] sts = Thread.currentThread()
				.getStackTrace();

		if (sts == null) {
			return null;
		}

		// Frames come innermost first, so skipping native, Thread and LogUtils frames leaves the
		// first caller outside this class.
		for (StackTraceElement st : sts) {// ZH 去除一些无关的 stackTrace
			if (st.isNativeMethod()) {
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}

			if (st.getClassName().equals(LogUtils.class.getName())) {
				continue;
			}

			return "(" + st.getFileName() + ":" + st.getLineNumber()
					+ ") ";
		}
		return null;
	}

	public static void w(String msg) {

		if(AppConverter.showLog())
			Log.w(APP_TAG, getMsgFormat(msg));
	}

	public static void w(String tag, String msg) {

		if(AppConverter.showLog())
			Log.w(tag, getMsgFormat(msg));
	}

	public static void e(String tag, String msg) {

		if(AppConverter.showLog())
			Log.e(tag, getMsgFormat(msg));
	}

	private static String getMsgFormat(String msg) {

		// If no caller frame is found, string concatenation turns the prefix into the text null.
		return getFunctionName() + " " + msg;
	}

}
