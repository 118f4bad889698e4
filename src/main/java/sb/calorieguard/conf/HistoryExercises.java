/*
 * Subtracts burned exercise calories from the day's consumed-calorie total in SharedPreferences,
 * under the same key that HistoryMeals uses for its all-meals total. init must run first so that
 * formatedDate holds today's date, and that date stays fixed until init is called again.
 */
package sb.calorieguard.conf;

import android.content.SharedPreferences;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryExercises {
	private static Format formatter;
	private final static Float ERROR_GETTING_VALUE = 0.0F;
	private static String formatedDate;
	private static Date date = new Date();
	
	private static double saved_calories;
	private static double current_calories;
	
	
	/**
	 * initialises the date used in the preference keys
	 */
	public static void init (){
		formatter= new SimpleDateFormat("yyyy.MM.dd");
		date = new Date();
		formatedDate = formatter.format(date);
	}
	
	public static void save( SharedPreferences prefs, double calories){
		
		SharedPreferences.Editor ed = prefs.edit();

		
		System.out.println("[HistoryExercises.java] Getting calories from memory...");
		// save calories 
		saved_calories = prefs.getFloat("consumed_calories_"+formatedDate, ERROR_GETTING_VALUE);
		
		System.out.println("[HistoryExercises.java] Read calories: " + saved_calories);
		// Missing keys read as 0, so 1800 stored minus 300 burned writes 1500, while nothing
		// stored minus 300 writes -300.
		current_calories = saved_calories - calories;
		
		System.out.println("aktualne calorie: " + current_calories);
		ed.putFloat(	"consumed_calories_"+formatedDate, (float)current_calories );
		ed.commit();
		
	}

	public static double getCalories( SharedPreferences prefs ){
		
		// Reads the net total back, or 0 if nothing has been stored for the day.
		return prefs.getFloat("consumed_calories_"+formatedDate, ERROR_GETTING_VALUE);
	}
}
