/*
 * Shows breakfast's calories, protein, carbohydrates and fats from HistoryMeals, plus its glycemic
 * index from the database. The macro percents come from DailyHistory's static helpers, so each is
 * a share of the whole day's demand, and each call overwrites DailyHistory's static fields. setGi
 * reads breakfast's rows through DailyHistoryDBAdapter and averages their glycemic index weighted
 * by carbohydrate grams. An index of 50 or below shows a green icon and anything above shows red.
 */
package sb.calorieguard.activity.history;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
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

public class DailyHistoryBreakfast extends Activity {

	
	/**
	 * Only MEAL_BREAKFAST is used. Its value goes to both HistoryMeals and fetchByMeal, so both
	 * stores must file breakfast under 10.
	 */
	private final static int MEAL_BREAKFAST=10;
	private final static int MEAL_LUNCH=20;
	private final static int MEAL_DINNER=30;
	private final static int MEAL_OTHER=40;
	private final static int MEAL_ALL=50;
	private static final String TAG = "DailyHistoryBreakFast";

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
		// Runs before the two-digit minimum is set, so the index uses NumberFormat's default of no
		// minimum fraction digits: 60.0 shows as "60" and 62.5 as "62.5".
		setGi();
		nf.setMinimumFractionDigits(2);
		// These are percents of the whole day's demand, not a per-meal quota; breakfast alone
		// reaches 100 only by covering the full day.
		int proteinOfPercentage = DailyHistory.getProteinOfPercentage(HistoryMeals
				.getProtein(preferences, MEAL_BREAKFAST));
		int carbohydratesOfPercentage = DailyHistory
				.getCarbohydratesOfPercentage(HistoryMeals
						.getCarbohydrates(preferences, MEAL_BREAKFAST));
		int fatsOfPercentage = DailyHistory.getFatsOfPercentage(HistoryMeals
				.getFats(preferences, MEAL_BREAKFAST));
		// Units are appended as literal text: " kcal" for calories and " g" for the macros.
		caloriesET.setText(nf.format(HistoryMeals.getCalories(preferences,
				MEAL_BREAKFAST)) + " kcal");
		proteinET.setText(nf.format(HistoryMeals.getProtein(preferences,
				MEAL_BREAKFAST))
				+ " g"
				+ " ("
				+ proteinOfPercentage + "% " + getResources().getString(R.string.dailyDemand) + ")");
		carbohydratesET
				.setText(nf.format(HistoryMeals.getCarbohydrates(preferences,
						MEAL_BREAKFAST))
						+ " g"
						+ " ("
						+ carbohydratesOfPercentage + "% " + getResources().getString(R.string.dailyDemand) + ")");
		fatsET.setText(nf.format(HistoryMeals.getFats(preferences,
				MEAL_BREAKFAST))
				+ " g"
				+ " ("
				+ fatsOfPercentage + "% " + getResources().getString(R.string.dailyDemand) + ")");
		// Only a value above 100 turns red; otherwise the icon keeps the layout's drawable.
		if(fatsOfPercentage>100)
			imageViewFats.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(proteinOfPercentage>100)
			imageViewProtein.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		if(carbohydratesOfPercentage>100)
			imageViewCarbohydrate.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();

			}
		});
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads carbohydrate grams and index values into parallel lists, then writes the weighted
	 * index to giET. It needs giET and imageViewGi found first, and it closes its cursor and
	 * adapter itself.
	 */
	private void setGi() {
		System.out.println("setgi!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		DailyHistoryDBAdapter dailyHistoryDBAdapter = new DailyHistoryDBAdapter(getApplicationContext());
		dailyHistoryDBAdapter.open();
		Cursor cursor=dailyHistoryDBAdapter.fetchByMeal(MEAL_BREAKFAST);

		
		ArrayList<Double> weglowodany = new ArrayList<Double>();
		ArrayList<Double> gi = new ArrayList<Double>();
		double sumaWeglowodanow = 0;
		
		// On an empty cursor moveToPosition(0) is false, so the lists stay empty, the sum stays 0,
		// and the index shows 0 with a green icon.
		if(cursor.moveToPosition(0)) {
			// Runs getCount times, reading the current row and then advancing, so each row is read
			// once.
			for(int i = 0; i < cursor.getCount(); i++) {
				sumaWeglowodanow += cursor.getDouble(cursor.getColumnIndex("carbohydrates"));
				weglowodany.add(cursor.getDouble(cursor.getColumnIndex("carbohydrates")));
				Log.e(TAG, "weglowodany: " + cursor.getDouble(cursor.getColumnIndex("carbohydrates")) + " gi: " + cursor.getDouble(cursor.getColumnIndex("gi")) + " cursor count: " + cursor.getCount());
				gi.add(cursor.getDouble(cursor.getColumnIndex("gi")));
				cursor.moveToNext();
			}
		}

		
		// Glycemic index of the meal, weighted by each item's share of carbohydrates
		double giPosilku = 0;
		if(sumaWeglowodanow > 0)
		for(int i = 0; i < weglowodany.size(); i++) {
			// Each item's index is weighted by its share of the meal's carbohydrates. For example,
			// 30 g at 70 and 10 g at 30 give 0.75*70 + 0.25*30 = 60. If every row has 0 g of
			// carbohydrates, the meal has no glycemic load and the index stays 0, shown green.
			giPosilku += weglowodany.get(i) / sumaWeglowodanow * gi.get(i);
			Log.e(TAG, " w petli    weglowodany: " + String.valueOf(weglowodany.get(i)) + " gi: " + String.valueOf(gi.get(i)) + " wyliczone gi: " + giPosilku);
		}
		giET.setText(nf.format(giPosilku));
		// The bound is inclusive: an index of exactly 50 is still green.
		if(giPosilku<=50)
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_green));
		else
			imageViewGi.setImageDrawable(getResources().getDrawable(R.drawable.icon_circle_red));
			
		
		// The cursor is closed before the adapter that produced it.
		cursor.close();
		dailyHistoryDBAdapter.close();
	}

}
