package sb.calorieguard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Same file name and version as the food and exercise helpers. Whichever opens the file first runs
 * onCreate, so the schema made there must serve every adapter.
 */
public class DailyHistoryDBHelper extends SQLiteOpenHelper {

	  private static final String DATABASE_NAME = "calorieguard_db";
	  private static final int DATABASE_VERSION = 1;

	  public DailyHistoryDBHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }

	  // Method is called during creation of the database
	  @Override
	  public void onCreate(SQLiteDatabase database) {
		  
		  TablesCrator.onCreate(database);
		  
	  }

	  // Method is called during an upgrade of the database,
	  // e.g. if you increase the database version
	  @Override
	  public void onUpgrade(SQLiteDatabase database, int oldVersion,
	      int newVersion) {
		  
		  TablesCrator.onUpgrade(database, oldVersion, newVersion);
	  }
	}
