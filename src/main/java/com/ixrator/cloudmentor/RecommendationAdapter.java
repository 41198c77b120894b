/*
 * Builds one row per recommended job from activity.items, showing the job name, work type,
 * company, address and phone. Tapping the phone passes the contact string to PhoneClickListener.
 * The look button gets a ReferButtonListener carrying the job's think value and job id, which
 * decide the follow-up menu. getCount reads activity.items on each call, so the row count follows
 * that list.
 */
package com.ixrator.cloudmentor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.RecommendedJob;

final class RecommendationAdapter extends BaseAdapter {

	/** EmploymentRecommendationActivity */
	final EmploymentRecommendationActivity activity;
	/** 布局填充器 */
	private LayoutInflater inflater;

	/**
	 * 构造函数.
	 * 
	 * @param activity
	 *            EmploymentRecommendationActivity
	 */
	public RecommendationAdapter(final EmploymentRecommendationActivity activity) {
		super();
		this.activity = activity;
		// The inflater is fetched once and reused for every row.
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so each row's
		// listeners are bound to the values of this position only.
		final RecommendedJob item = (RecommendedJob) activity.items.get(position);
		// Passed to ReferButtonListener in this order, think becomes its type and jobid its job id.
		final String jobId = item.getJobId();
		final String jobNature = item.getJobNature();
		final String think = item.getThink();
		final String tel = item.getContact();
		// 获取View
		final View view = inflater.inflate(R.layout.employmentrecommendation_item, null);
		// 填充View 获取view中的控件
		// 职位
		final TextView positionText = (TextView) view.findViewById(R.id.employmentrecommendation_item_position);
		// 是否兼职
		final TextView natureText = (TextView) view.findViewById(R.id.employmentrecommendation_item_fulltime);
		// 公司
		final TextView companyText = (TextView) view.findViewById(R.id.employmentrecommendation_item_company);
		// 地点
		final TextView placeText = (TextView) view.findViewById(R.id.employmentrecommendation_item_place);
		// 电话
		final TextView telText = (TextView) view.findViewById(R.id.employmentrecommendation_item_tel);
		// 查看按钮
		Button lookButton = (Button) view.findViewById(R.id.employmentrecommendation_item_look);
		//设置电话监听
		telText.setOnClickListener(new PhoneClickListener(this, tel));
		// 设置名称
		positionText.setText(item.getJobName());
		// 设置是否兼职
		if (jobNature.equals("0")) {
			// jobnature "0" shows full-time and "1" part-time; any other value, including an empty
			// string, shows internship.
			natureText.setText("全职");
		} else if (jobNature.equals("1")) {
			natureText.setText("兼职");
		} else {
			natureText.setText("实习");
		}
		// 设置公司名称
		companyText.setText(item.getCompany());
		// 设置地点名称
		placeText.setText(item.getAddress());
		// 设置电话号码
		telText.setText(item.getContact());
		// think is passed as the listener's type, which picks the summary menu when it is "1" and
		// the result menu otherwise.
		lookButton.setOnClickListener(new ReferButtonListener(this, think, jobId));
		return view;
	}

}
