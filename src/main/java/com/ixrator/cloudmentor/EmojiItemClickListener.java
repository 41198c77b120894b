/*
 * Appends the tapped emoticon to the content editor as its text code covered by an image span. The
 * editor shows the picture while getText() still holds the code.
 */
package com.ixrator.cloudmentor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.EmoticonResources;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final CampusEssaysActivity activity;

	EmojiItemClickListener(CampusEssaysActivity a) {
		super();
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The same position selects both the drawable and the code, pairing picture and text by
		// index.
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
				EmoticonResources.emoticonDrawables[position % EmoticonResources.emoticonDrawables.length]);
		ImageSpan imageSpan = new ImageSpan(activity, bitmap);
		String emojiCode = EmoticonResources.emoticonCodes[position];
		SpannableString spannableString = new SpannableString(
				emojiCode.substring(0, EmoticonResources.emoticonCodes[position].length()));
		// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span. The span covers
		// the whole code, which BackspaceClickListener removes as one unit when it fits its
		// five-character pattern.
		spannableString.setSpan(imageSpan, 0, emojiCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.contentEdit.append(spannableString);
		DebugLog.info("campus_content", "campus_content:" + activity.contentEdit.getText().toString().trim());
	}
}
