/*
 * Shows a glycemic index result dialog whose OK, information and back buttons are public for
 * callers to wire up. setTitle puts its text into the glycemic index text view, so callers pass
 * the index text through setTitle.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import sb.caloriequard.R;

public class GiAlert extends Dialog{
	
	private   TextView  equalGi;
	
	public    Button okButton;
	public    Button informationButton; 
	public    Button backButton; 

	
	public  static final int  BREAKFAST_SELECTED = 1;
	public  static final int  LUNCH_SELECTED     = 2;
	public  static final int  DINNER_SELECTED    = 3;
	public  static final int  OTHER_SELECTED     = 4;
		
	public GiAlert(Context context) {
		super(context);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gi_alert);
		
		equalGi = (TextView)  findViewById(R.id.glycemicIndex_tv);
		
		okButton     = (Button)   findViewById(R.id.OkAlertButton);
		informationButton = (Button) findViewById(R.id.informationButton);
		backButton     = (Button) findViewById(R.id.back_bt);
	}
	
	@Override 
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		
		// The layout has no title view; the text given as title is what fills glycemicIndex_tv.
		equalGi.setText(title);		
	}
}
