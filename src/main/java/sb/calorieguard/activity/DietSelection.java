/*
 * Lets the user pick a daily calorie level from a spinner and stores it in default shared
 * preferences under "dietType". The static dietLevel mirrors the current choice so other code can
 * read it through getDietLevel(). onCreate reads the stored level and an optional calculated
 * level, then initUi builds the confirmation dialog, the spinner and the accept button, and
 * restores the spinner position from dietLevel. Moving the spinner updates dietLevel and the
 * description text. Accepting commits dietLevel, sets the result and shows the dialog, whose OK
 * button finishes the activity. A configuration change, or a language chosen while paused,
 * rebuilds the layout through initUi.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import sb.calorieguard.adapter.DietChooseSpinnerAdapter;
import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

public class DietSelection extends Activity {

	/**
	 * Negative sentinels, kept apart from the positive kcal levels below; ERROR_GETTING_DIET_TYPE
	 * is the getInt default and means no key is stored.
	 */
	public static final int ERROR_GETTING_DIET_TYPE = -10; 
	public static final int NOT_SELECTED = -11;
	public static final int ERROR_GETTING_CALCULATED_DIET_TYPE = -12;
	
	/**
	 * Result code handed to setResult when the user accepts a choice.
	 */
	public static final int SELECTED = 11;
	
	/**
	 * Daily kcal targets; spinner positions 0, 1 and 2 map to LEVEL_3, LEVEL_2 and LEVEL_1, so the
	 * lowest target comes first.
	 */
	public static final int LEVEL_1 = 1700;
	public static final int LEVEL_2 = 1500;
	public static final int LEVEL_3 = 1200;
	
	/**
	 * Static so getDietLevel() can read it without an instance; every onCreate, and a resume after
	 * a language change, reloads it from preferences.
	 */
	private static int dietLevel = NOT_SELECTED; // Poziom diety.

	private TextView diet_description_TextView;

	private CustomAlert selectedDietAlert; 
	
	private ArrayAdapter<String> dietAdapter;
	private Spinner choose_dietSpinner;
	private Button acceptButton;
	private ArrayList<String> dietList = new ArrayList<String>();
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Becomes true when preferences hold a calculated level; that adds an eighth spinner entry at
	 * position 7.
	 */
	private boolean isDietCalculated = false;
	private int calculatedDietLevel = ERROR_GETTING_CALCULATED_DIET_TYPE;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		
		// A missing key yields ERROR_GETTING_DIET_TYPE, which falls to the default branch of the
		// restore switch in initUi and matches no position.
		dietLevel = preferences.getInt("dietType", ERROR_GETTING_DIET_TYPE);
		
		calculatedDietLevel = preferences.getInt("calculatedDietLevel", 
				ERROR_GETTING_CALCULATED_DIET_TYPE);
		
