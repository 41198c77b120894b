package com.ixrator.cloudmentor;

/**
 * 空占位类
 */
public final class EmptyHolderOne{
}
