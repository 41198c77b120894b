/*
 * Turns emoticon codes found in a text into inline image spans. Each match of the case-insensitive
 * pattern names an R.drawable field by reflection, and that field's bitmap replaces the matched
 * characters. After one span is applied, the scan starts again from the end of that match.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.ixrator.cloudmentor.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *表情解析
 * 
 */
public final class EmoticonParser {

	/**
	 * 解析Spannable表情字符串
	 * 
	 * @param context
	 *            表情所在的上下文
	 * @param fullText
	 *            全部文本
	 * @param patternCode
	 *            表情码的规则
	 * @return Spannable 表情
	 */
	public static SpannableString toEmoticonSpannable(Context context,
			String fullText, String patternCode) {

		SpannableString ss = new SpannableString(fullText);
		Pattern p = Pattern.compile(patternCode, Pattern.CASE_INSENSITIVE);
		try {
			// A code with no matching drawable field throws here. The exception is logged, and the
			// spans already applied stay in the returned text.
			applyEmoticonSpans(context, ss, p, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return ss;
	}

	/**
	 * 应用表情
	 * 
	 * @param context
	 *            表情所在的上下文
	 * @param ss
	 *            Spannable
	 * @param p
	 *            模式字符串
	 * @param start
	 *            起始位置
	 */
	private static void applyEmoticonSpans(Context context, SpannableString ss,
			Pattern p, int start) throws IllegalAccessException,
			NoSuchFieldException {
		Matcher m = p.matcher(ss);
		boolean result = m.find();
		while (result) {
			String key = m.group();
			Log.d("Key", key);
			if (m.start() >= start) {
				// 通过反射获得对应属性名的属性值，即对应的图片资源的id
				Field field = R.drawable.class
						.getDeclaredField("newhr"
								+ key.substring(1, key.length() - 1));
				// The brackets are cut off the match, so "[001]" becomes "001" and looks up field
				// newhr001. A field value of 0 is skipped.
				int resId = Integer.parseInt(field.get(null).toString());
				if (resId != 0) {
					Bitmap bitmap = BitmapFactory.decodeResource(context
							.getResources(), resId);
					ImageSpan imageSpan = new ImageSpan(bitmap);
					int end = m.start() + key.length();
					ss.setSpan(imageSpan, m.start(), end,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					// The recursive call builds a new matcher over the whole string and ignores
					// matches before end. The break then stops this loop, so no match gets a
					// second span.
					if (end < ss.length())
						// 如果整个字符串还未验证完，则从end处继续
						applyEmoticonSpans(context, ss, p, end);
					break;
				}
			}
			result = m.find();
		}
	}

}
