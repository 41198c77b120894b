/*
 * Lists mentors for one topic filter, with paging state kept in fields that helper listener and
 * task classes read through this activity. initViews reads the starting filter from the intent and
 * sets the filter button label. It then loads the first page through MentorListRefreshTask and
 * attaches a scroll listener. Choosing a new filter in MentorTopRightActivity comes back through
 * onActivityResult, which relabels the button, resets paging and reloads.
 */
package com.ixrator.cloudmentor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.global.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MentorListingActivity extends BaseActivity {
	// 返回键
	private Button backButton;
	// 筛选按钮
	private Button selectButton;
	// listview
	ListView listView;
	// 标签内容
	int	typeFilter;
	// 总页数
	int totalPages;
	// 导师数据包
	List mentors;
	// 用户id
	String uid;
	// 请求的页数
	int pageNo=1;
	// 列表滚动中标记
	boolean isScrolling=false;
	// 为true时不加载下一页：正在加载或已全部加载
	boolean pageLoadBlocked=false;
	// 每行头像在缓存中的key，按位置
	Map avatarKeys=new HashMap();
	// 加载导师列表的尝试次数
	int loadAttempt=1;
	// 正在加载提示文本
	TextView loadingText;
	// 自定义的适配器
	MentorListAdapter adapter;
	
	// 给视图设置点击监听
	void setLoadMoreClick(View view) {
		// Taps on the given view are handled by a MentorRefreshClickListener bound to this
		// activity.
		view.setOnClickListener(new MentorRefreshClickListener(this));
	}

	@Override
	final void initViews() {
		setContentView(R.layout.askmentor_mentorlisting);
		this.pushActivity(this);
		// 从上个界面取得当前标签的数据（比如：职业规划）
		typeFilter = getIntent().getIntExtra("type",0);
		// 创建的mentor数据包引用
		mentors = new ArrayList();
		// 准备返回键
		backButton=(Button)findViewById(R.id.askmentor_mentorlisting_back);
		backButton.setOnClickListener(this);
		// 准备标签选择器
		selectButton=(Button)findViewById(R.id.askmentor_mentorlisting_select);
		selectButton.setOnClickListener(this);
		// 准备listview
		listView=(ListView)findViewById(R.id.askmentor_mentorlisting_listview);		
		// loadingtext的使用
		loadingText=(TextView)findViewById(R.id.askmentor_mentorlisting_loading);
		// 从全局变量中获得uid
		uid=((GlobalApplication)this.getApplication()).prefs.getUid();

		// 点击事件
		listView.setOnItemClickListener(new MentorListItemClickListener(this));
		// 自定义的适配器
		adapter=new MentorListAdapter(this);

		// 初始化界面
		String text=null;
		// Values outside 0 to 8 leave text null before it is set on the button.
		switch (typeFilter) {
		case 0:
			text="全部导师";
			break;
		case 1:
			text="求职简历";
			break;
		case 2:
			text="面试技巧";
			break;
		case 3:
			text="薪酬福利";
			break;
		case 4:
			text="入职相关";
			break;
		case 5:
			text="职业规划";
			break;
		case 6:
			text="职场人生";
			break;
		case 7:
			text="实习培训";
			break;
		case 8:
			text="学习深造";
			break;

		default:
			break;
		}
		selectButton.setText(text);
		// The first page is requested before the scroll listener is attached.
		loadMentors();
		// 对listView添加监听
		listView.setOnScrollListener(new MentorListScrollListener(this));
	}
	
	// 加载内容
	final void loadMentors(){
		// 加载提示
		loadingText.setText("正在加载...");
		// The hint is non-clickable while loading, so taps cannot start a second load.
		loadingText.setClickable(false);		
		// 异步加载导师列表
		MentorListRefreshTask task=new MentorListRefreshTask(this);
		task.execute();		
	}
	// 点击处理
	@Override
	final void handleClick(View view) {
		switch(view.getId()){
		// 返回
		case R.id.askmentor_mentorlisting_back:		
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
			// 类型选择
		case R.id.askmentor_mentorlisting_select:
			Intent intent = new Intent();  
            intent.setClass(this, MentorTopRightActivity.class);
            // 开启一个activity,传递数据
            startActivityForResult(intent, 0);
			break;
		}		
	}

	@Override
	final void onTextResult(String resultJson) {
		
	}
	// 标签选择器返回操作
	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        // A null result intent leaves the filter, label and list unchanged.
        if (data != null) {
            //得到新的标签内容
     		switch (requestCode) {
     		case 0:
     			typeFilter=data.getIntExtra("type", 0);
     			String text=null;
    			switch (typeFilter) {
    			case 0:
    				text="全部导师";
    				break;
    			case 1:
    				text="求职简历";
    				break;
    			case 2:
    				text="面试技巧";
    				break;
    			case 3:
    				text="薪酬福利";
    				break;
    			case 4:
    				text="入职相关";
    				break;
    			case 5:
    				text="职业规划";
    				break;
    			case 6:
    				text="职场人生";
    				break;
    			case 7:
    				text="实习培训";
    				break;
    			case 8:
    				text="学习深造";
    				break;
    			default:
    				break;
    			}	
    			// 标签选择，改变text，重置其他两个标记
    			selectButton.setText(text);
    			// Unblocking and going back to page 1 makes the new filter load from its first
    			// page; for example, a list at page 3 with paging blocked restarts at page 1 with
    			// loading allowed.
    			pageLoadBlocked=false;
    			pageNo=1;
    		    loadMentors();
     		  	break;
     		default:
     			break;               
     		}     	
        }                        
    	// The superclass is called on every path, including when data is null.
    	super.onActivityResult(requestCode, resultCode, data);
	}
}
