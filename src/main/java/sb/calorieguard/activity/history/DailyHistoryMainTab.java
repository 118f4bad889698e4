/*
 * Builds the daily history screen as a tab host: a custom title bar shows today's calorie progress
 * from DailyHistory, and five tabs each start their own activity, the whole day followed by
 * breakfast, lunch, dinner and other. Each tab is a TabSpec with a tag, a localized label, an icon
 * and an Intent; the first tab is selected at the end.
 */
package sb.calorieguard.activity.history;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

/**
 * Displays the Daily History. This is the main tab window which opens the All day tab
 * by default.
 * 
 */
public class DailyHistoryMainTab extends TabActivity {

	private ProgressBar titleProgressBar;
	private TextView progressTitle;

	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Requesting the custom title must come before setContentView, which Android otherwise
		// rejects with an exception; setFeatureInt below must follow setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.daily_history_main_tab);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.window_title);

		// These views live in the window_title layout installed just above, so they are looked up
		// only after setFeatureInt.
		titleProgressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
		titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(this));

		progressTitle = (TextView) findViewById(R.id.todays_result);
		progressTitle.setText(DailyHistory.getProgressTitle(this));
		
		Resources res = getResources(); 
	    TabHost tabHost = getTabHost();
		

		// All tab
	    Intent intent = new Intent().setClass(this, DailyHistory.class);
	    // The tag string identifies the tab inside the TabHost, while the visible label comes from
	    // resources in the chosen language.
	    TabHost.TabSpec spec = tabHost.newTabSpec("All day").setIndicator(getResources().getString(R.string.allDay),
	                      res.getDrawable(R.drawable.tab_selector_calories))
	                  .setContent(intent);
	    tabHost.addTab(spec);
		
		// Breakfast tab
	    intent = new Intent().setClass(this, DailyHistoryBreakfast.class);
	    spec = tabHost.newTabSpec("Breakfast").setIndicator(getResources().getString(R.string.breakfast),
	                      res.getDrawable(R.drawable.tab_selector_fats))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
		// Lunch tab
	    intent = new Intent().setClass(this, DailyHistoryLunch.class);
	    spec = tabHost.newTabSpec("Lunch").setIndicator(getResources().getString(R.string.lunch),
	                      res.getDrawable(R.drawable.tab_selectror_carbohydrates))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
		// Dinner tab
	    intent = new Intent().setClass(this, DailyHistoryDinner.class);
	    spec = tabHost.newTabSpec("Dinner").setIndicator(getResources().getString(R.string.dinner),
	                      res.getDrawable(R.drawable.tab_selector_proteins))
	                  .setContent(intent);
	    tabHost.addTab(spec);
	    
		// Other tab
	    intent = new Intent().setClass(this, DailyHistoryOther.class);
	    // Uses the same icon selector as the Dinner tab.
	    spec = tabHost.newTabSpec("Other").setIndicator(getResources().getString(R.string.other),
	                      res.getDrawable(R.drawable.tab_selector_proteins))
	                  .setContent(intent);
	    tabHost.addTab(spec);

	    // Index 0 is the All day tab, as tabs are numbered in the order they were added.
	    tabHost.setCurrentTab(0);
		
	}

}
