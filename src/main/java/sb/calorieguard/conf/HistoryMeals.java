/*
 * Adds up per-day totals of calories, protein, carbohydrates, fats and gi in SharedPreferences,
 * with one set per meal and one all-meals set. setKey loads five key prefixes into shared static
 * fields for the chosen meal code. Every save and getter calls setKey first and then appends
 * formatedDate, so init must run beforehand to fix the day. save reads each stored value, adds the
 * new amount and writes it back; the getters read one value and default to 0.
 */
package sb.calorieguard.conf;

import android.content.SharedPreferences;
import android.util.Log;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryMeals {
	/**
	 * Fallback that getDate returns when save has never stored a date.
	 */
	private final static String ERROR_GETTING_VALUE_STRING = "2011.01.11";
	private final static String TAG = "HistoryMeals";

	private static String caloriesKey;
	private static String proteinKey;
	private static String fatsKey;
	private static String carbohydratesKey;
	private static String giKey;

	private static Format formatter;
	private final static Float ERROR_GETTING_VALUE = 0.0F;
	private static String formatedDate;
	private static Date date = new Date();

	private static float saved_calories;
	private static float current_calories;
	private static float saved_protein;
	private static float current_protein;
	private static float saved_fats;
	private static float current_fats;
	private static float saved_carbohydrates;
	private static float current_carbohydrates;
	private static float saved_gi;
	private static float current_gi;

	/**
	 * Meal codes passed as the key argument; callers get them through the getMeal methods.
	 */
	private final static int MEAL_BREAKFAST = 10;
	private final static int MEAL_LUNCH = 20;
	private final static int MEAL_DINNER = 30;
	private final static int MEAL_OTHER = 40;
	private final static int MEAL_ALL = 50;

	/**
	 * initialises the date used in the preference keys
	 */
	public static void init() {
		formatter = new SimpleDateFormat("yyyy.MM.dd");
		date = new Date();
		formatedDate = formatter.format(date);
	}

	/**
	 * A code outside the five constants matches no case and leaves the prefixes from the previous
	 * call in place, or null if there was no previous call.
	 */
	private static void setKey(int key) {
		switch (key) {
		case MEAL_BREAKFAST:
			caloriesKey = "consumed_calories_breakfast";
			proteinKey = "protein_breakfast";
			fatsKey = "fats_breakfast";
			carbohydratesKey = "carbohydrates_breakfast";
			giKey = "gi_breakfast";
			break;
		case MEAL_LUNCH:
			caloriesKey = "consumed_calories_lunch";
			proteinKey = "protein_lunch";
			fatsKey = "fats_lunch";
			carbohydratesKey = "carbohydrates_lunch";
			giKey = "gi_lunch";
			break;
		case MEAL_DINNER:
			caloriesKey = "consumed_calories_dinner";
			proteinKey = "protein_dinner";
			fatsKey = "fats_dinner";
			carbohydratesKey = "carbohydrates_dinner";
			giKey = "gi_dinner";
			break;
		case MEAL_OTHER:
			caloriesKey = "consumed_calories_other";
			proteinKey = "protein_other";
			fatsKey = "fats_other";
			carbohydratesKey = "carbohydrates_other";
			giKey = "gi_other";
			break;
		case MEAL_ALL:
			// With MEAL_ALL the prefixes end in an underscore, so the calorie key is
			// consumed_calories_ plus the date, the same key HistoryExercises updates. The
			// per-meal prefixes join the date with no separator.
			caloriesKey = "consumed_calories_";
			proteinKey = "protein_";
			fatsKey = "fats_";
			carbohydratesKey = "carbohydrates_";
			giKey = "gi_";
			break;
		}
	}

	/**
	 * Writes only under the prefixes of the given code, so the all-meals totals change only on a
	 * call with MEAL_ALL.
	 */
	public static void save(SharedPreferences prefs, double calories, double protein, double carbohydrates,
			double fats, double gi, int key) {
		setKey(key);

		Log.e(TAG, "save to: " + caloriesKey 
				+ " wartosci: "+ calories
				+" "+protein
				+" "+carbohydrates);
		
		SharedPreferences.Editor ed = prefs.edit();

		System.out.println("[DailyMeals.java] Getting calories from memory...");
		// save calories
		saved_calories = prefs.getFloat(caloriesKey + formatedDate, ERROR_GETTING_VALUE);

		System.out.println("[DailyMeals.java] Read calories: " + saved_calories);
		// For example, 400 stored plus a 350 meal writes 750; the double is narrowed to float
		// first.
		current_calories = saved_calories + (float) calories;

		ed.putFloat(caloriesKey + formatedDate, current_calories);
		// Each commit persists the edits made so far, so nutrients written before a later failure
		// stay updated.
		ed.commit();

		System.out.println("[DailyMeals.java] Getting protein from memory...");
		// save protein
		saved_protein = prefs.getFloat(proteinKey + formatedDate, ERROR_GETTING_VALUE);

		System.out.println("[DailyMeals.java] Read protein: " + saved_protein);
		current_protein = saved_protein + (float) protein;

		ed.putFloat(proteinKey + formatedDate, current_protein);
		ed.commit();

		System.out.println("[DailyMeals.java] Getting carbohydrates from memory...");
		// save carbohydrates
		saved_carbohydrates = prefs.getFloat(carbohydratesKey + formatedDate, ERROR_GETTING_VALUE);

		System.out.println("[DailyMeals.java] Read carbohydrates: " + saved_carbohydrates);
		current_carbohydrates = saved_carbohydrates + (float) carbohydrates;

		ed.putFloat(carbohydratesKey + formatedDate, current_carbohydrates);
		ed.commit();

		System.out.println("[DailyMeals.java] Getting fats from memory...");
		// save fats
		saved_fats = prefs.getFloat(fatsKey + formatedDate, ERROR_GETTING_VALUE);

		System.out.println("[DailyMeals.java] Read fats: " + saved_fats);
		current_fats = saved_fats + (float) fats;

		ed.putFloat(fatsKey + formatedDate, current_fats);
		ed.commit();

		System.out.println("[HistoryMeal.java] Getting gi from memory...");
		// save gi
		saved_gi = prefs.getFloat(giKey + formatedDate, ERROR_GETTING_VALUE);

		System.out.println("[HistoryMeal.java] Read gi: " + saved_gi);
		current_gi = saved_gi + (float) gi;

		// gi has no commit of its own; the final commit stores it together with the date.
		ed.putFloat(giKey + formatedDate, current_gi);

		// write day
		System.out.println("[HistoryMeal.java] Write date: " + formatedDate);
		// Records the day of the last save for getDate.
		ed.putString("actuall_date", formatedDate);
		ed.commit();
	}

	public static double getCalories(SharedPreferences prefs, int key) {
		// Sets the prefixes before reading, as each getter does, so the result depends only on
		// this key and the date from init.
		setKey(key);
		Log.e(TAG, "getCalories: " + caloriesKey);
		return prefs.getFloat(caloriesKey + formatedDate, ERROR_GETTING_VALUE);
	}

	public static double getProtein(SharedPreferences prefs, int key) {
		setKey(key);
		return prefs.getFloat(proteinKey + formatedDate, ERROR_GETTING_VALUE);
	}

	public static double getCarbohydrates(SharedPreferences prefs, int key) {
		setKey(key);
		return prefs.getFloat(carbohydratesKey + formatedDate, ERROR_GETTING_VALUE);
	}

	public static double getFats(SharedPreferences prefs, int key) {
		setKey(key);
		return prefs.getFloat(fatsKey + formatedDate, ERROR_GETTING_VALUE);
	}

	public static double getGi(SharedPreferences prefs, int key) {
		setKey(key);
		return prefs.getFloat(giKey + formatedDate, ERROR_GETTING_VALUE);
	}

	/**
	 * Returns the yyyy.MM.dd date of the last save, or the fallback when none was stored.
	 */
	public static String getDate(SharedPreferences prefs) {

		return prefs.getString("actuall_date", ERROR_GETTING_VALUE_STRING);
	}

	/**
	 * These getters expose the private meal codes so callers can pass them back as key.
	 */
	public static int getMealBreakfast() {
		return MEAL_BREAKFAST;
	}

	public static int getMealLunch() {
		return MEAL_LUNCH;
	}

	public static int getMealDinner() {
		return MEAL_DINNER;
	}

	public static int getMealOther() {
		return MEAL_OTHER;
	}

	public static int getMealAll() {
		return MEAL_ALL;
	}

}
