/*
 * Robolectric tests for the Welcome activity, run with the language set to "pl". Each test gets
 * its activity from start(), which also checks that the Splash screen is launched first. The tests
 * then check three things: which screen each grid tile, button and menu item launches, how the
 * diet line follows the stored "dietType" preference, and how result codes from Splash decide
 * whether Welcome finishes.
 */
package sb.calorieguardfree.activity.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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
import sb.calorieguard.activity.history.DailyHistoryMainTab;
import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	/**
	 * Kept as a field so a test can drive later lifecycle steps, such as pause and resume, on the
	 * same activity that start() returned.
	 */
	private ActivityController<Welcome> controller;

	/**
	 * setup() runs the create, start and resume steps. Taking the Splash launch off the queue here
	 * means later nextStarted calls see only launches caused by the test.
	 */
	private Welcome start() {
		Language.setChosenLanguage("pl");
		controller = Robolectric.buildActivity(Welcome.class).setup();
		Welcome welcome = controller.get();
		assertEquals(Splash.class.getName(), nextStarted(welcome));
		return welcome;
	}

	private static String nextStarted(Welcome welcome) {
		// getNextStartedActivity removes the intent it returns, so repeated calls walk the
		// launches in order; it gives null when nothing was started.
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static String dietLine(Welcome welcome) {
		return ((TextView) welcome.findViewById(R.id.selected_diet_value_tv)).getText().toString();
	}

	@Test
	public void tilesButtonsAndMenuOpenTheirScreens() {
		Welcome welcome = start();
		GridView grid = (GridView) welcome.findViewById(R.id.opts_grid);
		// Array index equals grid position, so position 0 must open DietAssistant and position 4
		// Help.
		Class<?>[] screens = { DietAssistant.class, DietSelection.class, DailyHistoryMainTab.class,
				PlotMainTab.class, Help.class };
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, 0);
			assertEquals(screens[i].getName(), nextStarted(welcome));
		}

		welcome.findViewById(R.id.add_meal_button).performClick();
		assertEquals(AddMeal.class.getName(), nextStarted(welcome));
		welcome.findViewById(R.id.add_exercise_button).performClick();
		assertEquals(AddExercise.class.getName(), nextStarted(welcome));

		// Both flags are set to true first, so the assertFalse checks after each menu click prove
		// the menu handler cleared them.
		AddOwnMeal.edit_product = true;
		AddOwnExercise.edit_excercise = true;
		ShadowActivity shadow = shadowOf(welcome);
		shadow.clickMenuItem(R.id.add_own_meal);
		assertEquals(AddOwnMeal.class.getName(), nextStarted(welcome));
		assertFalse(AddOwnMeal.edit_product);
		shadow.clickMenuItem(R.id.add_own_exercise);
		assertEquals(AddOwnExercise.class.getName(), nextStarted(welcome));
		assertFalse(AddOwnExercise.edit_excercise);
		shadow.clickMenuItem(R.id.choose_language);
		assertEquals(ChooseLanguge.class.getName(), nextStarted(welcome));
	}

	@Test
	public void dietLineShowsStoredLevelOrNotSelected() {
		Welcome welcome = start();
		// With no "dietType" stored yet, the line shows the not-selected string.
		assertEquals(welcome.getString(R.string.diet_not_selected), dietLine(welcome));

		// commit() writes the value synchronously, so the following resume reads 1500 and the line
		// must read "1500 kcal".
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("dietType", 1500).commit();
		controller.pause().resume();
		assertEquals("1500 kcal", dietLine(welcome));
		assertEquals(1500, Welcome.dietLevel);
	}

	@Test
	public void closeAppResultFromSplashFinishesWelcome() {
		Welcome welcome = start();
		// An ACTIVITY_FINISHED result must leave Welcome running; the next call shows that
		// CLOSE_APP finishes it.
		shadowOf(welcome).receiveResult(new Intent(welcome, Splash.class), Splash.ACTIVITY_FINISHED, new Intent());
		assertFalse(welcome.isFinishing());
		shadowOf(welcome).receiveResult(new Intent(welcome, Splash.class), Splash.CLOSE_APP, new Intent());
		assertTrue(welcome.isFinishing());
	}
}
