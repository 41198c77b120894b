/*
 * Shows one chat picture full screen in a GestureImageView, which supports zoom and pan. onCreate
 * reads the "chatPic" extra, loads its bitmap from ImageUtil's cache, and sets it only when one is
 * found. A missing cache entry therefore leaves the view empty.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.polites.android.GestureImageView;

public class PicShowDialogActivity extends Activity {
	
    private GestureImageView pictureView;  
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.chat_picshow);
		pictureView = (GestureImageView)super.findViewById(R.id.chat_picshow);
		
	    String chatPic = super.getIntent().getStringExtra("chatPic");
	    DebugLog.info("PicShowDialogActivity", "chatPic:"+chatPic);
        Bitmap bmp = ImageUtil.loadFromCache(this, chatPic);
		if(bmp != null){
			this.pictureView.setImageBitmap(bmp);
		}
		DebugLog.info("PicShowDialogActivity", "进入了图片缩放界面");
	}  

}
