/*
 * Collects sex, weight, height, age and an activity level, then computes a basal rate ppm, an
 * activity-scaled daily need cpm, an ideal weight and a BMI, and leads the user through a chain of
 * dialogs to a daily calorie target. The accept button runs checkDataAndCalculate, which fills ppm
 * and then calls calculateCPM for cpm, perfectWeight and bmi; the click handler then reads those
 * fields to fill the parameters dialog. A weekly weight-loss figure entered there subtracts 1000
 * kcal per kilogram from cpm, and confirming the final dialog stores the result in shared
 * preferences before the screen finishes.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import sb.calorieguard.alert.DietAssistantFinalAlert;
import sb.calorieguard.alert.DietAssistantUserParametersAlert;
import sb.calorieguard.alert.Warning;
import sb.calorieguard.conf.Language;
import sb.caloriequard.R;

public class DietAssistant extends Activity {

	private Button acceptButton; 
	/**
	 * Serves two paths: an invalid form on accept, with badDataMain true, and a non-positive
	 * calorie result after the weekly-loss warning, with badDataMain false.
	 */
	AlertDialog badDataAlert;
	private Spinner activityLevelSpinner;
	

	private DietAssistantFinalAlert dietAssistantFinalAlert; 
	
	DietAssistantUserParametersAlert dietAssistantUserParametersAlert;
	
	private RadioButton famaleRadio;
	private RadioButton maleRadio;
	
	private EditText weightEditText;
	private EditText growthEditText;
	private EditText ageEditText;
	
	/**
	 * Multipliers that calculateCPM applies to ppm, one for each spinner entry, in the order the
	 * entries are added in initUI.
	 */
	private final double ACTIVITY_RATIO_SEDENATRY = 1.2;
	private final double ACTIVITY_RATIO_LIGHTY_ACTIVE = 1.3;
	private final double ACTIVITY_RATIO_AVERAGE_ACTIVE = 1.4;
	private final double ACTIVITY_RATIO_VERY_ACTIVE = 1.5;
	private final double ACTIVITY_RATIO_STRENGHT_EXERCISES = 1.6;
	
	/**
	 * Position last reported by the spinner listener; onConfigurationChanged reselects it after
	 * initUI rebuilds the adapter, which would otherwise start again at the first entry.
	 */
	private int spinner_pos = 0;
	private ArrayList<String> activityLevels = new ArrayList<String>();
	private ArrayAdapter<String> activityLevelAdapter;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	/**
	 * Never assigned in this class, so it keeps the default 0 when it is passed to
	 * startActivityForResult.
	 */
	private int requestCode;
	
	/**
	 * Both values persist between accept clicks and are overwritten only when a calculation gets
	 * that far; cpm is ppm times the activity ratio.
	 */
	private double ppm = 0;
	private double cpm = 0;
	
	/**
	 * Calories per day after subtracting 1000 for each kilogram of weekly loss; the final dialog's
	 * OK button stores it as an int.
	 */
	private double recommendedDietLevel=0;
	private double perfectWeight=0;
	private double bmi=0;
	
	/**
	 * Read by the bad-data dialog's OK button at click time to decide whether to reopen the
	 * parameters dialog, which it does only when this is false.
	 */
	private boolean badDataMain = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The chosen language is set before the layout is inflated and before initUI reads its
		// string resources.
		Language.changeLanguage(this, Language.getChosenLanguage());		
		setContentView(R.layout.diet_assistant);
		initUI();
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onResume() {
		// The layout is rebuilt on resume only for a language chosen meanwhile, so a pause keeps
		// the typed text and the open dialogs.
		if (Language.isChangedFor(this)) {
			Language.changeLanguage(this, Language.getChosenLanguage());
			setContentView(R.layout.diet_assistant);
			initUI();
		}
		super.onResume();
	}
	
	/**
	 * Binds all views and listeners and creates new dialog objects; it runs again on a language
	 * change at resume and on configuration change, so every field here is replaced each time.
	 */
	private void initUI(){
	
		// A fresh editor is taken on each run; the final dialog's OK button and onKeyDown both
		// write through it.
		preferences = PreferenceManager.getDefaultSharedPreferences(this); 
		preferencesEditor = preferences.edit();
		
		dietAssistantFinalAlert = new DietAssistantFinalAlert(this);
		
		activityLevelSpinner = (Spinner) findViewById(R.id.level_of_activity_spinner);
		// Only records the position; calculateCPM reads the spinner's own selection, not this
		// field.
		activityLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {			
				spinner_pos = arg2;
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		
		});	
		
		dietAssistantUserParametersAlert = new DietAssistantUserParametersAlert(this);
		
		badDataAlert = new AlertDialog.Builder(this).create();
		badDataAlert.setTitle(getResources().getString(R.string.bad_data));
		// OK also dismisses the final dialog, which may already be hidden, before the badDataMain
		// check.
		badDataAlert.setButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dietAssistantFinalAlert.dismiss();
			if(!badDataMain) dietAssistantUserParametersAlert.show();
	    }});
		
		// The list order must match the ACTIVITY_RATIO constants, and calculateCPM matches the
		// selected text back against these same string resources.
		activityLevels = new ArrayList<String>();
		activityLevels.add(getResources().getString(R.string.sedentary));
		activityLevels.add(getResources().getString(R.string.lightly_active_lifestyle));
		activityLevels.add(getResources().getString(R.string.average_active_lifestyle));
		activityLevels.add(getResources().getString(R.string.very_active_lifestyle));
		activityLevels.add(getResources().getString(R.string.strength_exercises_athletics));
		
		activityLevelAdapter = new ArrayAdapter<String>(this, R.layout.simplerow_spinner ,R.id.rowTextView_spinner, activityLevels);
		activityLevelSpinner.setAdapter(activityLevelAdapter);
		
		famaleRadio = (RadioButton) findViewById(R.id.famale_radio);
		// Each radio unchecks the other when clicked, so taps leave at most one sex checked.
		famaleRadio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				maleRadio.setChecked(false);
			}
		});
		
		maleRadio = (RadioButton) findViewById(R.id.male_radio);
		maleRadio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				famaleRadio.setChecked(false);
			}
		});
	
		weightEditText = (EditText) findViewById(R.id.weight_et);
		// All three text watchers call validateFields after every edit, so the accept button is
		// enabled only while weight, height and age are all non-empty.
		weightEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				validateFields();
			}
		});
		
		growthEditText = (EditText) findViewById(R.id.growth_et);
		growthEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			validateFields();
			}
		});
		
		ageEditText = (EditText) findViewById(R.id.age_et);
		ageEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				validateFields();
			}
		});
		
		acceptButton = (Button) findViewById(R.id.accept_button);
		// Starts disabled because a freshly inflated form is empty.
		acceptButton.setEnabled(false);
		acceptButton.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				
				checkDataAndCalculate();
				
				// perfectWeight stays 0 unless this calculation sets it, so a form with no sex chosen
				// or a value that is not a number shows the bad-data dialog instead.
				if(perfectWeight > 0) {
				
				dietAssistantUserParametersAlert.setCancelable(false);
				dietAssistantUserParametersAlert.setTitle("Wynik obliczeń");
				dietAssistantUserParametersAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
				
				// Values are truncated to int for display; the male example of ppm 1858 at the
				// sedentary ratio gives cpm 2229.6, shown as 2229.
				dietAssistantUserParametersAlert.setIdealCalories(String.valueOf((int) cpm));
				dietAssistantUserParametersAlert.setIdealWeight(String.valueOf((int) perfectWeight) + "kg");
				dietAssistantUserParametersAlert.setBmi(String.valueOf((int) bmi));
				
				// The dialog listeners are set again on every accept click, replacing the earlier
				// ones, so they read the current cpm.
				dietAssistantUserParametersAlert.okButton.setOnClickListener(new View.OnClickListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View arg0) {

						
						// Three outcomes: no entry shows a toast and keeps the dialog open, more
						// than 1 kg a week goes through a confirmation warning, and anything else
						// is computed at once.
						if(!dietAssistantUserParametersAlert.isKgToLoseEditTextFilled()) {
							Toast.makeText(DietAssistant.this, getResources().getString(R.string.fill_weight_to_lose), Toast.LENGTH_SHORT).show();
						} else if(dietAssistantUserParametersAlert.getKgToLose() > 1) {
							dietAssistantUserParametersAlert.dismiss();
							final Warning toManyKgPerWeekWarning = new Warning(DietAssistant.this);
							toManyKgPerWeekWarning.setCancelable(false);
							toManyKgPerWeekWarning.setIcon(getResources().getDrawable(R.drawable.icon_warn));
							
							toManyKgPerWeekWarning.okButton.setOnClickListener(new View.OnClickListener() {
								
								public void onClick(View v) {
								// E.g. cpm 2229.6 and 2 kg a week give 2229.6 - 2000 = 229.6,
								// still positive; 3 kg would give a negative level and lead to the
								// bad-data dialog.
								recommendedDietLevel = cpm - (1000*dietAssistantUserParametersAlert.getKgToLose());
								System.out.println("[DietAssistant] recommendedDietLevel: " + recommendedDietLevel);
								if(recommendedDietLevel > 0) {
									dietAssistantFinalAlert.setMessage("Aby schudnąć ok " + String.valueOf(dietAssistantUserParametersAlert.getKgToLose()) + "kg tygodniowo," +
									" powinieneś zjadać dziennie około:");
								dietAssistantFinalAlert.setCaloriesMessage(String.valueOf((int) (recommendedDietLevel)) + "kcal");
								dietAssistantFinalAlert.show();
								toManyKgPerWeekWarning.dismiss();	
								} else {
									toManyKgPerWeekWarning.dismiss();
									badDataAlert.show();
									// Set after show, which is fine because the OK listener reads
									// it only when clicked, and then it reopens the parameters
									// dialog for a new weekly figure.
									badDataMain = false;
									dietAssistantFinalAlert.dismiss();
								}
								}
							});
							
							// Rejecting returns to the parameters dialog, which was dismissed
							// before the warning appeared.
							toManyKgPerWeekWarning.rejectButton.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									toManyKgPerWeekWarning.dismiss();
									dietAssistantUserParametersAlert.show();
								}
							});
							
							toManyKgPerWeekWarning.show();
							
						} else {
								// Up to 1 kg the target is used without the warning; e.g. cpm
								// 2229.6 and 0.5 kg give 1729.6.
								recommendedDietLevel = cpm - (1000*dietAssistantUserParametersAlert.getKgToLose());
								System.out.println("[DietAssistant] recommendedDietLevel: " + recommendedDietLevel);
								dietAssistantFinalAlert.setMessage("Aby schudnąć ok " + String.valueOf(dietAssistantUserParametersAlert.getKgToLose()) + " tygodniowo," +
										" powinieneś zjadać dziennie około:");
								dietAssistantFinalAlert.setCaloriesMessage(String.valueOf((int) (recommendedDietLevel)) + "kcal");
								dietAssistantFinalAlert.show();
								dietAssistantUserParametersAlert.dismiss();
							}
					
					}
				});
				
				dietAssistantUserParametersAlert.rejectButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dietAssistantUserParametersAlert.dismiss();
						
					}
				});
				
				dietAssistantFinalAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
				dietAssistantFinalAlert.setTitle("Dieta dla Ciebie");
				dietAssistantFinalAlert.setCancelable(false);
				

				
				dietAssistantFinalAlert.okButton.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v) {
						
						//Set diet, 
						//save diet to shared preferences
						
						preferencesEditor.putInt("dietType", (int)recommendedDietLevel);
						// The same value goes under both keys; dietType is overwritten with NOT_SELECTED
						// when the user backs out, while calculatedDietLevel is not.
						preferencesEditor.commit();
						
						preferencesEditor.putInt("calculatedDietLevel", (int)recommendedDietLevel);
						preferencesEditor.commit();
						
						dietAssistantFinalAlert.dismiss();
						finish();
					}
				});
				
				// Rejecting the proposed diet opens DietSelection for a manual choice and closes
				// this screen without saving.
				dietAssistantFinalAlert.rejectButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//Launch manual diet selection
						Intent intent = new Intent(DietAssistant.this, DietSelection.class);
						startActivityForResult(intent, requestCode);					
						finish();
					}
				});
				
				dietAssistantUserParametersAlert.show();
				} else {
					badDataMain = true;
					badDataAlert.show();
				}
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Dialogs are dismissed and the form state is captured before the layout is replaced,
		// because initUI creates new views and dialogs that would not hold it.
		dietAssistantFinalAlert.dismiss();
		dietAssistantUserParametersAlert.dismiss();
		badDataAlert.dismiss();
		
		boolean famale = famaleRadio.isChecked();
		boolean male = maleRadio.isChecked();

		String weight = weightEditText.getText().toString();
		String growth = growthEditText.getText().toString();
		String age = ageEditText.getText().toString();
		
		super.onConfigurationChanged(newConfig);
		
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.diet_assistant);
		
		initUI();
	
		// Restored after initUI; setting the text fires the watchers, which re-enable the accept
		// button when all three fields are filled.
		famaleRadio.setChecked(famale);
		maleRadio.setChecked(male);

		weightEditText.setText(weight);
		growthEditText.setText(growth);
		ageEditText.setText(age);
		
		// Reapplies the saved position to the new adapter built in initUI.
		activityLevelSpinner.setSelection(spinner_pos);
	}
	
	/**
	 * Both branches use the same weight, height and age inputs, in kilograms, centimetres and
	 * years, differing only in coefficients; a parse failure is logged and ends the calculation
	 * with perfectWeight at 0.
	 */
	private void checkDataAndCalculate() {
		perfectWeight = 0;
		
		// You need only check edit fields because button is only clickable when edit are not empty
		if(weightEditText.getText().toString().length() > 0 && growthEditText.getText().toString().length() > 0 &&
				ageEditText.getText().toString().length() > 0) {
		
			// Male is tested first, so it takes precedence if both radios are checked.
			if(maleRadio.isChecked()) {
				try{
					System.out.println("[DietAssistant.java] | Calculating man's diet");
					// E.g. a male at 80 kg, 180 cm and 30 years gives 66 + 1096 + 900 - 204 =
					// 1858.
					ppm = 66.0 + (13.7*Double.parseDouble(weightEditText.getText().toString())) + (5.0*Double.parseDouble(growthEditText.getText().toString())) -
							(6.8 * Double.parseDouble(ageEditText.getText().toString()));
					System.out.println("[DietAssistant] ppm: " + ppm);
				} catch(NumberFormatException e) {
					System.err.println("[DietAssistant.java] | Error while parsing data from edit text");
					return;
				}
				calculateCPM();
			} else if(famaleRadio.isChecked()) {
				System.out.println("[DietAssistant.java] | Calculating womans diet");
				try{
					// E.g. a female at 60 kg, 165 cm and 30 years gives 665 + 576 + 297 - 141 =
					// 1397.
					ppm = 665 + (9.6 * Double.parseDouble(weightEditText.getText().toString())) + (1.8*Double.parseDouble(growthEditText.getText().toString())) -
							(4.7*Double.parseDouble(ageEditText.getText().toString()));
					System.out.println("[DietAssistant] ppm: " + ppm);
				}catch(NumberFormatException e) {
					System.err.println("[DietAssistant.java] | Error while parsing data from edit text");
					return;
				}
				calculateCPM();
			} else {
				System.err.println("[DietAssistant.java] | Error while chceecking radio buttons state");
			}
		}
	}
	
	private void calculateCPM() {
		// The selected entry's text is compared with each resource string; a match picks the
		// ratio, and no match leaves cpm from the previous run.
		String activityRatioFromSpinner = activityLevels.get(activityLevelSpinner.getSelectedItemPosition());
		
		if(activityRatioFromSpinner.equals(getResources().getString(R.string.sedentary))) {
			cpm = ppm * ACTIVITY_RATIO_SEDENATRY;
			System.out.println("[DietAssistant] cpm: " + cpm);
		} else if(activityRatioFromSpinner.equals(getResources().getString(R.string.lightly_active_lifestyle))) {
			cpm = ppm * ACTIVITY_RATIO_LIGHTY_ACTIVE;
			System.out.println("[DietAssistant] cpm: " + cpm);
		} else if(activityRatioFromSpinner.equals(getResources().getString(R.string.average_active_lifestyle))) {
			cpm = ppm * ACTIVITY_RATIO_AVERAGE_ACTIVE;
			System.out.println("[DietAssistant] cpm: " + cpm);
		} else if(activityRatioFromSpinner.equals(getResources().getString(R.string.very_active_lifestyle))) {
			cpm = ppm * ACTIVITY_RATIO_VERY_ACTIVE;
			System.out.println("[DietAssistant] cpm: " + cpm);
		} else if(activityRatioFromSpinner.equals(getResources().getString(R.string.strength_exercises_athletics))) {
			cpm = ppm * ACTIVITY_RATIO_STRENGHT_EXERCISES;
			System.out.println("[DietAssistant] cpm: " + cpm);
		} else {
			System.err.println("[DietAssistant.java] | Error while chceecking value from spinner");
		}
		// Height was already parsed for ppm, so it is a number here.
		double growth = (Double.parseDouble(growthEditText.getText().toString()));

		if(maleRadio.isChecked()) {
			// E.g. a male at 180 cm gets 80 - 30/4 = 72.5 kg; a female at 165 cm gets 65 - 15/2.5
			// = 59 kg.
			perfectWeight = growth-100 - ((growth-150)/4);
			System.out.println("[DietAssistant] perfectWeight: " + perfectWeight);
		} else if(famaleRadio.isChecked()) {
			perfectWeight = growth-100 - ((growth-150)/2.5);
			System.out.println("[DietAssistant] perfectWeight: " + perfectWeight);
		} else {
			System.err.println("[DietAssistant.java] | Error while chceecking radio buttons state");
		}
		// Weight was also parsed without error for ppm before this method was called.
		double weight = Double.parseDouble(weightEditText.getText().toString());
		
		System.out.println("[DietAssistant] Calculating bmi. weight " + weight + " growth[m]: " + (growth/100));
		
		// Height is converted to metres; e.g. 80 kg at 180 cm gives 80 / 3.24, about 24.7, shown
		// as 24.
		bmi = weight / ((growth/100)*(growth/100));
		
		System.out.println("[DietAssistant] bmi: " + bmi);
		
	}
	
	/**
	 * Only emptiness is checked here; whether the text parses as a number is found out later in
	 * checkDataAndCalculate.
	 */
	private void validateFields() {
		if(weightEditText.getText().toString().length() > 0 && growthEditText.getText().toString().length() > 0 &&
				ageEditText.getText().toString().length() > 0) {
			acceptButton.setEnabled(true);
		} else {
			acceptButton.setEnabled(false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here after dietType is written; every other key falls through to the
		// default handling.
		boolean res = false;
		
		//back button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// NOT_SELECTED in dietType marks that the user left without setting a diet.
			preferencesEditor.putInt("dietType", DietSelection.NOT_SELECTED);
			preferencesEditor.commit();
			
			finish();
			res = true;
		}
		
		if (!res) {
			res = super.onKeyDown(keyCode, event);
		}
		
		return res;
	}
}
