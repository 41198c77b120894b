/*
 * Pulls the quoted result field out of a response string, separates the signed text from its
 * sign_type and sign, and checks the signature with RsaSignUtil against the embedded public key.
 * Parsing uses DialogUtil.parseParams twice, first on ';' and then on '&'.
 */
package com.ixrator.cloudmentor.signature;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONObject;

public final class ResultVerifier
{
    String response;

    public ResultVerifier(String response)
    {
        this.response = response;
    }

    /**
     * 同步结果验证结果
     * @return
     *       1-验签失败（非RSA签名类型无法验签，同样返回1）
     *       2-验签成功
     *       0-解析异常
     */
    public final int checkResult() {
        int type = 1;
		try {
            JSONObject object = DialogUtil.parseParams(response,";");
            // Example: a result value of "a=1&b=2&sign_type="RSA"&sign="xyz"" with its outer
            // quotes becomes the signed text a=1&b=2, so sign_type must follow every signed field.
            // A missing key, or no &sign_type= at all, throws here and the method returns 0.
            String result = object.getString("result");
            // 去掉result="***"的前后引号
            result = result.substring(1,result.length()-1);

            // 得到待签名字符串
            String bizContent = result.substring(0,result.indexOf("&sign_type="));

            // 拼装成JSON结构用来得到订单的sign和sign_type
            object = DialogUtil.parseParams(result,"&");
            String sign_type = object.getString("sign_type");
            String sign= object.getString("sign");
            // 去掉sign和sign_type中的引号
            sign_type = sign_type.replace("\"", "");
            // Every double quote is removed, not just the outer pair, and the type test ignores
            // case, so "rsa" is accepted.
            sign = sign.replace("\"", "");

            // 根据sign_type判断验签方法
            if (sign_type.equalsIgnoreCase("RSA"))
            {
                // 调用RSA验签
                DebugLog.info("ResultChecker","signContent:"+bizContent);
                DebugLog.info("ResultChecker","sign:"+sign);
                // verify prints its own errors and returns false, so a malformed sign gives 1 here
                // rather than 0.
                if (!RsaSignUtil.verify(bizContent, sign,RsaSignUtil.ALIPAY_PUBLIC_KEY))
                {
                    type = 1;
                }
                else
                {
                	type = 2;
                }
            }
            
            // 非RSA签名类型无法验签，视为验签失败
            else
            {
            	type = 1;
            }

        } catch (Exception e) {
        	// Only exceptions thrown by this method's own parsing reach this branch.
        	type = 0;
        	e.printStackTrace();
        }
		return type;
    }
}
