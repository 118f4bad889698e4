/*
 * Shows the help layout in the chosen language with a custom title feature, and closes when its OK
 * button is pressed.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

public class Help extends Activity {
	
	public Button okButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework rejects the
		// request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		Language.changeLanguage(this, Language.getChosenLanguage());
		this.setContentView(R.layout.help);

		/** Ustawienie przycisku "OK" */
		okButton = (Button) this.findViewById(R.id.OkAlertButton);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
}
