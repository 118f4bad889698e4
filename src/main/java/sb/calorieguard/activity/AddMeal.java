/*
 * Lets the user search a food table, pick a product, set a portion count and log it as a meal.
 * Each search runs run() on a new background thread. run() builds display rows from one cursor and
 * posts them to the handler on the UI thread, together with a second cursor over the same query,
 * and the handler keeps only the result of the latest thread started. A group click copies that
 * row's nutrients into choosenMeal and enables accept. Accept leads, through the GI warning for GI
 * 50 and above, to saveMeal, which either opens the calorie-exceeded screen or asks the meal kind
 * and writes the values to HistoryMeals and the daily history database. A configuration change
 * rebuilds the views through initUI and restores the picked meal, texts and open dialogs.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import sb.calorieguard.activity.history.DailyHistory;
import sb.calorieguard.adapter.CustomExpandableListAdapter;
import sb.calorieguard.alert.AddMealAlert;
import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.alert.GiAlert;
import sb.calorieguard.alert.GiInformationAlert;
import sb.calorieguard.alert.PortionPicker;
import sb.calorieguard.alert.RecognizeWordAlert;
import sb.calorieguard.classes.ExpandableListObject;
import sb.calorieguard.classes.Meal;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.calorieguard.db.FoodDBAdapter;
import sb.caloriequard.R;

/**
 * The Runnable is the search worker: every search starts a new Thread over this same instance, and
 * because run() is synchronized on it, searches of one activity run one after another, never side
 * by side.
 */
public class AddMeal extends Activity implements Runnable {
	private static final String TAG = "AddMeal";
	/**
	 * What-codes run() posts to the handler; one search sends hide, then no-meals if the query is
	 * empty, then show, results and dismiss-progress, in that order.
	 */
	private static final int REQUEST_NO_MEALS_FOUND = 1;
	private static final int REQUEST_SHOW_SEARCH_RESULT = 2;
	private static final int REQUEST_HIDE_LISTVIEW = 3;
	private static final int REQUEST_SHOW_LISTVIEW = 4;
	private static final int REQUEST_DISMISS_PROGRESS = 5;

	/**
	 * Meal-kind keys passed to HistoryMeals.save and addDailyHistory; MEAL_ALL is saved in
	 * addition to the chosen kind on every save, so it collects the total.
	 */
	private static final int MEAL_BREAKFAST = 10;
	private static final int MEAL_LUNCH = 20;
	private static final int MEAL_DINNER = 30;
	private static final int MEAL_OTHER = 40;
	private static final int MEAL_ALL = 50;

	private ProgressDialog progress;
	private ProgressBar titleProgressBar;
	private ProgressBar editTextProgressBar;
	private TextView progressTitle;
	/**
	 * The most recently started search thread; the handler compares a result's thread with this
	 * field and discards results from older threads.
	 */
	private Thread thread;

	/**
	 * Static: opened in initUI, closed before initUI replaces it on rotation, closed and reopened
	 * in updateList, and closed in onDestroy; worker threads query through it.
	 */
	private static FoodDBAdapter dbHelper;
	private EditText addMealEditText;
	private ExpandableListView foundProductsListView;
	private CustomExpandableListAdapter foundProductsAdapter;
	/**
	 * Written by the text watcher on the UI thread and read by run() on the worker thread.
	 */
	private static String searchDbText;
	/**
	 * Rebuilt by each run(): seven child rows per product, grouped by product name.
	 */
	private ArrayList<Meal> foundProductList = new ArrayList<Meal>();
	private static Meal foundMeal;
	/**
	 * Second cursor of the accepted search; its row index matches the group position in the list,
	 * which the group click relies on.
	 */
	private static Cursor cursor;
	/**
	 * True only while onConfigurationChanged puts the saved search text back, so the text watcher
	 * does not start a search of its own; that method starts one itself right after.
	 */
	private static boolean rotation = false;
	/**
	 * Public and static; set before AddOwnMeal is opened, and onResume reloads the full list while
	 * it is true.
	 */
	public static boolean updateDb = false;
	private AddMealAlert kindOfMealAlert;
	private RecognizeWordAlert recognizeWordAlert;
	private Button acceptButton;
	private Button sayButton;
	private EditText servesET;
	private PortionPicker portionPicker;
	private GiAlert giAlert;
	private GiInformationAlert giInformationAlert;
	private CustomAlert mealAddedAlert;

