/*
 * Runs a ten-question voice interview in a chat list. Questions arrive through onProblemsLoaded
 * from RobotQuestionLoader, each posted as a robot row (count 0), and the press button is enabled.
 * Holding the button records an AMR file under external storage while recordRunnable runs on its
 * own thread. Releasing it stops the recorder and, if the recording is long enough, starts
 * voiceUploader on another thread. chatList and recordState are static so the helper classes can
 * reach them, and showNextProblem and addVoiceAnswer take the activity explicitly.
 */
package com.ixrator.cloudmentor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.adapter.RobotChatAdapter;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.Course;
import com.ixrator.cloudmentor.util.AudioPlayer;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.ImageUtil;
import com.ixrator.cloudmentor.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 面试机器人活动类 */
public class InterviewRobotDetailActivity extends BaseActivity implements
        View.OnTouchListener, AdapterView.OnItemClickListener { 
	/**
	 * Recording states. onTouch moves IDLE to RECORDING on press, then to STOPPED on release, and
	 * back to IDLE after a start failure or a too-short recording.
	 */
	private static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_STOPPED = 2;
	/**
	 * Static, so it persists across instances; a press starts a new recording only when the state
	 * is not RECORDING.
	 */
	static int recordState = STATE_IDLE;
	static int maxRecordSeconds = 15;
	/**
	 * Recordings shorter than this many seconds (compared with recordSeconds) are discarded on
	 * release.
	 */
	private static int minRecordSeconds = 1;
	
	// 控件
	private Button backButton;
	Button pressButton;
	ListView chatListView;
	Dialog recordDialog;
	private ImageView dialogImage;
	
	// 变量
	static List chatList;
	RobotChatAdapter chatAdapter;
	AudioPlayer audioPlayer;
	List problems;
	/**
	 * Index of the next question to show; it is incremented after each question row is added.
	 */
	int problemIndex;
	private String positionName;
	String prompt;
	String endingText;
	String trade;
	String userId;
	VoiceRecorder recorder;
	/**
	 * Numbers each recording's folder. It is incremented on every press and decremented when the
	 * recording fails or is too short, so the next try reuses the number.
	 */
	int recordCount;
	/**
	 * Relative name such as "robotCount3/voice", used both for the recorder and by getVoicePath.
	 */
	String voiceName;
	String problemId;
	String recordUrl;
	static float recordSeconds = 0;
	private RelativeLayout rootLayout;
	private Thread volumeThread;
	static double volume = 0;

	@Override
	final void initViews() {
		setContentView(R.layout.interview_robot_detail);
		super.pushActivity(this);
		
		audioPlayer = AudioPlayer.getInstance();
		problems = new ArrayList();
		backButton = (Button) findViewById(R.id.robot_back);
		pressButton = (Button) findViewById(R.id.robot_press);
		chatListView = (ListView) findViewById(R.id.robot_lv);
		rootLayout = (RelativeLayout) findViewById(R.id.robot_rl);
		
		pressButton.setOnTouchListener(this);
		backButton.setOnClickListener(this);
		GlobalApplication app = (GlobalApplication) getApplication();
		userId = app.prefs.getUid();
		trade = getIntent().getStringExtra("trade");
		positionName = "销售总监";
		// The list must exist before the adapter is built on it. The button stays disabled until
		// onProblemsLoaded has shown the first question.
		chatList = new ArrayList();
		chatAdapter = new RobotChatAdapter(this, chatList, audioPlayer);
		chatListView.setAdapter(chatAdapter);
		chatListView.setOnItemClickListener(this);
		pressButton.setEnabled(false);
		pressButton.setBackgroundResource(R.drawable.interview_robot_detail_normal);
		new RobotQuestionLoader(this).execute();
	}

	private Handler handler = new InterviewRobotDetailHandler(this);
	Runnable answerUploader = new RobotAnswerUploader(this);

	private Runnable recordRunnable = new RecordTimerRunnable(this);
	Runnable voiceUploader = new RobotVoiceUploadTask(this);

	/** 显示下一道题，答完10道题后显示结束语 */
	static void showNextProblem(InterviewRobotDetailActivity activity) {
		if (activity.problemIndex >= 10) {
			Course course = new Course();
			course.setTitle(activity.prompt);
			course.setCount(0);
			course.setIcon(activity.getRobotBitmap());
			chatList.add(course);
			activity.pressButton.setEnabled(false);
			activity.chatListView.setSelection(activity.chatListView.getCount() - 1);
			activity.chatAdapter.notifyDataSetChanged();
		} else {
			Map question = (Map) activity.problems.get(activity.problemIndex);
			Course course = new Course();
			course.setTitle("第" + (activity.problemIndex + 1) + "道题" + "    共10道题\n" + question.get("title"));
			// The current question's pid is kept so later steps can refer to the question being
			// answered.
			activity.problemId = (String) question.get("pid");
			course.setCount(0);
			course.setIcon(activity.getRobotBitmap());
			chatList.add(course);
			activity.chatAdapter.notifyDataSetChanged();
			activity.chatListView.setSelection(activity.chatListView.getCount() - 1);
		}
		activity.problemIndex++;
	}

	/** 把用户录制的语音回答加入聊天列表 */
	static void addVoiceAnswer(InterviewRobotDetailActivity activity, float seconds) {
		Course course = new Course();
		course.setIcon(ImageUtil.loadLocalBitmap(activity, "mypic"));
		course.setCount(1);
		course.setUrl(activity.getVoicePath());
		course.setDuration(seconds);
		chatList.add(course);
		activity.pressButton.setEnabled(true);
	}

	/** 录音时间太短或太长时提示录音失败 */
	final void showRecordFailToast(int errorType) {
		Toast toast = new Toast(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.voice_to_short);
		TextView textView = new TextView(this);
		switch (errorType) {
		case 0:
			textView.setText("时间太短   录音失败");
			break;
		case 1:
			textView.setText("时间太长   录音失败");
			break;
		}
		textView.setTextSize(14);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		layout.addView(imageView);
		layout.addView(textView);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(layout);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.robot_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}

	@Override
	final void onTextResult(String msg) {
	}

	/**
	 * Shows the first question from the loaded list. problemIndex is 0 here and becomes 1
	 * afterwards, so the next showNextProblem call moves on to question two. Only this path
	 * enables the button initially.
	 */
	public final void onProblemsLoaded(List list) {
		DebugLog.info("InterviewRobotDetailActivity", "probelmList:" + list.size());
		Map question = (Map) list.get(problemIndex);
		Course course = new Course();
		course.setTitle("第" + (problemIndex + 1) + "道题" + "    共10道题\n" + question.get("title"));
		problemId = (String) question.get("pid");
		course.setCount(0);
		course.setIcon(getRobotBitmap());
		chatList.add(course);
		chatAdapter.notifyDataSetChanged();
		pressButton.setEnabled(true);
		problemIndex++;
	}

	/** 得到机器人的位图 */
	final Bitmap getRobotBitmap() {
		return ((BitmapDrawable) getResources().getDrawable(R.drawable.interview_robot_detail_robot)).getBitmap();
	}
	
	/** Get录音文件的路径 */
	final String getVoicePath() {
		// For example, voiceName "robotCount3/voice" gives <external
		// storage>/newhr/cache/robotCount3/voice.amr, the same path onTouch clears before
		// recording.
		return new File(Environment.getExternalStorageDirectory(),"newhr/cache/" + voiceName + ".amr").getAbsolutePath();
	}
	
	/** 根据音量切换录音动画图片 */
	final void updateVolumeImage() {
		// Maps the static volume to one of four images in 7000-wide bands; for example, 10000
		// shows record_animate_02.
		if (volume < 7000) {
			dialogImage.setImageResource(R.drawable.record_animate_01);
		} else if (volume > 7000 && volume < 14000) {
			dialogImage.setImageResource(R.drawable.record_animate_02);
		} else if (volume > 14000 && volume < 21000) {
			dialogImage.setImageResource(R.drawable.record_animate_03);
		} else if (volume > 21000) {
			dialogImage.setImageResource(R.drawable.record_animate_04);
		}
	}
	
	/** 单条目单击事件 为语音条目设置播放监听 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		DebugLog.info("InterviewRobotDetailActivity", "点击：" + position);
		Course course = (Course) chatList.get(position);
		// Only voice rows (count 1) react. The tap attaches a listener carrying the file path to
		// the row's text view, so playback is driven by that view's own clicks. position is used
		// directly as the chatList index.
		if (course.getCount() == 1) {
			TextView contentView = (TextView) view.findViewById(R.id.robot_text_content);
			String content = course.getUrl();
			contentView.setOnClickListener(new ItemActionClickListener(
					this, content));
		}
	}

	/** 按住录音，松手结束录音 */
	@SuppressWarnings("unused")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.robot_press:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressButton.setBackgroundResource(R.drawable.interview_robot_detail_selected);
				DebugLog.info("InterviewRobotDetailActivity", "按下");
				
				//开始录音
				recordCount++;
				if (recordState != STATE_RECORDING) {
					voiceName = "robotCount" + recordCount + "/voice";
					File voice = new File(
							Environment.getExternalStorageDirectory(),
							"newhr/cache/" + voiceName + ".amr");
					// Removes a leftover file with the same number so the new recording does not
					// mix with an old one.
					if (voice.exists()) {
						voice.delete();
					}
					recorder = new VoiceRecorder(voiceName);
					recordState = STATE_RECORDING;
					recordDialog = new Dialog(this, R.style.DialogStyle);
					// Window features must be requested before setContentView.
					recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					recordDialog.setContentView(R.layout.campus_essays_dialog);
					dialogImage = (ImageView) recordDialog
							.findViewById(R.id.dialog_img);
					// The dialog is shown before recorder.start(). On failure, the count and state
					// are rolled back, the dialog is dismissed, and break skips starting the
					// volume thread.
					recordDialog.show();
					try {
						recorder.start();
					} catch (IOException e) {
						DebugLog.info("InterviewRobotDetailActivity", "SD卡不存在");
						Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
						recordCount--;
						e.printStackTrace();
						recordState = STATE_IDLE;
						recordDialog.dismiss();
						break;
					}
					volumeThread = new Thread(recordRunnable);
					volumeThread.start();
				}
				break;
			///////////////////////////////////////////////////////////////
			// 按键抬起	
			case MotionEvent.ACTION_UP:
				pressButton.setBackgroundResource(R.drawable.interview_robot_detail_normal);
				// The button is disabled while stopping. It is re-enabled below, or by
				// addVoiceAnswer once voiceUploader finishes.
				pressButton.setEnabled(false);
				DebugLog.info("InterviewRobotDetailActivity", "松手");
				if (recordState == STATE_RECORDING) {
					// Set before stopping, so a stop failure cannot leave the state at RECORDING.
					recordState = STATE_STOPPED;
					if (recordDialog.isShowing()) {
						recordDialog.dismiss();
					}
					try {
						recorder.stop();
						// volume is reset only after a successful stop.
						volume = 0;
					} catch (IOException e) {
						recordCount--;
						e.printStackTrace();
						pressButton.setEnabled(true);
					} catch (RuntimeException e) {
						recordCount--;
						e.printStackTrace();
						pressButton.setEnabled(true);
					}
					
					// Too-short recordings are dropped and the state returns to IDLE. Longer ones
					// start the upload thread, and the early return leaves the button disabled.
					if (recordSeconds < minRecordSeconds) {
						recordCount--;
						showRecordFailToast(0);
						recordState = STATE_IDLE;
					} else {
						new Thread(voiceUploader).start();
						return false;
					}
				}
				pressButton.setEnabled(true);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			}
		}
		return false;
	}

}
