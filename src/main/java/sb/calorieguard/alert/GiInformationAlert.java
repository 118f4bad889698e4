/*
 * Shows a glycemic index information dialog with only its OK button visible for callers to wire
 * up.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import sb.caloriequard.R;

public class GiInformationAlert extends Dialog{
	
	public    Button okButton;
	public    Button informationButton; 
	
	public  static final int  BREAKFAST_SELECTED = 1;
	public  static final int  LUNCH_SELECTED     = 2;
	public  static final int  DINNER_SELECTED    = 3;
	public  static final int  OTHER_SELECTED     = 4;
	
	public GiInformationAlert(Context context) {
		super(context);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gi_info_alert);
		
		okButton     = (Button)   findViewById(R.id.OkAlertButton);
		informationButton = (Button) findViewById(R.id.informationButton);
		// GONE rather than INVISIBLE, so the hidden information button takes no space in the
		// layout.
		informationButton.setVisibility(View.GONE);
		
	}
}
