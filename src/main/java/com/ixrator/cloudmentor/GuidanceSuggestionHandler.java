/*
 * Shows the guidance text that GuidanceSuggestionLoader fetches and sends as code 0. The reply's
 * teach_detail field is rendered as HTML into contentText, and a JSON error is only logged,
 * leaving both views as they were. Other message codes are ignored.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.ixrator.cloudmentor.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class GuidanceSuggestionHandler extends Handler {
    final GuidanceSuggestionActivity activity;

    GuidanceSuggestionHandler(GuidanceSuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String jsonStr = (String) msg.obj;
        // The raw reply is logged before parsing, so a malformed reply still shows up in the log.
        DebugLog.info("GuidanceSuggestion", "简历意见json:......." + jsonStr);
        switch (msg.what) {
            case 0:
                try {
                    JSONObject jsonobj = new JSONObject(jsonStr);
                    // Only error 0 shows content, rendered from HTML. An empty teach_detail leaves
                    // the text as it was. Any other error code shows loadingText.
                    if (jsonobj.getInt("error") == 0) {
                        String content = jsonobj.getString("teach_detail");
                        if (content != null && !content.equals("")) {
                            this.activity.contentText.setText(Html.fromHtml(content));
                            return;
                        }
                        return;
                    }
                    this.activity.loadingText.setVisibility(View.VISIBLE);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure neither contentText nor loadingText changes.
                    DebugLog.info("GuidanceSuggestion", "数据解析错误");
                    return;
                }
            default:
                return;
        }
    }
}
