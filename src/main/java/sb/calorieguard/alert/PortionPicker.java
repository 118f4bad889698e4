/*
 * Lets the user pick a portion as a whole number plus a single decimal digit, each in an edit text
 * with plus and minus buttons. The two counters are what getIntegerCounter and getDecimalCounter
 * return. Buttons change a counter and write it into its field, while each field's watcher parses
 * typed text back into the counter. Callers attach their own listener to okButton and then read
 * both counters.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import sb.caloriequard.R;

public class PortionPicker extends Dialog {

	/**
	 * Kept in 0 to 9 by the buttons; typed text is parsed without that check.
	 */
	private Integer decimalCounter = 0;
	/**
	 * Starts at 1; the minus button never takes it below 0, and plus has no upper limit.
	 */
	private Integer integerCounter = 1;

	private Context parrentContext;

	public Button okButton;


	private Button plusIntegerButton; 
	private Button minusIntegerButton;
	private Button plusDecimalButton; 
	private Button minusDecimalButton;

	private EditText integerEditText; 
	private EditText decimalEditText;

	public PortionPicker(Context context) {
		super(context);
		parrentContext = context;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.portion_picker);

		okButton = (Button) findViewById(R.id.ok_button);
		plusIntegerButton  = (Button) findViewById(R.id.plus_integer);
		minusIntegerButton = (Button) findViewById(R.id.minus_integer);
		plusDecimalButton  = (Button) findViewById(R.id.decimal_plus_bt);
		minusDecimalButton = (Button) findViewById(R.id.minus_decimal);

		integerEditText = (EditText) findViewById(R.id.intiger_et);
		// Set before the watcher is added, so this initial text does not trigger a parse.
		integerEditText.setText(integerCounter.toString());

		integerEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) { }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { }

			@Override
			public void afterTextChanged(Editable s) {

				try {
					// Text that does not parse, such as an empty field after deleting the digits,
					// is caught and the counter keeps its last value; clearing "3" leaves
					// integerCounter at 3.
					integerCounter = Integer.parseInt(integerEditText.getText()
							.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		decimalEditText = (EditText) findViewById(R.id.decimal_et);
		decimalEditText.setText(decimalCounter.toString());

		decimalEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				try {
					decimalCounter = Integer.parseInt(decimalEditText.getText()
							.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		plusIntegerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Increment before writing; setText then fires the watcher, which parses the same
				// value back, so field and counter agree.
				integerEditText.setText((++integerCounter).toString());
			}
		});

		minusIntegerButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Stops at 0: from 1 one press gives 0, and further presses do nothing.
				if (integerCounter > 0) {
					integerEditText.setText((--integerCounter).toString());
				}
			}
		});

		plusDecimalButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At 9 a plus press is ignored, so the digit does not go past 9.
				if (decimalCounter < 9) {
					decimalEditText.setText((++decimalCounter).toString());
				}
			}
		});

		minusDecimalButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (decimalCounter > 0) {
					decimalEditText.setText((--decimalCounter).toString());
				}
			}
		});
	}

	public Integer getDecimalCounter() {
		return decimalCounter;
	}

	public Integer getIntegerCounter() {
		return integerCounter;
	}
}