	/**
	 * Row last highlighted in the speech-result list, so the next click can reset its background.
	 */
	private View viewLast;

	private SharedPreferences preferences;

	/**
	 * While true, the next run() lists all products with an empty query and ignores searchDbText;
	 * the first run clears it, and updateList sets it again.
	 */
	private boolean firstFillingList = true;
	/**
	 * -1 means no group is expanded; kept so that expanding one group collapses the other.
	 */
	private int currentExpandedGroupPosition = -1;

	/**
	 * Per-portion nutrients of the product group clicked last; saveMeal multiplies them by the
	 * portion count.
	 */
	private Meal choosenMeal;
	/**
	 * Product ids in the same order as the groups of the list shown, replaced together with cursor
	 * by the handler.
	 */
	private ArrayList<Long> product_id = new ArrayList<Long>();
	private int positionList = 0;

	/**
	 * The custom title must be requested before setContentView, and the language is applied before
	 * inflating so the layout picks up localized strings.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		Language.changeLanguage(this, Language.getChosenLanguage());

		setContentView(R.layout.add_meal);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title);

		initUI();

		// firstFillingList is still true here, so this first search lists every product.
		thread = new Thread(this);
		thread.start();


	}

	/**
	 * Builds every dialog, view lookup and listener. It runs again after a configuration change,
	 * so each call creates fresh dialog objects and opens a new dbHelper.
	 */
	private void initUI() {
		portionPicker = new PortionPicker(this);
		portionPicker.okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker gives whole portions and tenths, e.g. integer counter 2 and decimal
				// counter 5 give 2 + 5/10.0 = 2.5, shown as "2.5"; dividing by a double keeps the
				// tenths.
				Double value = portionPicker.getIntegerCounter()
						+ (portionPicker.getDecimalCounter() / (double) 10);

				servesET.setText(value.toString());

				portionPicker.dismiss();

			}
		});

		titleProgressBar = (ProgressBar) findViewById(R.id.title_progress_bar);

		// Title bar shows the percentage of the day's calories that DailyHistory reports.
		titleProgressBar.setProgress(DailyHistory
				.getDailyCaloriesOfPercentage(this));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		progressTitle = (TextView) findViewById(R.id.todays_result);

		progressTitle.setText(DailyHistory.getProgressTitle(this));

		// Replaces the static adapter; the previous one is closed by the caller on rotation.
		dbHelper = new FoodDBAdapter(this);
		dbHelper.open();

		choosenMeal = new Meal();

		mealAddedAlert = new CustomAlert(this);

		kindOfMealAlert = new AddMealAlert(this);

		giAlert = new GiAlert(this);

		giInformationAlert = new GiInformationAlert(this);

		editTextProgressBar = (ProgressBar) findViewById(R.id.et_progress);

		editTextProgressBar.setVisibility(View.GONE);

		addMealEditText = (EditText) findViewById(R.id.add_meal_et);

		addMealEditText.setSingleLine();

		addMealEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Stored in the static field that run() reads on the worker thread.
				searchDbText = addMealEditText.getText().toString();

				// Any change of the text drops the pick: accept and edit wait until a product
				// group of the new list is clicked. Clearing the search field never runs a query.
				acceptButton.setEnabled(false);
				if (searchDbText.length() > 0) {
					// The handler appends rows, so old results must be cleared before a new
					// search.
					foundProductsAdapter.clear();

					editTextProgressBar.setVisibility(View.VISIBLE);

					// While rotation is true, the text restored by onConfigurationChanged only
					// clears the list and shows the spinner; no thread starts here.
					if (!rotation) {
						thread = new Thread(AddMeal.this);
						thread.start();
					}
				}
			}

		});

		addMealEditText.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter only hides the keyboard and returns false so the key is still handled
				// normally.
				if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(
							addMealEditText.getWindowToken(), 0);

				}

				return false;
			}
		});

		recognizeWordAlert = new RecognizeWordAlert(this);

		recognizeWordAlert.okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting the text fires the text watcher above, which starts a search for the
				// chosen word.
				addMealEditText.setText(recognizeWordAlert.getSelected_text());
				recognizeWordAlert.dismiss();

			}
		});

		recognizeWordAlert.rejectButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recognizeWordAlert.dismiss();

			}
		});

		recognizeWordAlert.listView
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The clicked row's background is captured before it turns green, and that
						// background is then applied to the previously highlighted row.
						Drawable originalView = view.getBackground();
						view.setBackgroundColor(Color.GREEN);

						// The okButton handler reads this value through getSelected_text.
						recognizeWordAlert.selected_text = recognizeWordAlert.list_world
								.get(position);

						if (viewLast != null) // reset the previously highlighted row
						{
							viewLast.setBackgroundDrawable(originalView);

						}
						viewLast = view;
					}
				});

		sayButton = (Button) findViewById(R.id.say_button);
		sayButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts speech recognition with up to five free-form results; request code 1111
				// is matched in onActivityResult.
				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
						getClass().getPackage().getName());
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
						"Speech recognition demo");
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
				startActivityForResult(intent, 1111);

			}
		});

		acceptButton = (Button) findViewById(R.id.accept_button);

		// Stays disabled until a product group is clicked.
		acceptButton.setEnabled(false);

		acceptButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("[AddMeal] Saving meal details to memory...");

				// This reads the GI the last group click copied from its row. A value of 50 or more
				// shows the GI warning before saving; lower values save directly.
				if (choosenMeal.getGi() >= 50) {
					giAlert.show();
				} else {
					saveMeal();
				}

			}

		});

		servesET = (EditText) findViewById(R.id.serves_et);
		// No input type keeps the soft keyboard away; portions are entered only through the picker
		// opened on touch.
		servesET.setInputType(InputType.TYPE_NULL);
		servesET.setSingleLine();
		// Returning false lets the touch still reach the field itself.
		servesET.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// One touch gives several events (down, up), so the check keeps show from being
				// called again while the picker is open.
				if (!portionPicker.isShowing())
					portionPicker.show();

				return false;
			}
		});

		// OK on the GI warning saves anyway, the information button opens the GI explanation on
		// top of it, and back only closes the warning.
		giAlert.okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giAlert.dismiss();
				saveMeal();
			}
		});

		giAlert.informationButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giInformationAlert.show();

			}
		});

		giAlert.backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giAlert.dismiss();

			}
		});

		giInformationAlert.okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giInformationAlert.dismiss();
			}
		});

		foundProductsListView = (ExpandableListView) findViewById(R.id.found_meals_expandable_list_view);

		foundProductsListView
				.setOnGroupExpandListener(new OnGroupExpandListener() {

					public void onGroupExpand(int groupPosition) {
						// Collapses the group that was open before, so at most one product stays
						// expanded; the same group re-expanding is left alone.
						if (currentExpandedGroupPosition != -1
								&& currentExpandedGroupPosition != groupPosition) {
							foundProductsListView
									.collapseGroup(currentExpandedGroupPosition);

						}
						currentExpandedGroupPosition = groupPosition;
					}

				});

		foundProductsListView
				.setOnGroupClickListener(new OnGroupClickListener() {

					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						return false;
					}

				});

		// Returning false leaves child clicks unconsumed; child rows carry no action.
		foundProductsListView.setOnChildClickListener(new OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				return false;
			}

		});

		// This listener replaces the one set above. A group click moves the cursor of the list to that
		// row, copies its nutrients into choosenMeal, and enables accept. It returns false so the
		// group still expands.
		foundProductsListView
				.setOnGroupClickListener(new OnGroupClickListener() {

					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {

						TextView tvGroup = (TextView) v
								.findViewById(R.id.tvGroup);
						positionList = groupPosition;
						// The cursor and the list always come from the same handler message, so
						// this row is the product of the clicked group.
						cursor.moveToPosition(groupPosition);
						choosenMeal.setCalories(cursor.getDouble(cursor
								.getColumnIndex("calories")));
						choosenMeal.setProtein(cursor.getDouble(cursor
								.getColumnIndex("protein")));
						choosenMeal.setCarbohydrates(cursor.getDouble(cursor
								.getColumnIndex("carbohydrates")));
						choosenMeal.setFats(cursor.getDouble(cursor
								.getColumnIndex("fats")));
						choosenMeal.setGi(cursor.getDouble(cursor
								.getColumnIndex("gi")));

						// The warning's title shows the product's GI, the same value saved into
						// choosenMeal above.
						giAlert.setTitle(String.valueOf(cursor.getDouble(cursor
								.getColumnIndex("gi"))));

						acceptButton.setEnabled(true);

						return false;
					}

				});

		// Starts with empty lists; rows arrive later from the handler through addItem.
		foundProductsAdapter = new CustomExpandableListAdapter(this,
				new ArrayList<ExpandableListObject>(),
				new ArrayList<ExpandableListObject>());

		foundProductsListView.setAdapter(foundProductsAdapter);

		// Indeterminate dialog closed by REQUEST_DISMISS_PROGRESS when the search finishes, or by
		// onConfigurationChanged.
		progress = ProgressDialog.show(this, "", getResources().getString(
				R.string.getting_products), true);

		// Only the OK button closes it, and that button also disables accept, so another save
		// needs a new group click.
		mealAddedAlert.setCancelable(false);

		mealAddedAlert.setTitle(getResources().getString(R.string.adding_meal));
		mealAddedAlert.setMessage(getResources().getString(R.string.meal_added));
		mealAddedAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
		mealAddedAlert.okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				acceptButton.setEnabled(false);
				mealAddedAlert.dismiss();
			}
		});

		// Only the OK button is shown.
		mealAddedAlert.rejectButton.setVisibility(View.GONE);

	}

	/**
	 * The portion count comes from servesET; an empty or non-numeric text throws
	 * NumberFormatException and shows the toast below. A count of 0 passes and saves zero values.
	 */
	public void saveMeal() {
		try {
			final double serves = Double.parseDouble(servesET.getText()
					.toString());

			// The day's calories so far and the diet level both come from DailyHistory and are
			// compared with this meal below.
			double dayCal = DailyHistory
					.getDayCaloriesAll(getApplicationContext());
			double dietLevel = DailyHistory
					.getDietLevel(getApplicationContext());

			// A meal that would bring the day's total to the diet level or above opens the
			// exceeded alert instead. For example, 300 kcal × 2 portions + 1500 already eaten =
			// 2100 ≥ 2000 triggers it. All values passed on but the product's GI are scaled by the
			// portion count.
			if ((choosenMeal.getCalories() * serves) + (dayCal) >= dietLevel) {
				// Carries the scaled values to CalorieLevelExceededAlert; request code 0 has no
				// branch in onActivityResult, so the result of that screen is not read here.
				Bundle bundle = new Bundle();

				bundle.putDouble("calories", choosenMeal.getCalories() * serves);
				bundle.putDouble("protein", choosenMeal.getProtein() * serves);
				bundle.putDouble("carbohydrates",
						choosenMeal.getCarbohydrates() * serves);
				bundle.putDouble("fats", choosenMeal.getFats() * serves);
				bundle.putDouble("gi", choosenMeal.getGi());

				Log.e(TAG, "kalorie: " + choosenMeal.getCalories() * serves);
				Intent intent = new Intent(getApplicationContext(),
						CalorieLevelExceededAlert.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);

			} else {

				// Below the limit the meal kind is asked first; nothing is written until its OK
				// button is pressed.
				kindOfMealAlert
						.setTitle(getResources().getString(R.string.kind_of_meal));
				kindOfMealAlert.setIcon(getResources().getDrawable(
						R.drawable.icon_meal));

				// The listeners are set again on each save, replacing earlier ones, and they
				// capture the final serves read when accept was pressed, not the field's later
				// text.
				kindOfMealAlert.okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();

						// The radio picks breakfast, lunch, dinner or other. Any other value skips
						// the per-kind save, but the MEAL_ALL total below is still
						// written.
						switch (kindOfMealAlert.getSelectedRadio()) {
						case AddMealAlert.BREAKFAST_SELECTED:
							HistoryMeals.save(
									preferences,
									choosenMeal.getCalories() * serves,
									choosenMeal.getProtein() * serves,
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getFats() * serves,
									choosenMeal.getGi() * serves,
									MEAL_BREAKFAST);
							// Daily history receives the carbohydrates eaten, which weight the meal's
							// GI, and the product's own GI.
							addDailyHistory(
									"",
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getGi(), MEAL_BREAKFAST);
							Log.e(TAG, "dodano");
							break;

						case AddMealAlert.LUNCH_SELECTED:
							HistoryMeals.save(
									preferences,
									choosenMeal.getCalories() * serves,
									choosenMeal.getProtein() * serves,
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getFats() * serves,
									choosenMeal.getGi() * serves, MEAL_LUNCH);
							addDailyHistory(
									"",
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getGi(), MEAL_LUNCH);
							Log.e(TAG, "dodano");
							break;

						case AddMealAlert.DINNER_SELECTED:
							HistoryMeals.save(
									preferences,
									choosenMeal.getCalories() * serves,
									choosenMeal.getProtein() * serves,
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getFats() * serves,
									choosenMeal.getGi() * serves, MEAL_DINNER);
							addDailyHistory(
									"",
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getGi(), MEAL_DINNER);
							Log.e(TAG, "dodano");
							break;

						case AddMealAlert.OTHER_SELECTED:
							HistoryMeals.save(
									preferences,
									choosenMeal.getCalories() * serves,
									choosenMeal.getProtein() * serves,
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getFats() * serves,
									choosenMeal.getGi() * serves, MEAL_OTHER);
							addDailyHistory(
									"",
									choosenMeal.getCarbohydrates() * serves,
									choosenMeal.getGi(), MEAL_OTHER);
							Log.e(TAG, "dodano");
							break;

						}
						Log.e(TAG,
								" kalorie:" + choosenMeal.getCalories()
										+ " ilosc: " + serves + " wyliczone: "
										+ choosenMeal.getCalories() * serves);
						// Runs after the switch whatever the radio returned, adding the meal to
						// the MEAL_ALL total.
						HistoryMeals.save(
								preferences,
								choosenMeal.getCalories() * serves,
								choosenMeal.getProtein() * serves,
								choosenMeal.getCarbohydrates() * serves,
								choosenMeal.getFats() * serves,
								choosenMeal.getGi() * serves, MEAL_ALL);

						// Reloads the title progress from DailyHistory after the writes above.
						titleProgressBar
								.setProgress(DailyHistory
										.getDailyCaloriesOfPercentage(getApplicationContext()));
						progressTitle.setText(DailyHistory
								.getProgressTitle(getApplicationContext()));

						// Shows the confirmation before the kind dialog is closed; the
						// confirmation's OK disables accept.
						mealAddedAlert.show();

						kindOfMealAlert.dismiss();
					}
				});

				kindOfMealAlert.rejectButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						kindOfMealAlert.dismiss();

					}
				});

				// The rejectButton only closes the dialog and writes nothing.
				kindOfMealAlert.show();
			}

		} catch (NumberFormatException e) {
			Toast.makeText(this, "Wpisz ilość porcji", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Rebuilds the whole screen in place: records which dialogs were open, closes them all, saves
	 * the texts and picked meal, reinflates the layout and reruns initUI, then restores the state
	 * and starts a new search.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Read before the dismiss calls below, which would make isShowing return false.
		boolean mealAdded = mealAddedAlert.isShowing();
		boolean gi = giAlert.isShowing();
		boolean giInfo = giInformationAlert.isShowing();

		mealAddedAlert.dismiss();
		kindOfMealAlert.dismiss();
		giAlert.dismiss();
		giInformationAlert.dismiss();

		// Set before the texts are read and restored, so the setText below does not start a search
		// from the text watcher.
		rotation = true;
		String portion = servesET.getText().toString();
		String search = addMealEditText.getText().toString();
		Meal meal = choosenMeal;

		progress.dismiss();

		super.onConfigurationChanged(newConfig);

		Language.changeLanguage(this, Language.getChosenLanguage());

		setContentView(R.layout.add_meal);

		// Closed before initUI, which replaces the static dbHelper with a newly opened adapter.
		dbHelper.close();

		initUI();

		// initUI created an empty Meal, so the saved one is put back for the GI title and a later
		// save.
		choosenMeal = meal;
		servesET.setText(portion);
		// Fires the text watcher: accept is disabled, the adapter is cleared and the spinner shown
		// when the text is not empty.
		addMealEditText.setText(search);

		// Cleared so the new search does not append to rows from before the change.
		foundProductsAdapter.clear();
		foundProductList.clear();

		// firstFillingList is false after the first run, so this searches by the restored
		// searchDbText.
		thread = new Thread(this);
		thread.start();

		rotation = false;

		// Dialogs are shown again only if they were open before, and only after initUI created the
		// new ones.
		if (gi) {
			// The GI title is taken again from the meal chosen before rotation.
			giAlert.setTitle(String.valueOf(choosenMeal.getGi()));
			giAlert.show();
		}
		if (giInfo)
			giInformationAlert.show();
		if (mealAdded) {

			mealAddedAlert.show();
		}
	}

	/**
	 * Back interrupts the current search thread, finishes the activity and consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			thread.interrupt();
			AddMeal.this.finish();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1111 is the code used by the say button; the recognized phrases fill the word list for
		// the user to choose from.
		if (requestCode == 1111 && resultCode == RESULT_OK) {
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			recognizeWordAlert.setList_world(matches);
			recognizeWordAlert.show();
		}
	}

	@Override
	protected void onDestroy() {
		// The cursor of the list shown stays open until it is replaced or the activity is destroyed.
		if (cursor != null)
			cursor.close();
		if (dbHelper != null)
			dbHelper.close();
		super.onDestroy();
	}

	/**
	 * The title is refreshed on every return, since another screen may have changed the day's
	 * totals.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		titleProgressBar.setProgress(DailyHistory
				.getDailyCaloriesOfPercentage(this));
		progressTitle.setText(DailyHistory.getProgressTitle(this));

		if (updateDb)
			updateList();
	}

	/**
	 * Posts every UI change as a handler message, since it runs off the UI thread; the handler
	 * handles them in the order posted.
	 */
	public synchronized void run() {
		handler.sendEmptyMessage(REQUEST_HIDE_LISTVIEW);

		Cursor found;

		Cursor meals;

		if (firstFillingList) {
			System.out.println("Getting all products");
			// Two cursors come from the same query. `meals` only builds the list and is closed
			// below. `found` goes with the list to the handler and becomes `cursor`, so a group
			// click reads nutrient values at the same row index as the group position.
			meals = dbHelper.searchBy("");
			found = dbHelper.searchBy("");
			firstFillingList = false;
		} else {
			System.out.println("Searching by: " + searchDbText);
			meals = dbHelper.searchBy(searchDbText);
			found = dbHelper.searchBy(searchDbText);
		}

		// Ids in the same order as the groups, so product_id.get(groupPosition) is the clicked
		// product.
		ArrayList<Long> ids = new ArrayList<Long>();

		// A new list for each run, so the list posted to the handler is not changed by a later
		// search.
		foundProductList = new ArrayList<Meal>();

		// Each product adds seven child rows, all grouped under its meal_name: the "potrion"
		// column, portion_desc, calories, protein, carbohydrates, fats and gi.
		if (meals.moveToFirst()) {
			do {
				foundMeal = new Meal(
						"Masa:   "
								+ meals.getString(meals
										.getColumnIndex("potrion")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Porcja:   "
								+ meals.getString(meals
										.getColumnIndex("portion_desc")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Kalorie:   "
								+ meals.getString(meals
										.getColumnIndex("calories")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Białka:   "
								+ meals.getString(meals
										.getColumnIndex("protein")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Węglowodany:   "
								+ meals.getString(meals
										.getColumnIndex("carbohydrates")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Tłuszcze:   "
								+ meals.getString(meals
										.getColumnIndex("fats")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);
				foundMeal = new Meal(
						"Gi:   "
								+ meals.getString(meals
										.getColumnIndex("gi")));
				foundMeal.setGroup(meals.getString(meals
						.getColumnIndex("meal_name")));
				foundProductList.add(foundMeal);

				ids.add(meals.getLong(meals
						.getColumnIndex("_id")));

				// After the last row moveToNext leaves the position equal to the count, which ends
				// the loop; e.g. 3 rows end at position 3.
				meals.moveToNext();
			} while (meals.getPosition() < meals.getCount());

		} else {
			// An empty query shows the toast; the found cursor is still posted below and gives an
			// empty list.
			handler.sendEmptyMessage(REQUEST_NO_MEALS_FOUND);

		}
		if (meals != null)
			meals.close();
		handler.sendEmptyMessage(REQUEST_SHOW_LISTVIEW);
		// Packs thread, cursor, ids and rows together so the handler accepts or drops them as one
		// result.
		handler.obtainMessage(REQUEST_SHOW_SEARCH_RESULT,
				new Object[] { Thread.currentThread(), found, ids, foundProductList })
				.sendToTarget();
		handler.sendEmptyMessage(REQUEST_DISMISS_PROGRESS);

	}

	/**
	 * Created at field initialization on the UI thread, so its messages run there and may touch
	 * views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_NO_MEALS_FOUND:
				Toast.makeText(AddMeal.this, "Nie znaleziono posiłku",
						Toast.LENGTH_LONG).show();
				break;
			case REQUEST_SHOW_SEARCH_RESULT:
				// Only the last search started fills the list, with its own cursor, ids and rows;
				// an earlier one that ends later is dropped. Items are appended to the adapter, which
				// callers clear before starting a search.
				Object[] result = (Object[]) msg.obj;
				if (result[0] != thread) {
					((Cursor) result[1]).close();
					break;
				}
				if (cursor != null)
					cursor.close();
				cursor = (Cursor) result[1];
				// The ids and rows were packed by run() in this order, which these casts rely on.
				product_id = (ArrayList<Long>) result[2];
				ArrayList<Meal> rows = (ArrayList<Meal>) result[3];
				for (int i = 0; i < rows.size(); i++) {
					foundProductsAdapter.addItem(rows.get(i));
				}
				// Setting the adapter again makes the list view take up the rows just added.
				foundProductsListView.setAdapter(foundProductsAdapter);
				foundProductsAdapter.notifyDataSetChanged();

				break;
			case REQUEST_HIDE_LISTVIEW:
				foundProductsListView.setVisibility(View.GONE);
				break;
			case REQUEST_SHOW_LISTVIEW:
				foundProductsListView.setVisibility(View.VISIBLE);
				break;
			case REQUEST_DISMISS_PROGRESS:

				// The progress dialog is shown only by initUI; later searches close just the small
				// spinner in the search field.
				if (progress.isShowing())
					progress.dismiss();

				editTextProgressBar.setVisibility(View.GONE);
				break;

			default:
				System.out
						.println("[WARN] AddMeal.java: No request matches (handler).");
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_meal_menu, menu);
		return true;
	}

	/**
	 * "add" opens AddOwnMeal empty, "edit" on the row picked in the list; the list reloads on
	 * return.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add:
			AddOwnMeal.edit_product = false;
			break;
		case R.id.edit:
			// Accept is enabled only while a picked row is in the list.
			if (!acceptButton.isEnabled()) {
				return true;
			}
			AddOwnMeal.edit_product = true;
			// positionList is the last clicked group, and product_id holds ids in group order, so
			// this is that product's id.
			AddOwnMeal.id_product = product_id.get(positionList);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		updateDb = true;
		startActivity(new Intent(this, AddOwnMeal.class));
		return true;
	}

	/**
	 * Opens a daily-history adapter for a single insert and closes it right after; callers here
	 * always pass "" as the first argument.
	 */
	private void addDailyHistory(String producktMeal, double carbohydrates,
			double gi, int whichMeal) {

		DailyHistoryDBAdapter dailyHistoryDBAdapter = new DailyHistoryDBAdapter(
				getApplicationContext());
		dailyHistoryDBAdapter.open();
		dailyHistoryDBAdapter.addFood(producktMeal, carbohydrates, gi,
				whichMeal);

		dailyHistoryDBAdapter.close();

	}

	/**
	 * Resets the screen to the full product list. updateDb is cleared first so the next onResume
	 * does not reload again, and dbHelper is reopened before the new query.
	 */
	private void updateList() {
		updateDb = false;

		dbHelper.close();
		dbHelper.open();

		foundProductsAdapter.clear();

		// Setting empty text fires the watcher, which disables accept but starts no search for an
		// empty field.
		addMealEditText.setText("");

		searchDbText = "";

		// Makes the next run() list all products regardless of searchDbText.
		firstFillingList = true;

		// Interrupts the running search; whatever it still posts is dropped by the handler, since
		// thread now points at the new one.
		if (thread.isAlive())
			thread.interrupt();
		thread = new Thread(this);
		thread.start();

	}
}
