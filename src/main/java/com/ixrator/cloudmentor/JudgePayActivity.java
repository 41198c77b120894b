/*
 * Shows the judgepay layout with a back button wired to FinishClickListener, and it ignores the
 * hardware back key.
 */
package com.ixrator.cloudmentor;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class JudgePayActivity extends BaseActivity {
	private Button backButton;
	
	@Override
	final void initViews() {
		this.setContentView(R.layout.judgepay);
		super.pushActivity(this);
		
		this.backButton = ((Button) findViewById(R.id.judgepay_back_buton));
		this.backButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	final void handleClick(View view) {
		
	}

	@Override
	final void onTextResult(String result) {
		
	}
	
	// 拦截返回键，其他按键照常处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning true consumes the back key, so it does nothing here; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
    	return super.onKeyDown(keyCode, event);
    }
}
