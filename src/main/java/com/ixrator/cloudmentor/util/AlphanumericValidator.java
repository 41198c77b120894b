/*
 * Checks that a whole string is 6 to 16 ASCII letters or digits.
 */
package com.ixrator.cloudmentor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基本组件通用字母数字组合的验证
 */
public final class AlphanumericValidator {

    /**
     * 验证是否为6到16位的数字和字母组合
     * @param text 待验证的字符串
     * @return 是否符合要求
     */
    public static boolean isValid(String text)
	{
	    String pattern="[a-zA-Z0-9]{6,16}";
	    Pattern p=Pattern.compile(pattern);
	    Matcher m=p.matcher(text);
	    // matches() needs the entire input to fit, so "abc123!" fails, and a null text throws.
	    return m.matches();
	}
}
