/*
 * Robolectric tests of the daily history screens: the whole-day summary, one tab per meal, the tab
 * host around them, help and charts. eat adds a meal's scaled totals both to its meal code and to
 * ALL, and writes one row of carbohydrates and index for that meal. The meal tabs then show an
 * index weighted by each row's carbohydrates. The summary compares the day's totals with the
 * demand for the stored 1500 level.
 */
package sb.calorieguard.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;

import sb.calorieguard.activity.Help;
import sb.calorieguard.activity.PlotMainTab;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.calorieguardfree.activity.trial.Welcome;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class DailyHistoryTest {

	/**
	 * Meal codes passed to HistoryMeals.save and the row table; ALL collects the whole day.
	 */
	private static final int BREAKFAST = 10, LUNCH = 20, DINNER = 30, OTHER = 40, ALL = 50;

	private SharedPreferences preferences;

	@Before
	public void setUp() {
		Language.setChosenLanguage("pl");
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		preferences.edit().putInt("dietType", 1500).commit();
		// Each test starts the home screen once after storing the 1500 level.
		startWelcome();
	}

	private static void startWelcome() {
		Robolectric.buildActivity(Welcome.class).setup();
	}

	/** Saves a meal as the meal-kind dialog does: totals and the row's carbohydrates scaled by portions. */
	private void eat(int meal, double portions, double kcal, double protein, double carbohydrates, double fats,
			double gi) {
		HistoryMeals.save(preferences, kcal * portions, protein * portions, carbohydrates * portions,
				fats * portions, gi * portions, meal);
		HistoryMeals.save(preferences, kcal * portions, protein * portions, carbohydrates * portions,
				fats * portions, gi * portions, ALL);
		DailyHistoryDBAdapter rows = new DailyHistoryDBAdapter(RuntimeEnvironment.getApplication()).open();
		// The row keeps the per-portion index unscaled, next to carbohydrates multiplied by the
		// portions, which is what gives the weighting.
		rows.addFood("", carbohydrates * portions, gi, meal);
		rows.close();
	}

	private void bananasAndPizza() {
		eat(BREAKFAST, 2, 162, 1.96, 36.40, 0.59, 52);
		eat(LUNCH, 1, 365, 15.5, 39.3, 16.8, 36);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int icon(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Formats like the screen: the default locale with at least two fraction digits.
	 */
	private static String format(double value) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMinimumFractionDigits(2);
		return nf.format(value);
	}

	@Test
	public void allDayShowsTotalsAndSharesOfTheDemand() {
		bananasAndPizza();
		DailyHistory day = Robolectric.buildActivity(DailyHistory.class).setup().get();
		String demand = day.getString(R.string.dailyDemand);
		// 2 × 162 + 365 = 689 kcal; protein 3.92 + 15.5 = 19.42, carbohydrates 72.8 + 39.3 =
		// 112.1, fats 1.18 + 16.8 = 17.98.
		assertEquals(format(689), text(day, R.id.calories_value_tv));
		assertEquals(format(19.42) + " (18% " + demand + ")", text(day, R.id.protein_value_tv));
		assertEquals(format(112.1) + " (58% " + demand + ")", text(day, R.id.carbohydrates_value_tv));
		assertEquals(format(17.98) + " (48% " + demand + ")", text(day, R.id.fats_value_tv));
		assertEquals(R.drawable.icon_circle_green, icon(day, R.id.ImageView_fats));

		// Two portions of 37.8 g fat lift fats to 93.58 and the icon turns red, while protein at
		// 39.82 stays green.
		eat(OTHER, 2, 383, 10.2, 0, 37.8, 0);
		day = Robolectric.buildActivity(DailyHistory.class).setup().get();
		assertEquals(R.drawable.icon_circle_red, icon(day, R.id.ImageView_fats));
		assertEquals(R.drawable.icon_circle_green, icon(day, R.id.ImageView_protein));
		day.findViewById(R.id.back).performClick();
		assertTrue(day.isFinishing());
	}

	@Test
	public void mealTabsShowTheirCarbohydrateWeightedGi() {
		bananasAndPizza();
		DailyHistoryBreakfast breakfast = Robolectric.buildActivity(DailyHistoryBreakfast.class).setup().get();
		// Two portions of 162 kcal give 324.
		assertEquals(format(324) + " kcal", text(breakfast, R.id.calories_value_tv));
		assertEquals("52", text(breakfast, R.id.gi_tv));
		assertEquals(R.drawable.icon_circle_red, icon(breakfast, R.id.imageView1));

		DailyHistoryLunch lunch = Robolectric.buildActivity(DailyHistoryLunch.class).setup().get();
		assertEquals("36", text(lunch, R.id.gi_tv));
		assertEquals(R.drawable.icon_circle_green, icon(lunch, R.id.imageView1));

		// A pizza and two rolls for dinner: weighted by the carbohydrates eaten, not the sum of the
		// indexes.
		eat(DINNER, 1, 365, 15.5, 39.3, 16.8, 36);
		eat(DINNER, 2, 142, 3.4, 21.2, 4.8, 95);
		DailyHistoryDinner dinner = Robolectric.buildActivity(DailyHistoryDinner.class).setup().get();
		// Rows: 39.3 g at 36 and 2 × 21.2 = 42.4 g at 95, so (1414.8 + 4028) / 81.7 ≈ 66.6, not 36
		// + 95.
		assertEquals(NumberFormat.getInstance().format((39.3 * 36 + 42.4 * 95) / 81.7), text(dinner, R.id.gi_tv));
		assertEquals(R.drawable.icon_circle_red, icon(dinner, R.id.imageView1));
		eat(OTHER, 3, 365, 15.5, 39.3, 16.8, 36);
		// A single row keeps its own index however many portions it has, so three pizzas still
		// show 36.
		assertEquals("36", text(Robolectric.buildActivity(DailyHistoryOther.class).setup().get(), R.id.gi_tv));
	}

	@Test
	public void aMealWithoutCarbohydratesHasIndexZero() {
		// With no carbohydrates the rows carry zero weight; the tabs show 0 with a green icon.
		eat(BREAKFAST, 1, 130, 12, 0, 9, 0);
		eat(DINNER, 1, 130, 12, 0, 9, 0);
		DailyHistoryBreakfast breakfast = Robolectric.buildActivity(DailyHistoryBreakfast.class).setup().get();
		assertEquals("0", text(breakfast, R.id.gi_tv));
		assertEquals(R.drawable.icon_circle_green, icon(breakfast, R.id.imageView1));
		DailyHistoryDinner dinner = Robolectric.buildActivity(DailyHistoryDinner.class).setup().get();
		assertEquals("0", text(dinner, R.id.gi_tv));
		assertEquals(R.drawable.icon_circle_green, icon(dinner, R.id.imageView1));
	}

	@Test
	public void aNewDayStartsTheGiRowsEmpty() {
		bananasAndPizza();
		startWelcome();
		assertEquals(1, countRows(BREAKFAST));

		// An older stored date makes the next home screen start clear the meal rows.
		preferences.edit().putString("actuall_date", "2000.01.01").commit();
		startWelcome();
		assertEquals(0, countRows(BREAKFAST));
		assertEquals(0, countRows(LUNCH));
	}

	private static int countRows(int meal) {
		DailyHistoryDBAdapter rows = new DailyHistoryDBAdapter(RuntimeEnvironment.getApplication()).open();
		int count = rows.fetchByMeal(meal).getCount();
		rows.close();
		return count;
	}

	@Test
	public void tabsHelpAndChartsOpen() {
		bananasAndPizza();
		DailyHistoryMainTab tabs = Robolectric.buildActivity(DailyHistoryMainTab.class).setup().get();
		TabHost host = tabs.getTabHost();
		assertEquals("All day", host.getCurrentTabTag());
		String[] tags = { "All day", "Breakfast", "Lunch", "Dinner", "Other" };
		// Walking the tabs from last to first makes every setCurrentTab a real change, since the
		// first tab is already current.
		for (int i = tags.length - 1; i >= 0; i--) {
			host.setCurrentTab(i);
			assertEquals(tags[i], host.getCurrentTabTag());
		}
		// The tab host shows the home screen's progress title with the day's 689 kcal.
		assertEquals(Welcome.getTitleProgresString() + " (689)", text(tabs, R.id.todays_result));

		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.okButton.performClick();
		assertTrue(help.isFinishing());

		PlotMainTab charts = Robolectric.buildActivity(PlotMainTab.class).setup().get();
		// The charts tab host opens with no current tab tag.
		assertEquals(null, charts.getTabHost().getCurrentTabTag());
	}
}
