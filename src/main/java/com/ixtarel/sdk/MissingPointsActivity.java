/*
 * Collects a claim form for one click passed in as an extra, checks it and sends it through
 * IxtarelSdk.sendClaim. onCreate reads the click, then binds the views, then themes them. The
 * attach button opens an image picker with request code 100. onActivityResult decodes the picked
 * image, shows it and stores it as an encoded string in attachment. Submit runs validateForm. Only
 * when that passes does submitClaim show the overlay and wait for the SDK callback, which either
 * finishes the screen or shows an error dialog.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;
import com.ixtarel.sdk.api.ResponseCallback;
import com.ixtarel.sdk.utils.InputUtils;
import com.ixtarel.sdk.entities.ClaimForm;
import com.ixtarel.sdk.entities.ClaimResponse;
import com.ixtarel.sdk.entities.IxtarelClick;

import java.io.InputStream;

/**
 * <p>This activity collects the necessary info to create a claim, and allows the user to do it.</p>
 * <p>To start the activity use:<br>
 * <br>
 * {@code MissingPointsActivity.start(click, context);}</p>
 */
public class MissingPointsActivity extends Activity {

	/**
	 * The click being claimed, read from the ARG_IXTAREL_CLICK extra in onCreate.
	 */
	private IxtarelClick click;
	/**
	 * Each input has a matching error view, which validateForm hides and then shows again for each
	 * failed check.
	 */
	private EditText nameInput;
	private View nameError;
	private EditText emailInput;
	private View emailError;
	private EditText descriptionInput;
	private View descriptionError;
	private View attachmentError;
	private TextView attachButton;
	private TextView submitButton;
	/**
	 * Encoded picked image, assigned only in onActivityResult. It stays null until then, which
	 * validateForm treats as a missing attachment; submitClaim sends it as the only attachments
	 * entry.
	 */
	private String attachment;
	/**
	 * tintRadioGroup, isQuestionAnswered and validateForm cast children 0 and 1 of each group to
	 * RadioButton, so each group's layout must start with two radio buttons.
	 */
	private RadioGroup questionGroup1;
	private RadioGroup questionGroup2;
	private RadioGroup questionGroup3;
	private RadioGroup questionGroup4;
	private RadioGroup questionGroup5;
	/**
	 * The field order here does not matter; errorViews in bindViews puts these views in question
	 * order 1 to 5.
	 */
	private View errorView4;
	private View errorView5;
	private View errorView3;
	private View errorView2;
	private View errorView1;

	/**
	 * Parallel arrays: errorViews[i] is the error view for questionGroups[i].
	 */
	private RadioGroup[] questionGroups;
	private View[] errorViews;
	/**
	 * Overlay that showLoading shows while a claim is being sent and hideLoading hides when the
	 * callback returns.
	 */
	private View progressContainer;
	private ProgressBar progressBar;

	/**
	 * Applies the theme to all the views
	 */
	private void applyTheme() {
		// Needs the views bound first; each group gets the SDK accent color.
		tintRadioGroup(questionGroup1);
		tintRadioGroup(questionGroup2);
		tintRadioGroup(questionGroup3);
		tintRadioGroup(questionGroup4);
		tintRadioGroup(questionGroup5);

		// Both buttons take the SDK primary color, while the progress spinner below takes the
		// accent color.
		attachButton.setBackgroundColor(IxtarelSdk.getInstance().getPrimaryColor());
		submitButton.setBackgroundColor(IxtarelSdk.getInstance().getPrimaryColor());

		int color = IxtarelSdk.getInstance().getAccentColor();
		DrawableCompat.setTint(progressBar.getIndeterminateDrawable(), color);
	}

