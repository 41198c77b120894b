/*
 * Supplies the rows of the professional evaluation list. It reads the activity's items list
 * directly on every call rather than holding a copy. Each row shows an entry's name and, from its
 * count, whether it has been evaluated, so items must hold NamedCount objects or the cast in
 * getView fails.
 */
package com.ixrator.cloudmentor;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrator.cloudmentor.model.NamedCount;
import com.ixrator.cloudmentor.util.DebugLog;

final class ProfessionalEvaluateAdapter extends BaseAdapter {

	final ProfessionalEvaluateActivity professionalEvaluateActivity;

	/**
	 * 职业化测评活页适配器
	 */
	ProfessionalEvaluateAdapter(ProfessionalEvaluateActivity professionalEvaluateActivity) {
		super();
		this.professionalEvaluateActivity = professionalEvaluateActivity;
	}

	@Override
	public final int getCount() {
		DebugLog.info("ProfessionalEvaluate", "list的长度....." + this.professionalEvaluateActivity.items.size());
		// The count comes straight from the activity's list, so after that list changes the
		// adapter must be notified before the ListView asks again.
		return this.professionalEvaluateActivity.items.size();

	}

	@Override
	public final Object getItem(int position) {
		return this.professionalEvaluateActivity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id only stays tied to an entry while the list order does
		// not change.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DebugLog.info("ProfessionalEvaluate", "添加数据1....");
		final NamedCount namedCount = (NamedCount) this.professionalEvaluateActivity.items.get(position);
		int status = namedCount.getCount();

		// Each call inflates a fresh row from the layout. The suppression covers passing a null
		// parent to inflate.
		@SuppressLint("InflateParams")
		View view = this.professionalEvaluateActivity.inflater.inflate(R.layout.professional_evaluate_list, null);

		final TextView num = (TextView) view.findViewById(R.id.professional_evaluate_num); // 测评
		final TextView dstatus = (TextView) view.findViewById(R.id.professional_evaluate_status); // 状态
		final TextView check = (TextView) view.findViewById(R.id.professional_evaluate_check); // 查看结果

		DebugLog.info("ProfessionalEvaluate", "添加数据2....");

		num.setText(namedCount.getName()); // 设置内容
		int greycolor = this.professionalEvaluateActivity.getResources().getColor(R.color.grey);
		// Count 0 greys both the status text and the view-result text. Count 1 only sets the
		// status text. Any other value leaves the layout's default texts and colours.
		switch (status) {
			case 0: // 未测评
				dstatus.setText("未测评");
				check.setTextColor(greycolor);
				dstatus.setTextColor(greycolor);
				break;
			case 1: // 已测评
				dstatus.setText("已测评");
				break;
		}
		DebugLog.info("ProfessionalEvaluate", "添加数据3....");
		return view;
	}

}
