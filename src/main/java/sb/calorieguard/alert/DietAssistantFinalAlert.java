package sb.calorieguard.alert;

import android.content.Context;
import android.widget.TextView;

import sb.caloriequard.R;

/**
 * The diet assistant's last dialog: the CustomAlert views plus the recommended daily calories.
 */
public class DietAssistantFinalAlert extends CustomAlert {

	private TextView caloriesMessage;

	public DietAssistantFinalAlert(Context context) {
		super(context, R.layout.diet_assistant_final_alert);

		// The layout needs calories_message besides every id CustomAlert looks up.
		caloriesMessage = (TextView) findViewById(R.id.calories_message);
	}

	public void setCaloriesMessage(CharSequence calories) {
		caloriesMessage.setText(calories);
	}
}
