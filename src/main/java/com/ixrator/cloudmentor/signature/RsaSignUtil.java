/*
 * Signs and verifies UTF-8 text with SHA1withRSA using Base64-encoded keys. sign takes a PKCS#8
 * private key and returns a Base64 signature, while verify takes an X.509 public key and a Base64
 * signature. Both decode their inputs with Base64Codec, print any exception and return a failure
 * value (null or false) instead of throwing. ResultVerifier calls verify with the embedded public
 * key constant.
 */
package com.ixrator.cloudmentor.signature;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class RsaSignUtil {

	/**公钥*/
	public static final String ALIPAY_PUBLIC_KEY =
				"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEXd5MhLhLMxIVcf2Jl6I5qLMAXohulwohwo2i6o4ib30LdTZ0rjT0U1Fh/i5YNCFtYDDaRBA/1x81TRGNPrbI8Naagm40HCO1Amrlh758sSniPDOg "+
				"Gx1nJVDrs8aRZLD4ZfeSrg3KVSu6A5oQoQp4JE1hG+H+1PKPCKMFamQlhwIDAQAB";
	
	/**
	 * sign the data, the format is base64(SHA1WithRSA(待签名数据))
	 * @param content 签名内容
	 * @param privateKey Base64编码的PKCS8私钥
	 * @return Base64编码的签名，出错时返回null
	 */
    public static String sign(String content, String privateKey) {
        
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
            		Base64Codec.decode(privateKey));
            // No key object is cached, so each call parses the key string again.
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);

            java.security.Signature signature = java.security.Signature
                .getInstance("SHA1WithRSA");

            signature.initSign(priKey);
            // The text is hashed as UTF-8 bytes, so verify only matches when it is given the same
            // text in the same encoding.
            signature.update( content.getBytes("utf-8") );

            byte[] signed = signature.sign();

            return Base64Codec.encode(signed);
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        
        // Reached only after an exception, so a null return always means signing failed.
        return null;
    }
    
    
	/**
	 * 验证RSA签名
	 * @param signContent 原文   
	 * @param sign    signContent的签名
	 * @param publicKey    公钥
	 * @return 验签是否通过，出错时返回false
	 */
    public static boolean verify(String signContent, String sign, String publicKey) {       
        try {

            // 获取公钥，decode  Base64  密钥
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(publicKey);
            // The public key must be an X.509 SubjectPublicKeyInfo encoding, unlike the PKCS#8
            // private key that sign expects.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature
                    .getInstance("SHA1WithRSA");

            signature.initVerify(pubKey);
            signature.update( signContent.getBytes("utf-8") );

            // Any failure in decoding the signature or verifying it falls into the catch, so false
            // means either a mismatch or an error.
            boolean bverify = signature.verify( Base64Codec.decode(sign) );

            return bverify;
            
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return false;
    }
    
}
