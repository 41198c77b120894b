/*
 * Holds the enter and exit animation resource ids as shared static state. setSlideAnim loads the
 * slide-in-from-right and slide-out-to-left animations, and resetAnim puts both ids back to 0.
 */
package com.ixrator.cloudmentor.util;

import com.ixrator.cloudmentor.R;

/**
 * 动画效果类
 *
 */
public final class AnimationHolder {
	public static int enterAnim;
	public static int exitAnim;
	static {
		enterAnim = 0;
		exitAnim = 0;
	}

	/**
	 * 重置动画效果
	 */
	public static void resetAnim() {
		enterAnim = 0;
		exitAnim = 0;
	}

	/**
	 * 滑动动画
	 */
	public static void setSlideAnim() {
		enterAnim = R.anim.in_from_right;
		exitAnim = R.anim.out_to_left;
	}
}
