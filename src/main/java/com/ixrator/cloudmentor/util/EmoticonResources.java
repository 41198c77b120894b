/*
 * Two parallel tables of 24 entries each. The code at index i, such as "[002]", shows the drawable
 * at the same index, such as newhr002.
 */
package com.ixrator.cloudmentor.util;

import com.ixrator.cloudmentor.R;

/**
 * Stripping a code's brackets gives the suffix of its drawable name, which is the name
 * EmoticonParser looks up.
 */
public final class EmoticonResources{
	
	/**
	 * 表情资源对应图片资源
	 */
	public static int[] emoticonDrawables = { R.drawable.newhr001,
			R.drawable.newhr002, R.drawable.newhr003, R.drawable.newhr004,
			R.drawable.newhr005, R.drawable.newhr006, R.drawable.newhr007,
			R.drawable.newhr008, R.drawable.newhr009, R.drawable.newhr010,
			R.drawable.newhr011, R.drawable.newhr012, R.drawable.newhr013,
			R.drawable.newhr014, R.drawable.newhr015, R.drawable.newhr016,
			R.drawable.newhr017, R.drawable.newhr018, R.drawable.newhr019,
			R.drawable.newhr020, R.drawable.newhr021, R.drawable.newhr022,
			R.drawable.newhr023, R.drawable.newhr024, };

	/**
	 * 表情Code
	 */
	public static String[] emoticonCodes = { "[001]", "[002]", "[003]",
			"[004]", "[005]", "[006]", "[007]", "[008]", "[009]", "[010]",
			"[011]", "[012]", "[013]", "[014]", "[015]", "[016]", "[017]",
			"[018]", "[019]", "[020]", "[021]", "[022]", "[023]", "[024]", };
}
