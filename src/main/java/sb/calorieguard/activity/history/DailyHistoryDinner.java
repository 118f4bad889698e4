/*
 * Shows dinner's calories, protein, carbohydrates and fats from HistoryMeals, plus its glycemic
 * index from the database. The macro percents come from DailyHistory's static helpers, so each is
 * a share of the whole day's demand and overwrites DailyHistory's static fields. setGi reads
 * dinner's rows through DailyHistoryDBAdapter and weights each item's index by its share of
 * carbohydrate grams. An index of 50 or below shows green and anything above shows red.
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

import sb.calorieguard.conf.HistoryMeals;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.DailyHistoryDBAdapter;
import sb.caloriequard.R;

public class DailyHistoryDinner extends Activity {

	/**
	 * Only MEAL_DINNER is used. Its value 30 goes to both HistoryMeals and fetchByMeal, so both
	 * stores must file dinner under it.
	 */
	private final static int MEAL_BREAKFAST=10;
	private final static int MEAL_LUNCH=20;
	private final static int MEAL_DINNER=30;
	private final static int MEAL_OTHER=40;
	private final static int MEAL_ALL=50;

	private static double dayCaloriesall;
	private static int dailyCaloriesOfPercentage;
	private static double dietLevel;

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
	private ProgressBar titleProgressBar;
	private Button backButton;
	private SharedPreferences preferences;
	private NumberFormat nf = NumberFormat.getInstance();

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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
		giLabel = (TextView) findViewById(R.id.gi_tv_label);
		// setGi fills giET and picks the icon colour from the same weighted value.
		setGi();
		// Set after setGi has already formatted the index, so the index uses the default fraction
		// digits: 60.0 shows as "60", while 12.5 g below shows as "12.50".
		nf.setMinimumFractionDigits(2);
		// Each percent is measured against the whole day's demand, not a per-meal share.
		int proteinOfPercentage = DailyHistory.getProteinOfPercentage(HistoryMeals
				.getProtein(preferences, MEAL_DINNER));
		int carbohydratesOfPercentage = DailyHistory
				.getCarbohydratesOfPercentage(HistoryMeals
						.getCarbohydrates(preferences, MEAL_DINNER));
		int fatsOfPercentage = DailyHistory.getFatsOfPercentage(HistoryMeals
				.getFats(preferences, MEAL_DINNER));
		// Neither calories nor grams get a unit suffix here, unlike the breakfast screen.
		caloriesET.setText(nf.format(HistoryMeals.getCalories(preferences,
				MEAL_DINNER)));
		proteinET.setText(nf.format(HistoryMeals.getProtein(preferences,
				MEAL_DINNER))
				+ " ("
				+ proteinOfPercentage
				+ "% " + getResources().getString(R.string.dailyDemand) + ")");
		carbohydratesET.setText(nf.format(HistoryMeals.getCarbohydrates(
				preferences, MEAL_DINNER))
				+ " ("
				+ carbohydratesOfPercentage + "% " + getResources().getString(R.string.dailyDemand) + ")");
		fatsET.setText(nf.format(HistoryMeals.getFats(preferences, MEAL_DINNER))
				+ " (" + fatsOfPercentage + "% " + getResources().getString(R.string.dailyDemand) + ")");
		// Only a value above 100 turns red; at 100 or below the layout's drawable stays.
		if(fatsOfPercentage>100)
			imageViewFats.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(proteinOfPercentage>100)
			imageViewProtein.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(carbohydratesOfPercentage>100)
			imageViewCarbohydrate.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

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
	 * Gathers dinner's carbohydrate grams and index values into parallel lists, then shows their
	 * weighted index. It must run after giET and imageViewGi are found.
	 */
	private void setGi() {
		DailyHistoryDBAdapter dailyHistoryDBAdapter = new DailyHistoryDBAdapter(getApplicationContext());
		dailyHistoryDBAdapter.open();
		Cursor cursor=dailyHistoryDBAdapter.fetchByMeal(MEAL_DINNER);


		ArrayList<Double> weglowodany = new ArrayList<Double>();
		ArrayList<Double> gi = new ArrayList<Double>();
		double sumaWeglowodanow = 0;

		// On an empty cursor this is false, so nothing is read and the index stays 0, shown green.
		if(cursor.moveToPosition(0)) {
			for(int i = 0; i < cursor.getCount(); i++) {
				sumaWeglowodanow += cursor.getDouble(cursor.getColumnIndex("carbohydrates"));
				weglowodany.add(cursor.getDouble(cursor.getColumnIndex("carbohydrates")));
				gi.add(cursor.getDouble(cursor.getColumnIndex("gi")));
				cursor.moveToNext();
			}
		}

		// Glycemic index of the meal, weighted by each item's share of carbohydrates
		double giPosilku = 0;
		if(sumaWeglowodanow > 0)
		for(int i = 0; i < weglowodany.size(); i++) {
			// Weight is the item's share of dinner's carbohydrates. For example, 20 g at 80 and 20
			// g at 40 give 60. If all rows have 0 g, the index stays 0 and the icon shows green.
			giPosilku += weglowodany.get(i) / sumaWeglowodanow * gi.get(i);
		}

		giET.setText(nf.format(giPosilku));
		// The bound is inclusive: exactly 50 is green.
		if(giPosilku<=50)
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_green));
		else
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
		
		// The cursor is closed before its adapter.
		cursor.close();
		dailyHistoryDBAdapter.close();
	}

}
