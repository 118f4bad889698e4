/*
 * Shows the whole day's calories, protein, carbohydrates and fats, read from shared preferences
 * through HistoryMeals, with each macro's percent of daily demand. Static helpers turn grams into
 * that percent by splitting Welcome.dietLevel into fixed calorie shares, at 9 kcal per gram of fat
 * and 4 per gram of protein or carbohydrate. The meal screens call the same helpers, and every
 * call overwrites the matching static field. The calorie-percent and title helpers take a Context
 * and read preferences themselves, so they work without an instance.
 */
package sb.calorieguard.activity.history;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

import sb.calorieguard.activity.DietSelection;
import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguardfree.activity.trial.Welcome;
import sb.caloriequard.R;

public class DailyHistory extends Activity {

	/**
	 * Meal codes passed to HistoryMeals, with MEAL_ALL selecting the whole day; the meal screens
	 * declare the same values and must keep them equal.
	 */
	private final static int MEAL_BREAKFAST=10;
	private final static int MEAL_LUNCH=20;
	private final static int MEAL_DINNER=30;
	private final static int MEAL_OTHER=40;
	private final static int MEAL_ALL=50;

	/**
	 * Static caches that each getter below overwrites before returning; the setters store a value,
	 * but no getter reads it back.
	 */
	private static double dayCaloriesall;
	private static int dailyCaloriesOfPercentage;
	private static double dietLevel;
	private static String progressTitle;

	/**
	 * Shares of the daily calorie target given to each macro; they add up to exactly 1.00.
	 */
	private static final double fatsPercentage = 0.22;
	private static final double proteinPercentage = 0.27;
	private static final double carbohydratesPercentage = 0.51;

	/**
	 * Last result of each percent helper, shared by every caller, including the meal screens.
	 */
	private static int fatsOfPercentage;
	private static int proteinOfPercentage;
	private static int carbohydratesOfPercentage;

	private TextView caloriesET;
	private TextView proteinET;
	private TextView carbohydratesET;
	private TextView fatsET;
	private TextView giET;
	private TextView giLabel;
	private ImageView imageViewGi;
	private ImageView imageViewFats;
	private ImageView imageViewProtein;
	private ImageView imageViewCarbohydrate;
	private Button backButton;

	private SharedPreferences preferences;

	/**
	 * Formats with the device locale's separators; onCreate raises the minimum to two fraction
	 * digits, so 12.5 shows as "12.50".
	 */
	private NumberFormat nf = NumberFormat.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before setContentView, so any locale it sets is already in place when the layout is
		// inflated.
		Language.changeLanguage(this, Language.getChosenLanguage());

		setContentView(R.layout.daily_history);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		caloriesET = (TextView) findViewById(R.id.calories_value_tv);
		proteinET = (TextView) findViewById(R.id.protein_value_tv);
		carbohydratesET = (TextView) findViewById(R.id.carbohydrates_value_tv);
		fatsET = (TextView) findViewById(R.id.fats_value_tv);
		giET = (TextView) findViewById(R.id.gi_tv);
		giLabel = (TextView) findViewById(R.id.gi_tv_label);
		imageViewGi = (ImageView) findViewById(R.id.imageView1);
		imageViewFats = (ImageView) findViewById(R.id.ImageView_fats);
		imageViewProtein = (ImageView) findViewById(R.id.ImageView_protein);
		imageViewCarbohydrate = (ImageView) findViewById(R.id.ImageView_carbohydrates);
		// The whole-day screen has no glycemic value, so the GI row is hidden; the meal screens
		// fill it instead.
		giET.setVisibility(View.GONE);
		giLabel.setVisibility(View.GONE);
		imageViewGi.setVisibility(View.GONE);
		nf.setMinimumFractionDigits(2);
		// Needs the views found above and the two-digit minimum already set, so it must stay after
		// both.
		setPercentageOfDay();

