/*
 * The main screen inflates activity_main, which holds the AdView, and opens the channel store.
 */
package com.tordaDex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tordaDex.dao.ChannelDao;
import com.tordaDex.dao.ChannelDaoInface;

public class MainActivity extends Activity {

	// the store of the user's channels
	ChannelDaoInface channelDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A new SQLHelper is made for each activity. The field is package-private, so tests in
		// this package read it directly.
		this.channelDao = new ChannelDao(this);
	}

}
