/*
 * Shows a diet assistant dialog with caller-supplied ideal calorie, ideal weight and BMI texts and
 * a field for how many kilograms to lose. Callers fill the three texts through the setters, attach
 * listeners to the public buttons and read the entry with getKgToLose. isKgToLoseEditTextFilled
 * tells an empty field apart from an entered zero, which getKgToLose alone cannot.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import sb.caloriequard.R;

public class DietAssistantUserParametersAlert extends Dialog{
	
	private   Context   context;
	private   TextView  title;
	private   ImageView icon;
	
	private   TextView  idealCalories;	
	private   TextView   idealWeight;
	private   TextView   bmi;
	
	private   EditText   kgToLoseET;
	
	public    Button okButton;
	public    Button rejectButton;

	
	public DietAssistantUserParametersAlert(Context context) {
		super(context);
		
		this.context = context;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.diet_assistant_user_parameters_alert);
		
		title        = (TextView) findViewById(R.id.title);
		
		idealCalories = (TextView) findViewById(R.id.calories);
		idealWeight   = (TextView) findViewById(R.id.ideal_weight);
		bmi           = (TextView) findViewById(R.id.bmi);
		
		kgToLoseET   = (EditText) findViewById(R.id.kg_to_lose_et);
		
		okButton     = (Button)   findViewById(R.id.OkAlertButton);
		rejectButton = (Button)   findViewById(R.id.reject);
	}
	
	public boolean isKgToLoseEditTextFilled() {
		// Only an empty string counts as unfilled; a space or non-numeric text counts as filled.
		return !kgToLoseET.getText().toString().equals("");
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		
		this.title.setText(title);
	}
	
	public void setIcon(Drawable icon) {
		// The icon view is looked up on each call rather than in the constructor.
		this.icon = (ImageView) findViewById(R.id.icon_own_alert_with_button);
		this.icon.setImageDrawable(icon);		
	}
	
	public void setIdealCalories(String idealCalories) {
		this.idealCalories.setText(idealCalories);
	}
	
	public void setIdealWeight(String idealWeight) {
		this.idealWeight.setText(idealWeight);
	}
	
	public void setBmi(String bmi) {
		this.bmi.setText(bmi);
	}
	
	public void setKgToLose(String kg) {
		this.kgToLoseET.setText(kg);
	}
	
	public double getKgToLose() {
		double result = 0;
		
		// Text that is not a number, including an empty field, yields 0: "2.5" gives 2.5, "abc"
		// gives 0.
		try	{	result = Double.parseDouble(kgToLoseET.getText().toString());	} 
		catch(NumberFormatException nfe)
			{	}
		
		return result;
	}
}
