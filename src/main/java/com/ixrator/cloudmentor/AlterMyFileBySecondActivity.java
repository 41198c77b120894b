/*
 * Edits the second half of the profile. Grade and education are chosen from resource arrays
 * through dialogs, while school and major are chosen in AlterMyFileAutoTextViewActivity, which
 * writes into the tapped EditText through a static field. initViews keeps both arrays as lists so
 * that submit can check the shown labels are real entries. A complete form is posted as step 2 of
 * ucenter.php by SecondInfoLoader on a new thread, and ModifyResultHandler handles the replies.
 */
package com.ixrator.cloudmentor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrator.cloudmentor.util.RequestData;
import com.ixrator.cloudmentor.util.UserPrefs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Second profile step: grade and education from dialog lists, school and major picked in
 * AlterMyFileAutoTextViewActivity, sent as step 2 of ucenter.php.
 */
public class AlterMyFileBySecondActivity extends BaseActivity {
	private String userId;
	UserPrefs configStore;
	Handler handler = new ModifyResultHandler(this);

	private Button backButton, submitButton;
	private EditText schoolEdit, specialtyEdit;
	TextView gradeTextView, educationTextView;
	View progressBar;

	// The chosen labels, which are also what is sent and stored.
	String grade, education;
	List<String> gradeNames, educationNames;
	/**
	 * Positions in gradeNames and educationNames, set at submit; -1 means the label shown is not
	 * one of the entries.
	 */
	int gradeIndex, educationIndex;

	@Override
	final void initViews() {
		setContentView(R.layout.personalfile_altermyfilebysecond);
		super.pushActivity(this);
		configStore = new UserPrefs(this, "config");
		userId = configStore.getUid();
		// The same resource arrays fill the two dialogs, so the lists and the dialogs share one
		// order.
		gradeNames = Arrays.asList(getResources().getStringArray(R.array.select_dialog_items_grade));
		educationNames = Arrays.asList(getResources().getStringArray(R.array.select_dialog_items_education));

		backButton = (Button) findViewById(R.id.personalfile_altermyfile_back);
		gradeTextView = (TextView) findViewById(R.id.personalfile_altermyfilebysecond_grade);
		educationTextView = (TextView) findViewById(R.id.personalfile_altermyfilebysecond_education);
		schoolEdit = (EditText) findViewById(R.id.personalfile_altermyfilebysecond_school);
		specialtyEdit = (EditText) findViewById(R.id.personalfile_altermyfilebysecond_specialty);
		submitButton = (Button) findViewById(R.id.personalfile_altermyfilebysecond_submit);
		progressBar = findViewById(R.id.personalfile_altermyfilebysecond_progressbar);
		backButton.setOnClickListener(this);
		gradeTextView.setOnClickListener(this);
		educationTextView.setOnClickListener(this);
		schoolEdit.setOnClickListener(this);
		specialtyEdit.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Stored values are shown as they are; a stored grade or education not found in the arrays
		// will fail the submit check.
		gradeTextView.setText(configStore.getGrade());
		educationTextView.setText(configStore.getEducation());
		schoolEdit.setText(configStore.getSchool());
		specialtyEdit.setText(configStore.getSpecialtyCn());
	}

	@Override
	final void onTextResult(String data) {
	}

	@Override
	final void handleClick(View v) {
		switch (v.getId()) {
		case R.id.personalfile_altermyfilebysecond_grade:
			new AlertDialog.Builder(this).setItems(R.array.select_dialog_items_grade,
					new GradeDialogListener(this)).show();
			break;
		case R.id.personalfile_altermyfilebysecond_education:
			new AlertDialog.Builder(this).setItems(R.array.select_dialog_items_education,
					new EducationDialogListener(this)).show();
			break;
		case R.id.personalfile_altermyfilebysecond_school:
		case R.id.personalfile_altermyfilebysecond_specialty:
			// The picker writes the chosen text straight into the tapped field.
			AlterMyFileAutoTextViewActivity.targetEditText = (EditText) v;
			// The static target is assigned just before, so the picker has it when it starts, and
			// it keeps pointing at this view until reassigned. The extra is true only for the
			// school field, which selects the school names.
			startActivity(new Intent(this, AlterMyFileAutoTextViewActivity.class).putExtra("school",
					v.getId() == R.id.personalfile_altermyfilebysecond_school));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.personalfile_altermyfilebysecond_submit:
			grade = gradeTextView.getText().toString().trim();
			education = educationTextView.getText().toString().trim();
			// indexOf needs an exact match after the trim, so any label not taken from the arrays
			// gives -1.
			gradeIndex = gradeNames.indexOf(grade);
			educationIndex = educationNames.indexOf(education);
			String school = schoolEdit.getText().toString().trim();
			String specialty = specialtyEdit.getText().toString().trim();
			// The indices serve only as the completeness check here; the request sends the labels,
			// not the positions.
			if (gradeIndex < 0 || educationIndex < 0 || TextUtils.isEmpty(school) || TextUtils.isEmpty(specialty)) {
				Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			} else {
				progressBar.setVisibility(View.VISIBLE);
				RequestData rd = new RequestData();
				rd.context = this;
				rd.path = "/app_mentor/ucenter.php";
				rd.params = new HashMap<String, String>();
				rd.params.put("uid", userId);
				rd.params.put("step", "2");
				rd.params.put("grade", grade);
				rd.params.put("education", education);
				rd.params.put("school", school);
				rd.params.put("specialty_cn", specialty);
				// Each valid tap starts another thread; the progress bar shown just before is the
				// only sign that a request is running.
				new Thread(new SecondInfoLoader(this, rd)).start();
			}
			break;
		case R.id.personalfile_altermyfile_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		}
	}
}
