/*
 * Defines the food table's name, column names and create statement, and on upgrade recreates the
 * table empty. TablesCrator creates a table with the same name and layout and also fills it.
 */
package sb.calorieguard.db;

import android.database.sqlite.SQLiteDatabase;

public class FoodTable {

	public static final String TABLE_NAME = "food";
	public static final String COL_id = "_id";
	public static final String COL_MEAL_NAME = "meal_name";
	public static final String COL_PORTION_DESC = "portion_desc";
	public static final String COL_PORTION = "potrion";
	public static final String COL_CALORIES = "calories";
	public static final String COL_PROTEIN= "protein";
	public static final String COL_CARBOHYDRATES = "carbohydrates";
	public static final String COL_FATS = "fats";
	public static final String COL_GI = "gi";
	
	/**
	 * The potrion column is created before portion_desc, matching the order that the catalogue
	 * insert uses.
	 */
	private static final String DATABASE_CREATE = "create table "
			 + TABLE_NAME + "(" + COL_id
			+ " integer primary key autoincrement, "

			+ COL_MEAL_NAME + " text not null, " 
			+ COL_PORTION + " text not null,"
			+ COL_PORTION_DESC + " text not null, "
			+ COL_CALORIES + " real not null, " 
			+ COL_PROTEIN + " real not null, " 
			+ COL_CARBOHYDRATES + " real not null, "
			+ COL_FATS + " real not null, " 
			+ COL_GI + " real not null" + ");";

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	/**
	 * Ignores both version numbers: every upgrade drops the table with all its rows and recreates
	 * it empty, since this onCreate inserts nothing.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		System.out.println("Upgrading database from version " + oldVersion
				+ " to " + newVersion
				+ ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(database);
	}

}
