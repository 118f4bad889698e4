/*
 * Robolectric tests of the diet selection screen. Its spinner lists fixed calorie levels and
 * information-only diets, plus one more calculated entry when calculatedDietLevel is stored. OK
 * stores the picked level under dietType, sets the SELECTED result and shows a confirmation alert
 * whose own OK finishes the screen. The tests share the default preferences and idle the main
 * looper after each selection so the spinner's listener runs.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class DietSelectionTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() {
		Language.setChosenLanguage("pl");
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Idling after setup lets work posted during setup run before the test reads the screen.
	 */
	private DietSelection open() {
		DietSelection screen = Robolectric.buildActivity(DietSelection.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static Spinner spinner(DietSelection screen) {
		return (Spinner) screen.findViewById(R.id.choose_diet_spinner);
	}

	private static void choose(DietSelection screen, int position) {
		spinner(screen).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void choosingALevelStoresItAndConfirms() {
		ActivityController<DietSelection> controller = Robolectric.buildActivity(DietSelection.class).setup();
		DietSelection screen = controller.get();
		choose(screen, 1);
		screen.findViewById(R.id.button_ok).performClick();

		// Position 1 is the 1500 level.
		assertEquals(1500, preferences.getInt("dietType", 0));
		assertEquals(DietSelection.SELECTED, shadowOf(screen).getResultCode());
		CustomAlert alert = (CustomAlert) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		assertEquals(screen.getString(R.string.u_have_selected_diet) + " 1500",
				((TextView) alert.findViewById(R.id.message)).getText().toString());
		// The alert stays usable across pause and resume; rejecting it only closes it and keeps
		// position 1 selected.
		controller.pause().resume();
		alert.rejectButton.performClick();
		assertFalse(alert.isShowing());
		assertEquals(1, spinner(screen).getSelectedItemPosition());

		screen.findViewById(R.id.button_ok).performClick();
		// A configuration change closes the open confirmation, so a second OK press is needed to
		// reach it again.
		screen.onConfigurationChanged(new Configuration(screen.getResources().getConfiguration()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		screen.findViewById(R.id.button_ok).performClick();
		((CustomAlert) ShadowDialog.getLatestDialog()).okButton.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void informationOnlyDietsDisableAccept() {
		DietSelection screen = open();
		Button ok = (Button) screen.findViewById(R.id.button_ok);
		// Positions 3 to 6 are the information-only diets, so each one turns OK off; position 0
		// turns it back on.
		for (int position = 3; position <= 6; position++) {
			choose(screen, position);
			assertFalse(ok.isEnabled());
		}
		choose(screen, 0);
		assertTrue(ok.isEnabled());
	}

	@Test
	public void reopeningShowsTheStoredLevel() {
		// A stored 1700 maps back to spinner position 2 and its description.
		preferences.edit().putInt("dietType", 1700).commit();
		DietSelection screen = open();
		assertEquals(2, spinner(screen).getSelectedItemPosition());
		assertEquals(screen.getString(R.string.first_level_kcal_description),
				((TextView) screen.findViewById(R.id.diet_description_tv)).getText().toString());
	}

	@Test
	public void calculatedLevelIsOfferedAndCanBeChosen() {
		// Without a calculated level the list has 7 entries; storing one adds an eighth at
		// position 7.
		assertEquals(7, spinner(open()).getAdapter().getCount());

		preferences.edit().putInt("calculatedDietLevel", 2219).commit();
		DietSelection screen = open();
		assertEquals(8, spinner(screen).getAdapter().getCount());
		assertEquals("2219 kcal" + screen.getString(R.string.calculated), spinner(screen).getAdapter().getItem(7));
		choose(screen, 7);
		screen.findViewById(R.id.button_ok).performClick();
		assertEquals(2219, preferences.getInt("dietType", 0));

		// A fresh screen selects the calculated entry for the stored 2219, and getDietLevel reads
		// the same value back.
		screen = open();
		assertEquals(7, spinner(screen).getSelectedItemPosition());
		assertEquals(2219, DietSelection.getDietLevel());
	}
}
