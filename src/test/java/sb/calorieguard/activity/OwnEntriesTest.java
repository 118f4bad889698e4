/*
 * Robolectric tests of the screens that add and edit the user's own products and exercises,
 * checked end to end through the meal and exercise search screens. edit walks a search screen to
 * its edit menu item, which sets a static edit flag and starts the matching editor. The test then
 * builds that editor itself, saves, and reload resumes the search screen to read the changed entry
 * from its list. Invalid input is checked through the latest dialog or toast text and, for
 * products, through the food database.
 */
package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.ExerciseDBAdapter;
import sb.calorieguard.db.FoodDBAdapter;
import sb.caloriequard.R;

@RunWith(RobolectricTestRunner.class)
public class OwnEntriesTest {

	private static final int MEALS = R.id.found_meals_expandable_list_view;
	private static final int EXERCISES = R.id.found_exercise_expandable_list_view;

	/**
	 * The edit flags are static fields that edit sets to true, so each test resets them to start
	 * in add mode.
	 */
	@Before
	public void setUp() {
		Language.setChosenLanguage("pl");
		AddOwnMeal.edit_product = false;
		AddOwnExercise.edit_excercise = false;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	private static String child(Activity screen, int list, int childPosition) {
		ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(list)).getExpandableListAdapter();
		// Reads the text of a child row of group 0, built straight from the adapter.
		return ((TextView) adapter.getChildView(0, childPosition, false, null, null)
				.findViewById(R.id.tvChild)).getText().toString();
	}

	private static AddOwnMeal fillProduct(String... values) {
		AddOwnMeal own = Robolectric.buildActivity(AddOwnMeal.class).setup().get();
		// values must hold one string per field, in this order; fewer than eight throws.
		int[] fields = { R.id.name_et, R.id.calories_et, R.id.portion_et, R.id.portion_desc_et, R.id.protein_et,
				R.id.fats_et, R.id.carbohydrates_et, R.id.gi_et };
		for (int i = 0; i < fields.length; i++) {
			type(own, fields[i], values[i]);
		}
		own.findViewById(R.id.accept_button).performClick();
		return own;
	}

	/** Opens the search screen, picks a row, finds the entry, picks it and chooses "edit" in its menu. */
	private static <T extends Activity> ActivityController<T> edit(Class<T> screenClass, int search, int list,
			String name, Class<?> own) {
		ActivityController<T> controller = Robolectric.buildActivity(screenClass).setup();
		T screen = controller.get();
		// Waits for the full list first: 58 groups on the meal screen, 8 on the exercise screen.
		SearchLists.waitFor(screen, list, screenClass == AddMeal.class ? 58 : 8);
		// A pick in the full list is dropped by the new search.
		SearchLists.pick(screen, list, 2);
		type(screen, search, name);
		SearchLists.waitFor(screen, list, 1);
		// With no current pick, the edit menu item starts no activity.
		shadowOf(screen).clickMenuItem(R.id.edit);
		assertNull(shadowOf(screen).getNextStartedActivity());

		SearchLists.pick(screen, list, 0);
		shadowOf(screen).clickMenuItem(R.id.edit);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(own.getName(), started.getComponent().getClassName());
		// Pausing mirrors the search screen going behind the started editor, which reload later
		// undoes by resuming it.
		controller.pause();
		return controller;
	}

	/** Back on the search screen, which reloads its list, and finds the entry again. */
	private static void reload(ActivityController<? extends Activity> controller, int search, int list,
			String name, int all) {
		// Resuming reloads the full list, so the helper waits for all groups before typing the
		// search again.
		controller.resume();
		SearchLists.waitFor(controller.get(), list, all);
		type(controller.get(), search, name);
		SearchLists.waitFor(controller.get(), list, 1);
	}

	@Test
	public void ownProductIsAddedAndEdited() {
		AddOwnMeal own = fillProduct("twarożek", "100", "150", "kubek", "12", "3", "5", "20");
		assertEquals(ShadowDialog.getLatestDialog().getContext().getString(R.string.produckt_added), message());
		// A successful add clears the form.
		assertEquals("", text(own, R.id.name_et));

		ActivityController<AddMeal> meals = edit(AddMeal.class, R.id.add_meal_et, MEALS, "twarożek", AddOwnMeal.class);
		assertTrue(AddOwnMeal.edit_product);
		// Built after edit, the editor opens in edit mode and shows the stored portion with its
		// unit.
		AddOwnMeal editor = Robolectric.buildActivity(AddOwnMeal.class).setup().get();
		assertEquals("150g", text(editor, R.id.portion_et));
		assertEquals("kubek", text(editor, R.id.portion_desc_et));
		type(editor, R.id.calories_et, "110");
		editor.findViewById(R.id.accept_button).performClick();
		assertEquals(editor.getString(R.string.produckt_edited), message());
		((CustomAlert) ShadowDialog.getLatestDialog()).okButton.performClick();
		assertTrue(editor.isFinishing());

		reload(meals, R.id.add_meal_et, MEALS, "twarożek", 58);
		assertEquals("Masa:   150g", child(meals.get(), MEALS, 0));
		// Calories may be shown with or without a trailing .0, so the check accepts both.
		assertTrue(child(meals.get(), MEALS, 2).matches("Kalorie:   110(\\.0)?"));
	}

