/* Stand-in for the obfuscated image loader's fade-in animation; the served universal-image-loader does the work. */
package com.a.a.b.c;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class b {
	private b() {
	}

	public static void a(ImageView view, int durationMillis) {
		FadeInBitmapDisplayer.animate(view, durationMillis);
	}
}
