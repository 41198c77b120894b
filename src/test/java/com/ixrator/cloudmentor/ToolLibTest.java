package com.ixrator.cloudmentor;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixrator.cloudmentor.util.EmoticonParser;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.junit.Test;

/** Library rules the jobs rest on: emoticon codes in posts, and the texts NetUtil.post gives for a failed request. */
public class ToolLibTest extends ServerTest {

	@Test
	public void emoticonCodesBecomeImagesUpToAnUnknownCode() {
		SpannableString s = EmoticonParser.toEmoticonSpannable(app, "早[001]好[024]呀[099][002]", "\\[0[0-9]{2}\\]");
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		assertEquals(1 + 7, s.getSpanStart(spans[0]) + s.getSpanStart(spans[1]));
		assertEquals("早[001]好[024]呀[099][002]", s.toString());
	}

	@Test
	public void failedRequestsGiveTheTextsCallersCompare() {
		RequestData d = new RequestData();
		d.context = app;
		d.path = "/app_mentor/no_such.php";
		d.params = new HashMap<String, String>();
		d.params.put("uid", STUDENT);
		assertEquals("服务器内部错误", NetUtil.post(d));
		server.stop();
		assertEquals("网络异常", NetUtil.post(d));
	}
}
