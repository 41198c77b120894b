/*
 * Edits the first half of the user profile. initViews fills the fields from the config UserPrefs
 * and the saved avatar, and handleClick opens the photo-source, address and date dialogs or sends
 * the form. The dialog listeners hold this activity and work through its fields, such as the
 * spinners, the index fields and the birth date. Submit checks that every field is filled and
 * hands the step-1 request to RequestTask on a new thread. A picked photo is decoded, saved
 * locally as mypic and uploaded at once by PicUploadTask.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.io.File;
import java.util.HashMap;

/**
 * First profile step: avatar, nickname, telephone, home district, job city and birthday, sent as
 * step 1 of ucenter.php. The avatar is uploaded on its own as soon as it is picked.
 */
public class AlterMyFileByFirstActivity extends BaseActivity {
	String userId;
	/**
	 * Preferences store named config; it supplies the uid and the values shown when the screen
	 * opens.
	 */
	UserPrefs configStore;
	Handler messageHandler = new AlterFileHandler(this);

	private Button backButton, submitButton;
	private EditText nicknameEdit, telephoneEdit;
	ImageView picImageView;
	/**
	 * Set only after a new photo has been decoded and saved, just before PicUploadTask starts.
	 */
	Bitmap avatarBitmap;
	View progressBar;
	TextView homeTextView, cityTextView, birthdayTextView;

	/**
	 * Filled from the views at submit time and sent as the ucenter.php parameters.
	 */
	String nickname, telNumber, homeDistrict, birthday, jobCity;
	String homeProvince, homeCity, homeCounty;
	/**
	 * These values set where the date picker opens. The month is zero-based, as DatePicker
	 * expects, so the first opening shows 1 January 1990.
	 */
	int birthYear = 1990, birthMonth = 0, birthDay = 1;

	// The address dialog: province spinner index, then city index within the province.
	Spinner provinceSpinner, citySpinner, countySpinner;
	/**
	 * These are boxed, so they are null until something assigns them.
	 */
	Integer provinceIndex, cityIndex;

