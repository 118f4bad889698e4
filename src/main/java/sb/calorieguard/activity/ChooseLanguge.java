/*
 * Shows a language picker with Polish and English radio buttons; pressing OK hands the matching
 * code, "pl" or "en", to Language and closes the screen, while a press with neither radio checked
 * does nothing. On a configuration change the layout is inflated again and initUI rebinds the
 * views and the OK listener.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

public class ChooseLanguge extends Activity{
	private Button okButton;
	private RadioButton plRadio;
	private RadioButton enRadio;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.choose_language);
		
		initUI();
		
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		super.onConfigurationChanged(newConfig);
		
		setContentView(R.layout.choose_language);
		initUI();
	}
	
	private void initUI(){
		okButton = (Button) findViewById(R.id.OkButton);
		plRadio = (RadioButton) findViewById(R.id.radioPL);
		enRadio = (RadioButton) findViewById(R.id.radioEN);
		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(plRadio.isChecked()){
					Language.setChosenLanguage("pl");					
					finish();
				}
				// These are two separate ifs, not else-if, so if both radios were checked, "en"
				// would be passed after "pl".
				if(enRadio.isChecked()){
					Language.setChosenLanguage("en");
					finish();
				}
			}
		});
	}
}
