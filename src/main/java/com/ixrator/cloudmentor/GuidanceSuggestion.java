/*
 * Shows guidance text for the stored user, loaded directly inside initViews. It posts uid and type
 * 0 to /app_mentor/record.php through NetUtil.post, parses the reply as a JSON object and puts its
 * teach_detail value into the content view. The back button finishes with a slide-to-right
 * transition.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.NetUtil;
import com.ixrator.cloudmentor.util.RequestData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidanceSuggestion extends BaseActivity {
    private Button backButton;
    private TextView contentText;
    private String userId;
    private int type;

    @Override
    final void initViews() {
        setContentView(R.layout.guidance_suggestion);
        super.pushActivity(this);

        backButton = (Button) findViewById(R.id.guidance_suggestion_back);
        backButton.setOnClickListener(this);

        contentText = (TextView) findViewById(R.id.guidance_suggestion_content);

        this.userId = ((GlobalApplication) getApplication()).prefs.getUid();
        type = 0;
        try {

            RequestData data = new RequestData();
            data.path = "/app_mentor/record.php";
            data.context = this;
            data.params = new HashMap<String, String>();
            data.params.put("uid", userId);
            // type is sent as text, so 0 becomes "0".
            data.params.put("type", "" + type);
            String json = (String) NetUtil.post(data);
            DebugLog.info("GuidanceSuggestion", "json:" + json);
            // A reply that is not a JSON object, or one without teach_detail, throws
            // JSONException; it is logged and the content view keeps its layout text.
            JSONObject jsonObject = new JSONObject(json);

            String teachDetail = jsonObject.getString("teach_detail");

            if (teachDetail != null) {
                contentText.setText(teachDetail);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.info("GuidanceSuggestion", "数据解析错误");
        }
    }

    @Override
    final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.guidance_suggestion_back:
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
        }
    }

    @Override
    final void onTextResult(String text) {
    }
}
