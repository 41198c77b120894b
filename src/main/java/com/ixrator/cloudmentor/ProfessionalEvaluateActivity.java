/*
 * Lists work-ability tests for the stored uid. initViews creates the empty items list and the
 * adapter, then runs ExamListRunnable on the shared ThreadPool; an ExamListHandler built with this
 * activity is kept in the handler field. Tapping a row reads its NamedCount. A count of 1 opens
 * the detail screen with the description passed as exam_id, a count of 0 shows a no-result toast,
 * and any other value does nothing.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.NamedCount;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/** 工作能力测评 */
/** 列表显示 */
public class ProfessionalEvaluateActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	
	private Button backButton; 
	
	ListView listView;// 列表模板
	/**
	 * Raw List; onItemClick casts each element to NamedCount, so anything else stored here would
	 * throw ClassCastException on tap.
	 */
	List items;
	LayoutInflater inflater;// 导入模板
	String uid;
	ProfessionalEvaluateAdapter adapter;
	private ThreadPool threadPool;
	
	@Override
	final void initViews() {
		
		this.setContentView(R.layout.professional_evaluate);
		super.pushActivity(this);
		
		// 获取id并绑定
		listView = (ListView) this
				.findViewById(R.id.professional_evaluate_listview);
		backButton = (Button) this.findViewById(R.id.professional_evaluate_back);
		listView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);

		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Created before the loader is started, so the list exists by the time any result is
		// delivered.
		this.items = new ArrayList<NamedCount>();

		this.uid = ((GlobalApplication) super.getApplication()).prefs.getUid();
		
		threadPool = ThreadPool.getInstance();
		adapter = new ProfessionalEvaluateAdapter(ProfessionalEvaluateActivity.this);
		threadPool.execute(new ExamListRunnable(this));

	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.professional_evaluate_back:
			this.finish();
			//退出时的动画效果
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);	
			break;
		}
	}

	@Override
	final void onTextResult(String result2) {
	}

	Handler handler = new ExamListHandler(this);

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes items directly, so items must be kept in the same order as the rows the
		// adapter shows.
		NamedCount item = (NamedCount) items.get(position);
		String name = item.getDescription();
		int resultType = item.getCount();
		DebugLog.info("ProfessionalEvaluate", "获取到的type......"+resultType);
		switch (resultType) {
		case 1:
			Intent intent = new Intent(ProfessionalEvaluateActivity.this,
					ProfessionalEvaluateDetailActivity.class);
			intent.putExtra("exam_id", name);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);	
			break;
		case 0:
			Toast.makeText(ProfessionalEvaluateActivity.this, "亲，暂无测评结果",	Toast.LENGTH_SHORT).show();
			break;
		}

	}
}
