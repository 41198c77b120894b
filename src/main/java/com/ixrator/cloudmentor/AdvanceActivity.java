/*
 * Lists the advanced tutoring courses. initViews reads the uid, prepares the shared image loader
 * and hands the activity to AdvanceLoader on the shared ThreadPool, so the list loads off the UI
 * thread. A tapped row goes through AdvanceItemClickListener, and playVideo passes a course URL to
 * the video player.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.ClassInfo;
import com.ixrator.cloudmentor.util.ThreadPool;
import com.ixrator.cloudmentor.util.UserPrefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级辅导: the course list of class_list.php. A video course opens VideoViewPlayingActivity.
 */
public class AdvanceActivity extends BaseActivity {
	String uid;
	ListView listView;
	TextView emptyText;
	List<ClassInfo> items = new ArrayList<ClassInfo>();
	Handler handler = new AdvanceHandler(this);
	ImageLoader loader;
	/**
	 * Images shown with these options are kept in the memory and disk caches, so scrolling back or
	 * reopening the screen does not download them again.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	final void initViews() {
		setContentView(R.layout.advance);
		pushActivity(this);
		uid = new UserPrefs(this, "config").getUid();
		loader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton that must be initialised before use; the check
		// skips init when an earlier screen has already done it.
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		emptyText = (TextView) findViewById(R.id.advance_empty);
		listView = (ListView) findViewById(R.id.advance_listview);
		listView.setOnItemClickListener(new AdvanceItemClickListener(this));
		ThreadPool.getInstance().execute(new AdvanceLoader(this));
	}

	@Override
	final void handleClick(View v) {
	}

	@Override
	final void onTextResult(String data) {
	}

	/**
	 * Plays the course video at classUrl.
	 */
	void playVideo(String classUrl) {
		Intent intent = new Intent(this, VideoViewPlayingActivity.class);
		intent.setData(Uri.parse(classUrl));
		startActivity(intent);
	}
}
