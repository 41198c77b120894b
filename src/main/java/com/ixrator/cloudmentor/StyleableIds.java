package com.ixrator.cloudmentor;

/**
 * 自定义控件的属性表（R.styleable的对应）
 */
public final class StyleableIds {
	public static final int[] RoundAngleImageView = { R.attr.roundWidth, R.attr.roundHeight };
	public static final int[] LoadingProgressbarView = { R.attr.loadingText };
}
