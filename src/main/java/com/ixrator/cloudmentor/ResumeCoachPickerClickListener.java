/*
 * Starts picking a resume image from the dialog choice. Option 0 opens the gallery with request
 * code 2, and option 1 opens the camera with request code 1, writing to the activity's photoUri.
 */
package com.ixrator.cloudmentor;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 简历辅导图像获取方式点击监听器
 */
final class ResumeCoachPickerClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DebugLog.info("ResumeCoachActivity", "选择了" + which);
		// Option indexes other than 0 and 1 start nothing.
		switch (which) {
		// 本地图库
			case 0:
				// fromCamera is set on the activity before launching, recording which source the
				// coming result is from.
				this.resumeCoachActivity.fromCamera = false;
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				// 调用系统图库
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				this.resumeCoachActivity.startActivityForResult(intent, 2);
				break;

			// 本地拍照
			case 1:
				this.resumeCoachActivity.fromCamera = true;
				Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 相机
				capture.putExtra(MediaStore.EXTRA_OUTPUT, this.resumeCoachActivity.photoUri);
				this.resumeCoachActivity.startActivityForResult(capture, 1);
				break;
		}
	}

	/**
	 * @param resumeCoachActivity
	 *            简历辅导活页
	 */
	ResumeCoachPickerClickListener(ResumeCoachActivity resumeCoachActivity) {
		super();
		this.resumeCoachActivity = resumeCoachActivity;
	}

	final ResumeCoachActivity resumeCoachActivity;

}