		//Button Back
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();

			}
		});
		super.onCreate(savedInstanceState);



	}

	/**
	 * The day's calories as a percent of the stored dietType, truncated: 1500 of 2000 gives 75. A
	 * missing dietType leaves ERROR_GETTING_DIET_TYPE as the divisor, and any negative result is
	 * clamped to 0.
	 */
	public static int getDailyCaloriesOfPercentage(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		double dayCal=HistoryMeals.getCalories(preferences, MEAL_ALL);
		double dietLevel=preferences.getInt("dietType", DietSelection.ERROR_GETTING_DIET_TYPE);
		dailyCaloriesOfPercentage = (int)((dayCal/dietLevel)*100 );
		return (dailyCaloriesOfPercentage < 0) ? 0 : dailyCaloriesOfPercentage;
	}

	/**
	 * The next getDailyCaloriesOfPercentage call overwrites whatever is set here.
	 */
	public static void setDailyCaloriesOfPercentage(int dailyCaloriesOfPercentage) {
		DailyHistory.dailyCaloriesOfPercentage = dailyCaloriesOfPercentage;
	}

	/**
	 * Reads preferences afresh on every call rather than trusting the cache.
	 */
	public static double getDayCaloriesAll(Context context) {
		dayCaloriesall = HistoryMeals.getCalories(PreferenceManager.getDefaultSharedPreferences(context), MEAL_ALL);
		return dayCaloriesall;
	}

	public static void setDayCaloriesAll(double dayCaloriesall) {
		DailyHistory.dayCaloriesall = dayCaloriesall;
	}

	/**
	 * dietType is stored as an int and widened to double here.
	 */
	public static double getDietLevel(Context context) {
		dietLevel = PreferenceManager.getDefaultSharedPreferences(context).getInt("dietType", DietSelection.ERROR_GETTING_DIET_TYPE);
		return dietLevel;
	}

	public static void setDietLevel(double dietLevel) {
		DailyHistory.dietLevel = dietLevel;
	}

	/**
	 * Appends the day's calories, truncated, to the Welcome progress string: 1834.7 kcal adds "
	 * (1834)".
	 */
	public static String getProgressTitle(Context context) {
		progressTitle=Welcome.getTitleProgresString();
		progressTitle+=" ("+(int)getDayCaloriesAll(context)+")";
		return progressTitle;
	}

	/**
	 * Percent of the daily fat demand that the given grams cover, measured against
	 * Welcome.dietLevel rather than the stored dietType. With dietLevel 2000 the fat demand is
	 * 440 kcal, so 44 g at 9 kcal per gram gives 90. A dietLevel of 0 divides by zero; in double
	 * arithmetic the result casts to Integer.MAX_VALUE, or to 0 when fats is also 0.
	 */
	public static int getFatsOfPercentage(double fats) {
		fatsOfPercentage = (int)((fats*9/(DailyHistory.fatsPercentage*Welcome.dietLevel))*100 );
		return fatsOfPercentage;
	}

	public static int getProteinOfPercentage(double protein) {

		// The logged level comes from DietSelection.getDietLevel, while the formula below divides
		// by Welcome.dietLevel.
		Log.e("DailyHistory getProteinOfPercentage", "getProteinOfPercentage  " +protein +" " +DietSelection.getDietLevel());
		// Protein demand is 27 percent of Welcome.dietLevel; with 2000 that is 540 kcal, so 54 g
		// at 4 kcal per gram gives 40.
		proteinOfPercentage = (int)((protein*4/(DailyHistory.proteinPercentage*Welcome.dietLevel))*100 );
		return proteinOfPercentage;
	}

	public static int getCarbohydratesOfPercentage(double carbohydrates) {
		// Carbohydrate demand is 51 percent of Welcome.dietLevel; with 2000 that is 1020 kcal, so
		// 102 g at 4 kcal per gram gives 40.
		carbohydratesOfPercentage = (int)((carbohydrates*4/(DailyHistory.carbohydratesPercentage*Welcome.dietLevel))*100 );
		return carbohydratesOfPercentage;
	}

	/**
	 * Sums four per-meal percents instead of taking the percent of the MEAL_ALL total, so each
	 * term is truncated on its own. With dietLevel 2000 and 6.6 g protein per meal, each term is 4
	 * and the sum is 16, while 26.4 g in one call would give 19.
	 */
	private void setPercentageOfDay() {
		int fatsOfPercentage = getFatsOfPercentage(HistoryMeals.getFats(preferences, MEAL_BREAKFAST))+getFatsOfPercentage(HistoryMeals.getFats(preferences,  MEAL_LUNCH))+getFatsOfPercentage(HistoryMeals.getFats(preferences, MEAL_DINNER))+getFatsOfPercentage(HistoryMeals.getFats(preferences, MEAL_OTHER));
		int proteinOfPercentage = getProteinOfPercentage(HistoryMeals.getProtein(preferences, MEAL_BREAKFAST))+getProteinOfPercentage(HistoryMeals.getProtein(preferences, MEAL_LUNCH))+getProteinOfPercentage(HistoryMeals.getProtein(preferences, MEAL_DINNER))+getProteinOfPercentage(HistoryMeals.getProtein(preferences, MEAL_OTHER));
		int carbohydratesOfPercentage = getCarbohydratesOfPercentage(HistoryMeals.getCarbohydrates(preferences, MEAL_BREAKFAST))+getCarbohydratesOfPercentage(HistoryMeals.getCarbohydrates(preferences, MEAL_LUNCH))+getCarbohydratesOfPercentage(HistoryMeals.getCarbohydrates(preferences, MEAL_DINNER))+getCarbohydratesOfPercentage(HistoryMeals.getCarbohydrates(preferences, MEAL_OTHER));
		// The figures here carry no unit suffix, unlike the breakfast screen.
		caloriesET.setText(nf.format(HistoryMeals.getCalories(preferences, MEAL_ALL)));
		proteinET.setText(nf.format(HistoryMeals.getProtein(preferences, MEAL_ALL))+" "+"(" + proteinOfPercentage   + "% " +getResources().getString(R.string.dailyDemand)+")");
		carbohydratesET.setText(nf.format(HistoryMeals.getCarbohydrates(preferences, MEAL_ALL))+" "+"(" + carbohydratesOfPercentage   + "% "+getResources().getString(R.string.dailyDemand) +")" );
		fatsET.setText(nf.format(HistoryMeals.getFats(preferences, MEAL_ALL))+" "+"("+fatsOfPercentage  + "% "+getResources().getString(R.string.dailyDemand) +")" );
		// Only a value above 100 turns red; at 100 or below the icon keeps whatever the layout
		// defines.
		if(fatsOfPercentage>100)
			imageViewFats.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(proteinOfPercentage>100)
			imageViewProtein.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(carbohydratesOfPercentage>100)
			imageViewCarbohydrate.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

	}

}
