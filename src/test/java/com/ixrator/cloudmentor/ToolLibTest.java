/*
 * Exercises the utilities directly rather than through screens. It checks emoticon spans, the
 * failure texts of NetUtil and HttpUtil with the server running and stopped, the loading view's
 * attribute, voice playback that cannot load, compression of a photo that barely shrinks, and
 * image-download cleanup. The download test uses a JDK HttpServer on a free port.
 */
package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixrator.cloudmentor.ui.LoadingProgressbarView;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.EmoticonParser;
import com.ixrator.cloudmentor.util.FileSystemCache;
import com.ixrator.cloudmentor.util.HttpUtil;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.ImageViewLoader;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Library rules the jobs rest on: emoticon codes in posts, requests and their failure texts, the loading view, voice playback, photo compression and image download. */
public class ToolLibTest extends ServerTest {

	@Test
	public void emoticonCodesBecomeImagesUpToAnUnknownCode() {
		// The pattern matches a "[0" followed by two digits, so [001], [024], [099] and [002] all
		// match.
		SpannableString s = EmoticonParser.toEmoticonSpannable(app, "早[001]好[024]呀[099][002]", "\\[0[0-9]{2}\\]");
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		// [001] starts at 1 and [024] at 7 (one character, five for [001], one more). [099] has no
		// image, and the [002] after it gets no span either, so the two starts sum to 8.
		assertEquals(1 + 7, s.getSpanStart(spans[0]) + s.getSpanStart(spans[1]));
		// The spans only overlay the text, so the codes stay in the string.
		assertEquals("早[001]好[024]呀[099][002]", s.toString());
	}

	@Test
	public void failedRequestsGiveTheTextsCallersCompare() {
		RequestData d = new RequestData();
		d.context = app;
		d.path = "/app_mentor/no_such.php";
		d.params = new HashMap<String, String>();
		d.params.put("uid", STUDENT);
		// A path the server does not serve gives the server-error text. Once the server is stopped
		// the connection fails and the network-error text is returned instead.
		assertEquals("服务器内部错误", NetUtil.post(d));
		server.stop();
		assertEquals("网络异常", NetUtil.post(d));
	}

	@Test
	public void requestsWithNoParamsAreSent() {
		RequestData d = new RequestData();
		d.context = app;
		d.path = "/app_mentor/no_such.php";
		d.params = new HashMap<String, String>();
		// An empty params map still produces a request, for POST and for GET.
		assertEquals("服务器内部错误", NetUtil.post(d));
		assertEquals("服务器内部错误", NetUtil.get(d));
		// HttpUtil is given the full URL, so the server's base is prefixed to the path.
		d.path = server.base + d.path;
		assertEquals("服务器内部错误", HttpUtil.get(d));
	}

	@Test
	public void loadingViewShowsItsText() {
		LoadingProgressbarView v = new LoadingProgressbarView(app,
				Robolectric.buildAttributeSet().addAttribute(R.attr.loadingText, "正在加载...").build());
		assertEquals("正在加载...", ((TextView) v.findViewById(R.id.progressbar_loading_textview)).getText().toString());
	}

	@Test
	public void unplayableVoiceEndsPlayback() {
		String url = server.base + "/upload/voice/missing.mp3";
		// addException makes setting this URL as a data source throw. The assertion right after
		// play shows that the listener has already been called by the time play returns.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("not found"));
		boolean[] over = {false};
		AudioPlayer.getInstance().play(() -> over[0] = true, url);
		assertTrue(over[0]);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoTooBigForTenKilobytesIsStillCompressed() {
		Bitmap photo = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		Random noise = new Random(1);
		// Seeded random noise is the same on every run and barely compresses, so the result cannot
		// reach ten kilobytes; the 0xff000000 mask keeps every pixel opaque.
		for (int y = 0; y < 800; y++) for (int x = 0; x < 800; x++) photo.setPixel(x, y, 0xff000000 | noise.nextInt(0x1000000));
		assertNotNull(ImageUtil.compressBitmap(app, photo));
	}

	@Test
	public void cutImageDownloadLeavesNoFile() throws Exception {
		CountDownLatch cut = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/", x -> {
			// A length of 0 means chunked transfer. The handler writes and flushes 100 zero bytes,
			// holds until the latch opens, and then throws, which breaks the response part-way
			// through the body.
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write(new byte[100]);
			x.getResponseBody().flush();
			try {
				cut.await();
			} catch (InterruptedException e) {
			}
			throw new IOException("connection lost");
		});
		images.start();
		String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/cut.png";
		// The test computes the same cache file for this URL that the loader writes to.
		File file = new FileSystemCache().getFile(url);
		new ImageViewLoader().display(url, new View(Robolectric.buildActivity(Activity.class).setup().get()));
		// The file reaches 100 bytes while the server is still holding, which shows that a partial
		// file exists before the cut.
		waitFor(() -> file.length() == 100);
		cut.countDown();
		// After the cut the loader must remove the partial file.
		waitFor(() -> !file.exists());
		images.stop(0);
	}
}
