/*
 * Creates three SQLite tables, food, excercise and daily_history, then fills food and excercise
 * from the static catalogues in FoodProductsPL and ExcercisePL. onCreate runs the create
 * statements before fillCatalogue, because the inserts need the tables to exist. onUpgrade drops
 * all three tables and calls onCreate, so after an upgrade only the freshly loaded catalogues
 * remain and daily_history is empty.
 */
package sb.calorieguard.db;

import android.database.sqlite.SQLiteDatabase;

public class TablesCrator {

	public static final String TABLE_NAME_FOOD = "food";
	public static final String TABLE_NAME_EXERCISES = "excercise";
	public static final String TABLE_NAME_DAILYHISTORY = "daily_history";

	public static final String COL_MEAL_NAME = "meal_name";
	public static final String COL_PORTION_DESC = "portion_desc";
	public static final String COL_PORTION = "potrion";
	public static final String COL_CALORIES_FOOD = "calories";
	public static final String COL_PROTEIN = "protein";
	public static final String COL_CARBOHYDRATES = "carbohydrates";
	public static final String COL_FATS = "fats";
	public static final String COL_GI = "gi";

	public static final String COL_EXCERCISE_NAME = "excercise_name";
	public static final String COL_CALORIES_EXERCISE = "calories";

	public static final String COL_DAILYHISTORY_NAME = "produckt_name";
	public static final String COL_DAILYHISTORY_CARBOHYDRATES = "carbohydrates";
	public static final String COL_DAILYHISTORY_GI = "gi";

	public static final String COL_DAILYHISTORY_MEAL = "which_meal";

	private static final String DATABASE_CREATE_FOOD = "create table "
			+ TABLE_NAME_FOOD
			+ "(_id integer primary key autoincrement, "
			+ COL_MEAL_NAME + " text not null, " + COL_PORTION
			+ " text not null," + COL_PORTION_DESC + " text not null, "
			+ COL_CALORIES_FOOD + " real not null, " + COL_PROTEIN
			+ " real not null, " + COL_CARBOHYDRATES + " real not null, "
			+ COL_FATS + " real not null, " + COL_GI + " real not null" + ");";

	private static final String DATABASE_CREATE_EXERCISES = "create table "
			+ TABLE_NAME_EXERCISES
			+ "(_id integer primary key autoincrement, "
			+ COL_EXCERCISE_NAME + " text not null, " + COL_CALORIES_EXERCISE
			+ " real not null" + ");";

	/**
	 * Unlike the other two tables, daily_history has no _id column. which_meal is stored as an
	 * integer, and carbohydrates and gi reuse the food table's column names.
	 */
	private static final String DATABASE_CREATE_DAY_HISTORY = "create table "
			+ TABLE_NAME_DAILYHISTORY + "(" + COL_DAILYHISTORY_NAME
			+ " text not null, " + COL_DAILYHISTORY_CARBOHYDRATES
			+ " real not null, " + COL_DAILYHISTORY_GI + " real not null, "
			+ COL_DAILYHISTORY_MEAL + " integer not null" + ");";

	public static void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE_FOOD);
		database.execSQL(DATABASE_CREATE_EXERCISES);
		database.execSQL(DATABASE_CREATE_DAY_HISTORY);

		fillCatalogue(database);
	}

	/**
	 * Puts the app's product and exercise catalogues into their tables. Their numbers mix Integer
	 * and Double boxes, so they are read through Number.
	 */
	private static void fillCatalogue(SQLiteDatabase database) {
		FoodProductsPL.init();

		for (Object[] product : FoodProductsPL.getProduct()) {
			// The shallow clone keeps the three strings at indexes 0 to 2 and leaves the catalogue
			// row untouched while indexes 3 to 7 are overwritten. For the banana row, the Integer
			// 162 becomes the Double 162.0 and 1.96 stays 1.96.
			Object[] values = product.clone();
			for (int i = 3; i < values.length; i++) {
				values[i] = ((Number) product[i]).doubleValue();
			}
			// The eight bound values fill the placeholders by position, so this column list must
			// follow the row layout: name, portion, portion description, then the five numbers.
			database.execSQL("insert into " + TABLE_NAME_FOOD + "(" + COL_MEAL_NAME + ", "
					+ COL_PORTION + ", " + COL_PORTION_DESC + ", " + COL_CALORIES_FOOD + ", "
					+ COL_PROTEIN + ", " + COL_CARBOHYDRATES + ", " + COL_FATS + ", " + COL_GI
					+ ") values (?, ?, ?, ?, ?, ?, ?, ?)", values);
		}

		ExcercisePL.init();

		// Each exercise row is read as a name at index 0 and a Number at index 1. The number is
		// converted to double for the real calories column, and any further entries are not
		// inserted.
		for (Object[] exercise : ExcercisePL.getExcercise()) {
			database.execSQL("insert into " + TABLE_NAME_EXERCISES + "(" + COL_EXCERCISE_NAME + ", "
					+ COL_CALORIES_EXERCISE + ") values (?, ?)",
					new Object[] { exercise[0], ((Number) exercise[1]).doubleValue() });
		}
	}

	/**
	 * Drops all three tables whatever the versions are, then rebuilds and refills them through
	 * onCreate.
	 */
	public static void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		System.out.println("Upgrading database from version " + oldVersion
				+ " to " + newVersion + ", which will destroy all old data");
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FOOD);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_EXERCISES);
		database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DAILYHISTORY);
		onCreate(database);
	}

}
