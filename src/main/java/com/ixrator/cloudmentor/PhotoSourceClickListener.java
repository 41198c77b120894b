/*
 * Handles the choice in the picture-source list. Item 0 opens the gallery picker with request code
 * 2. Item 1 opens the camera with request code 1 and tells it to write to the activity's photoUri.
 * useCamera records which source was chosen.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixrator.cloudmentor.util.DebugLog;

/** 发送图片时选择图片源对话框的点击事件监听器 */
final class PhotoSourceClickListener implements
DialogInterface.OnClickListener {
	final ChatActivity activity;

	PhotoSourceClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		DebugLog.info("ChatActivity", "选择了" + which);
		switch (which) {
			// 相册
			case 0 :
				
				this.activity.useCamera = false;
				Intent getImage = new Intent(Intent.ACTION_PICK, null);
				getImage.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				this.activity.startActivityForResult(getImage, 2);
				break;
			case 1 :
				this.activity.useCamera = true;
				
				Intent getImageByCamera = new Intent( "android.media.action.IMAGE_CAPTURE");
				getImageByCamera.putExtra( MediaStore.EXTRA_OUTPUT,this.activity.photoUri);
				this.activity.startActivityForResult(getImageByCamera, 1);
				break;
		}

	}
}
