/*
 * Pairs an ad's JSON with its picture file in the internal files folder. load builds an Ad only
 * when that file is a regular file. toString gives the picture's name, which the tests compare
 * against.
 */
package com.baidu;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

class Ad {
	
	final JSONObject json;
	final File file;
	
	private Ad(JSONObject json, File file) {
		this.json = json;
		this.file = file;
	}
	
	/**
	 * Throws when the picture named fileName is not in the internal files folder.
	 */
	static Ad load(Context context, JSONObject json, String fileName) throws FileNotFoundException {
		File file = AdFiles.getFile(false, context, fileName);
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		return new Ad(json, file);
	}
	
	@Override
	public String toString() {
		return this.file.getName();
	}
	
}
