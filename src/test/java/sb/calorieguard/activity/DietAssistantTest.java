/*
 * Robolectric tests of the diet assistant screen, a form of sex, weight, height, age and activity.
 * Its accept button opens a parameters dialog, whose OK opens a final dialog with the daily
 * calorie level. Each test builds a fresh screen in Polish and reads the default shared
 * preferences, where the final OK stores the level under dietType and calculatedDietLevel. The
 * assertions imply that the level drops by 1000 kcal for each kilogram entered. Above one kilogram
 * a warning comes first, and a bad-data alert shows when the result would go below zero.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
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

import sb.calorieguard.alert.DietAssistantFinalAlert;
import sb.calorieguard.alert.DietAssistantUserParametersAlert;
import sb.calorieguard.alert.Warning;
import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class DietAssistantTest {

	private SharedPreferences preferences;
	private ActivityController<DietAssistant> controller;
	private DietAssistant screen;

	@Before
	public void setUp() {
		Language.setChosenLanguage("pl");
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(DietAssistant.class).setup();
		screen = controller.get();
	}

	private void fill(String weight, String growth, String age) {
		((EditText) screen.findViewById(R.id.weight_et)).setText(weight);
		((EditText) screen.findViewById(R.id.growth_et)).setText(growth);
		((EditText) screen.findViewById(R.id.age_et)).setText(age);
	}

	/** Male, 80 kg, 180 cm, 30 years, sedentary, then accept. */
	private void acceptMale() {
		screen.findViewById(R.id.male_radio).performClick();
		fill("80", "180", "30");
		screen.findViewById(R.id.accept_button).performClick();
		// Lets queued main-looper work run so the parameters dialog is shown before the test reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void loseKg(String kg) {
		((EditText) screen.dietAssistantUserParametersAlert.findViewById(R.id.kg_to_lose_et)).setText(kg);
		screen.dietAssistantUserParametersAlert.okButton.performClick();
	}

	private static String text(android.app.Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void acceptNeedsWeightHeightAndAge() {
		// Accept stays disabled until all three fields hold text; an empty age alone keeps it off.
		assertFalse(screen.findViewById(R.id.accept_button).isEnabled());
		fill("80", "180", "");
		assertFalse(screen.findViewById(R.id.accept_button).isEnabled());
		fill("80", "180", "30");
		assertTrue(screen.findViewById(R.id.accept_button).isEnabled());
	}

	@Test
	public void halfAKiloAWeekStoresTheCalculatedLevel() {
		acceptMale();
		assertTrue(screen.dietAssistantUserParametersAlert.isShowing());
		assertEquals("2229", text(screen.dietAssistantUserParametersAlert, R.id.calories));
		assertEquals("72kg", text(screen.dietAssistantUserParametersAlert, R.id.ideal_weight));
		// 80 kg at 1.8 m gives 80 / 3.24 ≈ 24.7, which is shown as 24.
		assertEquals("24", text(screen.dietAssistantUserParametersAlert, R.id.bmi));

		// Half a kilogram takes 500 kcal off: 2229 - 500 = 1729.
		loseKg("0.5");
		DietAssistantFinalAlert last = (DietAssistantFinalAlert) ShadowDialog.getLatestDialog();
		assertTrue(last.isShowing());
		assertEquals("1729kcal", text(last, R.id.calories_message));
		last.okButton.performClick();
		// The final OK writes the same level to both keys and closes the assistant.
		assertEquals(1729, preferences.getInt("dietType", 0));
		assertEquals(1729, preferences.getInt("calculatedDietLevel", 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreThanAKiloWarnsFirstAndRefusesALevelBelowZero() {
		acceptMale();
		// Two kilograms is above one, so a Warning comes before the final alert; 2229 - 2000 =
		// 229.
		loseKg("2");
		Warning warning = (Warning) ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		warning.okButton.performClick();
		DietAssistantFinalAlert last = (DietAssistantFinalAlert) ShadowDialog.getLatestDialog();
		assertEquals("229kcal", text(last, R.id.calories_message));

		last.dismiss();
		screen.dietAssistantUserParametersAlert.show();
		// Three kilograms would give 2229 - 3000 = -771, so after the warning the bad-data alert
		// shows and no new final alert opens.
		loseKg("3");
		((Warning) ShadowDialog.getLatestDialog()).okButton.performClick();
		assertTrue(screen.badDataAlert.isShowing());
		assertFalse(last.isShowing());
	}

	@Test
	public void womansLevelFallsWithAge() {
		screen.findViewById(R.id.famale_radio).performClick();
		fill("60", "165", "30");
		screen.findViewById(R.id.accept_button).performClick();
		assertEquals("1676", text(screen.dietAssistantUserParametersAlert, R.id.calories));
	}

	@Test
	public void aPauseKeepsTheFormAndItsDialog() {
		acceptMale();
		DietAssistantUserParametersAlert parameters = screen.dietAssistantUserParametersAlert;
		// The dialog reference taken before the pause is used afterwards, so pause and resume must
		// keep both the typed values and the live dialog.
		controller.pause().resume();
		assertEquals("80", ((EditText) screen.findViewById(R.id.weight_et)).getText().toString());
		((EditText) parameters.findViewById(R.id.kg_to_lose_et)).setText("0.5");
		parameters.okButton.performClick();
		assertEquals("1729kcal", text(ShadowDialog.getLatestDialog(), R.id.calories_message));
	}

	@Test
	public void missingSexNonNumbersOrKilogramsAreRefused() {
		// No sex radio is picked, so the accept press is refused even with all three numbers
		// filled.
		fill("80", "180", "30");
		screen.findViewById(R.id.accept_button).performClick();
		assertTrue(screen.badDataAlert.isShowing());
		assertFalse(screen.dietAssistantUserParametersAlert.isShowing());

		screen.badDataAlert.dismiss();
		acceptMale();
		screen.dietAssistantUserParametersAlert.dismiss();
		// A lone dot in height or age passes the non-empty check that enables accept but is
		// refused as a number.
		for (String[] values : new String[][] { { "80", ".", "30" }, { "80", "180", "." } }) {
			fill(values[0], values[1], values[2]);
			screen.findViewById(R.id.accept_button).performClick();
			assertTrue(screen.badDataAlert.isShowing());
			assertFalse(screen.dietAssistantUserParametersAlert.isShowing());
			screen.badDataAlert.dismiss();
		}

		acceptMale();
		// An empty kilogram field only shows a toast and leaves the parameters dialog open.
		loseKg("");
		assertEquals(screen.getString(R.string.fill_weight_to_lose), ShadowToast.getTextOfLatestToast());
		assertTrue(screen.dietAssistantUserParametersAlert.isShowing());
	}

	@Test
	public void rejectingTheResultOpensDietSelectionAndBackClearsTheDiet() {
		acceptMale();
		loseKg("0.5");
		((DietAssistantFinalAlert) ShadowDialog.getLatestDialog()).rejectButton.performClick();
		// Rejecting the final result starts the diet selection screen.
		assertEquals(DietSelection.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Back resets dietType to NOT_SELECTED whatever was stored before, here a hand-written
		// 1500.
		preferences.edit().putInt("dietType", 1500).commit();
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(DietSelection.NOT_SELECTED, preferences.getInt("dietType", 0));
	}
}
