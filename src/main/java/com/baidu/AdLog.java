/*
 * Thin wrappers over android.util.Log. Errors log the exception's text and its stack, and the
 * one-argument form uses the tag "AdLog".
 */
package com.baidu;

import android.util.Log;

class AdLog {
	
	private static final String TAG = "AdLog";
	
	static void debug(String tag, String text) {
		Log.d(tag, text);
	}
	
	static void error(String tag, Exception ex) {
		Log.e(tag, String.valueOf(ex), ex);
	}
	
	static void error(Exception ex) {
		error(TAG, ex);
	}
	
}
