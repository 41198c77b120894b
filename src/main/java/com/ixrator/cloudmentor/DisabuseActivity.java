/*
 * Shows questions on four pull-to-refresh pages inside a ViewPager, one page each for the all,
 * unanswered, answered and accepted tabs, with a tab button above each page. initViews builds the
 * four list views, each with its own item list and adapter, highlights the first tab and calls
 * loadList(0). loadList starts four ProblemListLoader tasks, indexed 0 to 3, for the chosen
 * category and installs a refresh listener on each view. The search button and a category picked
 * in DisabuseTopLeftActivity both empty the four lists and reset their page and count fields
 * before reloading. currentTab picks which list a tapped row is read from, and two back presses
 * within two seconds finish every activity in the application's stack.
 */
package com.ixrator.cloudmentor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrator.cloudmentor.adapter.FindProblemAdapter;
import com.ixrator.cloudmentor.global.GlobalApplication;
import com.ixrator.cloudmentor.model.MentorInfo;
import com.ixrator.cloudmentor.util.AnimationHolder;
import com.ixrator.cloudmentor.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DisabuseActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private EditText keywordInput;
    /**
     * One list view per tab, in the order all, unanswered, answered, accepted; pages holds them in
     * the same order, and selectTab moves the pager to positions 0 to 3 in that order too.
     */
    PullToRefreshListView allListView, unansweredListView,
            answeredListView, acceptedListView;
    private ViewPager pager;
    ArrayList<PullToRefreshListView> pages;
    private TextView loadingText;
    private Button chooseButton, searchButton, releaseButton;
    private RelativeLayout rootLayout;
    FindProblemAdapter allAdapter, unansweredAdapter, answeredAdapter,
            acceptedAdapter;
    /**
     * Item lists for the four adapters; onItemClick casts each entry to MentorInfo, and row i + 1
     * of a list view reads entry i of its list.
     */
    List allItems, unansweredItems, answeredItems, acceptedItems;
    /**
     * Tab index 0 to 3 that onItemClick uses to choose a list; the tab buttons set it in
     * handleClick.
     */
    int currentTab;
    /** The category the lists were last loaded with; pulling up loads further pages of it. */
    int rangeType;
    private String userId;
    Button allButton, unansweredButton, answeredButton, acceptedButton;
    /**
     * Re-read from the input box and trimmed on every click that reaches handleClick, not only on
     * a search click.
     */
    String keyword = "";
    /**
     * Per-tab paging state; the search and category handlers set every page and count to zero
     * before they reload.
     */
    int allPage, unansweredPage, answeredPage, acceptedPage;
    int allCount, unansweredCount, answeredCount, acceptedCount;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private Long lastBackTime = 0L;
    private Long currentBackTime = 0L;

    /**
     * Opens a chat screen for the tapped question, chosen by the question's level and by whether
     * the stored user id equals its getMajor() or getSchool() value.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = null;
        // position 0 is the pull-to-refresh header
        int index = position - 1;
        MentorInfo mentorInfo = null;

        switch (currentTab) {
        case 0:
            mentorInfo = (MentorInfo) allItems.get(index);
            break;
        case 1:
            mentorInfo = (MentorInfo) unansweredItems.get(index);
            break;
        case 2:
            mentorInfo = (MentorInfo) answeredItems.get(index);
            break;
        case 3:
            mentorInfo = (MentorInfo) acceptedItems.get(index);
            break;
        }
        // A null uid only shows a login toast. Otherwise a user whose id equals getMajor() is
        // stopped on a level 0 item, the one level that always opens the sending ChatActivity; the
        // toast says they cannot answer their own question.
        if (userId == null) {
            Toast.makeText(this, "请先登录才能查看问题", Toast.LENGTH_SHORT).show();
            return;
        } else if (userId.equals(mentorInfo.getMajor())
                && mentorInfo.getLevel() == 0) {
            Toast.makeText(this, "您不能回答自己的问题", Toast.LENGTH_SHORT).show();
            return;
        }

        // Level 0 opens ChatActivity and level 2 opens ChatNoSendActivity. Levels 1 and 3 open
        // ChatActivity only when the user id equals getMajor() or getSchool(), and
        // ChatNoSendActivity otherwise. Example: a level 3 item whose getSchool() equals the user
        // id opens ChatActivity.
        switch (mentorInfo.getLevel()) {
        case 0:
            intent = new Intent(this, ChatActivity.class);
            break;
        case 1:
            if (userId.equals(mentorInfo.getMajor())
                    || userId.equals(mentorInfo.getSchool())) {
                intent = new Intent(this, ChatActivity.class);
            } else {
                intent = new Intent(this, ChatNoSendActivity.class);
            }
            break;
        case 2:
            intent = new Intent(this, ChatNoSendActivity.class);
            break;
        case 3:
            if (userId.equals(mentorInfo.getMajor())
                    || userId.equals(mentorInfo.getSchool())) {
                intent = new Intent(this, ChatActivity.class);
            } else {
                intent = new Intent(this, ChatNoSendActivity.class);
            }
            break;
        }

        // The chosen screen receives the item's getName() value under the key pid.
        intent.putExtra("pid", mentorInfo.getName());
        AnimationHolder.setSlideAnim();
        startActivity(intent);
    }

    /**
     * Starts a fresh load of all four tabs for category type, and keeps type in rangeType for
     * later page loads. It does not empty the lists; callers that change the query clear the lists
     * and counters first, and initViews calls it while the lists are still new and empty.
     */
    private void loadList(int type) {
        rangeType = type;
        // Every page pulls up for its next page again (its last page sets it to DISABLED).
        for (PullToRefreshListView page : pages)
            page.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        new ProblemListLoader(this, 0, type).execute();
        new ProblemListLoader(this, 1, type).execute();
        new ProblemListLoader(this, 2, type).execute();
        new ProblemListLoader(this, 3, type).execute();
        // Each call sets new refresh listener objects on the four views, one listener class per
        // tab.
        allListView.setOnRefreshListener(new AllRefreshListener(this));
        unansweredListView.setOnRefreshListener(new UnansweredRefreshListener(this));
        answeredListView.setOnRefreshListener(new AnsweredRefreshListener(this));
        acceptedListView.setOnRefreshListener(new AcceptedRefreshListener(this));
    }

    /**
     * Order matters here: the four views, their adapters and pages must all exist before
     * loadList(0) at the end, which iterates pages and sets listeners on each view.
     */
    @Override
    final void initViews() {
        this.setContentView(R.layout.findproblem_problemlisting);
        super.pushActivity(this);
        // A null uid is treated as logged out by onItemClick and by the release button.
        this.userId = ((GlobalApplication) getApplication()).prefs.getUid();
        pager = (ViewPager) findViewById(R.id.findproblem_problemlisting_listview_vp);
        pages = new ArrayList<PullToRefreshListView>();
        loadingText = (TextView) findViewById(R.id.data_loading);
        rootLayout = (RelativeLayout) findViewById(R.id.findproblem_problemlisting_rl);
        keywordInput = (EditText) findViewById(R.id.findproblem_problemlisting_keywords);
        chooseButton = (Button) findViewById(R.id.findproblem_problemlisting_choose);
        searchButton = (Button) findViewById(R.id.findproblem_problemlisting_search);
        releaseButton = (Button) findViewById(R.id.findproblem_problemlisting_release);
        searchButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        allButton = (Button) findViewById(R.id.findproblem_problemlisting_all);
        unansweredButton = (Button) findViewById(R.id.findproblem_problemlisting_unanswer);
        answeredButton = (Button) findViewById(R.id.findproblem_problemlisting_answer);
        acceptedButton = (Button) findViewById(R.id.findproblem_problemlisting_accept);
        allButton.setOnClickListener(this);

        unansweredButton.setOnClickListener(this);
        answeredButton.setOnClickListener(this);
        acceptedButton.setOnClickListener(this);
        // Each tab gets a separate view inflated from the same layout with no parent; each one
        // starts in pull-from-end mode.
        allListView = (PullToRefreshListView) LayoutInflater.from(this)
                .inflate(R.layout.findproblem_problemlisting_listview, null);
        unansweredListView = (PullToRefreshListView) LayoutInflater
                .from(this).inflate(R.layout.findproblem_problemlisting_listview,
                        null);
        answeredListView = (PullToRefreshListView) LayoutInflater.from(this)
                .inflate(R.layout.findproblem_problemlisting_listview, null);
        acceptedListView = (PullToRefreshListView) LayoutInflater.from(this)
                .inflate(R.layout.findproblem_problemlisting_listview, null);
        allListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        unansweredListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        answeredListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        acceptedListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        allItems = new ArrayList<>();
        unansweredItems = new ArrayList<>();
        answeredItems = new ArrayList<>();
        acceptedItems = new ArrayList<>();
        // Each adapter is given the list of its own tab, so the index pairs stay consistent with
        // currentTab.
        allAdapter = new FindProblemAdapter(this, allItems);
        unansweredAdapter = new FindProblemAdapter(this, unansweredItems);
        answeredAdapter = new FindProblemAdapter(this, answeredItems);
        acceptedAdapter = new FindProblemAdapter(this, acceptedItems);
        allListView.setAdapter(allAdapter);
        unansweredListView.setAdapter(unansweredAdapter);
        answeredListView.setAdapter(answeredAdapter);
        acceptedListView.setAdapter(acceptedAdapter);
        allListView.setOnItemClickListener(this);
        unansweredListView.setOnItemClickListener(this);
        answeredListView.setOnItemClickListener(this);
        acceptedListView.setOnItemClickListener(this);

        // pages is filled before the pager adapter is set.
        pages.add(allListView);
        pages.add(unansweredListView);
        pages.add(answeredListView);
        pages.add(acceptedListView);
        pager.setAdapter(new DisabusePagerAdapter(this, (byte) 0));
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        // The all tab is highlighted and shown, and the category button reads 全部, to match the
        // type 0 load started next.
        selectTab(allButton, true);
        loadList(0);
        chooseButton.setText("全部");
    }

    /**
     * keyword is read before the switch, so it is current for any load this click starts.
     */
    @Override
    final void handleClick(View view) {
        keyword = keywordInput.getText().toString().trim();

        switch (view.getId()) {
        case R.id.findproblem_problemlisting_choose:
            DebugLog.info("DisabuseActivity", "点击findproblem_problemlisting_choose_rl");
            Intent intent = new Intent(this, DisabuseTopLeftActivity.class);
            // Request code 0; the picked category comes back in onActivityResult.
            startActivityForResult(intent, 0);
            break;
        case R.id.findproblem_problemlisting_release:
            // With no uid the user is sent to LoginActivity; otherwise JobWantedTopRightActivity
            // opens.
            if (userId == null) {
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                Intent loginIntent = new Intent(this, LoginActivity.class);
                this.startActivity(loginIntent);
                AnimationHolder.setSlideAnim();
            } else {
                Intent releaseIntent = new Intent(this,
                        JobWantedTopRightActivity.class);
                this.startActivity(releaseIntent);
            }
            break;
        case R.id.findproblem_problemlisting_search:
            // Hides the keyboard, empties every list, zeroes paging, then reloads with type 0
            // whatever rangeType was before.
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(this.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            allItems.clear();
            unansweredItems.clear();
            answeredItems.clear();
            acceptedItems.clear();
            allPage = unansweredPage = answeredPage = acceptedPage = 0;
            allCount = unansweredCount = answeredCount = acceptedCount = 0;
            loadList(0);
            break;
        case R.id.findproblem_problemlisting_all:
            // A tab button both moves the pager and records the index that onItemClick reads from.
            selectTab(allButton, true);
            currentTab = 0;
            break;
        case R.id.findproblem_problemlisting_unanswer:
            selectTab(unansweredButton, true);
            currentTab = 1;
            break;
        case R.id.findproblem_problemlisting_answer:
            selectTab(answeredButton, true);
            currentTab = 2;
            break;
        case R.id.findproblem_problemlisting_accept:
            selectTab(acceptedButton, true);
            currentTab = 3;
            break;
        }
    }

    /**
     * Clears the highlight from all four tab buttons, then highlights the one whose id matches
     * view. Only when flag is true is the pager also moved to that tab's page; with false just the
     * buttons change.
     */
    final void selectTab(View view, boolean flag) {
        allButton.setBackgroundResource(R.color.nobg);
        unansweredButton.setBackgroundResource(R.color.nobg);
        answeredButton.setBackgroundResource(R.color.nobg);
        acceptedButton.setBackgroundResource(R.color.nobg);
        switch (view.getId()) {
        case R.id.findproblem_problemlisting_all:
            allButton.setBackgroundResource(R.drawable.button_press);
            if (flag == true) {
                pager.setCurrentItem(0);
            }
            break;
        case R.id.findproblem_problemlisting_unanswer:
            unansweredButton.setBackgroundResource(R.drawable.button_press);
            if (flag == true) {
                pager.setCurrentItem(1);
            }
            break;
        case R.id.findproblem_problemlisting_answer:
            answeredButton.setBackgroundResource(R.drawable.button_press);
            if (flag == true) {
                pager.setCurrentItem(2);
            }
            break;
        case R.id.findproblem_problemlisting_accept:
            acceptedButton.setBackgroundResource(R.drawable.button_press);
            if (flag == true) {
                pager.setCurrentItem(3);
            }
            break;
        }
    }

    @Override
    final void onTextResult(String text) {
    }

    /**
     * Handles the category returned by DisabuseTopLeftActivity. A result code other than
     * RESULT_OK, or a null intent, leaves the lists as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        DebugLog.info("DisabuseActivity", "requestCode:" + requestCode + ",resultCode:"
                + resultCode);
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
        case RESULT_OK:
            if (intent != null) {
                // mytype defaults to 0, the all category, when the extra is absent, and it indexes
                // select_dialog_items_range for the button label. Example: the job row returns 1,
                // so items[1] is shown and loadList(1) runs after the reset.
                int which = intent.getIntExtra("mytype", 0);
                String[] items = getResources().getStringArray(
                        R.array.select_dialog_items_range);
                DebugLog.info("DisabuseActivity", "选择了" + which + ":" + items[which]);
                chooseButton.setText(items[which]);

                DebugLog.info("DisabuseActivity", "当前的which" + which);
                allItems.clear();
                unansweredItems.clear();
                answeredItems.clear();
                acceptedItems.clear();
                allPage = unansweredPage = answeredPage = acceptedPage = 0;
                allCount = unansweredCount = answeredCount = acceptedCount = 0;
                loadList(which);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 and 11500 ms differ by 1500, not over 2000, so the second
            // press finishes the stack; a press at 13000 after one at 10000 only shows the toast
            // again and restarts the window.
            currentBackTime = System.currentTimeMillis();
            DebugLog.info("DisabuseActivity", "currentTime....." + currentBackTime);
            // a second back press within two seconds finishes every open activity
            if (currentBackTime - lastBackTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = currentBackTime;
            } else {
                // Finishes each activity held in the application's activityStack.
                GlobalApplication ga = (GlobalApplication) getApplication();
                LinkedList<Activity> messageQueue = ga.activityStack;
                Iterator<Activity> iter = messageQueue.iterator();
                while (iter.hasNext()) {
                    Activity a = iter.next();
                    a.finish();
                    DebugLog.info("DisabuseActivity", a.getLocalClassName()+":finish()");
                }
            }
            // The back key is consumed in both branches, so default back handling never runs for
            // it; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
