package com.ixrator.cloudmentor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 需要被ListView重用的View，提升效率。
 * 
 */
final class ItemViewHolder {

	/**
	 * 导师姓名文本
	 */
	TextView nameView;
	/**
	 * 导师星级图像
	 */
	ImageView starView;
	/**
	 * 导师公司信息文本
	 */
	TextView positionView;
	/**
	 * 导师range信息文本
	 */
	TextView rangeView;
	/**
	 * 问题回答信息
	 */
	TextView answerView;
	/**
	 * 问题采纳信息。
	 */
	TextView acceptView;

}
