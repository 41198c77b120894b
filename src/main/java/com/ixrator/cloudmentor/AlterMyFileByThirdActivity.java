/*
 * Lets the user change two profile choices, a training category and a preferred trade, and send
 * them as step 3 of a profile update. initViews builds two pairs of maps, one from number to label
 * and one from label to number, and uses the first pair to show the numbers saved in UserPrefs as
 * labels. Tapping either field opens a list dialog whose listener is given this activity. On
 * submit, the labels shown in the two TextViews are turned back into numbers and handed, inside a
 * RequestData, to a ThirdInfoLoader on a new thread. The handler field is built with this activity
 * when the object is constructed.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class AlterMyFileByThirdActivity extends BaseActivity {
	/**
	 * Read once in initViews and sent as "uid"; a later change in preferences is not seen by this
	 * screen.
	 */
	private String userId;
	UserPrefs preferences;

	LinearLayout progressBar;
	private Button backButton;
	TextView trainText;
	TextView likeTradeText;
	private Button submitButton;

	/**
	 * Overwritten on each submit with the trimmed text then shown in trainText and likeTradeText.
	 */
	String trainChoice;
	String tradeChoice;
	/**
	 * Raw map whose keys are autoboxed Integers 1 to 10, so the int from Integer.parseInt in
	 * initViews finds its entry.
	 */
	private Map trainingNames;
	/**
	 * Inverse of trainingNames, used only at submit; text that is not one of its ten keys, such as
	 * an empty field, has no number and is sent as "".
	 */
	Map trainingIds;
	private Map tradeNames;
	Map tradeIds;

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_altermyfilebythird);
		super.pushActivity(this);
		this.progressBar = (LinearLayout) findViewById(R.id.personalfile_altermyfilebythird_progressbar);

		// Preferences file "config"; the saved train and like-trade values are read from it below.
		preferences = new UserPrefs(this, "config");
		userId = preferences.getUid();

		trainText = (TextView) findViewById(R.id.personalfile_altermyfilebythird_train_tv);
		likeTradeText = (TextView) findViewById(R.id.personalfile_altermyfilebythird_liketrade_tv);
		submitButton = (Button) findViewById(R.id.personalfile_altermyfilebythird_submit);

		backButton = (Button) findViewById(R.id.personalfile_altermyfile_back);
		backButton.setOnClickListener(this);
		trainText.setOnClickListener(this);
		likeTradeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Each number-to-label map and its label-to-number map must list the same pairs, or a
		// label shown at start-up would not map back to its number on submit.
		trainingNames = new HashMap();
		trainingNames.put(1, "多语种培训");
		trainingNames.put(2, "电脑培训");
		trainingNames.put(3, "会计培训");
		trainingNames.put(4, "管理培训");
		trainingNames.put(5, "技能培训");
		trainingNames.put(6, "才艺培训");
		trainingNames.put(7, "职业资格培训");
		trainingNames.put(8, "学历教育");
		trainingNames.put(9, "家教辅导");
		trainingNames.put(10, "培训机构招聘");
		trainingIds = new HashMap();
		trainingIds.put("多语种培训", 1);
		trainingIds.put("电脑培训", 2);
		trainingIds.put("会计培训", 3);
		trainingIds.put("管理培训", 4);
		trainingIds.put("技能培训", 5);
		trainingIds.put("才艺培训", 6);
		trainingIds.put("职业资格培训", 7);
		trainingIds.put("学历教育", 8);
		trainingIds.put("家教辅导", 9);
		trainingIds.put("培训机构招聘", 10);

		// Forty-five trades, numbered 1 to 45, mirrored exactly in tradeIds below.
		tradeNames = new HashMap();
		tradeNames.put(1, "计算机软件/硬件");
		tradeNames.put(2, "计算机系统/维修");
		tradeNames.put(3, "通信(设备/运营/服务)");
		tradeNames.put(4, "互联网/电子商务");
		tradeNames.put(5, "网络游戏");
		tradeNames.put(6, "电子/半导体/集成电路");
		tradeNames.put(7, "仪器仪表/工业自动化");
		tradeNames.put(8, "会计/审计");
		tradeNames.put(9, "金融(投资/证券)");
		tradeNames.put(10, "金融(银行/保险)");
		tradeNames.put(11, "贸易/进出口");
		tradeNames.put(12, "批发/零售");
		tradeNames.put(13, "消费品(食/饮/烟酒)");
		tradeNames.put(14, "服装/纺织/皮革");
		tradeNames.put(15, "家具/家电/工艺品/玩具");
		tradeNames.put(16, "办公用品及设备");
		tradeNames.put(17, "机械/设备/重工");
		tradeNames.put(18, "汽车/摩托车/零配件");
		tradeNames.put(19, "制药/生物工程");
		tradeNames.put(20, "医疗/美容/保健/卫生");
		tradeNames.put(21, "医疗设备/器械");
		tradeNames.put(22, "广告/市场推广");
		tradeNames.put(23, "会展/博览");
		tradeNames.put(24, "影视/媒体/艺术/出版");
		tradeNames.put(25, "印刷/包装/造纸");
		tradeNames.put(26, "房地产开发");
		tradeNames.put(27, "建筑与工程");
		tradeNames.put(28, "家居/室内设计/装潢");
		tradeNames.put(29, "物业管理/商业中心");
		tradeNames.put(30, "中介服务/家政服务");
		tradeNames.put(31, "专业服务/财会/法律");
		tradeNames.put(32, "检测/认证");
		tradeNames.put(33, "教育/培训");
		tradeNames.put(34, "学术/科研");
		tradeNames.put(35, "餐饮/娱乐/休闲");
		tradeNames.put(36, "酒店/旅游");
		tradeNames.put(37, "交通/运输/物流");
		tradeNames.put(38, "航天/航空");
		tradeNames.put(39, "能源(石油/化工/矿产)");
		tradeNames.put(40, "能源(采掘/冶炼/原材料)");
		tradeNames.put(41, "电力/水利/新能源");
		tradeNames.put(42, "政府部门/事业单位");
		tradeNames.put(43, "非盈利机构/行业协会");
		tradeNames.put(44, "农业/渔业/林业/牧业");
		tradeNames.put(45, "其他行业");
		tradeIds = new HashMap();
		tradeIds.put("计算机软件/硬件", 1);
		tradeIds.put("计算机系统/维修", 2);
		tradeIds.put("通信(设备/运营/服务)", 3);
		tradeIds.put("互联网/电子商务", 4);
		tradeIds.put("网络游戏", 5);
		tradeIds.put("电子/半导体/集成电路", 6);
		tradeIds.put("仪器仪表/工业自动化", 7);
		tradeIds.put("会计/审计", 8);
		tradeIds.put("金融(投资/证券)", 9);
		tradeIds.put("金融(银行/保险)", 10);
		tradeIds.put("贸易/进出口", 11);
		tradeIds.put("批发/零售", 12);
		tradeIds.put("消费品(食/饮/烟酒)", 13);
		tradeIds.put("服装/纺织/皮革", 14);
		tradeIds.put("家具/家电/工艺品/玩具", 15);
		tradeIds.put("办公用品及设备", 16);
		tradeIds.put("机械/设备/重工", 17);
		tradeIds.put("汽车/摩托车/零配件", 18);
		tradeIds.put("制药/生物工程", 19);
		tradeIds.put("医疗/美容/保健/卫生", 20);
		tradeIds.put("医疗设备/器械", 21);
		tradeIds.put("广告/市场推广", 22);
		tradeIds.put("会展/博览", 23);
		tradeIds.put("影视/媒体/艺术/出版", 24);
		tradeIds.put("印刷/包装/造纸", 25);
		tradeIds.put("房地产开发", 26);
		tradeIds.put("建筑与工程", 27);
		tradeIds.put("家居/室内设计/装潢", 28);
		tradeIds.put("物业管理/商业中心", 29);
		tradeIds.put("中介服务/家政服务", 30);
		tradeIds.put("专业服务/财会/法律", 31);
		tradeIds.put("检测/认证", 32);
		tradeIds.put("教育/培训", 33);
		tradeIds.put("学术/科研", 34);
		tradeIds.put("餐饮/娱乐/休闲", 35);
		tradeIds.put("酒店/旅游", 36);
		tradeIds.put("交通/运输/物流", 37);
		tradeIds.put("航天/航空", 38);
		tradeIds.put("能源(石油/化工/矿产)", 39);
		tradeIds.put("能源(采掘/冶炼/原材料)", 40);
		tradeIds.put("电力/水利/新能源", 41);
		tradeIds.put("政府部门/事业单位", 42);
		tradeIds.put("非盈利机构/行业协会", 43);
		tradeIds.put("农业/渔业/林业/牧业", 44);
		tradeIds.put("其他行业", 45);

		// A saved value of "3" parses to 3 and shows the third training label; an empty saved
		// value skips the lookup, and non-numeric text is caught and leaves the field unchanged.
		if (!TextUtils.isEmpty(preferences.getTrain())) {
			try {
				trainText.setText((String) trainingNames.get(Integer
						.parseInt(preferences.getTrain())));
			} catch (NumberFormatException e) {
				// stored value is not a number; leave the field as it is
			}
		}
		// Same lookup for the trade, against the 1 to 45 range of tradeNames.
		if (!TextUtils.isEmpty(preferences.getLikeTrade())) {
			try {
				likeTradeText.setText((String) tradeNames.get(Integer
						.parseInt(preferences.getLikeTrade())));
			} catch (NumberFormatException e) {
				// stored value is not a number; leave the field as it is
			}
		}
	}

	@Override
	final void onTextResult(String result) {
		// do nothing
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.personalfile_altermyfilebythird_train_tv:
			// The dialog's items come from a resource array; its listener receives this activity
			// so it can act on the fields.
			new AlertDialog.Builder(this).setItems(
					R.array.select_dialog_items_train,
					new ThirdTrainDialogListener(this)).show();
			break;
		case R.id.personalfile_altermyfilebythird_liketrade_tv:
			new AlertDialog.Builder(this).setItems(
					R.array.select_dialog_items_liketrade,
					new ThirdLikeTradeDialogListener(this)).show();
			break;
		case R.id.personalfile_altermyfilebythird_submit:
			// The submitted value is whatever text the field shows, so it must match a key of
			// trainingIds exactly, after trimming, to send a number.
			trainChoice = trainText.getText().toString().trim();
			tradeChoice = likeTradeText.getText().toString().trim();
			// Submission is refused only when both fields are empty; with one filled, the other
			// goes out as "".
			if (TextUtils.isEmpty(trainChoice)
					&& TextUtils.isEmpty(tradeChoice)) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			} else {
				// Shown before the request is built.
				progressBar.setVisibility(View.VISIBLE);
				RequestData rd = new RequestData();
				rd.context = AlterMyFileByThirdActivity.this;
				rd.path = "/app_mentor/ucenter.php";
				rd.params = new HashMap();
				rd.params.put("uid", userId);
				// Fixed step number that goes with uid, train and like_trade in this request.
				rd.params.put("step", "3");
				try {
					// The value sent is the id looked up from the label, turned into text; an empty
					// field has no id and is sent empty.
					rd.params.put("train", trainingIds.containsKey(trainChoice) ? trainingIds.get(trainChoice) + "" : "");
				} catch (NumberFormatException e) {
				}
				try {
					// Same mapping as for train: "互联网/电子商务" gives 4 and is sent as "4".
					rd.params.put("like_trade", tradeIds.containsKey(tradeChoice) ? tradeIds.get(tradeChoice) + "" : "");
				} catch (NumberFormatException e) {
				}
				// The request runs off the UI thread; the loader gets this activity and the filled
				// RequestData.
				new Thread(new ThirdInfoLoader(this, rd)).start();
			}
			break;
		case R.id.personalfile_altermyfile_back:
			finish();
			// Called right after finish so the closing screen uses the slide animation.
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	/**
	 * Created during construction, before initViews runs, and kept for the life of the activity.
	 */
	Handler handler = new ThirdSubmitHandler(this);
}
