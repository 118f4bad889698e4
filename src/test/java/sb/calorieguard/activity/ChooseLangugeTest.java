/*
 * Robolectric test that switches the app language while the home screen is running and checks that
 * texts follow the choice on the home screen, its options menu, the diet list and the diet
 * assistant. The test pauses the home screen, runs the language screen through choose, then
 * resumes the home screen, so those texts must be refreshed on resume and not only at creation.
 * assistantKcal drives a full diet-assistant run and returns the final calorie text, which must
 * not change with the language.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import sb.calorieguard.conf.Language;
import sb.calorieguardfree.activity.trial.Welcome;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class ChooseLangugeTest {

	/**
	 * Pressing OK before any radio button is picked leaves the language screen open; OK finishes
	 * it only after a pick.
	 */
	private static void choose(int radio) {
		ChooseLanguge screen = Robolectric.buildActivity(ChooseLanguge.class).setup().get();
		screen.findViewById(R.id.OkButton).performClick();
		assertFalse(screen.isFinishing());
		screen.findViewById(radio).performClick();
		screen.findViewById(R.id.OkButton).performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * Builds the tile at that position straight from the adapter, so it reads the text the adapter
	 * produces now rather than a view drawn earlier.
	 */
	private static String tile(Welcome welcome, int position) {
		GridView grid = (GridView) welcome.findViewById(R.id.opts_grid);
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_item_text))
				.getText().toString();
	}

	/** Opens the options menu as the window does (created once, prepared on each opening); reads an item. */
	private static String menuItem(Welcome welcome, Menu menu, int id) {
		welcome.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu.findItem(id).getTitle().toString();
	}

	private static String assistantKcal() {
		DietAssistant assistant = Robolectric.buildActivity(DietAssistant.class).setup().get();
		assistant.findViewById(R.id.male_radio).performClick();
		((EditText) assistant.findViewById(R.id.weight_et)).setText("80");
		((EditText) assistant.findViewById(R.id.growth_et)).setText("180");
		((EditText) assistant.findViewById(R.id.age_et)).setText("30");
		((Spinner) assistant.findViewById(R.id.level_of_activity_spinner)).setSelection(2);
		// Runs pending main-looper work, such as the spinner's selection callback, before accept
		// is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		assistant.findViewById(R.id.accept_button).performClick();
		((EditText) assistant.dietAssistantUserParametersAlert.findViewById(R.id.kg_to_lose_et)).setText("0.5");
		assistant.dietAssistantUserParametersAlert.okButton.performClick();
		// The latest dialog is the final alert opened by the OK press in the parameters dialog.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.calories_message)).getText().toString();
	}

	@Test
	public void chosenLanguageShowsOnEveryScreen() {
		Language.setChosenLanguage("pl");
		ActivityController<Welcome> main = Robolectric.buildActivity(Welcome.class).setup();
		Welcome welcome = main.get();
		assertEquals("Asystent diety", tile(welcome, 0));
		String polishKcal = assistantKcal();
		assertEquals("2101kcal", polishKcal);

		// The menu is created once here and only prepared again in menuItem, so the English title
		// on the second read must come from the prepare step.
		Menu menu = new RoboMenu(welcome);
		welcome.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertEquals("Wybierz język", menuItem(welcome, menu, R.id.choose_language));

		// Pausing before the language screen and resuming after it mirrors a user opening that
		// screen on top of the home screen.
		main.pause();
		choose(R.id.radioEN);
		main.resume();
		assertEquals("Diet assistant", tile(welcome, 0));
		assertEquals("Choose language", menuItem(welcome, menu, R.id.choose_language));
		assertEquals("Add meal", ((TextView) welcome.findViewById(R.id.add_meal_button)).getText().toString());
		assertEquals("Today's result (0)", ((TextView) welcome.findViewById(R.id.todays_result)).getText().toString());
		DietSelection diets = Robolectric.buildActivity(DietSelection.class).setup().get();
		assertEquals("DASH diet (information only)",
				((Spinner) diets.findViewById(R.id.choose_diet_spinner)).getAdapter().getItem(4));
		// The same inputs must give the same calorie text in English as in Polish.
		assertEquals(polishKcal, assistantKcal());

		main.pause();
		choose(R.id.radioPL);
		main.resume();
		assertEquals("Asystent diety", tile(welcome, 0));
		assertEquals("Dodaj posiłek", ((TextView) welcome.findViewById(R.id.add_meal_button)).getText().toString());
	}
}
