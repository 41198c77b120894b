/*
 * Shows the detail of one test, chosen by the exam_id extra. initViews binds the views, reads the
 * uid and exam id into package-private fields, then runs ProfessionalEvaluateDetailLoader on the
 * shared ThreadPool. A ProfessionalEvaluateDetailHandler built with this activity is kept in the
 * handler field. The back button finishes with a slide-out animation.
 */
package com.ixrator.cloudmentor;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.ThreadPool;

/** 工作能力测评详细信息 */
public class ProfessionalEvaluateDetailActivity extends BaseActivity {

	TextView contentView;// 内容
	ImageView imageView;// 图片显示
	TextView loadingView;// 加载
	String uid;
	private Button backButton;
	ProgressBar progressBar;
	private ThreadPool threadPool;
	String examId;

	@Override
	final void initViews() {
		
		this.setContentView(R.layout.professional_evaluate_detail);
		super.pushActivity(this);
		
		// 获取id并绑定
		contentView = (TextView) this.findViewById(R.id.professional_evaluate_detail_content);
		imageView = (ImageView) this.findViewById(R.id.professional_evaluate_detail_img);
		backButton = (Button) this.findViewById(R.id.professional_evaluate_detail_back);
		loadingView = (TextView) this.findViewById(R.id.professional_evaluate_load);
		progressBar = (ProgressBar) this.findViewById(R.id.professional_evaluate_progress);
		
		backButton.setOnClickListener(this);
		
		this.uid = ((GlobalApplication) super.getApplication()).prefs.getUid();
		// The list screen puts the NamedCount description here; the value is null if the extra is
		// absent.
		this.examId = this.getIntent().getStringExtra("exam_id");
		
		threadPool = ThreadPool.getInstance();
		threadPool.execute(new ProfessionalEvaluateDetailLoader(this));

	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.professional_evaluate_detail_back:
			this.finish();
			//退出时的动画效果
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);	
			break;
		}

	}

	@Override
	final void onTextResult(String result2) {
	}

	Handler handler = new ProfessionalEvaluateDetailHandler(this);
	
}
