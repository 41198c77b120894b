/* Stand-in for the obfuscated image loader's loading-listener type; g.displayImage reports a
 * finished load to a(uri, view, bitmap). */
package com.a.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

public interface d {
	void a(String uri, View view, Bitmap loadedImage);
}
