/*
 * Lets the user post a short campus essay as typed text or as a voice clip recorded while a button
 * is held, and sends it from background threads. initViews builds a two-page pager (text page
 * first, voice page second) and routes every control to handleClick, except the record button,
 * which goes to onTouch. selectTab keeps the tab buttons and the pager in step. A voice clip moves
 * through the states idle, recording and done: pressing starts the recorder, a dialog and a timer
 * thread, and releasing stops them, then either rejects a clip that is too short or swaps in a
 * play area and a publish button. Both publish paths refuse to run until a category is chosen,
 * tracked in publishType.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.util.DebugLog;
import com.ixrator.cloudmentor.util.EmoticonResources;
import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.VoiceRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CampusEssaysActivity extends BaseActivity
        implements View.OnTouchListener {

    String userId;
    String city;
    String address;
    private Button backButton;
    Button textTab;
    Button voiceTab;
    Button chooseButton;

    LocationHelper locationHelper;
    
    private RelativeLayout textPage;
    private RelativeLayout voicePage;
    EditText contentEdit;
    private ImageView phraseButton;
    private ImageView imageButton;
    private Button textPublishButton;

    Button recordButton;
    private RelativeLayout voicePlayLayout;
    ImageView voiceAnimView;
    AnimationDrawable voiceAnimation;
    private TextView voiceTimeView;
    private Button voicePublishButton;
    
    private RelativeLayout playLayout;
    private LinearLayout chooseLayout;
    /**
     * -1 means no category is chosen yet; both publish buttons refuse to send while it is -1, and
     * every tab click puts it back to -1.
     */
    int publishType = -1;

    /**
     * Holds the trimmed text of the last text publish that passed the empty check; the editor
     * itself is cleared before the request is sent.
     */
    String content = "";

    private boolean playToggled;
    private MediaPlayer mediaPlayer;

    Handler handler = new EssaySendHandler(this);
    
    Runnable voiceShareTask = new ShareUploadTask(this);

    // 定义录音的几种状态
    static int STATE_IDLE = 0x0;
    static int STATE_RECORDING = 0x1;
    static int STATE_DONE = 0x2;

    /**
     * These record-state fields are static, so they are shared by every instance of this screen
     * and survive the activity being recreated within the same process.
     */
    static int recordState = STATE_IDLE;
    static int maxRecordSeconds = 15;
    private static int minRecordSeconds = 1;
    /**
     * Read after the recorder stops to decide whether the clip is long enough and what length to
     * show; it is not written anywhere in this class.
     */
    static float recordedSeconds = 0;
    /**
     * Drives updateVolumeIcon and is set back to 0 after a successful stop, so the next
     * recording's icon starts from the lowest level.
     */
    static double volume = 0;
    // Playback belongs to this screen's own player, so its flag is not shared with a later screen.
    boolean isPlaying = false;

    /**
     * Clears the play flag, so the next tap on the play area starts playback again instead of
     * taking the stop branch.
     */
    void resetPlayState() {
        isPlaying = false;
    }

    private Thread recordThread;

    VoiceRecorder recorder;

    private Runnable recordTask = new RecordTimerTask(this);

    Dialog recordDialog;
    private ImageView dialogImage;

    private ViewPager essayPager;
    /**
     * The text page is at index 0 and the voice page at index 1, matching the indexes selectTab
     * passes to setCurrentItem.
     */
    ArrayList pages;

    // 发布
    Runnable publishTask = new VoiceUploadTask(this);

    //---------------------------以下为自定义方法-----------------------------------------------------------------------
    
    private void showExpressionPopup(int x, int y) {
        RelativeLayout pop = (RelativeLayout) LayoutInflater
                .from(this)
                .inflate(R.layout.campus_essays_expression, null);

        GridView gridView = (GridView) pop.findViewById(R.id.campus_essays_expression_gridview);

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        // Takes the first 24 emoticon drawables; with 6 columns they fill 4 rows of the grid.
        for (int i = 0; i < 24; i++) {
            map = new HashMap<String, Object>();
            map.put("image", EmoticonResources.emoticonDrawables[i]);
            data.add(map);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data,
                R.layout.campus_essays_expression_singleexpression,
                new String[]{"image"},
                new int[]{R.id.campus_essays_expression_singleexpression_image});
        gridView.setNumColumns(6);
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new EmojiItemClickListener(this));
        TextView close = (TextView) pop.findViewById(R.id.campus_essays_expression_ll_down);

        final PopupWindow pw = new PopupWindow(this);
        // A background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup close it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        // The popup is as wide as the width passed in (the screen width from handleClick) and 400
        // pixels tall.
        pw.setWidth(x);
        pw.setHeight(400);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);

        pw.setAnimationStyle(R.style.AnimationPreview);
        pw.setContentView(pop);

        // Anchored at the top-left with the given y offset; handleClick passes screen height minus
        // 400, so on a 1280-pixel-high screen y is 880 and the popup's bottom edge meets the
        // bottom of the screen.
        pw.showAtLocation((View) findViewById(R.id.campus_essays_main), Gravity.TOP | Gravity.LEFT, 0, y);

        TextView del = (TextView) pop.findViewById(R.id.campus_essays_expression_ll_delete);
        del.setOnClickListener(new BackspaceClickListener(this));
        close.setOnClickListener(new PopupDismissListener(this, pw));
    }

    /**
     * 选择tab
     *
     * @param view 被选中的tab
     * @param flag 是否同时切换到对应的页面
     */
    void selectTab(View view, boolean flag) {
        // Both tabs are reset to the normal style first, so only the matched tab ends up
        // highlighted; a view with any other id leaves both normal.
        textTab.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
        voiceTab.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_normal);
        switch (view.getId()) {
            case R.id.campus_text:
                textTab.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
                // With flag false only the tab styles change and the pager stays on its current
                // page.
                if (flag)
                    essayPager.setCurrentItem(0);
                break;
            case R.id.campus_voice:
                voiceTab.setBackgroundResource(R.drawable.jobwantedcommunity_schoolfellow_selected);
                if (flag)
                    essayPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    final void initViews() {
        setContentView(R.layout.campus_essays);
        super.pushActivity(this);
        
        // 启动时就获取当前位置
        locationHelper = new LocationHelper(this, new EssayLocationReceiver(this));

        backButton = (Button) findViewById(R.id.campus_back);
        textTab = (Button) findViewById(R.id.campus_text);
        voiceTab = (Button) findViewById(R.id.campus_voice);

        chooseButton = (Button) findViewById(R.id.campus_choose);
        chooseLayout = (LinearLayout) findViewById(R.id.campus_linear2);

        userId = ((GlobalApplication) getApplication()).prefs.getUid();

        DebugLog.info("CampusEssaysActivity", "随笔的uid..." + userId);

        essayPager = (ViewPager) findViewById(R.id.campus_essay_vp);
        pages = new ArrayList();
        textPage = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.campus_essays_sendtext, null);
        voicePage = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.campus_essays_sendvoice, null);
        pages.add(textPage);
        pages.add(voicePage);

        contentEdit = (EditText) textPage.findViewById(R.id.campus_content);
        imageButton = (ImageView) textPage.findViewById(R.id.campus_img);
        phraseButton = (ImageView) textPage.findViewById(R.id.campus_phrase);
        textPublishButton = (Button) textPage.findViewById(R.id.campus_textpub);
        recordButton = (Button) voicePage.findViewById(R.id.campus_voice_time);
        voicePlayLayout = (RelativeLayout) voicePage.findViewById(R.id.campus_essays_rl); //播放布局
        voiceAnimView = (ImageView) voicePage.findViewById(R.id.campus_essays_rl_rl_anim);
        // The background is set before getBackground is read, so the cast picks up the voice
        // animation drawable rather than an earlier background.
        voiceAnimView.setBackgroundResource(R.drawable.voice_anim);
        // The animation stays hidden until playback starts from the play area.
        voiceAnimView.setVisibility(View.GONE);
        voiceAnimation = (AnimationDrawable) voiceAnimView.getBackground();
        voiceTimeView = (TextView) voicePage.findViewById(R.id.campus_essays_rl_rl_time);
        voicePublishButton = (Button) voicePage.findViewById(R.id.campus_voicepub);
        playLayout = (RelativeLayout) voicePage.findViewById(R.id.campus_essays_rl_rl);

        //点击事件
        backButton.setOnClickListener(this);
        phraseButton.setOnClickListener(this);
        textTab.setOnClickListener(this);
        voiceTab.setOnClickListener(this);
        chooseLayout.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        recordButton.setOnTouchListener(this);
        playLayout.setOnClickListener(this);
        textPublishButton.setOnClickListener(this);
        voicePublishButton.setOnClickListener(this);
        
        //加载适配器，为page填充内容
        essayPager.setAdapter(new EssayPagerAdapter(this));
        //设置翻页监听
        essayPager.setOnPageChangeListener(new EssayPageChangeListener(this));

    }

    @Override
    final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.campus_back:
                this.finish();
                this.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
            case R.id.campus_text:
                selectTab(textTab, true);
                // Switching tabs by click also resets the category label and publishType, so each
                // page needs its own category choice before publishing.
                chooseButton.setText("请选择"); //顶部分类都随之恢复到初始请选择
                publishType = -1;
                break;
            case R.id.campus_voice:
                selectTab(voiceTab, true);
                chooseButton.setText("请选择"); //顶部分类都随之恢复到初始请选择
                publishType = -1;
                break;
            case R.id.campus_linear2:
                new AlertDialog.Builder(this)
                        .setItems(R.array.select_dialog_items_campus,
                                new CampusDialogListener(this)).show();
                break;
            case R.id.campus_img:
                contentEdit.requestFocus();
                // The screen width and height set the popup's size and position; see
                // showExpressionPopup.
                int x = getWindowManager().getDefaultDisplay().getWidth();
                int y2 = getWindowManager().getDefaultDisplay().getHeight();

                showExpressionPopup(x, y2 - 400);
                DebugLog.info("CampusEssaysActivity", "弹出pop,x:" + x + ",y:" + y2);
                break;
            case R.id.campus_phrase: //随笔短语
                new AlertDialog.Builder(this)
                        .setItems(R.array.select_dialog_items_phrase,
                                new PhraseDialogListener(this)).show();
                break;
            case R.id.campus_textpub: //文本发布
                if (publishType == -1) {
                    Toast.makeText(this, "请选择发布类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                DebugLog.info("CampusEssaysActivity", "获取地址2：" + city);
                content = contentEdit.getText().toString().trim();
                if (content.equals("")) {
                    Toast.makeText(this, "请填写随笔详情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The editor is cleared before the request thread starts, so the text survives
                // only in content and in the request parameters.
                contentEdit.setText("");
                RequestData data = new RequestData();
                data.path = "/app_mentor/share.php";
                data.context = this;
                data.params = new HashMap<String, String>();
                data.params.put("uid", userId);
                data.params.put("type", publishType + "");
                data.params.put("content", content);
                // city is sent as it stands at publish time, whether or not a location has been
                // received; it is logged just above.
                data.params.put("city", city);
                // is_voice is 0 for this text path.
                data.params.put("is_voice", "0");
                DebugLog.info("CampusEssaysActivity", "点击都的uid..." + userId);
                MessageSendTask task = new MessageSendTask(this, data);

                // The network request runs on a new thread so the UI thread does not block.
                new Thread(task).start();
                break;
            case R.id.campus_essays_rl_rl: //播放录音
                // The play area toggles: the first tap plays the recording and the next tap stops
                // it, unless the flag has been reset in between.
                if (!isPlaying) {
                    voiceAnimView.setVisibility(View.VISIBLE);
                    voiceAnimation.start();

                    // Any earlier player is released before a new one is made, so only one player
                    // holds resources at a time.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        // Plays the file at the fixed path that recording deletes and recreates on
                        // each press.
                        mediaPlayer.setDataSource(getVoiceFilePath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // The flag is set only after start succeeds; if the file cannot be opened
                        // or prepared, the exception is printed and the flag stays false.
                        isPlaying = true;
                        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    voiceAnimView.setVisibility(View.GONE);
                    voiceAnimation.stop();
                    // mediaPlayer is non-null here because isPlaying only becomes true after a
                    // player is created and started.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    isPlaying = false;
                    playToggled = !playToggled;
                }
                break;
            case R.id.campus_voicepub:
                if (publishType == -1) {
                    Toast.makeText(this, "请选择发布类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 上传录音文件
                // 如果SD卡不存在，则不能上传录音文件
                if (!Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "请插入SD卡再发布随笔...", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The upload task runs on its own thread; unlike the text path, no request is
                // built here.
                new Thread(publishTask).start();

                break;

        }

    }

    @Override
    final void onTextResult(String result) {
    }

    //更新录音图标
    final void updateVolumeIcon() {
        // Maps the current volume to one of four icons in bands of 7000; for example, a volume of
        // 15000 falls in the 14000 to 21000 band and shows the third icon.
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

    /**
     * Builds a custom centred toast with an image above white 14sp text on the record background,
     * shown when a clip is shorter than the minimum.
     */
    final void showTooShortToast() {
        Toast toast;
        toast = new Toast(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 20, 20, 20);

        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.voice_to_short);

        TextView txt = new TextView(this);
        txt.setText("时间太短   录音失败");
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(14);
        txt.setTextColor(Color.WHITE);

        linearLayout.addView(img);
        linearLayout.addView(txt);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.record_bg);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    //---------------------------实现重写方法-----------------------------------------------------------------------

    @Override
    protected void onStart() {
        // Location updates start each time the screen becomes visible, using the helper created in
        // initViews.
        locationHelper.startLocation();
        DebugLog.info("CampusEssaysActivity", "messager.startPosition()");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player on destroy so its native resources are freed even if playback is
        // still running.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Builds an absolute path under the external storage root; if the root is /sdcard, the result
     * is /sdcard/newhr/cache/voice.amr.
     */
    static String getVoiceFilePath() {
        return new File(Environment.getExternalStorageDirectory(),
                "newhr/cache/voice.amr").getAbsolutePath();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.campus_voice_time:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MASK:
                        DebugLog.info("CampusEssaysActivity", "ACTION_MASK");
                        break;
                    case MotionEvent.ACTION_DOWN:
                        DebugLog.info("CampusEssaysActivity", "按下");
                        recordButton.setBackgroundResource(R.drawable.release_notes_press_selected);

                        // 如果没有开始录音，则开始录音,否则什么都不做
                        if (recordState != STATE_RECORDING) {

                            // Same location as getVoiceFilePath; any old clip there is deleted so
                            // playback never picks up the previous recording.
                            File file = new File(Environment.getExternalStorageDirectory(),
                                    "newhr/cache/voice.amr");

                            if (file.exists()) {
                                file.delete();
                            }

                            recorder = new VoiceRecorder("voice");
                            // The state is set to recording before the dialog and timer start; the
                            // release branch acts only while this state holds.
                            recordState = STATE_RECORDING;

                            recordDialog = new Dialog(this, R.style.DialogStyle);
                            recordDialog
                                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
                            recordDialog
                                    .getWindow()
                                    .setFlags(
                                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            recordDialog
                                    .setContentView(R.layout.campus_essays_dialog);
                            dialogImage = (ImageView) recordDialog
                                    .findViewById(R.id.dialog_img);

                            int y = getWindowManager().getDefaultDisplay().getHeight();

                            int[] temp = new int[2];
                            chooseButton.getLocationOnScreen(temp);
                            int campus_choose_y = temp[1];

                            WindowManager.LayoutParams lp = recordDialog.getWindow().getAttributes();

                            lp.height = 300;
                            // Ties the dialog's vertical offset to the top of chooseButton on
                            // screen; for a 1280-pixel screen with the button top at 100, lp.y is
                            // 100 - 640 - 150 = -690.
                            lp.y = campus_choose_y - y / 2 - lp.height / 2;
                            DebugLog.info("CampusEssaysActivity", "campus_choose_y:" + campus_choose_y + ",y:" + y + ",lp.height / 2:" + lp.height / 2);

                            // The changed attributes are applied to the window before show so the
                            // dialog opens at the computed height and offset.
                            recordDialog.onWindowAttributesChanged(lp);
                            recordDialog.show();

                            // If starting the recorder fails, the state goes back to idle and the
                            // dialog closes, so the timer thread ends at once and the release
                            // shows no recording.
                            try {
                                recorder.start();
                            } catch (IOException e2) {
                                DebugLog.info("CampusEssaysActivity", "SD卡不存在");
                                Toast.makeText(this, "请插入SD卡再发布随笔...", Toast.LENGTH_SHORT).show();
                                recordState = STATE_IDLE;
                                recordDialog.dismiss();
                                e2.printStackTrace();
                            }

                            // The timer thread starts even when the recorder failed to start.
                            recordThread = new Thread(recordTask);
                            recordThread.start();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        DebugLog.info("CampusEssaysActivity", "松手");
                        recordButton.setBackgroundResource(R.drawable.release_notes_press_normal);
                        // Only a press that actually started recording is finished here; a release
                        // in any other state just restores the button image.
                        if (recordState == STATE_RECORDING) {
                            recordState = STATE_DONE;

                            // The dialog may already be closed if starting the recorder failed, so
                            // it is dismissed only while it is showing.
                            if (recordDialog.isShowing()) {
                                recordDialog.dismiss();
                            }

                            try {
                                recorder.stop();
                                // volume is reset only when stop succeeds; on failure the
                                // exception is printed and the record button is enabled again.
                                volume = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                                recordButton.setEnabled(true);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                recordButton.setEnabled(true);
                            }

                            // The clip length is compared as a float against the 1-second minimum;
                            // for example, 0.6 seconds shows the too-short toast and returns the
                            // state to idle so the next press can record again.
                            if (recordedSeconds < minRecordSeconds) {
                                showTooShortToast();
                                recordState = STATE_IDLE;
                            } else {
                                // A clip that is long enough hides the record button and shows the
                                // play area and publish button, so no new recording can start from
                                // this page.
                                recordButton.setVisibility(View.GONE);
                                voicePlayLayout.setVisibility(View.VISIBLE);
                                voiceAnimView.setVisibility(View.GONE);
                                voicePublishButton.setVisibility(View.VISIBLE);
                                // The length is truncated for display; 4.7 seconds shows as 4".
                                voiceTimeView.setText((int) recordedSeconds + "\"");
                                DebugLog.info("CampusEssaysActivity", "文件路径：" + getVoiceFilePath());
                            }
                        }
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        DebugLog.info("CampusEssaysActivity", "ACTION_OUTSIDE");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        DebugLog.info("CampusEssaysActivity", "ACTION_MOVE");
                        break;
                }
                break;
        }
        // Returning false leaves the event to the Button's own handling; a Button is clickable, so
        // it takes ACTION_DOWN, and the later UP or CANCEL events still reach this listener.
        return false;
    }
}