	/**
	 * Index i of this array names the province whose cities are row i of provinceItems.
	 */
	private String[] provinceNames = { "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江",
			"安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州", "云南", "西藏",
			"陕西", "甘肃", "青海", "宁夏", "新疆", "香港", "澳门", "台湾" };
	// The cities of each province, in the order of provinceNames.
	String[][] provinceItems = { { "北京市" }, { "天津市" }, { "石家庄市", "唐山市", "保定市" }, { "太原市", "大同市", "运城市" },
			{ "呼和浩特市", "包头市", "鄂尔多斯市" }, { "沈阳市", "大连市", "鞍山市" }, { "长春市", "吉林市", "延边朝鲜族自治州" },
			{ "哈尔滨市", "齐齐哈尔市", "大庆市" }, { "上海市" }, { "南京市", "苏州市", "无锡市" }, { "杭州市", "宁波市", "温州市" },
			{ "合肥市", "芜湖市", "蚌埠市" }, { "福州市", "厦门市", "泉州市" }, { "南昌市", "九江市", "赣州市" },
			{ "济南市", "青岛市", "烟台市" }, { "郑州市", "洛阳市", "开封市" }, { "武汉市", "宜昌市", "襄阳市" },
			{ "长沙市", "株洲市", "湘潭市" }, { "广州市", "深圳市", "佛山市" }, { "南宁市", "柳州市", "桂林市" },
			{ "海口市", "三亚市" }, { "重庆市" }, { "成都市", "绵阳市", "宜宾市" }, { "贵阳市", "遵义市", "安顺市" },
			{ "昆明市", "曲靖市", "大理白族自治州" }, { "拉萨市", "日喀则市" }, { "西安市", "宝鸡市", "咸阳市" },
			{ "兰州市", "天水市", "酒泉市" }, { "西宁市", "海东市" }, { "银川市", "石嘴山市" }, { "乌鲁木齐市", "克拉玛依市", "喀什地区" },
			{ "香港" }, { "澳门" }, { "台北市", "高雄市", "台中市" } };
	// The districts and counties of each city, one table per province.
	String[][] beijingCityItems = { { "东城区", "西城区", "朝阳区", "海淀区" } };
	String[][] tianjinCityItems = { { "和平区", "河西区", "南开区", "滨海新区" } };
	/**
	 * As in every table, row i lists the districts of city i of the same province in
	 * provinceItems; Hebei has three cities, so it has three rows.
	 */
	String[][] hebeiCityItems = { { "长安区", "桥西区", "新华区" }, { "路南区", "路北区", "丰南区" }, { "竞秀区", "莲池区", "满城区" } };
	String[][] shanxiCityItems = { { "小店区", "迎泽区", "杏花岭区" }, { "平城区", "云冈区", "新荣区" }, { "盐湖区", "永济市", "河津市" } };
	String[][] neimengguCityItems = { { "新城区", "回民区", "赛罕区" }, { "昆都仑区", "青山区", "东河区" }, { "东胜区", "康巴什区", "达拉特旗" } };
	String[][] liaoningCityItems = { { "和平区", "沈河区", "皇姑区" }, { "中山区", "西岗区", "沙河口区" }, { "铁东区", "铁西区", "立山区" } };
	String[][] jilinCityItems = { { "南关区", "朝阳区", "绿园区" }, { "船营区", "昌邑区", "丰满区" }, { "延吉市", "图们市", "敦化市" } };
	String[][] heilongjiangCityItems = { { "道里区", "南岗区", "香坊区" }, { "龙沙区", "建华区", "铁锋区" }, { "萨尔图区", "让胡路区", "龙凤区" } };
	String[][] shanghaiCityItems = { { "黄浦区", "徐汇区", "浦东新区", "闵行区" } };
	String[][] jiangsuCityItems = { { "玄武区", "秦淮区", "鼓楼区" }, { "姑苏区", "吴中区", "昆山市" }, { "梁溪区", "滨湖区", "江阴市" } };
	String[][] zhejiangCityItems = { { "上城区", "拱墅区", "西湖区" }, { "海曙区", "江北区", "鄞州区" }, { "鹿城区", "龙湾区", "瓯海区" } };
	String[][] anhuiCityItems = { { "瑶海区", "庐阳区", "蜀山区" }, { "镜湖区", "鸠江区", "弋江区" }, { "龙子湖区", "蚌山区", "禹会区" } };
	String[][] fujianCityItems = { { "鼓楼区", "台江区", "仓山区" }, { "思明区", "湖里区", "集美区" }, { "鲤城区", "丰泽区", "晋江市" } };
	String[][] jiangxiCityItems = { { "东湖区", "西湖区", "青山湖区" }, { "浔阳区", "濂溪区", "庐山市" }, { "章贡区", "南康区", "赣县区" } };
	String[][] shandongCityItems = { { "历下区", "市中区", "槐荫区" }, { "市南区", "市北区", "黄岛区" }, { "芝罘区", "福山区", "莱山区" } };
	String[][] henanCityItems = { { "中原区", "二七区", "金水区" }, { "老城区", "西工区", "涧西区" }, { "龙亭区", "鼓楼区", "禹王台区" } };
	String[][] hubeiCityItems = { { "江岸区", "武昌区", "洪山区" }, { "西陵区", "伍家岗区", "夷陵区" }, { "襄城区", "樊城区", "襄州区" } };
	String[][] hunanCityItems = { { "芙蓉区", "天心区", "岳麓区" }, { "荷塘区", "芦淞区", "天元区" }, { "雨湖区", "岳塘区", "湘乡市" } };
	String[][] guangdongCityItems = { { "越秀区", "天河区", "海珠区" }, { "福田区", "罗湖区", "南山区" }, { "禅城区", "南海区", "顺德区" } };
	String[][] guangxiCityItems = { { "兴宁区", "青秀区", "西乡塘区" }, { "城中区", "鱼峰区", "柳南区" }, { "秀峰区", "叠彩区", "象山区" } };
	/**
	 * Hainan has two cities in provinceItems and so two rows here; Tibet, Qinghai and Ningxia
	 * follow the same pattern.
	 */
	String[][] hainanCityItems = { { "秀英区", "龙华区", "美兰区" }, { "海棠区", "吉阳区", "天涯区" } };
	String[][] chongqingCityItems = { { "渝中区", "江北区", "沙坪坝区", "九龙坡区" } };
	String[][] sichuanCityItems = { { "锦江区", "青羊区", "武侯区" }, { "涪城区", "游仙区", "安州区" }, { "翠屏区", "南溪区", "叙州区" } };
	String[][] guizhouCityItems = { { "南明区", "云岩区", "花溪区" }, { "红花岗区", "汇川区", "播州区" }, { "西秀区", "平坝区", "普定县" } };
	String[][] yunnanCityItems = { { "五华区", "盘龙区", "官渡区" }, { "麒麟区", "沾益区", "马龙区" }, { "大理市", "祥云县", "宾川县" } };
	String[][] tibetCityItems = { { "城关区", "堆龙德庆区", "达孜区" }, { "桑珠孜区", "江孜县", "定日县" } };
	String[][] shaanxiCityItems = { { "新城区", "碑林区", "雁塔区" }, { "渭滨区", "金台区", "陈仓区" }, { "秦都区", "渭城区", "兴平市" } };
	String[][] gansuCityItems = { { "城关区", "七里河区", "安宁区" }, { "秦州区", "麦积区", "甘谷县" }, { "肃州区", "玉门市", "敦煌市" } };
	String[][] qinghaiCityItems = { { "城东区", "城中区", "城西区" }, { "乐都区", "平安区", "互助土族自治县" } };
	String[][] ningxiaCityItems = { { "兴庆区", "西夏区", "金凤区" }, { "大武口区", "惠农区", "平罗县" } };
	String[][] xinjiangCityItems = { { "天山区", "沙依巴克区", "新市区" }, { "克拉玛依区", "独山子区", "白碱滩区" }, { "喀什市", "疏附县", "疏勒县" } };
	/**
	 * Single-city regions have a single row, matching their one-entry row in provinceItems.
	 */
	String[][] hongkongCityItems = { { "中西区", "湾仔区", "东区", "油尖旺区" } };
	String[][] macauCityItems = { { "花地玛堂区", "圣安多尼堂区", "大堂区", "望德堂区" } };
	String[][] taiwanCityItems = { { "中正区", "大安区", "信义区" }, { "苓雅区", "前镇区", "左营区" }, { "西屯区", "北屯区", "南屯区" } };

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_altermyfilebyfirst);
		super.pushActivity(this);
		configStore = new UserPrefs(this, "config");
		userId = configStore.getUid();

		backButton = (Button) findViewById(R.id.personalfile_altermyfile_back);
		picImageView = (ImageView) findViewById(R.id.personalfile_altermyfilebyfirst_pic);
		nicknameEdit = (EditText) findViewById(R.id.personalfile_altermyfilebyfirst_nickname);
		telephoneEdit = (EditText) findViewById(R.id.personalfile_altermyfilebyfirst_telephone);
		homeTextView = (TextView) findViewById(R.id.personalfile_altermyfilebyfirst_home);
		cityTextView = (TextView) findViewById(R.id.personalfile_altermyfilebyfirst_city);
		birthdayTextView = (TextView) findViewById(R.id.personalfile_altermyfilebyfirst_birthday);
		submitButton = (Button) findViewById(R.id.personalfile_altermyfilebyfirst_submit);
		progressBar = findViewById(R.id.personalfile_altermyfilebyfirst_progressbar);
		backButton.setOnClickListener(this);
		picImageView.setOnClickListener(this);
		homeTextView.setOnClickListener(this);
		cityTextView.setOnClickListener(this);
		birthdayTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// The stored profile and avatar are shown for editing.
		Bitmap saved = ImageUtil.loadLocalBitmap(this, "mypic");
		// If no avatar is saved, the layout's default image stays.
		if (saved != null)
			picImageView.setImageBitmap(saved);
		nicknameEdit.setText(configStore.getNickname());
		telephoneEdit.setText(configStore.getTelephone());
		homeTextView.setText(configStore.getDistrictCn());
		cityTextView.setText(configStore.getCity());
		birthdayTextView.setText(configStore.getBirth());
	}

	/** Fills a spinner of the address dialog with the given names. */
	static void populateSpinner(AlterMyFileByFirstActivity activity, Spinner spinner, String[] items) {
		// The adapter reads the given array. Each call replaces the spinner's previous adapter and
		// with it the previous selection.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * Delegates to populateSpinner with this activity as the context.
	 */
	void setupCountySpinner(Spinner spinner, String[] items) {
		populateSpinner(this, spinner, items);
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.personalfile_altermyfilebyfirst_pic:
			// PhotoSourceDialogListener receives the index of the chosen row.
			new AlertDialog.Builder(this).setItems(R.array.select_dialog_items_getpic,
					new PhotoSourceDialogListener(this)).show();
			break;
		case R.id.personalfile_altermyfilebyfirst_home:
		case R.id.personalfile_altermyfilebyfirst_city:
			// One province/city/county dialog serves the home district and the job city.
			Dialog addressDialog = new Dialog(this);
			// A new dialog is built on each tap, and the spinner fields are reassigned to its
			// views, so listeners reading them always see the dialog now open.
			addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			addressDialog.setContentView(R.layout.personalfile_altermyfilebyfirst_addressdialog);
			provinceSpinner = (Spinner) addressDialog.findViewById(R.id.personalfile_altermyfilebyfirst_addressdialog_province);
			citySpinner = (Spinner) addressDialog.findViewById(R.id.personalfile_altermyfilebyfirst_addressdialog_city);
			countySpinner = (Spinner) addressDialog.findViewById(R.id.personalfile_altermyfilebyfirst_addressdialog_county);
			provinceSpinner.setPrompt("请选择省份");
			// Only the province spinner is given items here; the city and county spinners start
			// without an adapter.
			populateSpinner(this, provinceSpinner, provinceNames);
			provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
			// The tapped view picks the OK handler: the home field gets AddressConfirmListener and
			// the city field gets CityConfirmListener.
			addressDialog.findViewById(R.id.personalfile_altermyfilebyfirst_addressdialog_ok).setOnClickListener(
					v.getId() == R.id.personalfile_altermyfilebyfirst_home ? new AddressConfirmListener(this,
							addressDialog) : new CityConfirmListener(this, addressDialog));
			addressDialog.show();
			break;
		case R.id.personalfile_altermyfilebyfirst_birthday:
			// The date dialog is also rebuilt on each tap, from the timedialog layout and without
			// a title bar.
			Dialog dateDialog = new Dialog(this);
			dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dateDialog.setContentView(R.layout.personalfile_altermyfilebyfirst_timedialog);
			DatePicker datePicker = (DatePicker) dateDialog.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_timepick);
			// The picker opens at the fields' current values, which start at 1 January 1990 with
			// month 0; DatePickerListener receives each change.
			datePicker.init(birthYear, birthMonth, birthDay, new DatePickerListener(this));
			dateDialog.findViewById(R.id.personalfile_altermyfilebyfirst_timedialog_ok).setOnClickListener(
					new DateConfirmListener(this, dateDialog));
			dateDialog.show();
			break;
		case R.id.personalfile_altermyfilebyfirst_submit:
			// Nickname and telephone are trimmed, so blank input counts as empty; the three text
			// views are read exactly as shown.
			nickname = nicknameEdit.getText().toString().trim();
			telNumber = telephoneEdit.getText().toString().trim();
			homeDistrict = homeTextView.getText().toString();
			jobCity = cityTextView.getText().toString();
			birthday = birthdayTextView.getText().toString();
			// Any empty field stops the request with a toast, and the progress bar stays hidden.
			if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(telNumber) || TextUtils.isEmpty(homeDistrict)
					|| TextUtils.isEmpty(jobCity) || TextUtils.isEmpty(birthday)) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				RequestData rd = new RequestData();
				rd.context = this;
				rd.path = "/app_mentor/ucenter.php";
				rd.params = new HashMap<String, String>();
				rd.params.put("uid", userId);
				// Step 1 marks which half of the profile these parameters belong to; the labels
				// are sent exactly as displayed.
				rd.params.put("step", "1");
				rd.params.put("nickname", nickname);
				rd.params.put("telephone", telNumber);
				rd.params.put("district_cn", homeDistrict);
				rd.params.put("birth", birthday);
				rd.params.put("city", jobCity);
				// The post runs on a plain new thread, so each valid tap on submit starts another
				// request.
				new Thread(new RequestTask(this, rd)).start();
			}
			break;
		case R.id.personalfile_altermyfile_back:
			// Back leaves without sending anything, so unsent edits are dropped.
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	/** Request 1 is the camera (external temp.jpg), request 2 the gallery. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns here without touching the current avatar.
		if (resultCode != RESULT_OK)
			return;
		// The bitmap stays null for any other request code, for a gallery result without an
		// intent, or when decoding fails; nothing more happens then.
		Bitmap bitmap = null;
		// The camera photo is decoded from temp.jpg in the external storage root; the intent is
		// not read for request 1.
		if (requestCode == 1)
			bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath());
		else if (requestCode == 2 && data != null)
			bitmap = ImageUtil.getBitmapFromUri(this, data.getData());
		// The upload starts only if the bitmap was also saved as mypic; a failed save drops the
		// new photo and leaves avatarBitmap unchanged.
		if (bitmap != null && ImageUtil.saveToFiles(this, bitmap, "mypic")) {
			avatarBitmap = bitmap;
			// The task receives only the activity, so the new bitmap is reachable through
			// avatarBitmap, which is set on the line before.
			new Thread(new PicUploadTask(this)).start();
		}
	}
}
