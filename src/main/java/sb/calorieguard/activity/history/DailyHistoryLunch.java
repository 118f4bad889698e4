/*
 * Shows the lunch figures of the daily history: calories, protein, carbohydrates and fats come
 * from HistoryMeals, read from the default shared preferences with meal code 20, while the GI is
 * computed in setGi from the database rows of that meal. onCreate binds the views, calls setGi,
 * then writes each nutrient with its share of the daily demand as worked out by DailyHistory,
 * turning its icon red above 100 percent. The back button just finishes the activity.
 */
package sb.calorieguard.activity.history;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.caloriequard.R;

/**
 * Lunch tab. Displays the total amount of calories, proteins, fats, carbohydrates
 * and GI for lunch.
 * 
 */
public class DailyHistoryLunch extends Activity {

	private TextView caloriesET;
	private TextView proteinET;
	private TextView carbohydratesET;
	private TextView fatsET;
	private TextView giLabel;
	private TextView giET;
	private ImageView imageViewGi;
	private ImageView imageViewProtein;
	private ImageView imageViewFats;
	private ImageView imageViewCarbohydrate;
	private Button backButton;

	/**
	 * One formatter serves the whole screen; its minimum of two fraction digits is set in onCreate
	 * only after setGi has already formatted the GI.
	 */
	private NumberFormat nf = NumberFormat.getInstance();
	private ProgressBar titleProgressBar;
	private SharedPreferences preferences;

	private final static int MEAL_ALL = 50;
	private final static int MEAL_BREAKFAST = 10;
	/**
	 * The only meal code this tab uses; it selects both the stored totals in HistoryMeals and the
	 * rows returned by fetchByMeal.
	 */
	private final static int MEAL_LUNCH = 20;
	private final static int MEAL_DINNER = 30;
	private final static int MEAL_OTHER = 40;

	private static double dayCaloriesall;

	private static double dietLevel;

	private static int dailyCaloriesOfPercentage;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.daily_history);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		caloriesET = (TextView) findViewById(R.id.calories_value_tv);
		proteinET = (TextView) findViewById(R.id.protein_value_tv);
		carbohydratesET = (TextView) findViewById(R.id.carbohydrates_value_tv);
		fatsET = (TextView) findViewById(R.id.fats_value_tv);
		giET = (TextView) findViewById(R.id.gi_tv);
		imageViewGi = (ImageView) findViewById(R.id.imageView1);
		imageViewFats = (ImageView) findViewById(R.id.ImageView_fats);
		imageViewProtein = (ImageView) findViewById(R.id.ImageView_protein);
		imageViewCarbohydrate = (ImageView) findViewById(R.id.ImageView_carbohydrates);
		
		// Needs giET and imageViewGi, so it must stay after the view lookups above.
		setGi();

		nf.setMinimumFractionDigits(2);

		// Each nutrient is read from HistoryMeals twice, once for its percentage here and once for
		// the text below; a percentage of 120 is shown as "(120% " followed by the daily demand
		// label and ")".
		int proteinPerCentage = DailyHistory.getProteinOfPercentage(HistoryMeals
				.getProtein(preferences, MEAL_LUNCH));
		int carbohydratesPerCentage = DailyHistory
				.getCarbohydratesOfPercentage(HistoryMeals
						.getCarbohydrates(preferences, MEAL_LUNCH));
		int fatsPerCentage = DailyHistory.getFatsOfPercentage(HistoryMeals
				.getFats(preferences, MEAL_LUNCH));
		
		caloriesET.setText(nf.format(HistoryMeals.getCalories(preferences, MEAL_LUNCH)));
		proteinET.setText(nf.format((HistoryMeals.getProtein(preferences, MEAL_LUNCH)))
				+ " (" + proteinPerCentage + "% "
				+ getResources().getString(R.string.dailyDemand) + ")");
		carbohydratesET.setText(nf.format((HistoryMeals.getCarbohydrates(preferences, MEAL_LUNCH)))
				+ " (" + carbohydratesPerCentage + "% "
				+ getResources().getString(R.string.dailyDemand) + ")");
		fatsET.setText(nf.format((HistoryMeals.getFats(preferences, MEAL_LUNCH)))
				+ " (" + fatsPerCentage + "% "
				+ getResources().getString(R.string.dailyDemand) + ")");
		
		// Only values strictly above 100 replace the layout's icon with the red circle; at exactly
		// 100 the icon set by the layout stays.
		if (proteinPerCentage > 100){
			imageViewProtein.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
		}
		if (fatsPerCentage > 100){
			imageViewFats.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
		}
		if (carbohydratesPerCentage > 100){
			imageViewCarbohydrate.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
		}

		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				DailyHistoryLunch.this.finish();
			}
		});
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads every lunch row through its own DailyHistoryDBAdapter, collects each row's
	 * carbohydrates and GI, and shows their carbohydrate-weighted GI with a green or red icon; the
	 * adapter is opened and closed within this call.
	 */
	private void setGi(){
		DailyHistoryDBAdapter dailyHistoryDBAdapter = new DailyHistoryDBAdapter(this.getApplicationContext());
		dailyHistoryDBAdapter.open();
		
		Cursor cursor = dailyHistoryDBAdapter.fetchByMeal(MEAL_LUNCH);
		double giTotal = 0;
 		double carbohydratesTotal = 0;
 		
 		List<Double> carbohydratesList = new ArrayList<Double>();
 		List<Double> giList = new ArrayList<Double>();

		// On an empty result moveToPosition(0) is false, the lists stay empty and the GI shown is
		// 0.
		if (cursor.moveToPosition(0)) {
			for (int i = 0; i < cursor.getCount(); i++) {
				carbohydratesTotal += cursor.getDouble(
						cursor.getColumnIndex("carbohydrates"));	
				carbohydratesList.add(cursor.getDouble(
						cursor.getColumnIndex("carbohydrates")));
				giList.add(cursor.getDouble(
						cursor.getColumnIndex("gi")));
				cursor.moveToNext();
			}
		}
 		  		
 		// GI of the meal, weighted by each item's share of the carbohydrates; with no
 		// carbohydrates at all it stays 0
 		if (carbohydratesTotal > 0)
 		for (int i = 0; i < carbohydratesList.size(); i++){
 			 // Example: rows with carbohydrates 30 at GI 70 and carbohydrates 10 at GI 30 give
 			 // 30/40*70 + 10/40*30 = 52.5 + 7.5 = 60.
 			 giTotal += carbohydratesList.get(i) / carbohydratesTotal * giList.get(i);
 		}
		giET.setText(nf.format(giTotal));
		
		// 50 itself still counts as green, so the example's 60 shows red.
		if (giTotal <= 50){
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_green));
		}else{
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
		}
		// The cursor is closed before the adapter that produced it.
		cursor.close();
		dailyHistoryDBAdapter.close();

	}
 
}
