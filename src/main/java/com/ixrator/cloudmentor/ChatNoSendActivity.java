/*
 * Shows the chat history for one question without an input box. initViews reads the uid from the
 * "config" prefs and the pid from the intent, binds a ChatAdapter to an empty list, and starts
 * ChatListTask only when both ids are present.
 */
package com.ixrator.cloudmentor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrator.cloudmentor.adapter.ChatAdapter;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class ChatNoSendActivity extends BaseActivity {

	String userId;
	String pid;
	ListView listView;
	TextView emptyText;
	List items;
	ChatAdapter adapter;
	/**
	 * True until ChatListTask or another caller clears it through clearFirstLoad.
	 */
	boolean firstLoad=true;
	String askerId,mentorId; 
	
	static void clearFirstLoad(ChatNoSendActivity activity) {
		activity.firstLoad = false;
	}
	
	@Override
	final void initViews() {
		setContentView(R.layout.chatnosend);
		super.pushActivity(this);
		
		userId = new UserPrefs(this,"config").getUid();
		pid = getIntent().getStringExtra("pid");
		
		listView = (ListView)findViewById(R.id.chatnosend_lv);
		emptyText = (TextView)findViewById(R.id.chatnosend_loading);
		
		items = new ArrayList();
		adapter=new ChatAdapter(this, items);
		listView.setAdapter(adapter);
		// With no pid or uid, no task runs and the list stays empty.
		if(pid!=null&&userId!=null){
			new ChatListTask(this).execute();
		}
	}
	
	@Override
	final void onTextResult(String text) {

	}

	@Override
	final void handleClick(View v) {

	}

}
