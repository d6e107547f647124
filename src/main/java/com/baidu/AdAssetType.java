/*
 * Kinds of file shared by all ads; LOGO is the only one.
 */
package com.baidu;

/**
 * The files shared by all ads; AdCache.assetNames holds their names.
 */
enum AdAssetType {
	LOGO;
	
	static AdAssetType[] getAll() {
		return values();
	}
}
