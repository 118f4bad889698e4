/*
 * Screen that, on start, plays a sound, runs a looping frame animation and shows today's calorie
 * percentage and progress title in a custom window title. Its eat button opens a Warning dialog.
 * Giving up there ends with a praise alert and closes the screen; going on opens AddMealAlert.
 * Confirming a meal kind saves the calories, protein, carbohydrates, fats and GI from the
 * launching Intent's extras to HistoryMeals for that meal and for all meals, adds a
 * DailyHistoryDBAdapter row, refreshes the title and shows a closing alert. The exercise button
 * finishes this screen and starts AddExercise. The MediaPlayer created in initUI is released in
 * onDestroy.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import sb.calorieguard.activity.history.DailyHistory;
import sb.calorieguard.alert.AddMealAlert;
import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.alert.Warning;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.caloriequard.R;

public class CalorieLevelExceededAlert extends Activity {
	private AnimationDrawable animation;
	/**
	 * Default shared preferences, passed to every HistoryMeals.save call.
	 */
	private SharedPreferences preferences;
	/**
	 * A single alert reused for the meal-added confirmation; its OK button finishes the screen.
	 */
	private CustomAlert alert;
	/**
	 * Meal-kind picker whose OK and reject listeners are set again on each press of the eat
	 * button.
	 */
	private AddMealAlert kindOfMealAlert;
	private static final String TAG = "CalorieLEvelExceededAlert";
	private ProgressBar titleProgressBar;
	private TextView progressTitle;
	private Button wantEatButton;
	private Button wantDoExerciseButton;
	private Button backButton;
	private MediaPlayer mPlayer;
	
	
	/**
	 * Meal codes passed to DailyHistoryDBAdapter.addFood; they are separate from the radio
	 * values of AddMealAlert.
	 */
	private static final int MEAL_BREAKFAST = 10;
	private static final int MEAL_LUNCH = 20;
	private static final int MEAL_DINNER = 30;
	private static final int MEAL_OTHER = 40;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, or Android refuses the
		// request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.calorie_level_exceeded_alert);
		initUI();
	}

	@Override
	protected void onDestroy() {
		// The sound started in initUI ends with the screen.
		mPlayer.release();
		super.onDestroy();
	}

	private void initUI() {


		// The custom title layout is installed after setContentView in onCreate; only then can
		// findViewById reach the title's progress bar and text.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		titleProgressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
		titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(this));

		progressTitle = (TextView) findViewById(R.id.todays_result);
		progressTitle.setText(DailyHistory.getProgressTitle(this));
		setContentView(R.layout.calorie_level_exceeded_alert);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		alert = new CustomAlert(this);
		kindOfMealAlert = new AddMealAlert(this);
		
		wantEatButton = (Button) findViewById(R.id.want_eat_button);
		wantEatButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each press builds a new Warning and registers the picker's listeners again;
				// nothing is stored until a meal kind is confirmed.
				final Warning warning = new Warning(CalorieLevelExceededAlert.this);
				warning.setCancelable(false);
				warning.setIcon(CalorieLevelExceededAlert.this
						.getResources().getDrawable(
								R.drawable.icon_warn));
				warning.setMessage(CalorieLevelExceededAlert.this
						.getResources().getString(
								R.string.drink_water_and_chew_gum));
				warning.okButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_cross_alert_button, 0, 0, 0);
				// OK on the warning means the user still wants to eat, so the meal-kind picker
				// opens and the warning closes.
				warning.okButton
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								kindOfMealAlert.show();
								warning.dismiss();
							}
						});
				warning.rejectButton
						.setText(CalorieLevelExceededAlert.this
								.getResources().getString(
										R.string.i_give_up_eating));
				warning.rejectButton.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.icon_ok2, 0, 0, 0);
				// Reject here is the give-up choice: the warning closes and a non-cancelable alert
				// with only an OK button is shown. Pressing that OK ends the screen without saving
				// anything.
				warning.rejectButton
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								warning.dismiss();
								final CustomAlert goodDecisionALert = new CustomAlert(
										CalorieLevelExceededAlert.this);
								goodDecisionALert.setCancelable(false);
								goodDecisionALert
										.setTitle(CalorieLevelExceededAlert.this
												.getResources()
												.getString(
														R.string.good_decision));
								goodDecisionALert
										.setMessage(CalorieLevelExceededAlert.this
												.getResources()
												.getString(
														R.string.you_have_strong_will));
								goodDecisionALert
										.setIcon(CalorieLevelExceededAlert.this
												.getResources()
												.getDrawable(
														R.drawable.icon_smile));
								goodDecisionALert.okButton
										.setOnClickListener(new View.OnClickListener() {
											public void onClick(
													View arg0) {
												goodDecisionALert.dismiss();
												finish();
											}
										});
								
								goodDecisionALert.rejectButton.setVisibility(View.GONE);
								goodDecisionALert.show();
								
							}
						});
				warning.show();

				// The picker's title, icon and listeners are set right after the warning is shown;
				// the picker itself appears only from the warning's OK.
				kindOfMealAlert
						.setTitle(CalorieLevelExceededAlert.this
								.getResources().getString(
										R.string.kind_of_meal));
				kindOfMealAlert.setIcon(CalorieLevelExceededAlert.this
						.getResources().getDrawable(
								R.drawable.icon_meal));
				kindOfMealAlert.okButton
						.setOnClickListener(new View.OnClickListener() {

							public void onClick(View arg0) {
								// Nutrient values come from the extras of the Intent that started
								// this screen, under the keys calories, protein, carbohydrates,
								// fats and gi; getDouble yields 0.0 for an absent key.
								Bundle bundle = getIntent().getExtras();
								// Each kind saves the values under its own HistoryMeals meal and
								// adds a history row with the matching code, e.g. LUNCH_SELECTED
								// pairs getMealLunch() with MEAL_LUNCH (20). A selection that
								// matches no case skips both steps.
								switch (kindOfMealAlert.getSelectedRadio()) {
								case AddMealAlert.BREAKFAST_SELECTED:
									HistoryMeals
											.save(preferences,
													bundle.getDouble("calories"),
													bundle.getDouble("protein"),
													bundle.getDouble("carbohydrates"),
													bundle.getDouble("fats"),
													bundle.getDouble("gi"),
													HistoryMeals
															.getMealBreakfast());
									// The history row gets an empty name and only carbohydrates
									// and GI; calories, protein and fats go only to HistoryMeals.
									addDailyHistory("",
											bundle.getDouble("carbohydrates"),
											bundle.getDouble("gi"), MEAL_BREAKFAST);
									Log.e(TAG, "dodano");
									break;

								case AddMealAlert.LUNCH_SELECTED:
									HistoryMeals
											.save(preferences,
													bundle.getDouble("calories"),
													bundle.getDouble("protein"),
													bundle.getDouble("carbohydrates"),
													bundle.getDouble("fats"),
													bundle.getDouble("gi"),
													HistoryMeals
															.getMealLunch());
									addDailyHistory("",
											bundle.getDouble("carbohydrates"),
											bundle.getDouble("gi"), MEAL_LUNCH);
									Log.e(TAG, "dodano");
									break;
								case AddMealAlert.DINNER_SELECTED:
									HistoryMeals
											.save(preferences,
													bundle.getDouble("calories"),
													bundle.getDouble("protein"),
													bundle.getDouble("carbohydrates"),
													bundle.getDouble("fats"),
													bundle.getDouble("gi"),
													HistoryMeals
															.getMealDinner());
									addDailyHistory("",
											bundle.getDouble("carbohydrates"),
											bundle.getDouble("gi"), MEAL_DINNER);
									Log.e(TAG, "dodano");
									break;
								case AddMealAlert.OTHER_SELECTED:
									HistoryMeals
											.save(preferences,
													bundle.getDouble("calories"),
													bundle.getDouble("protein"),
													bundle.getDouble("carbohydrates"),
													bundle.getDouble("fats"),
													bundle.getDouble("gi"),
													HistoryMeals
															.getMealOther());
									addDailyHistory("",
											bundle.getDouble("carbohydrates"),
											bundle.getDouble("gi"), MEAL_OTHER);
									Log.e(TAG, "dodano");
									break;

								}
								// After the switch, whatever kind was chosen, the same values are
								// also saved under getMealAll().
								HistoryMeals
										.save(preferences,
												bundle.getDouble("calories"),
												bundle.getDouble("protein"),
												bundle.getDouble("carbohydrates"),
												bundle.getDouble("fats"),
												bundle.getDouble("gi"),
												HistoryMeals.getMealAll());

								alert.setCancelable(false);
								alert.setTitle(CalorieLevelExceededAlert.this
										.getResources().getString(
												R.string.adding_meal));
								alert.setMessage(CalorieLevelExceededAlert.this
										.getResources().getString(
												R.string.meal_added));
								alert.setIcon(CalorieLevelExceededAlert.this
										.getResources().getDrawable(
												R.drawable.icon_info));

								// OK on the confirmation dismisses it and ends the screen.
								alert.okButton
										.setOnClickListener(new OnClickListener() {

											public void onClick(View arg0) {
												alert.dismiss();
												finish();

											}

										});
								alert.rejectButton.setVisibility(View.GONE);

								alert.show();

								// The title bar is refreshed after the writes, so it shows the new
								// daily figures while the confirmation is up.
								titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(getApplicationContext()));
								progressTitle.setText(DailyHistory.getProgressTitle(getApplicationContext()));
								
								alert.show();
								// The picker is closed last, leaving the confirmation alert on
								// screen.
								kindOfMealAlert.dismiss();
							}

						});
				// Cancelling the picker only closes it; nothing is saved and the screen stays
				// open.
				kindOfMealAlert.rejectButton
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View arg0) {
								kindOfMealAlert.dismiss();
							}
						});

			}
		});

		wantDoExerciseButton = (Button) findViewById(R.id.do_exercise_button);
		wantDoExerciseButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// finish() before startActivity still launches AddExercise, but this screen is not
				// returned to afterwards.
				finish();
				Intent addExercise = new Intent(CalorieLevelExceededAlert.this, AddExercise.class);
				startActivity(addExercise);

			}
		});
		backButton = (Button) findViewById(R.id.back_bt);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// initUI runs once, from onCreate: one title and one sound per start.
		mPlayer = MediaPlayer.create(CalorieLevelExceededAlert.this,
				R.raw.ambulance);
		mPlayer.start();
		
		startAnimation();
	}

	/**
	 * Builds a 29-frame cycle at 100 ms per frame, so one pass lasts 2.9 s. It runs from
	 * anim_stop15 down to anim_stop1, holds anim_stop1 for two frames, then climbs back to
	 * anim_stop15.
	 */
	private void startAnimation() {
		animation = new AnimationDrawable();

		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop15), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop14), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop13), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop12), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop11), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop10), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop9), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop8), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop7), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop6), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop5), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop4), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop3), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop2), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop1), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop1), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop2), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop3), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop4), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop5), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop6), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop7), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop8), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop9), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop10), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop12), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop13), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop14), 100);
		animation.addFrame(
				this.getResources().getDrawable(R.drawable.anim_stop15), 100);
		// Not one-shot, so the cycle repeats instead of stopping on the last frame.
		animation.setOneShot(false);
		ImageView landImg = (ImageView) findViewById(R.id.animation);
		landImg.setImageDrawable(animation);
		// start() is posted to the ImageView's queue instead of being called here, so it runs once
		// the view is attached; an AnimationDrawable started during onCreate may not animate.
		landImg.post(new AnimationStarter());

	}

	/**
	 * Opens a DailyHistoryDBAdapter for a single addFood call and closes it; whichMeal is one of
	 * the MEAL_ codes above.
	 */
	private void addDailyHistory(String producktMeal,
			double dailyCarbohydrates, double dailyGI, int whichMeal) {
		DailyHistoryDBAdapter mDailyHistoryDBAdapter = new DailyHistoryDBAdapter(
				getApplicationContext());
		mDailyHistoryDBAdapter.open();

		mDailyHistoryDBAdapter.addFood(producktMeal, dailyCarbohydrates,
				dailyGI, whichMeal);
		mDailyHistoryDBAdapter.close();
	}

	/**
	 * Posted by startAnimation, which sets the animation field before posting, so run() always
	 * finds it set.
	 */
	private class AnimationStarter implements Runnable {
		public void run() {
			animation.start();
		}
	}

}
