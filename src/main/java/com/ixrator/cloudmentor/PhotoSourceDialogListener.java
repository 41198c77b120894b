/*
 * Handles the choice made in the avatar-source dialog. Item 0 opens the image gallery picker. Item
 * 1 starts the camera and has it write to temp.jpg on external storage. The two launches use
 * different request codes, 2 for the gallery and 1 for the camera, which the activity's result
 * handling must tell apart. Any other index does nothing.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	
	private final AlterMyFileByFirstActivity activity;
	/**
	 * Holds the most recently launched intent and is overwritten on every click.
	 */
	Intent intent;

	PhotoSourceDialogListener(AlterMyFileByFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.intent = new Intent("android.intent.action.PICK", null);
			this.intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

			this.activity.startActivityForResult(this.intent, 2);
			break;
		case 1:
			// The camera path needs mounted external storage because the photo is written there;
			// without it, a toast is shown and nothing is launched.
			if (!Environment.getExternalStorageState().equals("mounted")) {
				Toast.makeText(this.activity, "请插入SD卡再进行拍照", Toast.LENGTH_SHORT).show();
				return;
			}
			this.intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// EXTRA_OUTPUT makes the camera app write the full image to this file instead of
			// returning it in the result intent.
			this.intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), "temp.jpg")));
			this.activity.startActivityForResult(this.intent, 1);
		}
	}

}
