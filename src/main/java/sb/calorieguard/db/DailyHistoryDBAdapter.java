/*
 * Stores and reads the day's eaten products (name, carbohydrates, gi and meal code) in the
 * daily_history table. open must be called before any query, because it creates the FoodDBHelper
 * and the writable database that every other method uses; close releases them.
 */
package sb.calorieguard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DailyHistoryDBAdapter {

	  public static final String KEY_DAILYHISTORY_MEAL = "which_meal";	
	
	public static final String KEY_DAILYHISTORY_NAME = "produckt_name";
	public static final String KEY_DAILYHISTORY_CARBOHYDRATES = "carbohydrates";
	public static final String KEY_DAILYHISTORY_GI = "gi";

	public static final String DB_TABLE = "daily_history";

	private Context context;
	private SQLiteDatabase db;
	private FoodDBHelper dbHelper;

	public DailyHistoryDBAdapter(Context context) {
		this.context = context;

	}

	public DailyHistoryDBAdapter open() throws SQLException {
		dbHelper = new FoodDBHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;

	}

	public void close() {
		dbHelper.close();
	}

	public long addFood(String producktName, double carbohydrates, double gi, int which_meal) {

		
		ContentValues initialValues =
		createContentValues(producktName, carbohydrates, gi, which_meal);

		// Returns the new row id, or -1 if the insert fails.
		return db.insert(DB_TABLE, null, initialValues);
	}

	public boolean delete() {

		// With no where clause this removes every row; it returns true if any rows existed.
		return db.delete(DB_TABLE, null,null) > 0;
	}

	public Cursor fetchAll() {

		Cursor mCursor = db.query(DB_TABLE, 
				new String[] {KEY_DAILYHISTORY_NAME,
						KEY_DAILYHISTORY_CARBOHYDRATES , KEY_DAILYHISTORY_GI , KEY_DAILYHISTORY_MEAL },
						null, null, null, null, null);

		if (mCursor != null) {
			// Positions the cursor on the first row so callers can read at once; on an empty table
			// moveToFirst returns false.
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public Cursor fetchByMeal(int whichMeal) throws SQLException {

		// The distinct flag merges rows that have equal name, carbohydrates and gi within the
		// meal, and the meal column is not returned.
		Cursor mCursor =

			db.query(true, DB_TABLE, new String[] {KEY_DAILYHISTORY_NAME,
					KEY_DAILYHISTORY_CARBOHYDRATES ,KEY_DAILYHISTORY_GI ,

			}, KEY_DAILYHISTORY_MEAL + "=" + whichMeal, null,
			null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	

	private ContentValues createContentValues(String producktName, double carbohydrates, double gi, int which_meal) {

		ContentValues values = new ContentValues();

		values.put(KEY_DAILYHISTORY_NAME, producktName);
		values.put(KEY_DAILYHISTORY_CARBOHYDRATES, carbohydrates);
		values.put(KEY_DAILYHISTORY_GI, gi);
		values.put(KEY_DAILYHISTORY_MEAL, which_meal);
		
		
		return values;
	}
}
