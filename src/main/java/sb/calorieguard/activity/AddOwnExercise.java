/*
 * Form that adds a new exercise row or edits an existing one, chosen by the static edit_excercise
 * and id_excercise that AddExercise sets before starting it. A save needs both fields non-empty
 * and calories that parse as a double, and it uses a database adapter that is opened for that one
 * save and closed on each path out. On success an alert is shown, and its OK button finishes the
 * screen. The layout is rebuilt on rotation and, when the language changed, on resume.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.ExerciseDBAdapter;
import sb.caloriequard.R;

public class AddOwnExercise extends Activity {
	private EditText nameExcerciseEditText;
	private EditText kcalEditText;
	private Button backButton;
	private CustomAlert exerciseAddedAlert;
	private Button addButton;
	/**
	 * Copy of the alert's last message, so a rotation can show the same alert again.
	 */
	private String messageAlert = "";
	/**
	 * True edits the row id_excercise; false creates a new row.
	 */
	public static boolean edit_excercise = false;
	public static long id_excercise = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The language is changed before setContentView, so the layout is inflated after it.
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.add_own_exercise);

		super.onCreate(savedInstanceState);
		initUI();
	}

	private void initUI() {
		nameExcerciseEditText = (EditText) findViewById(R.id.name_et);
		kcalEditText = (EditText) findViewById(R.id.kcal_h_et);

		backButton = (Button) findViewById(R.id.back_bt);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		addButton = (Button) findViewById(R.id.accept_button);
		addButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty name or calories field only shows the toast; no database adapter is
				// opened.
				if (nameExcerciseEditText.getText().toString().length() > 0
						&& kcalEditText.getText().toString().length() > 0) {
					ExerciseDBAdapter exerciseDBA = new ExerciseDBAdapter(getApplicationContext());
					exerciseDBA.open();
					try {
					if (!edit_excercise) {
						exerciseDBA.createExcercise(nameExcerciseEditText.getText().toString(),
								Double.parseDouble(kcalEditText.getText().toString()));
						// Only an add clears the fields; an edit leaves the saved values in place.
						nameExcerciseEditText.setText("");
						kcalEditText.setText("");
						messageAlert = getResources().getString(R.string.exercise_added);
						exerciseAddedAlert.setMessage(getResources().getString(R.string.exercise_added));
					} else {
						exerciseDBA.updateExcercise(id_excercise, nameExcerciseEditText.getText().toString(),
								Double.parseDouble(kcalEditText.getText().toString()));
						messageAlert = getResources().getString(R.string.exercise_edited);
						exerciseAddedAlert.setMessage(getResources().getString(R.string.exercise_edited));
					}
					} catch (NumberFormatException e) {
						// A value that is not a number, such as a lone point, stores nothing.
						exerciseDBA.close();
						Toast.makeText(getApplicationContext(), R.string.feelEditText, Toast.LENGTH_LONG).show();
						return;
					}
					exerciseDBA.close();
					exerciseAddedAlert.show();
				} else {
					Toast.makeText(getApplicationContext(), R.string.feelEditText, Toast.LENGTH_LONG).show();
				}
			}
		});
		exerciseAddedAlert = new CustomAlert(this);
		exerciseAddedAlert.setCancelable(false);
		exerciseAddedAlert.setTitle(getResources().getString(R.string.adding_exercise2));
		exerciseAddedAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
		exerciseAddedAlert.okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exerciseAddedAlert.dismiss();
				finish();
			}
		});
		exerciseAddedAlert.rejectButton.setVisibility(View.GONE);
		// In edit mode, every call, including those after a rotation or language change, reloads
		// the fields from the database.
		if (edit_excercise) {
			setDataToEdit();
		}
	}

	@Override
	protected void onResume() {
		// The layout is rebuilt on resume only when a language change made elsewhere must take
		// effect, so a pause keeps the typed text and an open alert.
		if (Language.isChangedFor(this)) {
			Language.changeLanguage(this, Language.getChosenLanguage());
			setContentView(R.layout.add_own_exercise);
			initUI();
		}
		super.onResume();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		// If the success alert was up, the save has already happened, so the rebuilt screen shows
		// the alert again with messageAlert instead of restoring the fields.
		boolean exerciseAdded = exerciseAddedAlert.isShowing();
		AddExercise.updateDb = false;
		exerciseAddedAlert.dismiss();
		String kcal_ = kcalEditText.getText().toString();
		String name_ = nameExcerciseEditText.getText().toString();
		super.onConfigurationChanged(newConfig);
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.add_own_exercise);
		initUI();
		// initUI may have just refilled the fields from the database in edit mode; the typed text
		// saved above overrides that.
		if (!exerciseAdded) {
			kcalEditText.setText(kcal_);
			nameExcerciseEditText.setText(name_);
		} else {
			exerciseAddedAlert.setMessage(messageAlert);
			exerciseAddedAlert.show();
		}
	}

	/**
	 * Switches the alert title and button text to edit mode and fills both fields from the row
	 * with id_excercise, using its own database adapter and cursor, which it closes before
	 * returning.
	 */
	private void setDataToEdit() {
		exerciseAddedAlert.setTitle(getResources().getString(R.string.editing_exercise));
		addButton.setText(getResources().getString(R.string.edit));
		ExerciseDBAdapter dbHelper = new ExerciseDBAdapter(getApplicationContext());
		dbHelper.open();
		Cursor cursor = dbHelper.fetchExcercise(id_excercise);
		// If no row matches id_excercise, the fields stay empty.
		if (cursor.moveToFirst()) {
			nameExcerciseEditText.setText(cursor.getString(cursor.getColumnIndex("excercise_name")));
			kcalEditText.setText(cursor.getString(cursor.getColumnIndex("calories")));
		}
		cursor.close();
		dbHelper.close();
	}
}
