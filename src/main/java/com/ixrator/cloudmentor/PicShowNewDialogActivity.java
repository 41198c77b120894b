/*
 * Shows a chat picture full screen but loads it off the UI thread. onCreate stores the "chatPic"
 * extra in picPath, shows the progress bar, hides the picture view and starts BitmapLoadRunnable
 * on a new thread with this activity. A tap on the picture is handled by CloseClickListener.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.polites.android.GestureImageView;

public class PicShowNewDialogActivity extends Activity {

    GestureImageView pictureView;  
    ProgressBar loadingBar;
    
    String picPath;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.chat_picshow);
		pictureView = (GestureImageView)super.findViewById(R.id.chat_picshow);
		loadingBar = (ProgressBar) findViewById(R.id.chat_progressbar);
		
        picPath = super.getIntent().getStringExtra("chatPic");
        // The picture stays hidden behind the progress bar until the loader changes these
        // visibilities; the fields are package-private, and the runnable receives this activity.
        loadingBar.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.GONE);
		
		//第一次进入先获取图片来进行显示
        new Thread(new BitmapLoadRunnable(PicShowNewDialogActivity.this)).start();
        
        pictureView.setOnClickListener(new CloseClickListener(PicShowNewDialogActivity.this));
	}  

}
