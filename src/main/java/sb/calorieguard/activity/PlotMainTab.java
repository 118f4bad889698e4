/*
 * Tab container for plot screens: applies the chosen language, inflates the tab layout and opens
 * the tab at index 0.
 */
package sb.calorieguard.activity;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.TabHost;

import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

public class PlotMainTab extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.plot_main_tab);

		TabHost tabHost = getTabHost();  // The activity TabHost

		int wykresyTabDzisiaj = 0;

		tabHost.setCurrentTab(wykresyTabDzisiaj);
	}
}
