/*
 * Wraps the excercise table, whose rows hold an id, a name and calories. open builds an
 * ExerciseDBHelper and keeps its writable database for every other method until close releases the
 * helper. Writes go through createContentValues, so insert and update store the same two columns.
 */
package sb.calorieguard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class ExerciseDBAdapter {
	
	  public static final String KEY_EXCERCISE_NAME = "excercise_name";
	  public static final String KEY_CALORIES = "calories";
	  public static final String KEY_ROWID = "_id";
	  public static final String DB_TABLE = "excercise";
	  
	  private Context context;
	  private SQLiteDatabase db;

	  private ExerciseDBHelper dbHelper;
	  
	  public ExerciseDBAdapter(Context context) {
		    this.context = context;
		   
		  }
		  
		  public ExerciseDBAdapter open() throws SQLException {
		    dbHelper =  new ExerciseDBHelper(context);
		    db = dbHelper.getWritableDatabase();
		    return this;
		   
		  }
		 
		  public void close(){
			  
			  dbHelper.close();
		  }
		  
		  // create an exercise
		  public long createExcercise(String excerciseName, double calories) {
			    ContentValues initialValues = createContentValues(
			    		excerciseName, calories);
			 	
			    // Returns the new row id, or -1 on failure.
			    return db.insert(DB_TABLE, null, initialValues);
			  }
		  
		  public boolean updateExcercise(long rowId, String excerciseName, Double calories) {
			    ContentValues values = createContentValues(
			    		excerciseName, calories);
			    	 	
			   // Matches on the row id and returns true only when a row changed, so an unknown id
			   // gives false.
			   return db.update(DB_TABLE, values, KEY_ROWID + "=" + rowId, null) > 0;
			  }
		  
		  public boolean deleteExcercise(long rowId) {
			    return db.delete(DB_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
			  }

		  public Cursor fetchAllExcercises(){
			  
			  	// Unlike the other queries, this one does not move the cursor, so callers must
			  	// advance it before reading.
			  	return db.query(DB_TABLE, new String[] {KEY_ROWID,
					  	KEY_EXCERCISE_NAME,
					  	KEY_CALORIES
					  	}, null, null, null, null, null);
		  }
		  
		  public Cursor fetchExcercise(long rowId) throws SQLException {
			    
			    // An unknown id gives an empty cursor, on which moveToFirst returns false.
			    Cursor mCursor =
				            
				            db.query(true, DB_TABLE, new String[] {KEY_ROWID,
				            		KEY_EXCERCISE_NAME,
				            		KEY_CALORIES
				            		
				            	}, KEY_ROWID + "=" + rowId, null,
				                        null, null, null, null);
				        if (mCursor != null) {
				            mCursor.moveToFirst();
				        }
				        return mCursor;
				 
				    }
		  
		  public Cursor searchBy(String value){
			  
			// The term is bound as an argument and wrapped in percent signs, so searching run
			// matches Running. Any percent sign or underscore in the term also acts as a wildcard.
			Cursor mCursor=  
					db.query(DB_TABLE, new String[] {KEY_ROWID,
						  	KEY_EXCERCISE_NAME,
						  	KEY_CALORIES	
						  	}, KEY_EXCERCISE_NAME+" like ?", new String[] { "%"+value+"%" }, null, null, null );

		  
		     if (mCursor != null) {
		            mCursor.moveToFirst();
		        }
		     
			return mCursor;
			  
		  }
		  
		  private ContentValues createContentValues( String excerciseName, Double calories) {
			  
			    ContentValues values = new ContentValues();
			    values.put(KEY_EXCERCISE_NAME, excerciseName);
			    values.put( KEY_CALORIES, calories );
			    
			    return values;
			  }

}
