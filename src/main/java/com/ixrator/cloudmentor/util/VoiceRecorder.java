/*
 * Records microphone audio as AMR narrowband into a file on external storage named after the
 * constructor argument. start builds and runs a MediaRecorder, and stop ends and releases it.
 * getAmplitude polls the peak level while recording. Calling stop before start, or a second time,
 * throws IOException.
 */
package com.ixrator.cloudmentor.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 录音，AMR格式保存到SD卡的newhr/cache/目录
 */
public final class VoiceRecorder {
	private final File file;
	private MediaRecorder recorder;

	public VoiceRecorder(String name) {
		file = new File(Environment.getExternalStorageDirectory(), "newhr/cache/" + name + ".amr");
	}

	public void start() throws IOException {
		// Creates the parent directories first, so the output path exists when prepare opens the
		// file.
		file.getParentFile().mkdirs();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		// MediaRecorder needs this order: source, format, encoder, output file, then prepare
		// before start; any other order throws IllegalStateException.
		recorder.prepare();
		recorder.start();
	}

	public void stop() throws IOException {
		if (recorder == null) {
			throw new IOException("录音未开始");
		}
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			throw new IOException(e);
		} finally {
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * @return 上次调用以来的最大振幅，0～32767
	 */
	public double getAmplitude() {
		// Returns 0 when not recording; the recorder's int peak is widened to double.
		return recorder == null ? 0 : recorder.getMaxAmplitude();
	}
}
