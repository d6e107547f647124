/*
 * The kinds of ad; AdCache keys its saved arrays by their names.
 */
package com.baidu;

/**
 * The adType attribute of an AdView is the index of its type in getAll().
 */
enum AdType {
	BANNER;
	
	static AdType[] getAll() {
		return values();
	}
}
