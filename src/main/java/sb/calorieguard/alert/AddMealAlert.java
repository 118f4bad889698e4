/*
 * Shows a meal-type chooser with breakfast, lunch, dinner and other radios plus OK and reject
 * buttons. Each radio click stores its constant in selectedRadio and calls chceckRadios, which
 * unchecks the other three so only one stays marked. Callers attach listeners to the public
 * buttons and read the choice with getSelectedRadio. Title and icon are drawn by views in the
 * dialog's own layout.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import sb.caloriequard.R;

public class AddMealAlert extends Dialog {
	
	private   TextView  title;
	private   ImageView icon;
	/**
	 * Starts as breakfast, so getSelectedRadio returns 1 even if the user never touches a radio.
	 */
	private   int       selectedRadio = BREAKFAST_SELECTED;
		
	public    Button    okButton;
	public    Button    rejectButton;
	
	/**
	 * Values returned by getSelectedRadio; chceckRadios compares against these.
	 */
	public  static final int  BREAKFAST_SELECTED = 1;
	public  static final int  LUNCH_SELECTED     = 2;
	public  static final int  DINNER_SELECTED    = 3;
	public  static final int  OTHER_SELECTED     = 4;
	
	private  RadioButton      breakfatstRadioButton;
	private  RadioButton      lunchtRadioButton;
	private  RadioButton      dinnerRadioButton;
	private  RadioButton      otherRadioButton;
	
	public AddMealAlert(Context context) {
		super(context);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set; the layout supplies its own title view instead.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_meal_alert);
		
		title = (TextView)  findViewById(R.id.title); 
		icon  = (ImageView) findViewById(R.id.icon_own_alert_with_button);
		
		breakfatstRadioButton = (RadioButton) findViewById(R.id.breakfast_radio);
		lunchtRadioButton     = (RadioButton) findViewById(R.id.lunch_radio);
		dinnerRadioButton     = (RadioButton) findViewById(R.id.dinner_radio);
		otherRadioButton      = (RadioButton) findViewById(R.id.other_radio);
		
		breakfatstRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Record the choice first so chceckRadios knows which button to leave checked.
				selectedRadio = BREAKFAST_SELECTED;
				
				chceckRadios();	
			} 	
          });
		
		lunchtRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				selectedRadio = LUNCH_SELECTED;
				
				chceckRadios();	
			} 	
	        });
		
		dinnerRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				selectedRadio = DINNER_SELECTED;
				
				chceckRadios();	
			} 	
	        });
		
		otherRadioButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				selectedRadio = OTHER_SELECTED;
				
				chceckRadios();	
			} 	
	        });
		
		okButton     = (Button) findViewById(R.id.OkAlertButton);
		rejectButton = (Button) findViewById(R.id.reject);
	}
	
	/**
	 * Unchecks every radio except the one matching selectedRadio. The clicked radio has already
	 * checked itself, so only the others change; after a lunch click, for example, breakfast,
	 * dinner and other are cleared.
	 */
	private void chceckRadios(){
		
		if(selectedRadio == BREAKFAST_SELECTED) {
			
			lunchtRadioButton.setChecked(false);
			dinnerRadioButton.setChecked(false);
			otherRadioButton.setChecked(false);
			
		} else
			if(selectedRadio == LUNCH_SELECTED) {
				
				breakfatstRadioButton.setChecked(false);
				dinnerRadioButton.setChecked(false);
				otherRadioButton.setChecked(false);
			} else
				if(selectedRadio == DINNER_SELECTED) {
					
					breakfatstRadioButton.setChecked(false);
					lunchtRadioButton.setChecked(false);
					otherRadioButton.setChecked(false);
					
				} else
					if(selectedRadio == OTHER_SELECTED) {
						
						breakfatstRadioButton.setChecked(false);
						lunchtRadioButton.setChecked(false);
						dinnerRadioButton.setChecked(false);
					}
					
	}
	
	@Override 
	public void setTitle(CharSequence title) {
		// The window title is hidden, so the text is also copied into the layout's title view,
		// where it can be seen.
		super.setTitle(title);
		
		this.title.setText(title);		
	}
	
	public void setIcon(Drawable icon) {
		this.icon.setImageDrawable(icon);		
	}
	
	public int getSelectedRadio() {
		return selectedRadio;
	}
}