	/**
	 * Binds all the views in a clean way
	 */
	private void bindViews() {
		progressContainer = findViewById(R.id.view_loading);
		progressBar = findViewById(R.id.progress_claim);

		nameInput = findViewById(R.id.input_name);
		emailInput = findViewById(R.id.input_email);
		descriptionInput = findViewById(R.id.input_description);
		questionGroup1 = findViewById(R.id.group_question_1);
		questionGroup2 = findViewById(R.id.group_question_2);
		questionGroup3 = findViewById(R.id.group_question_3);
		questionGroup4 = findViewById(R.id.group_question_4);
		questionGroup5 = findViewById(R.id.group_question_5);
		// The array is built after the five lookups, so it holds the bound views rather than
		// nulls; the same holds for errorViews.
		questionGroups = new RadioGroup[]{questionGroup1, questionGroup2, questionGroup3, questionGroup4, questionGroup5};
		errorView1 = findViewById(R.id.error_question_1);
		errorView2 = findViewById(R.id.error_question_2);
		errorView3 = findViewById(R.id.error_question_3);
		errorView4 = findViewById(R.id.error_question_4);
		errorView5 = findViewById(R.id.error_question_5);
		errorViews = new View[]{errorView1, errorView2, errorView3, errorView4, errorView5};

		nameError = findViewById(R.id.label_name_error);
		emailError = findViewById(R.id.label_email_error);
		descriptionError = findViewById(R.id.label_description_error);
		attachmentError = findViewById(R.id.label_attachment_error);

		attachButton = findViewById(R.id.button_attach);
		submitButton = findViewById(R.id.button_submit);
		// Request code 100 must match the check in onActivityResult, or the picked image is
		// ignored.
		findViewById(R.id.button_attach).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
				i.setType("image/*");
				i.putExtra("return-data", true);
				startActivityForResultLogged(MissingPointsActivity.this, Intent.createChooser(i, "Select Picture"), 100);
			}
		});
		findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On failure validateForm has already marked the bad fields; the snackbar adds a
				// short general message anchored on the first question group.
				if (validateForm()) {
					submitClaim();
				} else {
					Snackbar.make(questionGroup1, R.string.missingPoints_message_errorForm, Snackbar.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Logs the call and starts an activity for a result, skipping a null intent
	 */
	private static void startActivityForResultLogged(Activity activity, Intent intent, int requestCode) {
		// The log line is written before the null check, so it appears even when nothing is
		// started.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Hides the loader overlay
	 */
	private void hideLoading() {
		progressContainer.setVisibility(View.GONE);
	}

	/**
	 * Validates the form before submitting a claim
	 */
	private boolean validateForm() {
		// Every check runs even after one fails, so all errors show at once rather than only the
		// first.
		boolean valid = true;

		// Markers from an earlier attempt are cleared first, so fields that are now fixed lose
		// their marker.
		nameError.setVisibility(View.INVISIBLE);
		emailError.setVisibility(View.INVISIBLE);
		descriptionError.setVisibility(View.INVISIBLE);
		attachmentError.setVisibility(View.INVISIBLE);

		if (TextUtils.isEmpty(nameInput.getText().toString())) {
			nameError.setVisibility(View.VISIBLE);
			valid = false;
		}

		if (!InputUtils.isValidEmail(emailInput.getText().toString())) {
			emailError.setVisibility(View.VISIBLE);
			valid = false;
		}

		if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
			descriptionError.setVisibility(View.VISIBLE);
			valid = false;
		}

		// TextUtils.isEmpty counts both null (nothing picked yet) and an empty encoded string as
		// missing.
		if (TextUtils.isEmpty(attachment)) {
			attachmentError.setVisibility(View.VISIBLE);
			valid = false;
		}

		// validQuestions tracks only second-option answers, which raise a dialog; an unanswered
		// question only shows its error view.
		boolean validQuestions = true;
		for (int i = 0; i < questionGroups.length; i++) {
			errorViews[i].setVisibility(View.INVISIBLE);

			if (!isQuestionAnswered(i)) {
				errorViews[i].setVisibility(View.VISIBLE);
				valid = false;
			}

			// A checked child 1 blocks submit even though isQuestionAnswered counts it as
			// answered. Example: group 3 with child 1 checked leaves errorViews[2] hidden but sets
			// validQuestions false, so the dialog appears and valid is false.
			boolean noSelected = ((RadioButton) questionGroups[i].getChildAt(1)).isChecked();
			if (noSelected) {
				validQuestions = false;
				valid = false;
			}
		}

		// The dialog is shown at most once per submit, however many groups have child 1 checked.
		if (!validQuestions) {
			new AlertDialog.Builder(this)
					.setMessage(R.string.missingPoints_message_errorQuestions)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.create()
					.show();
		}

		return valid;
	}

	/**
	 * Checks if the questions of the form have been answered or not
	 *
	 * @param index Index of the question
	 * @return Whether the question has been answered
	 */
	private boolean isQuestionAnswered(int index) {
		// A question counts as answered when either of the first two children is checked; any
		// further children are ignored.
		return ((RadioButton) questionGroups[index].getChildAt(0)).isChecked() || ((RadioButton) questionGroups[index].getChildAt(1)).isChecked();
	}

	/**
	 * Submits a claim creating it through the SDK.
	 */
	private void submitClaim() {
		// The submit listener runs this only after validateForm passes. The form is built from the
		// inputs plus the click's uuid and sub_id.
		final ClaimForm form = new ClaimForm();
		form.setName(nameInput.getText().toString());
		// The subject is a fixed string, the same for every claim sent from this screen.
		form.setSubject("no-obtuve-puntos");
		form.setClick_uuid(click.getUuid());
		form.setSub_id(click.getSub_id());
		form.setEmail(emailInput.getText().toString());
		form.setDescription(descriptionInput.getText().toString());
		form.setAttachments(new String[]{attachment});

		// The overlay stays up until the callback, which calls hideLoading first in both outcomes.
		showLoading();
		IxtarelSdk.getInstance().sendClaim(form, new ResponseCallback<ClaimResponse>() {
			@Override
			public void onResponse(ClaimResponse object) {
				hideLoading();

				// Success needs a non-null response with a positive id. A null response, or an id
				// of 0 or less, goes to the error dialog.
				if (object != null && object.getId() > 0) {
					// The dialog cannot be cancelled, so the user must press OK, which finishes
					// the activity.
					new AlertDialog.Builder(MissingPointsActivity.this)
							.setMessage(R.string.missingPoints_message_success)
							.setCancelable(false)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							})
							.create()
							.show();
				} else {
					// The error dialog only dismisses itself, so the filled form stays in place
					// for another try.
					new AlertDialog.Builder(MissingPointsActivity.this)
							.setMessage(R.string.missingPoints_message_error)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.create()
							.show();
				}
			}
		});
	}

	/**
	 * Shows the loader overlay
	 */
	private void showLoading() {
		progressContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Starts the activity
	 *
	 * @param click   Ixtarel click object
	 * @param context Context
	 */
	public static void start(IxtarelClick click, Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
		Intent i = new Intent(context, MissingPointsActivity.class);
		// onCreate reads the click back with getSerializable under this same key, and finishes if
		// it is absent.
		i.putExtra("ARG_IXTAREL_CLICK", click);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivityLogged(context, i);
	}

	/**
	 * Tints a radio group
	 *
	 * @param group RadioGroup to tint
	 */
	private void tintRadioGroup(RadioGroup group) {
		// Button tint lists need API 21; older devices get only the highlight color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			((RadioButton) group.getChildAt(0)).setButtonTintList(ColorStateList.valueOf(IxtarelSdk.getInstance().getAccentColor()));
			((RadioButton) group.getChildAt(1)).setButtonTintList(ColorStateList.valueOf(IxtarelSdk.getInstance().getAccentColor()));
		}
		((RadioButton) group.getChildAt(0)).setHighlightColor(IxtarelSdk.getInstance().getAccentColor());
		((RadioButton) group.getChildAt(1)).setHighlightColor(IxtarelSdk.getInstance().getAccentColor());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed result for request code 100 is handled; a cancelled pick leaves
		// attachment unchanged.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			try {
				Uri imageUri = data.getData();
				// An exception anywhere in this block is caught below and reported through
				// ErrorReporter, and attachment keeps its earlier value.
				InputStream imageStream = getContentResolver().openInputStream(imageUri);
				Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
				((ImageView) findViewById(R.id.image_attachment)).setImageBitmap(selectedImage);

				attachment = InputUtils.encodeBitmap(selectedImage);
				ErrorReporter.log("onActivityResult: attachment set");
				// Clears a missing-attachment marker left by an earlier validation.
				attachmentError.setVisibility(View.INVISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
				ErrorReporter.logError("onActivityResult");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_missing);

		// Without a click there is nothing to claim, so the activity closes before any view is
		// bound.
		if (getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().getSerializable("ARG_IXTAREL_CLICK") == null) {
			finish();
			return;
		}

		click = (IxtarelClick) getIntent().getExtras().getSerializable("ARG_IXTAREL_CLICK");

		bindViews();
		applyTheme();
	}

	/**
	 * Logs the call and starts an activity, skipping a null intent
	 */
	public static void startActivityLogged(Context context, Intent intent) {
		// Same logging and null guard as startActivityForResultLogged, but for a plain
		// startActivity; start uses it.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