System.out.println("DietAssistant | Read dietlevel: " + dietLevel);
		// Any stored value, even 0, counts as calculated; only the default sentinel means the key
		// is absent.
		if (calculatedDietLevel != ERROR_GETTING_CALCULATED_DIET_TYPE) {
			
			isDietCalculated = true;
		}
		
		// The locale is applied before setContentView so that the layout inflates with strings in
		// the chosen language.
		Language.changeLanguage(this, Language.getChosenLanguage());
        setContentView(R.layout.select_diet);
		
		initUi();
	}

	private void initUi() {

		// Rebuilt on every initUi call; OK closes the whole activity, while reject only closes the
		// dialog so the user can choose again.
		selectedDietAlert = new CustomAlert(this);
		selectedDietAlert.setCancelable(false);
		selectedDietAlert.setTitle(getResources().getString(R.string.selected_diet_diet_selection));
		selectedDietAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
		selectedDietAlert.okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				selectedDietAlert.dismiss();
				finish();
			}
			   
		   });
		
		selectedDietAlert.rejectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				selectedDietAlert.dismiss();
			}
			   
		   });

		// Creates the key as NOT_SELECTED on first run; dietLevel keeps the value that was read
		// before this.
		if (preferences.getInt("dietType", ERROR_GETTING_DIET_TYPE) 
				== ERROR_GETTING_DIET_TYPE) {
			
			preferencesEditor.putInt("dietType", NOT_SELECTED); 
			preferencesEditor.commit();
		}
		
		diet_description_TextView	= (TextView) findViewById(R.id.diet_description_tv);

		choose_dietSpinner			= (Spinner) findViewById(R.id.choose_diet_spinner);
		// Positions follow the order in which dietList is filled below: 0 to 2 are the fixed
		// levels, 3 to 6 are info-only diets, and 7 is the calculated level.
		choose_dietSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				switch (arg2) {
				
				case 0:
					
					diet_description_TextView.setText(getResources()
							.getString(R.string.third_level_kcal_description));
					
					dietLevel = LEVEL_3;
					
					acceptButton.setEnabled(true);

					break;

				case 1:

					diet_description_TextView.setText(getResources()
						.getString(R.string.second_level_kcal_desription));
				
					dietLevel = LEVEL_2;
					
					acceptButton.setEnabled(true);
  													
					break;
					
				case 2:

					diet_description_TextView.setText(getResources()
						.getString(R.string.first_level_kcal_description));
					
					dietLevel = LEVEL_1;
					
					acceptButton.setEnabled(true);
					
					break;

				case 3:
					
					diet_description_TextView.setText(getResources()
							.getString(R.string.diet_antyrakowa_desc));
					
					// Info-only entry: dietLevel keeps its previous value, and accept is disabled
					// so the entry cannot be stored.
					acceptButton.setEnabled(false);
					
					break;

				case 4:
					
					diet_description_TextView.setText(getResources()
							.getString(R.string.diet_dash_desc));
					
					acceptButton.setEnabled(false);
					
					break;

				case 5:
					
					diet_description_TextView.setText(getResources()
							.getString(R.string.diet_montignaca_desc));

					acceptButton.setEnabled(false);
					
					break;

				case 6:
					
					diet_description_TextView.setText(getResources()
							.getString(R.string.diet_detoks_desc));

					acceptButton.setEnabled(false);
					
					break;
					
				case 7:
					
					diet_description_TextView.setText("");

					// Only reachable when isDietCalculated added the eighth entry to the list.
					dietLevel = calculatedDietLevel;
					
					acceptButton.setEnabled(true);
					
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		acceptButton = (Button) findViewById(R.id.button_ok);
		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stores whatever dietLevel holds, including NOT_SELECTED.
				preferencesEditor.putInt("dietType", dietLevel);
				preferencesEditor.commit();
				
				Intent in = new Intent();
				// The result is set now; it reaches the caller when finish() runs from the
				// dialog's OK button.
				setResult(SELECTED, in);
				
				// With NOT_SELECTED no dialog appears, so the activity stays open.
				if (dietLevel != NOT_SELECTED) {
					
					// The message ends with the kcal number, for example the selected-diet text
					// followed by " 1500".
					selectedDietAlert.setMessage(
							getResources().getString(R.string.u_have_selected_diet) + " " + dietLevel
					);

					selectedDietAlert.show();
				}
			}
		});

		// Cleared because initUi runs again after language or configuration changes and would
		// otherwise append duplicate entries.
		dietList.clear();
		dietList.add(getResources().getString(R.string.third_level_of_diet));
		dietList.add(getResources().getString(R.string.second_level_of_diet));
		dietList.add(getResources().getString(R.string.first_level_of_diet));
		dietList.add(getResources().getString(R.string.diet_antyrakowa) + " " + getResources().getString(R.string.only_info));
		dietList.add(getResources().getString(R.string.diet_dash) + " " + getResources().getString(R.string.only_info));
		dietList.add(getResources().getString(R.string.diet_montignaca) + " " + getResources().getString(R.string.only_info));
		dietList.add(getResources().getString(R.string.diet_detoks) + " " + getResources().getString(R.string.only_info));
		
		if (isDietCalculated) {
			
			// The label is the number, " kcal" and the calculated suffix with no space before it,
			// for example "1850 kcal" directly followed by that text.
			dietList.add(String.valueOf(calculatedDietLevel) + " kcal" + getResources().getString(R.string.calculated));
		}

		dietAdapter = new DietChooseSpinnerAdapter(
				getApplicationContext(),
				dietList
		);
		
		choose_dietSpinner.setAdapter(dietAdapter);
		
		// Restores the spinner for the three fixed levels and a stored calculated level.
		// NOT_SELECTED leaves position 0, and its selection callback then sets dietLevel to
		// LEVEL_3.
		switch (dietLevel) {
			
			case LEVEL_3:
				
				choose_dietSpinner.setSelection(0);

				diet_description_TextView.setText(getResources()
						.getString(R.string.third_level_kcal_description));
				
				break;
			
			case LEVEL_2:

				choose_dietSpinner.setSelection(1);

				diet_description_TextView.setText(getResources()
						.getString(R.string.second_level_kcal_desription));
				
				break;
			
			case LEVEL_1:
				
				choose_dietSpinner.setSelection(2);

				diet_description_TextView.setText(getResources()
						.getString(R.string.first_level_kcal_description));
				
				break;

			default:

				// A stored 1850 with a calculated level of 1850 selects position 7. A calculated
				// level equal to a fixed level, such as 1500, is caught earlier by the LEVEL_2
				// case.
				if (isDietCalculated && dietLevel == calculatedDietLevel)
					choose_dietSpinner.setSelection(7);

				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Read before the layout is replaced, because initUi resets the spinner from dietLevel.
		int spinnerPosition = choose_dietSpinner.getSelectedItemPosition();
		// initUi makes a new confirmation dialog, so an open one is closed first.
		selectedDietAlert.dismiss();
		
		super.onConfigurationChanged(newConfig);
		
		Language.changeLanguage(this, Language.getChosenLanguage());
        setContentView(R.layout.select_diet);
		
		initUi();

		// Applied after initUi so the on-screen position wins over the stored level, even an
		// info-only entry such as position 4.
		choose_dietSpinner.setSelection(spinnerPosition);
	}
	
	/**
	 * Returns the latest in-memory choice, which is unsaved if the spinner was moved without
	 * pressing accept.
	 */
	public static int getDietLevel() {
		
		return dietLevel;
	}

	@Override
    protected void onResume() {

        super.onResume();
		// Reloaded before initUi because initUi uses dietLevel to set the initial spinner
		// position. Both happen only for a language chosen meanwhile, so a pause keeps the spinner
		// and an open dialog.
		if (Language.isChangedFor(this)) {
			dietLevel = preferences.getInt("dietType", ERROR_GETTING_DIET_TYPE);
			Language.changeLanguage(this, Language.getChosenLanguage());
			setContentView(R.layout.select_diet);

			initUi();
		}
    }
}
