/*
 * Runs the add-meal screen end to end with Polish chosen and a 1500 kcal diet. Each test searches
 * the product list, picks a product, enters portions, passes the glycemic-index and calorie-limit
 * dialogs and chooses the meal kind. It then checks the totals in preferences, the title and the
 * daily history rows. setUp installs a media info provider so the calorie-limit screen's sound can
 * load under Robolectric, and sounds counts each request. limitScreen keeps the over-limit
 * screen's controller so a test can destroy it and then inspect the player.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import sb.calorieguard.alert.AddMealAlert;
import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.alert.GiAlert;
import sb.calorieguard.alert.GiInformationAlert;
import sb.calorieguard.alert.PortionPicker;
import sb.calorieguard.alert.RecognizeWordAlert;
import sb.calorieguard.alert.Warning;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class AddMealTest {

	/**
	 * Meal keys that totals are read under: the lunch radio stores under 20, the dinner radio
	 * under 30 as the literal 30 in the tests shows, and 50 holds the whole day.
	 */
	private static final int LUNCH = 20;
	private static final int ALL = 50;

	private SharedPreferences preferences;
	private AddMeal screen;
	private int sounds;
	private ActivityController<CalorieLevelExceededAlert> limitScreen;

	@Before
	public void setUp() {
		// Set so that the toast texts compared below are Polish, whatever language was chosen
		// before.
		Language.setChosenLanguage("pl");
		HistoryMeals.init();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// 1500 kcal is the day's limit that overTheLimit goes past.
		preferences.edit().putInt("dietType", 1500).commit();
		// The host's part: media info for the calorie-limit screen's sound.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Each request is counted so overTheLimit can assert that the sound was loaded
				// exactly once; the info gives 1000 ms duration and no preparation delay.
				sounds++;
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		screen = Robolectric.buildActivity(AddMeal.class).setup().get();
		// 57 is the size of the full product list before any search.
		waitForList(57);
	}

	private ExpandableListView list() {
		return (ExpandableListView) screen.findViewById(R.id.found_meals_expandable_list_view);
	}

	private void waitForList(int products) {
		SearchLists.waitFor(screen, R.id.found_meals_expandable_list_view, products);
	}

	private void search(String text, int products) {
		((EditText) screen.findViewById(R.id.add_meal_et)).setText(text);
		waitForList(products);
	}

	private void pick(int group) {
		SearchLists.pick(screen, R.id.found_meals_expandable_list_view, group);
	}

	/** Searches the product, picks it, enters the portions and accepts. */
	private void accept(String product, String portions) {
		// The helper waits for exactly one match, so the product text must find a single product.
		search(product, 1);
		pick(0);
		((EditText) screen.findViewById(R.id.serves_et)).setText(portions);
		screen.findViewById(R.id.accept_button).performClick();
	}

	private void chooseMealKind(int radio) {
		// The cast fails if the latest dialog is not the meal-kind dialog.
		AddMealAlert kind = (AddMealAlert) ShadowDialog.getLatestDialog();
		assertTrue(kind.isShowing());
		kind.findViewById(radio).performClick();
		kind.okButton.performClick();
	}

	@Test
	public void listShowsEveryProductWithItsDetails() {
		ExpandableListAdapter adapter = list().getExpandableListAdapter();
		assertEquals("banan", adapter.getGroup(0));
		assertEquals(7, adapter.getChildrenCount(0));
		TextView child = (TextView) adapter.getChildView(0, 2, false, null, list()).findViewById(R.id.tvChild);
		// Child 2 of banan is its kcal line, 162 per portion, which the two-portion tests double
		// to 324.
		assertTrue(child.getText().toString().startsWith("Kalorie:   162"));
	}

	@Test
	public void aNewSearchDropsThePick() {
		// The fifth group is picked first; after a new search the accept button must be disabled,
		// because the earlier pick no longer applies.
		pick(4);
		assertEquals("bułka kajzerka", list().getExpandableListAdapter().getGroup(4));
		search("jogurt", 2);
		assertEquals("jogurt naturalny", list().getExpandableListAdapter().getGroup(0));
		assertFalse(screen.findViewById(R.id.accept_button).isEnabled());

		pick(1);
		((EditText) screen.findViewById(R.id.serves_et)).setText("2");
		screen.findViewById(R.id.accept_button).performClick();
		chooseMealKind(R.id.lunch_radio);
		// Two portions of the second jogurt add 285 kcal to lunch.
		assertEquals(285, HistoryMeals.getCalories(preferences, LUNCH), 0.01);
	}

	@Test
	public void quickTypingShowsTheLastSearchOnce() throws Exception {
		((EditText) screen.findViewById(R.id.add_meal_et)).setText("jogurt");
		// The jogurt search is finished before banan is typed, so the list must show banan's seven
		// detail lines once, not mixed with jogurt's.
		SearchLists.finishSearch(screen);
		search("banan", 1);
		assertEquals(7, list().getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void turningTheScreenKeepsTheGiWarningsMeal() {
		accept("banan", "2");
		// The rotation is delivered directly; the GI dialog must still show banan's 52.0, and
		// saving must still go through.
		screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
		GiAlert gi = (GiAlert) ShadowDialog.getLatestDialog();
		assertTrue(gi.isShowing());
		assertEquals("52.0", ((TextView) gi.findViewById(R.id.glycemicIndex_tv)).getText().toString());
		gi.okButton.performClick();
		chooseMealKind(R.id.lunch_radio);
		// Two portions at 162 kcal give 324 for lunch.
		assertEquals(324, HistoryMeals.getCalories(preferences, LUNCH), 0.01);
	}

	@Test
	public void highGiMealWarnsThenSavesForTheChosenMeal() {
		accept("banan", "2");
		GiAlert gi = (GiAlert) ShadowDialog.getLatestDialog();
		assertTrue(gi.isShowing());
		assertEquals("52.0", ((TextView) gi.findViewById(R.id.glycemicIndex_tv)).getText().toString());
		gi.informationButton.performClick();
		GiInformationAlert info = (GiInformationAlert) ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		info.okButton.performClick();
		gi.okButton.performClick();

		chooseMealKind(R.id.lunch_radio);
		assertEquals(324, HistoryMeals.getCalories(preferences, ALL), 0.01);
		assertEquals(324, HistoryMeals.getCalories(preferences, LUNCH), 0.01);
		// 72.8 is the carbohydrates of two portions, so 36.4 for each portion.
		assertEquals(72.8, HistoryMeals.getCarbohydrates(preferences, LUNCH), 0.01);
		assertEquals(sb.calorieguardfree.activity.trial.Welcome.getTitleProgresString() + " (324)", ((TextView) screen.findViewById(R.id.todays_result)).getText().toString());
		CustomAlert added = (CustomAlert) ShadowDialog.getLatestDialog();
		assertTrue(added.isShowing());
		assertEquals(screen.getString(R.string.meal_added), ((TextView) added.findViewById(R.id.message)).getText().toString());

		DailyHistoryDBAdapter history = new DailyHistoryDBAdapter(screen).open();
		Cursor rows = history.fetchByMeal(LUNCH);
		assertEquals(1, rows.getCount());
		// The stored row carries the product's GI of 52 and the meal's total carbohydrates.
		assertEquals(52, rows.getDouble(rows.getColumnIndex("gi")), 0.01);
		assertEquals(72.8, rows.getDouble(rows.getColumnIndex("carbohydrates")), 0.01);
		rows.close();
		history.close();
	}

	@Test
	public void lowGiMealSkipsTheGiAlert() {
		accept("pizza", "1");
		// For pizza, the meal-kind dialog comes first, without any GI dialog before it.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AddMealAlert);
		chooseMealKind(R.id.dinner_radio);
		assertEquals(365, HistoryMeals.getCalories(preferences, 30), 0.01);
	}

	@Test
	public void emptyPortionSavesNothing() {
		accept("pizza", "");
		assertEquals("Wpisz ilość porcji", ShadowToast.getTextOfLatestToast());
		// An empty portion stops at the toast, so no meal-kind dialog opens and the day stays at
		// 0.
		assertFalse(ShadowDialog.getLatestDialog() instanceof AddMealAlert);
		assertEquals(0, HistoryMeals.getCalories(preferences, ALL), 0.01);
	}

	@Test
	public void portionPickerGivesWholeAndDecimalPart() {
		EditText serves = (EditText) screen.findViewById(R.id.serves_et);
		// A touch down on the portions field opens PortionPicker instead of the keyboard; one
		// whole-part step and five decimal steps must read 2.5 in the field.
		serves.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		PortionPicker picker = (PortionPicker) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		picker.findViewById(R.id.plus_integer).performClick();
		for (int i = 0; i < 5; i++) {
			picker.findViewById(R.id.decimal_plus_bt).performClick();
		}
		picker.okButton.performClick();
		assertEquals("2.5", serves.getText().toString());
	}

	private CalorieLevelExceededAlert overTheLimit() {
		// 1300 already eaten plus the meal's 324 goes past 1500, so accepting starts
		// CalorieLevelExceededAlert with 324 as its calories extra.
		HistoryMeals.save(preferences, 1300, 0, 0, 0, 0, ALL);
		accept("banan", "2");
		((GiAlert) ShadowDialog.getLatestDialog()).okButton.performClick();
		IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(CalorieLevelExceededAlert.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(324, started.intent.getDoubleExtra("calories", 0), 0.01);
		limitScreen = Robolectric.buildActivity(CalorieLevelExceededAlert.class, started.intent).setup();
		CalorieLevelExceededAlert alert = limitScreen.get();
		assertEquals(1, sounds);
		TextView title = (TextView) alert.findViewById(R.id.todays_result);
		// The title's grandparent must hold just the one child.
		assertEquals(1, ((ViewGroup) title.getParent().getParent()).getChildCount());
		// The title ends with the 1300 eaten so far, not including the meal being added.
		assertTrue(title.getText().toString().endsWith(" (1300)"));
		// want_eat opens the Warning dialog, which both over-limit tests continue from.
		alert.findViewById(R.id.want_eat_button).performClick();
		return alert;
	}

	@Test
	public void overTheLimitGivingUpSavesNothing() throws Exception {
		CalorieLevelExceededAlert alert = overTheLimit();
		Warning warning = (Warning) ShadowDialog.getLatestDialog();
		assertEquals(alert.getString(R.string.drink_water_and_chew_gum),
				((TextView) warning.findViewById(R.id.warn_message)).getText().toString());
		// Rejecting the warning leads to the strong-will dialog, and its OK finishes the screen
		// with the 1300 left unchanged.
		warning.rejectButton.performClick();
		CustomAlert strongWill = (CustomAlert) ShadowDialog.getLatestDialog();
		assertEquals(alert.getString(R.string.you_have_strong_will),
				((TextView) strongWill.findViewById(R.id.message)).getText().toString());
		strongWill.okButton.performClick();
		assertTrue(alert.isFinishing());
		assertEquals(1300, HistoryMeals.getCalories(preferences, ALL), 0.01);
		limitScreen.destroy();
		// mPlayer is private and is read through reflection; after destroy its shadow state must
		// be END, the state MediaPlayer reaches after release.
		Field player = CalorieLevelExceededAlert.class.getDeclaredField("mPlayer");
		player.setAccessible(true);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) player.get(alert)).getState());
	}

	@Test
	public void overTheLimitEatingAnywaySavesTheMeal() {
		CalorieLevelExceededAlert alert = overTheLimit();
		((Warning) ShadowDialog.getLatestDialog()).okButton.performClick();
		chooseMealKind(R.id.dinner_radio);
		// 1300 plus 324 gives 1624 for the day; dinner (30) gets the 324 and key 10 stays 0.
		assertEquals(1624, HistoryMeals.getCalories(preferences, ALL), 0.01);
		assertEquals(324, HistoryMeals.getCalories(preferences, 30), 0.01);
		assertEquals(0, HistoryMeals.getCalories(preferences, 10), 0.01);
		DailyHistoryDBAdapter history = new DailyHistoryDBAdapter(alert).open();
		Cursor rows = history.fetchByMeal(30);
		assertEquals(52, rows.getDouble(rows.getColumnIndex("gi")), 0.01);
		rows.close();
		history.close();

		// do_exercise finishes the alert and starts AddExercise.
		alert.findViewById(R.id.do_exercise_button).performClick();
		assertTrue(alert.isFinishing());
		assertEquals(AddExercise.class.getName(),
				shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void spokenWordIsSearched() {
		screen.findViewById(R.id.say_button).performClick();
		IntentForResult speech = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());

		// Two recognised words are returned; item 0, jogurt, is picked in the word dialog, goes
		// into the search box and finds two products.
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("jogurt", "banan")));
		shadowOf(screen).receiveResult(speech.intent, android.app.Activity.RESULT_OK, result);
		RecognizeWordAlert words = (RecognizeWordAlert) ShadowDialog.getLatestDialog();
		assertTrue(words.isShowing());
		ListView wordList = words.listView;
		// performItemClick needs a row view, so one is built from the list's adapter.
		wordList.performItemClick(wordList.getAdapter().getView(0, null, wordList), 0, 0);
		words.okButton.performClick();

		assertEquals("jogurt", ((EditText) screen.findViewById(R.id.add_meal_et)).getText().toString());
		waitForList(2);
	}
}
