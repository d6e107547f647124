/*
 * Maps a name to a File in the app's external or internal files folder, chosen by the external
 * flag. It then downloads, reads, tests or deletes that file. AdRequester and Ad.load pass false,
 * meaning the internal folder.
 */
package com.baidu;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Files of the ads, in the app's external files folder or in its internal one.
 */
class AdFiles {
	
	static File getFile(boolean external, Context context, String name) {
		return new File(external ? context.getExternalFilesDir(null) : context.getFilesDir(), name);
	}
	
	static boolean exists(boolean external, Context context, String name) {
		return getFile(external, context, name).exists();
	}
	
	static void delete(boolean external, Context context, String name) {
		// The result of delete is ignored, so a failed delete goes unreported.
		getFile(external, context, name).delete();
	}
	
	static void download(boolean external, Context context, URL url, String name) throws IOException {
		// The stream is closed even when copying fails, and an existing file of that name is
		// overwritten.
		try (InputStream in = url.openStream()) {
			Files.copy(in, getFile(external, context, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
	
	static String readText(Context context, String name) throws IOException {
		return new String(Files.readAllBytes(getFile(false, context, name).toPath()), StandardCharsets.UTF_8);
	}
	
	/**
	 * The last part of the URL: "http://host/a.png" gives "a.png", "" gives "".
	 */
	static String getFileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
	
}
