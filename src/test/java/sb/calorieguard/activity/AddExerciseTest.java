/*
 * Checks the exercise search screen from a fixed starting day: a 1500 kcal diet with 1000 kcal
 * already eaten. setUp resets both history stores, writes these values to the default preferences,
 * builds AddExercise and waits for the unfiltered list of seven exercises. The exercise helper
 * types a name, waits for exactly one match, picks it, enters hours and accepts. The tests then
 * check the day's kcal, the title text, the confirmation dialog and the toasts.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.HistoryExercises;
import sb.calorieguard.conf.HistoryMeals;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class AddExerciseTest {

	/**
	 * This is the list that the SearchLists helpers wait on and pick from.
	 */
	private static final int LIST = R.id.found_exercise_expandable_list_view;

	private SharedPreferences preferences;
	private AddExercise screen;

	@Before
	public void setUp() {
		HistoryMeals.init();
		HistoryExercises.init();
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		preferences.edit().putInt("dietType", 1500).commit();
		// Saves 1000 as the all-meals kcal, the baseline that the exercise tests subtract from.
		HistoryMeals.save(preferences, 1000, 0, 0, 0, 0, HistoryMeals.getMealAll());
		screen = Robolectric.buildActivity(AddExercise.class).setup().get();
		// Seven is the count the list shows with an empty search box.
		SearchLists.waitFor(screen, LIST, 7);
	}

	private void exercise(String name, String hours) {
		((EditText) screen.findViewById(R.id.add_exercise_et)).setText(name);
		SearchLists.waitFor(screen, LIST, 1);
		SearchLists.pick(screen, LIST, 0);
		((EditText) screen.findViewById(R.id.time_et)).setText(hours);
		screen.findViewById(R.id.accept_button).performClick();
	}

	@Test
	public void listShowsEveryExerciseWithItsKcalPerHour() {
		ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(LIST)).getExpandableListAdapter();
		assertEquals("Aerobik", adapter.getGroup(0));
		TextView child = (TextView) adapter.getChildView(0, 0, false, null, null).findViewById(R.id.tvChild);
		// The pattern accepts 550 or 550.0 followed by four spaces, so it passes whether the value
		// is printed as an integer or as a double.
		assertTrue(child.getText().toString().matches("550(\\.0)?    kcal/h"));
	}

	@Test
	public void quickTypingShowsTheLastSearchOnce() throws Exception {
		((EditText) screen.findViewById(R.id.add_exercise_et)).setText("Aerobik");
		// The first search is allowed to finish before the second text is set; the list must then
		// show only the second search's single child, not both results.
		SearchLists.finishSearch(screen);
		((EditText) screen.findViewById(R.id.add_exercise_et)).setText("Siłownia");
		SearchLists.waitFor(screen, LIST, 1);
		assertEquals(1, ((ExpandableListView) screen.findViewById(LIST)).getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void turningTheScreenBeforeTheFirstListKeepsTheScreen() {
		ActivityController<AddExercise> controller = Robolectric.buildActivity(AddExercise.class);
		// Holding the activity's lock during setup and the rotation keeps any work that
		// synchronizes on the activity waiting until the configuration change has been delivered;
		// the list must still fill with all seven.
		synchronized (controller.get()) {
			controller.setup();
			controller.get().onConfigurationChanged(new Configuration(controller.get().getResources().getConfiguration()));
		}
		SearchLists.waitFor(controller.get(), LIST, 7);
	}

	@Test
	public void exerciseLowersTheDaysKcal() {
		exercise("Siłownia", "1.5");
		// 1.5 hours of Siłownia takes 600 kcal off the 1000, leaving 400, which is 400 kcal per
		// hour.
		assertEquals(400, HistoryMeals.getCalories(preferences, HistoryMeals.getMealAll()), 0.01);
		// The title is the Welcome prefix followed by the day's kcal in parentheses; the prefix
		// stays empty unless Welcome has run, and the test compares against whatever it holds.
		assertEquals(sb.calorieguardfree.activity.trial.Welcome.getTitleProgresString() + " (400)", ((TextView) screen.findViewById(R.id.todays_result)).getText().toString());
		CustomAlert added = (CustomAlert) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.exercise_added),
				((TextView) added.findViewById(R.id.message)).getText().toString());

		// OK empties the search box, after which the list goes back to all seven exercises.
		added.okButton.performClick();
		assertEquals("", ((EditText) screen.findViewById(R.id.add_exercise_et)).getText().toString());
		SearchLists.waitFor(screen, LIST, 7);

		exercise("Aerobik", "1");
		assertEquals(-150, HistoryExercises.getCalories(preferences), 0.01);
	}

	@Test
	public void missingTimeOrNoMatchIsReported() {
		exercise("Aerobik", "");
		// With the hours left empty, only a toast is shown and the 1000 kcal stays unchanged.
		assertEquals("Wpisz czas wykonywania \u0107wiczenia", ShadowToast.getTextOfLatestToast());
		assertEquals(1000, HistoryMeals.getCalories(preferences, HistoryMeals.getMealAll()), 0.01);

		((EditText) screen.findViewById(R.id.add_exercise_et)).setText("nurkowanie");
		// A search with no match leaves the list empty and shows a not-found toast.
		SearchLists.waitFor(screen, LIST, 0);
		assertEquals("Nie znaleziono \u0107wiczenia", ShadowToast.getTextOfLatestToast());
	}
}
