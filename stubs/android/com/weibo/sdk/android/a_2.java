/* Stand-in for the Weibo sign-in SDK's token base type (obfuscated name): only held, nothing is called on it. */
package com.weibo.sdk.android;

public class a_2 {
}
