/* Stand-in for the obfuscated image loader's empty base listener: subclasses override a(...) (load complete). */
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public class j implements d {
	@Override
	public void a(String uri, View view, Bitmap loadedImage) {
	}
}