	@Test
	public void productWithAnEmptyOrNonNumberFieldIsNotStored() {
		// The last field is empty, so the product is refused with the fill-in message.
		AddOwnMeal own = fillProduct("twarożek", "100", "150", "kubek", "12", "3", "5", "");
		assertEquals(own.getString(R.string.feelEditText), message());
		// After a configuration change the same alert text is still shown and the typed name
		// survives.
		own.onConfigurationChanged(new Configuration(own.getResources().getConfiguration()));
		assertEquals(own.getString(R.string.feelEditText), message());
		assertEquals("twarożek", text(own, R.id.name_et));

		// A lone dot is refused like an empty field, and the food table then holds no row for the
		// name.
		own = fillProduct("twarożek", "100", "150", "kubek", "12", "3", "5", ".");
		assertEquals(own.getString(R.string.feelEditText), message());
		FoodDBAdapter food = new FoodDBAdapter(own).open();
		assertEquals(0, food.searchBy("twarożek").getCount());
		food.close();
	}

	@Test
	public void aPauseKeepsTheTypedTextAndTheAlert() {
		ActivityController<AddOwnMeal> meal = Robolectric.buildActivity(AddOwnMeal.class).setup();
		type(meal.get(), R.id.name_et, "twarożek");
		meal.pause().resume();
		assertEquals("twarożek", text(meal.get(), R.id.name_et));

		ActivityController<AddOwnExercise> exercise = Robolectric.buildActivity(AddOwnExercise.class).setup();
		type(exercise.get(), R.id.name_et, "Rower");
		type(exercise.get(), R.id.kcal_h_et, "300");
		exercise.get().findViewById(R.id.accept_button).performClick();
		// The alert is taken before the pause; its OK still closes it after pause and resume.
		CustomAlert added = (CustomAlert) ShadowDialog.getLatestDialog();
		exercise.pause().resume();
		added.okButton.performClick();
		assertFalse(added.isShowing());
	}

	@Test
	public void ownExerciseIsAddedAndEdited() {
		AddOwnExercise own = Robolectric.buildActivity(AddOwnExercise.class).setup().get();
		own.findViewById(R.id.accept_button).performClick();
		// Exercise errors show as toasts rather than alerts; the dot in kcal/h gives the second
		// one.
		assertEquals(own.getString(R.string.feelEditText), ShadowToast.getTextOfLatestToast());
		type(own, R.id.name_et, "Rower");
		type(own, R.id.kcal_h_et, ".");
		own.findViewById(R.id.accept_button).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		type(own, R.id.kcal_h_et, "300");
		own.findViewById(R.id.accept_button).performClick();
		assertEquals(own.getString(R.string.exercise_added), message());

		ActivityController<AddExercise> exercises = edit(AddExercise.class, R.id.add_exercise_et, EXERCISES,
				"Rower", AddOwnExercise.class);
		assertTrue(AddOwnExercise.edit_excercise);
		AddOwnExercise editor = Robolectric.buildActivity(AddOwnExercise.class).setup().get();
		assertEquals("Rower", text(editor, R.id.name_et));
		type(editor, R.id.kcal_h_et, "350");
		editor.findViewById(R.id.accept_button).performClick();
		assertEquals(editor.getString(R.string.exercise_edited), message());
		((CustomAlert) ShadowDialog.getLatestDialog()).okButton.performClick();
		assertTrue(editor.isFinishing());

		reload(exercises, R.id.add_exercise_et, EXERCISES, "Rower", 8);
		assertTrue(child(exercises.get(), EXERCISES, 0).matches("350(\\.0)?    kcal/h"));
		ExerciseDBAdapter table = new ExerciseDBAdapter(editor).open();
		// Exactly one row carries the name, so the edit changed the entry instead of adding
		// another.
		assertEquals(1, table.searchBy("Rower").getCount());
		table.close();
		// After the reload the static updateDb flag reads false.
		assertFalse(AddExercise.updateDb);
	}
}
