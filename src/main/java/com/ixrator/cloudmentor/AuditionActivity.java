/*
 * Runs an interview-help screen with three tabs: one to enter a question, one to pick an industry,
 * a date and a plan, and one with a result text and a loading text. initViews builds everything
 * only when UserPrefs "config" holds a uid. It wires every view, fills two industry lookup maps
 * and then queues TutorCheckTask on the ThreadPool. handleClick dispatches on view id. Tab buttons
 * switch panels, the save buttons check input and queue FaceUploadTask or FacePlanTask, and the
 * second panel's rows open dialogs whose listeners get this activity. AuditionResultHandler, made
 * in the constructor, is the handler the activity keeps for those tasks.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.ThreadPool;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AuditionActivity extends BaseActivity {
	private Button backButton, firstTabButton, secondTabButton,
			thirdTabButton;
	private RelativeLayout firstPanel, secondPanel, thirdPanel;
	/**
	 * Buttons on the first panel: askButton opens the ask screen and saveQuestionButton submits
	 * the typed question.
	 */
	Button askButton, saveQuestionButton;
	/**
	 * Both views sit on the third panel and are assigned in initViews; nothing in this class
	 * writes to them.
	 */
	TextView resultText, loadingText;
	EditText questionEdit;

	// Page2
	RelativeLayout industryLayout, dateLayout, planLayout;
	Button saveChoicesButton;
	TextView industryText, dateText, planText;

	/**
	 * Created in the constructor, so it is already non-null when initViews queues the first
	 * background task.
	 */
	Handler handler;
	/**
	 * interactId gates the ask button and is never assigned in this class, so until something else
	 * sets it the ask button does nothing; userId is the uid read from UserPrefs.
	 */
	String interactId, userId;
	/**
	 * Reverse of majorNamesById, from industry name to id; both are raw-typed maps holding the
	 * same 45 pairs.
	 */
	private Map majorIdsByName;
	private Map majorNamesById;
	/**
	 * All three must be non-empty before the plan can be saved; none of them is assigned in this
	 * class.
	 */
	String selectedIndustry, selectedDate, selectedPlan;
	/**
	 * Reset to today's date each time the date dialog opens; pickedMonth follows Calendar.MONTH,
	 * which is zero-based, so March is stored as 2.
	 */
	int pickedYear, pickedMonth, pickedDay;

    //取数据类
    ThreadPool threadPool;

	private UserPrefs configStore;

	public AuditionActivity() {
		// The activity passes itself, so the handler can reach this screen's fields once results
		// come back.
		handler = new AuditionResultHandler(this);
	}

	// 选中三个tab中的一个
	private void selectTab(Button tabButton) {
		// Every tab is first reset to white text and the default background, and then the chosen
		// one gets the selected background. Because the text color is white in both states, only
		// the background marks the current tab.
		int colorDefault = getResources().getColor(R.color.white);
		firstTabButton.setTextColor(colorDefault);
		secondTabButton.setTextColor(colorDefault);
		thirdTabButton.setTextColor(colorDefault);
		firstTabButton.setBackgroundResource(R.drawable.interact_button_default);
		secondTabButton.setBackgroundResource(R.drawable.interact_button_default);
		thirdTabButton.setBackgroundResource(R.drawable.interact_button_default);
		tabButton.setTextColor(getResources().getColor(R.color.white));
		tabButton.setBackgroundResource(R.drawable.interact_button_select);
	}

	// 显示三个Layout中的一个
	private void showPanel(View view) {
		// Hides all three panels before showing the given view, so exactly one of them is visible
		// when it is one of the three.
		firstPanel.setVisibility(View.GONE);
		secondPanel.setVisibility(View.GONE);
		thirdPanel.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}

	@Override
	final void initViews() {
		setContentView(R.layout.audition);
		// Registers this screen in the application's activityStack; BaseActivity.onDestroy removes
		// it again.
		pushActivity(this);

        threadPool = ThreadPool.getInstance();
		configStore = new UserPrefs(this, "config");
		// With a null uid no view field is assigned and no click listener is set, so handleClick
		// is never reached and the screen stays inert.
		userId = configStore.getUid();
		// 用户id为空时不初始化界面
		if (userId != null) {
			firstTabButton = (Button) findViewById(R.id.audition_button1);
			secondTabButton = (Button) findViewById(R.id.audition_button2);
			thirdTabButton = (Button) findViewById(R.id.audition_button3);
			backButton = (Button) findViewById(R.id.audition_back);
			backButton.setOnClickListener(this);
			firstTabButton.setOnClickListener(this);
			secondTabButton.setOnClickListener(this);
			thirdTabButton.setOnClickListener(this);

			firstPanel = (RelativeLayout) findViewById(R.id.audition_rl1);
			secondPanel = (RelativeLayout) findViewById(R.id.audition_rl2);
			thirdPanel = (RelativeLayout) findViewById(R.id.audition_rl3);
			// The first tab and the first panel are what the user sees on opening.
			selectTab(firstTabButton);
			showPanel(firstPanel);

			// 面试问题程序
			askButton = (Button) findViewById(R.id.audition_ask);
			askButton.setOnClickListener(this);
			questionEdit = (EditText) findViewById(R.id.audition_rl1_edittext);
			saveQuestionButton = (Button) findViewById(R.id.audition_rl1_save);
			saveQuestionButton.setOnClickListener(this);

			selectTab(firstTabButton);
			industryLayout = (RelativeLayout) findViewById(R.id.audition_rl2_rl1);
			industryText = (TextView) findViewById(R.id.audition_rl2_rl1_textview);
			dateLayout = (RelativeLayout) findViewById(R.id.audition_rl2_rl2);
			dateText = (TextView) findViewById(R.id.audition_rl2_rl2_textview);
			planLayout = (RelativeLayout) findViewById(R.id.audition_rl2_rl3);
			planText = (TextView) findViewById(R.id.audition_rl2_rl3_textview);
			saveChoicesButton = (Button) findViewById(R.id.audition_rl2_save);
			industryLayout.setOnClickListener(this);
			dateLayout.setOnClickListener(this);
			planLayout.setOnClickListener(this);
			saveChoicesButton.setOnClickListener(this);

			resultText = (TextView) findViewById(R.id.audition_rl3_textview);
			loadingText = (TextView) findViewById(R.id.audition_rl3_loading);

			// 行业ID与行业名称的对应表
			this.majorNamesById = new HashMap();
			this.majorNamesById.put(Integer.valueOf(1), "计算机软件/硬件");
			this.majorNamesById.put(Integer.valueOf(2), "计算机系统/维修");
			this.majorNamesById.put(Integer.valueOf(3), "通信(设备/运营/服务)");
			this.majorNamesById.put(Integer.valueOf(4), "互联网/电子商务");
			this.majorNamesById.put(Integer.valueOf(5), "网络游戏");
			this.majorNamesById.put(Integer.valueOf(6), "电子/半导体/集成电路");
			this.majorNamesById.put(Integer.valueOf(7), "仪器仪表/工业自动化");
			this.majorNamesById.put(Integer.valueOf(8), "会计/审计");
			this.majorNamesById.put(Integer.valueOf(9), "金融(投资/证券)");
			this.majorNamesById.put(Integer.valueOf(10), "金融(银行/保险)");
			this.majorNamesById.put(Integer.valueOf(11), "贸易/进出口");
			this.majorNamesById.put(Integer.valueOf(12), "批发/零售");
			this.majorNamesById.put(Integer.valueOf(13), "消费品(食/饮/烟酒)");
			this.majorNamesById.put(Integer.valueOf(14), "服装/纺织/皮革");
			this.majorNamesById.put(Integer.valueOf(15), "家具/家电/工艺品/玩具");
			this.majorNamesById.put(Integer.valueOf(16), "办公用品及设备");
			this.majorNamesById.put(Integer.valueOf(17), "机械/设备/重工");
			this.majorNamesById.put(Integer.valueOf(18), "汽车/摩托车/零配件");
			this.majorNamesById.put(Integer.valueOf(19), "制药/生物工程");
			this.majorNamesById.put(Integer.valueOf(20), "医疗/美容/保健/卫生");
			this.majorNamesById.put(Integer.valueOf(21), "医疗设备/器械");
			this.majorNamesById.put(Integer.valueOf(22), "广告/市场推广");
			this.majorNamesById.put(Integer.valueOf(23), "会展/博览");
			this.majorNamesById.put(Integer.valueOf(24), "影视/媒体/艺术/出版");
			this.majorNamesById.put(Integer.valueOf(25), "印刷/包装/造纸");
			this.majorNamesById.put(Integer.valueOf(26), "房地产开发");
			this.majorNamesById.put(Integer.valueOf(27), "建筑与工程");
			this.majorNamesById.put(Integer.valueOf(28), "家居/室内设计/装潢");
			this.majorNamesById.put(Integer.valueOf(29), "物业管理/商业中心");
			this.majorNamesById.put(Integer.valueOf(30), "中介服务/家政服务");
			this.majorNamesById.put(Integer.valueOf(31), "专业服务/财会/法律");
			this.majorNamesById.put(Integer.valueOf(32), "检测/认证");
			this.majorNamesById.put(Integer.valueOf(33), "教育/培训");
			this.majorNamesById.put(Integer.valueOf(34), "学术/科研");
			this.majorNamesById.put(Integer.valueOf(35), "餐饮/娱乐/休闲");
			this.majorNamesById.put(Integer.valueOf(36), "酒店/旅游");
			this.majorNamesById.put(Integer.valueOf(37), "交通/运输/物流");
			this.majorNamesById.put(Integer.valueOf(38), "航天/航空");
			this.majorNamesById.put(Integer.valueOf(39), "能源(石油/化工/矿产)");
			this.majorNamesById.put(Integer.valueOf(40), "能源(采掘/冶炼/原材料)");
			this.majorNamesById.put(Integer.valueOf(41), "电力/水利/新能源");
			this.majorNamesById.put(Integer.valueOf(42), "政府部门/事业单位");
			this.majorNamesById.put(Integer.valueOf(43), "非盈利机构/行业协会");
			this.majorNamesById.put(Integer.valueOf(44), "农业/渔业/林业/牧业");
			this.majorNamesById.put(Integer.valueOf(45), "其他行业");

			// Must stay in step with majorNamesById: adding or renaming an industry means changing
			// both maps, or lookups in one direction will miss.
			this.majorIdsByName = new HashMap();
			this.majorIdsByName.put("计算机软件/硬件", Integer.valueOf(1));
			this.majorIdsByName.put("计算机系统/维修", Integer.valueOf(2));
			this.majorIdsByName.put("通信(设备/运营/服务)", Integer.valueOf(3));
			this.majorIdsByName.put("互联网/电子商务", Integer.valueOf(4));
			this.majorIdsByName.put("网络游戏", Integer.valueOf(5));
			this.majorIdsByName.put("电子/半导体/集成电路", Integer.valueOf(6));
			this.majorIdsByName.put("仪器仪表/工业自动化", Integer.valueOf(7));
			this.majorIdsByName.put("会计/审计", Integer.valueOf(8));
			this.majorIdsByName.put("金融(投资/证券)", Integer.valueOf(9));
			this.majorIdsByName.put("金融(银行/保险)", Integer.valueOf(10));
			this.majorIdsByName.put("贸易/进出口", Integer.valueOf(11));
			this.majorIdsByName.put("批发/零售", Integer.valueOf(12));
			this.majorIdsByName.put("消费品(食/饮/烟酒)", Integer.valueOf(13));
			this.majorIdsByName.put("服装/纺织/皮革", Integer.valueOf(14));
			this.majorIdsByName.put("家具/家电/工艺品/玩具", Integer.valueOf(15));
			this.majorIdsByName.put("办公用品及设备", Integer.valueOf(16));
			this.majorIdsByName.put("机械/设备/重工", Integer.valueOf(17));
			this.majorIdsByName.put("汽车/摩托车/零配件", Integer.valueOf(18));
			this.majorIdsByName.put("制药/生物工程", Integer.valueOf(19));
			this.majorIdsByName.put("医疗/美容/保健/卫生", Integer.valueOf(20));
			this.majorIdsByName.put("医疗设备/器械", Integer.valueOf(21));
			this.majorIdsByName.put("广告/市场推广", Integer.valueOf(22));
			this.majorIdsByName.put("会展/博览", Integer.valueOf(23));
			this.majorIdsByName.put("影视/媒体/艺术/出版", Integer.valueOf(24));
			this.majorIdsByName.put("印刷/包装/造纸", Integer.valueOf(25));
			this.majorIdsByName.put("房地产开发", Integer.valueOf(26));
			this.majorIdsByName.put("建筑与工程", Integer.valueOf(27));
			this.majorIdsByName.put("家居/室内设计/装潢", Integer.valueOf(28));
			this.majorIdsByName.put("物业管理/商业中心", Integer.valueOf(29));
			this.majorIdsByName.put("中介服务/家政服务", Integer.valueOf(30));
			this.majorIdsByName.put("专业服务/财会/法律", Integer.valueOf(31));
			this.majorIdsByName.put("检测/认证", Integer.valueOf(32));
			this.majorIdsByName.put("教育/培训", Integer.valueOf(33));
			this.majorIdsByName.put("学术/科研", Integer.valueOf(34));
			this.majorIdsByName.put("餐饮/娱乐/休闲", Integer.valueOf(35));
			this.majorIdsByName.put("酒店/旅游", Integer.valueOf(36));
			this.majorIdsByName.put("交通/运输/物流", Integer.valueOf(37));
			this.majorIdsByName.put("航天/航空", Integer.valueOf(38));
			this.majorIdsByName.put("能源(石油/化工/矿产)", Integer.valueOf(39));
			this.majorIdsByName.put("能源(采掘/冶炼/原材料)", Integer.valueOf(40));
			this.majorIdsByName.put("电力/水利/新能源", Integer.valueOf(41));
			this.majorIdsByName.put("政府部门/事业单位", Integer.valueOf(42));
			this.majorIdsByName.put("非盈利机构/行业协会", Integer.valueOf(43));
			this.majorIdsByName.put("农业/渔业/林业/牧业", Integer.valueOf(44));
			this.majorIdsByName.put("其他行业", Integer.valueOf(45));		
			
            // Queued last, after every view and both maps are set, so the task starts only once
            // the screen is fully built.
            threadPool.execute(new TutorCheckTask(this));

		}
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	final void handleClick(View view) {
		switch (view.getId()) {
		case R.id.audition_back:
			this.finish();
			// Slides the closing screen out to the right, matching the back-key handling in
			// BaseActivity.
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.audition_ask:
			// With no interactId the tap is silently ignored; otherwise the id is passed to
			// InteractAskActivity under the extra key "mid".
			if (this.interactId != null) {
				Intent intent = new Intent(AuditionActivity.this,
						InteractAskActivity.class);
				intent.putExtra("mid", this.interactId);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.audition_button1:
			selectTab(firstTabButton);
			showPanel(firstPanel);
			break;
		case R.id.audition_button2:
			selectTab(secondTabButton);
			showPanel(secondPanel);
			break;
		case R.id.audition_button3:
			selectTab(thirdTabButton);
			showPanel(thirdPanel);
			break;
		case R.id.audition_rl1_save:
			// Trimming first means a question of only spaces counts as empty and shows the toast
			// instead of being uploaded.
			String message = questionEdit.getText().toString().trim();
			if (TextUtils.isEmpty(message)) {
				Toast.makeText(AuditionActivity.this, "请填写要咨询的面试问题",
						Toast.LENGTH_SHORT).show();
			} else {
                threadPool.execute(new FaceUploadTask(this, message));
			}
			break;
		case R.id.audition_rl2_rl1:
			// Shows the industry choices from a string-array resource; the chosen item is handled
			// by AuditionTradeDialogListener.
			new AlertDialog.Builder(AuditionActivity.this)
					.setItems(R.array.select_dialog_items_liketrade,
							new AuditionTradeDialogListener(AuditionActivity.this))
					.show();
			break;
		case R.id.audition_rl2_rl2:
			// Each tap builds a new untitled dialog holding a DatePicker and an OK button.
			final Dialog dialog = new Dialog(AuditionActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.personalfile_altermyfilebyfirst_timedialog);
			dialog.show();
			DatePicker picker = (DatePicker) dialog
					.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_timepick);
			Button ok = (Button) dialog
					.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok);
			Calendar calendar = Calendar.getInstance(Locale.CHINA);

			// The picker always opens on today's date in the China locale, so an earlier choice is
			// not pre-selected; for example 15 March gives 2024, 2, 15 with the zero-based month.
			this.pickedYear = calendar.get(Calendar.YEAR);
			this.pickedMonth = calendar.get(Calendar.MONTH);
			this.pickedDay = calendar.get(Calendar.DAY_OF_MONTH);

			picker.init(pickedYear, pickedMonth, pickedDay,
					new AuditionDateChangedListener(
							AuditionActivity.this));
			// The confirm listener gets the dialog as well as the activity.
			ok.setOnClickListener(new AuditionDateConfirmListener(
					AuditionActivity.this, dialog));
			break;
		case R.id.audition_rl2_rl3:
			// The same array resource feeds both the dialog items and the listener, so a clicked
			// index points at the matching entry in plans.
			String[] plans = getResources().getStringArray(
					R.array.select_interact_plans);
			new AlertDialog.Builder(
					AuditionActivity.this)
					.setItems(R.array.select_interact_plans,
							new AuditionItemDialogListener(
									AuditionActivity.this, plans)).show();
			break;
		case R.id.audition_rl2_save:
			// TextUtils.isEmpty treats null and "" alike, so a choice that was never made and an
			// empty one both block the save.
			if (TextUtils.isEmpty(this.selectedIndustry)
					|| TextUtils.isEmpty(this.selectedDate)
					|| TextUtils.isEmpty(this.selectedPlan)) {
				Toast.makeText(AuditionActivity.this,
						"请选择完整", Toast.LENGTH_SHORT).show();
			} else {
                // FacePlanTask gets only the activity, so it has to read the three choices from
                // its fields.
                threadPool.execute(new FacePlanTask(this));
			}
			break;
		}
	}
}
