/*
 * Hosts a mentor screen with three tabs, each backed by one panel that is shown while the others
 * are hidden. initViews binds the views, routes their clicks to handleClick, shows the first tab,
 * and, when the config prefs hold a uid, submits three loader tasks to the shared ThreadPool. The
 * date and time rows open dialogs whose listeners are handed this activity. The confirm view
 * submits a planning task once both texts differ from their starting literals. The ask button
 * forwards the mentor id and name to InteractAskActivity.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ThreadPool;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InteractActivity extends BaseActivity {
	private UserPrefs configPrefs;
	// backButton for back
	private Button backButton;
	// askButton for a new problem
	Button askButton;
    // three chooseButton for mentor_detail\calendar\history
    private Button chooseButton1, chooseButton2, chooseButton3;
    // three panelLayout for mentor_detail\calendar\history
    private RelativeLayout panelOne, panelTwo, panelThree;
    // date and time text in calendar
	TextView dateView, timeView, rangeView, explainView, topTextView, mentorNameView, showTextView;
    private RelativeLayout dateChooseLayout, timeChooseLayout; 
    TextView timeOkView;
    private ThreadPool requestManager;
    ImageView mentorPicView, statusImageView;
	List mentorList;
	Bitmap mentorBitmap;
	/**
	 * sessionToken comes from the config prefs uid in initViews; mentorName and mentorId are sent
	 * as extras by the ask button and stay null until something assigns them.
	 */
	String sessionToken, status, mentorName, mentorId;
	/**
	 * Today's date, overwritten each time the date dialog opens and used to initialise its picker;
	 * Calendar.MONTH is zero-based, so January is 0.
	 */
	int year, month, day;
	/**
	 * Trimmed copies of the date and time texts, captured on confirm before PlanningSubmitTask is
	 * queued.
	 */
	String selectedDate, selectedTime;
	ListView listView;
	
	// Handler to handle interact thread info
	Handler handler = new InteractHandler(this);
	
	/**
	 * Every tab keeps white text, so only the background drawable marks the selection: all three
	 * are reset to the default drawable first, then the given button gets the select drawable.
	 */
	private void selectTab(Button tab_btn) {
		int color_white = getResources().getColor(R.color.white);
		chooseButton1.setTextColor(color_white);
		chooseButton2.setTextColor(color_white);
		chooseButton3.setTextColor(color_white);
		chooseButton1.setBackgroundResource(R.drawable.interact_button_default);
		chooseButton2.setBackgroundResource(R.drawable.interact_button_default);
		chooseButton3.setBackgroundResource(R.drawable.interact_button_default);
		tab_btn.setTextColor(getResources().getColor(R.color.white));
		tab_btn.setBackgroundResource(R.drawable.interact_button_select);
	}
	
	/**
	 * Hides all three panels with GONE, so they take no layout space, then shows the given one;
	 * handleClick always pairs it with the tab of the same number passed to selectTab.
	 */
	private void showPanel(RelativeLayout layout) {
		panelOne.setVisibility(View.GONE);
		panelTwo.setVisibility(View.GONE);
		panelThree.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
	}

	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#initViews()
	 */
	@Override
	final void initViews() {
		// The layout must be set before any findViewById below, or those lookups would find no
		// views.
		setContentView(R.layout.interact);
		pushActivity(this);
		// One shared pool runs every background task this screen starts.
		requestManager = ThreadPool.getInstance();
		topTextView = (TextView) findViewById(R.id.interact_top_textview);
		statusImageView = (ImageView) findViewById(R.id.interact_status_imageview);
		panelOne = (RelativeLayout) findViewById(R.id.interact_rl1);
		panelTwo = (RelativeLayout) findViewById(R.id.interact_rl2);
		panelThree = (RelativeLayout) findViewById(R.id.interact_rl3);
		chooseButton1 = (Button) findViewById(R.id.interact_choose_button1);
		chooseButton2 = (Button) findViewById(R.id.interact_choose_button2);
		chooseButton3 = (Button) findViewById(R.id.interact_choose_button3);
		backButton = (Button) findViewById(R.id.interact_back);
		// handleClick below switches on these same view ids, so each view registered here needs a
		// matching case there.
		backButton.setOnClickListener(this);
		chooseButton1.setOnClickListener(this);
		chooseButton2.setOnClickListener(this);
		chooseButton3.setOnClickListener(this);
		// panelOne and chooseButton1 is default onscreen
		showPanel(panelOne);
		selectTab(chooseButton1);
		askButton = (Button) findViewById(R.id.interact_top_ask);
		askButton.setOnClickListener(this);
		mentorPicView = (ImageView) findViewById(R.id.interact_mentorpic);
		mentorNameView = (TextView) findViewById(R.id.interact_mentor);
		explainView = (TextView) findViewById(R.id.interact_explain);
		rangeView = (TextView) findViewById(R.id.interact_range);
		selectTab(chooseButton1);
		dateView = (TextView) findViewById(R.id.interact_date);
		timeView = (TextView) findViewById(R.id.interact_time);
		dateChooseLayout = (RelativeLayout) findViewById(R.id.interact_date_choose_rl);
		timeChooseLayout = (RelativeLayout) findViewById(R.id.interact_time_choose_rl);
		timeOkView = (TextView) findViewById(R.id.interact_time_ok);
		dateChooseLayout.setOnClickListener(this);
		timeChooseLayout.setOnClickListener(this);
		timeOkView.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.interact_listview);
		mentorList = new ArrayList();
		showTextView = (TextView) findViewById(R.id.interact_show);
		// Item clicks go to a listener holding this activity; the list itself starts GONE.
		listView.setOnItemClickListener(new InteractItemClickListener(this));
		listView.setVisibility(View.GONE);
		configPrefs = new UserPrefs(this, "config");
		// The uid stored in the "config" prefs serves as the session token; with no uid none of
		// the three loaders is started.
		sessionToken = configPrefs.getUid();
		if (sessionToken != null) {
			requestManager.execute(new MentorIntroLoader(this));
			requestManager.execute(new PlansLoader(this));
			requestManager.execute(new AskListLoader(this));
		}
	}

	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#handleClick(android.view.View)
	 */
	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
			case R.id.interact_date_choose_rl:
				// A fresh untitled dialog is built on each tap, reusing the personal-file date
				// dialog layout.
				final Dialog dateDialog = new Dialog(this);
				dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dateDialog.setContentView(R.layout.personalfile_altermyfilebyfirst_timedialog);
                dateDialog.show();
                DatePicker datePicker = (DatePicker) dateDialog.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_timepick);
                Button dateButton = (Button) dateDialog.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok);
                // The picker always opens on the current date, not on the last choice, and year,
                // month and day are overwritten to match.
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                datePicker.init(year, month, day, new InteractDateChangedListener(this));
                // The confirm listener receives the dialog as well as the activity.
                dateButton.setOnClickListener(new InteractDateConfirmListener(this, dateDialog));
				break;
			case R.id.interact_time_choose_rl:
				// The same string array feeds the dialog items and the listener, so the item at
				// index i in the dialog corresponds to plans[i].
				String[] plans = getResources().getStringArray(R.array.select_interact_plans);
				new AlertDialog.Builder(this)
				.setItems(R.array.select_interact_plans,new InteractTimeSelectListener(this, plans))
				.show();
				break;
			case R.id.interact_time_ok:
				DebugLog.info("InteractActivity", "获取的status...."+status);		
				selectedDate = dateView.getText().toString().trim();
				selectedTime = timeView.getText().toString().trim();
				DebugLog.info("InteractActivity", selectedDate+":"+selectedTime);
				// Both texts are compared with their starting literal values; if either still
				// matches, no task is queued and a toast asks the user to choose a date or time
				// range.
				if (!selectedDate.equals("1970-01-01") && !selectedTime.equals("08:00-00:00")) {
					requestManager.execute(new PlanningSubmitTask(this)); 
				} else {
					Toast.makeText(InteractActivity.this, "请选择日期或时间段", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.interact_back:
				finish();
				// Called right after finish so the exit slides out to the right, the reverse of
				// the transition used when opening the ask screen.
				overridePendingTransition(R.anim.in_from_left ,R.anim.out_to_right);
				break;
			case R.id.interact_top_ask:
				Intent intentToAsk = new Intent(InteractActivity.this, InteractAskActivity.class);
				// Keys "mid" and "mentor_name" are the ones InteractAskActivity reads in
				// initViews; with a null mentorId that screen sends nothing on submit.
				intentToAsk.putExtra("mid",mentorId);
				intentToAsk.putExtra("mentor_name",mentorName);
				startActivity(intentToAsk);
				overridePendingTransition(R.anim.in_from_right ,R.anim.out_to_left);
				break;
			// Each tab button pairs with the panel of the same number.
			case R.id.interact_choose_button1:
				selectTab(chooseButton1);
				showPanel(panelOne);
				break;
			case R.id.interact_choose_button2:
				selectTab(chooseButton2);
				showPanel(panelTwo);
				break;
			case R.id.interact_choose_button3:
				selectTab(chooseButton3);
				showPanel(panelThree);
				break;
		}
	}

	/* (non-Javadoc)
	 * @see com.ixrator.cloudmentor.BaseActivity#onTextResult(java.lang.String)
	 */
	@Override
	final void onTextResult(String result) {
	}

}
