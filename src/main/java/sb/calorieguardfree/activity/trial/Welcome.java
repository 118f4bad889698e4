/*
 * Builds the main screen. onCreate applies the chosen language, empties the daily history table
 * when the stored date is not today's, and on a fresh start opens Splash for a result. onResume
 * inflates the layout again and calls initUI, which loads the diet kcal from preferences into the
 * static dietLevel, fills the title progress and the diet text, and wires the option grid and the
 * two add buttons to their screens. dietLevel and titleProgresString are static, so they hold
 * whatever the last initUI set. A Splash result of CLOSE_APP finishes this screen as well.
 */
package sb.calorieguardfree.activity.trial;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import sb.calorieguard.activity.AddExercise;
import sb.calorieguard.activity.AddMeal;
import sb.calorieguard.activity.AddOwnExercise;
import sb.calorieguard.activity.AddOwnMeal;
import sb.calorieguard.activity.ChooseLanguge;
import sb.calorieguard.activity.DietAssistant;
import sb.calorieguard.activity.DietSelection;
import sb.calorieguard.activity.Help;
import sb.calorieguard.activity.PlotMainTab;
import sb.calorieguard.activity.Splash;
import sb.calorieguard.activity.history.DailyHistory;
import sb.calorieguard.activity.history.DailyHistoryMainTab;
import sb.calorieguard.adapter.WelcomeGridAdapter;
import sb.calorieguard.conf.HistoryExercises;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.caloriequard.R;

/**
 * Main screen: the chosen diet, the six option tiles and the add meal and add exercise buttons.
 * It shows the splash screen once per launch.
 */
public class Welcome extends Activity {

	private static final int REQUEST_SPLASH = 1;

	/**
	 * kcal of the chosen diet as stored under "dietType"; 0 or below means none is chosen.
	 */
	public static int dietLevel = DietSelection.NOT_SELECTED;

	/**
	 * Words before the day's kcal in every screen's title; empty until Welcome has run.
	 */
	private static String titleProgresString = "";

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws; the custom
		// title layout can only be set after the content.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// The language is applied before inflating, so the layout's strings come out in the chosen
		// language.
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.welcome);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		HistoryMeals.init();
		HistoryExercises.init();

		// The daily_history rows carry no date: on a new day the glycemic index starts empty.
		if (!HistoryMeals.getDate(preferences).equals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()))) {
			// open() returns the adapter itself, and the adapter is closed right after delete so
			// the database is not left open.
			DailyHistoryDBAdapter dailyHistory = new DailyHistoryDBAdapter(this).open();
			dailyHistory.delete();
			dailyHistory.close();
		}

		// savedInstanceState is null only on a fresh start, not when the activity is recreated
		// after a rotation, so Splash is not shown again on recreation.
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(this, Splash.class), REQUEST_SPLASH);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebuilt on every return, so a diet or language chosen meanwhile shows.
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.welcome);
		// initUI must follow setContentView, because it looks up views in the newly inflated
		// layout; listeners set on the previous layout are dropped along with it.
		initUI();
	}

	private void initUI() {
		// A missing key gives ERROR_GETTING_DIET_TYPE; the text below shows a diet only for a
		// value above 0, so a stored 1500 shows "1500 kcal".
		dietLevel = preferences.getInt("dietType", DietSelection.ERROR_GETTING_DIET_TYPE);
		// This is read after the language is applied, so the shared title prefix follows the
		// chosen language.
		titleProgresString = getResources().getString(R.string.todays_result);

		((ProgressBar) findViewById(R.id.title_progress_bar))
				.setProgress(DailyHistory.getDailyCaloriesOfPercentage(this));
		((TextView) findViewById(R.id.todays_result)).setText(DailyHistory.getProgressTitle(this));

		TextView dietValue = (TextView) findViewById(R.id.selected_diet_value_tv);
		if (dietLevel > 0) {
			dietValue.setText(dietLevel + " kcal");
		} else {
			dietValue.setText(R.string.diet_not_selected);
		}

		GridView grid = (GridView) findViewById(R.id.opts_grid);
		grid.setAdapter(new WelcomeGridAdapter(this));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are matched against the adapter's OPT_ constants, and a position that
				// matches none of them does nothing.
				switch (position) {
				case WelcomeGridAdapter.OPT_DIET_ASSISTANT:
					startActivity(new Intent(Welcome.this, DietAssistant.class));
					break;
				case WelcomeGridAdapter.OPT_DIET_SELECTION:
					startActivity(new Intent(Welcome.this, DietSelection.class));
					break;
				case WelcomeGridAdapter.OPT_DAILY_HISTORY:
					startActivity(new Intent(Welcome.this, DailyHistoryMainTab.class));
					break;
				case WelcomeGridAdapter.OPT_MONTHLY_HISTORY:
					startActivity(new Intent(Welcome.this, PlotMainTab.class));
					break;
				case WelcomeGridAdapter.OPT_HELP:
					startActivity(new Intent(Welcome.this, Help.class));
					break;
				case WelcomeGridAdapter.OPT_MORE:
					// The menu is built anew in onPrepareOptionsMenu each time it opens.
					openOptionsMenu();
					break;
				}
			}
		});

		((Button) findViewById(R.id.add_meal_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Welcome.this, AddMeal.class));
			}
		});
		((Button) findViewById(R.id.add_exercise_button)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Welcome.this, AddExercise.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code leaves this screen open.
		if (requestCode == REQUEST_SPLASH && resultCode == Splash.CLOSE_APP) {
			finish();
		}
	}

	/** Inflated anew each time the menu opens, so it shows the language chosen meanwhile. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps the items from doubling when the menu is inflated again on a later
		// opening.
		menu.clear();
		getMenuInflater().inflate(R.menu.welcome_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add_own_meal:
			// The static flag is reset so the screen opens to add a product rather than edit one.
			AddOwnMeal.edit_product = false;
			startActivity(new Intent(this, AddOwnMeal.class));
			return true;
		case R.id.add_own_exercise:
			AddOwnExercise.edit_excercise = false;
			startActivity(new Intent(this, AddOwnExercise.class));
			return true;
		case R.id.choose_language:
			startActivity(new Intent(this, ChooseLanguge.class));
			return true;
		}
		// Items not handled here go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	public static String getTitleProgresString() {
		return titleProgresString;
	}
}
