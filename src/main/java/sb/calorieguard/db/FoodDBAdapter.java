/*
 * Provides create, update, delete, fetch and name search for the food table. Each row holds a
 * name, a portion and its description as text, plus five nutrient values as doubles. open must run
 * before any other call, because it builds the FoodDBHelper and keeps the writable database it
 * returns; close releases the helper. Insert and update share createContentValues, so both always
 * write all eight data columns.
 */
package sb.calorieguard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class FoodDBAdapter {

	  public static final String KEY_MEAL_NAME = "meal_name";
	  public static final String KEY_PORTION = "potrion";
	  public static final String KEY_PORITON_DESC = "portion_desc";
	  public static final String KEY_CALORIES = "calories";
	  public static final String KEY_PROTEIN = "protein";
	  public static final String KEY_CARBOHYDRATES = "carbohydrates";
	  public static final String KEY_FATS = "fats";
	  public static final String KEY_GI = "gi";
	  public static final String KEY_ROWID = "_id";
	  
	  public static final String DB_TABLE = "food";
	  
	  private Context context;
	  private SQLiteDatabase db;

	  private FoodDBHelper dbHelper;

	  public FoodDBAdapter(Context context) {
	    this.context = context;
	   
	  }
	  
	  public FoodDBAdapter open() throws SQLException {
	    dbHelper = new FoodDBHelper(context);
	    db = dbHelper.getWritableDatabase();
	    return this;
	   
	  }
	 
	  public void close(){
		  
		  dbHelper.close();
	  }
	  
	  // create a food
	  public long createFood(String mealName, String portion, String portionDesc, 
			  double calories, double protein, double carbohydrates, double fats, double gi ) {
		    ContentValues initialValues = createContentValues(
		        mealName, portion, portionDesc, calories, protein, carbohydrates, fats, gi);
		 	
		    // Returns the new row id, or -1 if the insert fails.
		    return db.insert(DB_TABLE, null, initialValues);
		  }
	  
	  public boolean updateFood(long rowId, String mealName, String portion, String portionDesc, 
			  double calories, double protein, double carbohydrates, double fats, double gi ) {
		    ContentValues values = createContentValues(
		        mealName, portion, portionDesc, calories, protein, carbohydrates, fats, gi);
		    	
		   // Replaces every data column of the row with the given id; returns true only if a row
		   // matched.
		   return db.update(DB_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
		  }
	  
	  public boolean deleteFood(long rowId) {
		    // Returns true only if a row with that id was removed.
		    return db.delete(DB_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
		  }

	  public Cursor fetchAllFoods(){
		  
		  	// Returns all nine columns with no ordering; the cursor is left before the first row,
		  	// unlike in fetchFood and searchBy.
		  	return db.query(DB_TABLE, new String[] {KEY_ROWID, KEY_MEAL_NAME, KEY_PORTION, KEY_PORITON_DESC,
				  	KEY_CALORIES, KEY_PROTEIN, KEY_CARBOHYDRATES, KEY_FATS, KEY_GI}, null, null, null, null, null);
	  }
	  
	  public Cursor fetchFood(long rowId) throws SQLException {
		    
		    Cursor mCursor =
			            
			            db.query(true, DB_TABLE, new String[] {KEY_ROWID,
			            		KEY_MEAL_NAME, KEY_PORTION, KEY_PORITON_DESC,
							  	KEY_CALORIES, KEY_PROTEIN, KEY_CARBOHYDRATES, KEY_FATS, KEY_GI

			            	}, KEY_ROWID + "=" + rowId, null,
			                        null, null, null, null);
			        // moveToFirst places a non-empty result on its row; for an unknown id the
			        // cursor is empty and it returns false.
			        if (mCursor != null) {
			            mCursor.moveToFirst();
			        }
			        return mCursor;
			 
			    }
	  
	  public Cursor searchBy(String value){
		  
		// The term goes in as a bound argument inside percent signs, so searching apple matches
		// Green apple juice; a percent sign or underscore in the term acts as a wildcard.
		Cursor mCursor=  
				db.query(DB_TABLE, new String[] { KEY_ROWID, KEY_MEAL_NAME, KEY_PORTION, KEY_PORITON_DESC,
						  	KEY_CALORIES, KEY_PROTEIN, KEY_CARBOHYDRATES, KEY_FATS, KEY_GI	
						  	}, KEY_MEAL_NAME+" like ?", new String[] { "%"+value+"%" }, null, null, null );

	  
	     if (mCursor != null) {
	            mCursor.moveToFirst();
	        }
	     
		return mCursor;
		  
	  }
	  
	  /**
	   * Fills the columns in one place so that createFood and updateFood write the same set.
	   */
	  private ContentValues createContentValues( String mealName, String potrion, String portionDesc,
			  							double calories, double protein, double carbohydrates, double fats, double gi) {
		  
		    ContentValues values = new ContentValues();
		    values.put(KEY_MEAL_NAME, mealName);
		    values.put(KEY_PORTION, potrion);
		    values.put(KEY_PORITON_DESC, portionDesc);
		    
		    values.put(KEY_CALORIES, calories);
		    values.put(KEY_PROTEIN, protein);
		    values.put(KEY_CARBOHYDRATES, carbohydrates);
		    values.put(KEY_FATS, fats);
		    values.put(KEY_GI, gi);
		    
		    return values;
		  }
}
