/*
 * Handles the Alipay result string delivered in msg.obj for what 1. It closes the progress
 * indicator, extracts the resultStatus code and verifies the signature with ResultVerifier. On
 * code 9000 it increments the stored pay counter, opens AskQuestionsActivity for this mentor and
 * finishes the current page. An exception inside that branch shows the raw result string in an
 * alert, and the outer catch only prints anything else.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.signature.DialogUtil;
import com.ixrator.cloudmentor.signature.ResultVerifier;
import com.ixrator.cloudmentor.util.DebugLog;

/**
 * 接收交易的结果
 * 
 */
final class PayResultHandler extends Handler
{
    
    /**
     * 持有Activity的引用
     */
    final TeacherDetailsActivity activity;
    
    /**
     * 构造函数
     * @param activity
     */
    PayResultHandler(TeacherDetailsActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        try
        {
            String payResult = (String) msg.obj;
            Log.e("TeacherDetailsActivity", payResult);
            switch (msg.what)
            {
            //支付结果的处理
                case 1:
                    activity.dismissProgress();
                    try
                    {
                        // For example, with "resultStatus={9000};memo={}", start is 0. Skipping
                        // the 14 characters of "resultStatus={" and stopping at "};memo=" leaves
                        // "9000". If "};memo=" is missing, end is -1, substring throws, and the
                        // catch below shows the raw string.
                        int start = payResult.indexOf("resultStatus=");
                        int end = payResult.indexOf("};memo=");
                        String substring = payResult.substring(start + "resultStatus={"
                            .length(), end);
                        
                        ResultVerifier resultVerifier = new ResultVerifier(payResult);
                        //验签失败
                        if (resultVerifier.checkResult() == 1)
                        {
                            DialogUtil
                                .showAlert(
                                    activity,
                                    "提示",
                                    activity.getResources().getString(R.string.check_sign_failed),
                                    android.R.drawable.ic_dialog_alert);
                            break;
                        }
                        //支付宝返回9000表示支付成功，跳转到提问界面
                        if (substring.equals("9000"))
                        {
                            GlobalApplication myapp = (GlobalApplication) activity
                                .getApplication();
                            // The pay count is kept in prefs as a decimal string, so "2" becomes
                            // "3". A non-numeric stored value makes parseInt throw, which leads to
                            // the raw-result alert below.
                            String string = myapp.prefs
                                .getPay();
                            int result = Integer
                                .parseInt(string) + 1;
                            String resultStr = new StringBuilder(result + "").toString();
                            DebugLog.info("TeacherDetailsActivity", "获取的pay的个数" + resultStr);
                            myapp.prefs
                                .setPay(
                                    resultStr);
                            DialogUtil.showAlert(activity, "提示", "支付成功,正在跳转...",
                                R.drawable.infoicon);
                            // The mentor id and name are passed as the extras mid and mentor_name.
                            // Finishing afterwards closes this details page once the question page
                            // has started.
                            Intent intent = new Intent(activity, AskQuestionsActivity.class);
                            intent.putExtra("mid", activity.mentor.getId());
                            intent.putExtra("mentor_name", activity.mentor.getName());
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            activity.finish();
                        }
                        else
                        {
                            DialogUtil.showAlert(activity, "提示", "支付失败,请重新支付！",
                                R.drawable.infoicon);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        DialogUtil.showAlert(activity, "提示", payResult,
                            R.drawable.infoicon);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
