/*
 * Builds a filtered list of KeyValue rows from one of two fixed name arrays. items is chosen once
 * from the intent, filterItems matches the search text against it, and the result backs a
 * SimpleTextAdapter. The search box and the list are wired to AutoTextWatcher and
 * AutoTextItemClickListener, which both hold this activity. targetEditText is static and must be
 * set by the caller before this screen starts.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixrator.cloudmentor.adapter.SimpleTextAdapter;
import com.ixrator.cloudmentor.model.KeyValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search-and-pick list for the school (extra "school" true) or the major of the second profile
 * step. A tapped row is written into targetEditText.
 */
public class AlterMyFileAutoTextViewActivity extends BaseActivity {
	static EditText targetEditText;

	private static final String[] SCHOOLS = { "北京大学", "清华大学", "中国人民大学", "复旦大学", "上海交通大学", "浙江大学", "南京大学",
			"南开大学", "武汉大学", "中山大学", "四川大学", "山东大学", "厦门大学", "西安交通大学", "哈尔滨工业大学" };
	private static final String[] MAJORS = { "计算机科学与技术", "软件工程", "电子信息工程", "通信工程", "自动化", "机械工程", "土木工程",
			"会计学", "金融学", "国际经济与贸易", "工商管理", "市场营销", "法学", "汉语言文学", "英语" };
	private String[] items;

	private Button backButton;
	EditText searchEditText;
	ListView resultList;
	List matchedItems;
	SimpleTextAdapter resultAdapter;

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_altermyfileautotext);
		super.pushActivity(this);
		// Without the extra the default true applies, so the school names are shown.
		items = getIntent().getBooleanExtra("school", true) ? SCHOOLS : MAJORS;
		backButton = (Button) findViewById(R.id.personalfile_altermyfileautotext_back);
		searchEditText = (EditText) findViewById(R.id.personalfile_altermyfileautotext_search);
		resultList = (ListView) findViewById(R.id.personalfile_altermyfileautotext_lv);
		backButton.setOnClickListener(this);
		// The empty filter matches every name, so the list starts with all 15 entries and no typed
		// row.
		matchedItems = filterItems(this, "");
		resultAdapter = new SimpleTextAdapter(this, matchedItems);
		resultList.setAdapter(resultAdapter);
		searchEditText.addTextChangedListener(new AutoTextWatcher(this));
		resultList.setOnItemClickListener(new AutoTextItemClickListener(this));
	}

	/** The names containing the text; a text that is not one of them comes first as typed. */
	static List filterItems(AlterMyFileAutoTextViewActivity activity, String text) {
		List<KeyValue> result = new ArrayList<KeyValue>();
		text = text.trim();
		// For example "北大" is not in the list, so it is added first; no school contains it as a
		// substring, so the result is that one typed row.
		if (text.length() > 0 && !Arrays.asList(activity.items).contains(text))
			result.add(keyValue(text));
		for (int i = 0; i < activity.items.length; i++) {
			// This is a plain substring test, so "大学" matches every school; after the trim the
			// match is exact, character for character.
			if (activity.items[i].contains(text))
				result.add(keyValue(activity.items[i]));
		}
		return result;
	}

	private static KeyValue keyValue(String value) {
		KeyValue item = new KeyValue();
		item.setValue(value);
		return item;
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	final void handleClick(View v) {
		if (v.getId() == R.id.personalfile_altermyfileautotext_back) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}
}
