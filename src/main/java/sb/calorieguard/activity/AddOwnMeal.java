/*
 * Form for entering a food's name, portion, portion description, calories, protein, fats,
 * carbohydrates and GI, which stores a new food through FoodDBAdapter or, when the static
 * edit_product flag is set, loads row id_product into the fields and updates it. onCreate,
 * onResume after a language change, and onConfigurationChanged all rebuild the layout through
 * initUI, which rebinds every field, builds the result alert and wires the buttons. Both statics
 * must be set before the screen starts, since initUI reads them to pick the mode. One alert
 * reports success, missing input or unparsable numbers; in edit mode its OK button also closes the
 * screen.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.conf.Language;
import sb.calorieguard.db.FoodDBAdapter;
import sb.caloriequard.R;

public class AddOwnMeal extends Activity {
	private EditText nameMealEditText;
	private EditText kcalEditText;
	private EditText portion_desc;
	private EditText portion;
	private EditText protein;
	private EditText fats;
	private EditText carbohydrates;
	private EditText gi;
	private Button backButton;
	private Button addButton;
	private CustomAlert mealAddedAlert;
	/**
	 * Static, so it outlives any one instance: true makes the screen edit id_product instead of
	 * adding. This class only reads it and never assigns it.
	 */
	public static boolean edit_product = false;
	/**
	 * Row id read by setDataToEdit and passed to updateFood; it is used only in edit mode.
	 */
	public static long id_product = 0;
	/**
	 * Last text put on mealAddedAlert, kept so onConfigurationChanged can show the rebuilt alert
	 * with the same message.
	 */
	private String messageAlert = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.add_own_meal);
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void onResume() {
		// The layout and all views are rebuilt on resume only for a language chosen meanwhile, so
		// a pause keeps the typed text and an open alert.
		if (Language.isChangedFor(this)) {
			Language.changeLanguage(this, Language.getChosenLanguage());
			setContentView(R.layout.add_own_meal);
			initUI();
		}
		super.onResume();
	}

	/**
	 * Looks up every view in the current layout and creates a fresh alert, so it must run after
	 * each setContentView; earlier view and alert references are replaced.
	 */
	private void initUI() {

		nameMealEditText = (EditText) findViewById(R.id.name_et);
		kcalEditText = (EditText) findViewById(R.id.calories_et);
		portion = (EditText) findViewById(R.id.portion_et);
		portion_desc = (EditText) findViewById(R.id.portion_desc_et);
		protein = (EditText) findViewById(R.id.protein_et);
		fats = (EditText) findViewById(R.id.fats_et);
		carbohydrates = (EditText) findViewById(R.id.carbohydrates_et);
		gi = (EditText) findViewById(R.id.gi_et);

		mealAddedAlert = new CustomAlert(this);
		// Not cancelable, so the alert closes only through its OK button, which in edit mode also
		// finishes the activity.
		mealAddedAlert.setCancelable(false);
		mealAddedAlert.setTitle(getResources().getString(R.string.adding_product));
		mealAddedAlert.setIcon(getResources().getDrawable(R.drawable.icon_info));
		mealAddedAlert.okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				mealAddedAlert.dismiss();
				if (edit_product){
					finish();
				}
			}

		});
		mealAddedAlert.rejectButton.setVisibility(View.GONE);

		backButton = (Button) findViewById(R.id.back_bt);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		addButton = (Button) findViewById(R.id.accept_button);
		addButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Every field must be non-empty; text that is not a number, such as a lone point,
				// makes Double.parseDouble throw, and then nothing is stored.
				if (nameMealEditText.getText().toString().length() > 0 && kcalEditText.getText().toString().length() > 0
						&& portion.getText().toString().length() > 0 && portion_desc.getText().toString().length() > 0 && protein.getText().toString().length() > 0
						&& fats.getText().toString().length() > 0 && carbohydrates.getText().toString().length() > 0 && gi.getText().toString().length() > 0) {

					// A new adapter is opened for each click and closed after the write attempt,
					// whether the write succeeded or a number failed to parse.
					FoodDBAdapter mFoodDBAdapter = new FoodDBAdapter(
							getApplicationContext());
					mFoodDBAdapter.open();
					
					try {
					// Add mode: the portion is stored with "g" appended, so "150" becomes "150g",
					// and all fields are then cleared so another food can be entered.
					if (!edit_product){
						mFoodDBAdapter.createFood(
								nameMealEditText.getText().toString(),
								portion.getText().toString()+"g",
								portion_desc.getText().toString(),
								Double.parseDouble(kcalEditText.getText()
										.toString()),
										Double.parseDouble(protein.getText()
												.toString()),
												Double.parseDouble(carbohydrates.getText()
														.toString()),
														Double.parseDouble(fats.getText()
																.toString()),
																Double.parseDouble(gi.getText()
																		.toString()));
						
								
								nameMealEditText.setText("");
								kcalEditText.setText("");
								portion.setText("");
								portion_desc.setText("");
								protein.setText("");
								fats.setText("");
								carbohydrates.setText("");
								gi.setText("");
								
								
								messageAlert = getResources().getString(R.string.produckt_added);
								mealAddedAlert.setMessage(getResources().getString(R.string.produckt_added));
					} else {
						// Edit mode: row id_product is overwritten, the portion text is passed as
						// typed with no suffix, and the fields keep their values.
						mFoodDBAdapter.updateFood(
								id_product,
								nameMealEditText.getText().toString(),
								portion.getText().toString(),
								portion_desc.getText().toString(),
								Double.parseDouble(kcalEditText.getText()
										.toString()),
										Double.parseDouble(protein.getText()
												.toString()),
												Double.parseDouble(carbohydrates.getText()
														.toString()),
														Double.parseDouble(fats.getText()
																.toString()),
																Double.parseDouble(gi.getText()
																		.toString()));
								
						
						messageAlert = getResources().getString(R.string.produckt_edited);
						mealAddedAlert.setMessage(getResources().getString(R.string.produckt_edited));
					}
					} catch (NumberFormatException e) {
						// A parse failure skips both the write and the clearing, so the fields
						// keep their text for correction and the alert asks for the fields to be
						// filled.
						messageAlert = getResources().getString(R.string.feelEditText);
						mealAddedAlert.setMessage(messageAlert);
					}
					
					mFoodDBAdapter.close();
					mealAddedAlert.show();
				} else {
					messageAlert = getResources().getString(R.string.feelEditText);
					mealAddedAlert
							.setMessage(getResources().getString(R.string.feelEditText));
					mealAddedAlert.show();
				}
			}
		});
		
		// Edit mode reloads the fields from the database on every initUI call; after a rotation,
		// onConfigurationChanged then overwrites them with the saved text.
		if (edit_product){
			setDataToEdit();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// Captured first, because the alert is dismissed here and a new one is created by initUI.
		boolean mealAdded = mealAddedAlert.isShowing();

		AddMeal.updateDb = false;
		mealAddedAlert.dismiss();

		// Field texts are copied to locals before initUI binds the fields to the new views.
		final String kcal_ = kcalEditText.getText().toString();
		final String name_ = nameMealEditText.getText().toString();
		final String portion_ = portion.getText().toString();
		final String portion_desc_ = portion_desc.getText().toString();
		final String protein_ = protein.getText().toString();
		final String fats_ = fats.getText().toString();
		final String gi_ = gi.getText().toString();
		final String carbohydrates_ = carbohydrates.getText().toString();

		super.onConfigurationChanged(newConfig);
		Language.changeLanguage(this, Language.getChosenLanguage());
		setContentView(R.layout.add_own_meal);
		initUI();

		// The typed values are put back (after an add they are already cleared), and an alert
		// that was showing is shown again with its message.
		kcalEditText.setText(kcal_);
		nameMealEditText.setText(name_);
		portion.setText(portion_);
		portion_desc.setText(portion_desc_);
		protein.setText(protein_);
		fats.setText(fats_);
		gi.setText(gi_);
		carbohydrates.setText(carbohydrates_);
		if (mealAdded) {
			mealAddedAlert.setMessage(messageAlert);
			mealAddedAlert.show();
		}

	}

	/**
	 * Switches the alert title and the accept button label to editing, then copies the first row
	 * of fetchFood(id_product) into the fields. If the cursor is empty, the fields keep their
	 * current text. The portion column is looked up as "potrion".
	 */
	private void setDataToEdit() {
		mealAddedAlert.setTitle(getResources().getString(R.string.editing_product));
		addButton.setText(getResources().getString(R.string.edit));
		FoodDBAdapter mFoodDBAdapter = new FoodDBAdapter(getApplicationContext());
		mFoodDBAdapter.open();
		Cursor mCursor = mFoodDBAdapter.fetchFood(id_product);
		
		if (mCursor.moveToFirst()){
			nameMealEditText.setText(mCursor.getString(mCursor.getColumnIndex("meal_name")));
			portion.setText(mCursor.getString(mCursor.getColumnIndex("potrion")));
			portion_desc.setText(mCursor.getString(mCursor.getColumnIndex("portion_desc")));
			protein.setText(mCursor.getString(mCursor.getColumnIndex("protein")));
			fats.setText(mCursor.getString(mCursor.getColumnIndex("fats")));
			gi.setText(mCursor.getString(mCursor.getColumnIndex("gi")));
			kcalEditText.setText(mCursor.getString(mCursor.getColumnIndex("calories")));
			carbohydrates.setText(mCursor.getString(mCursor.getColumnIndex("carbohydrates")));
		}
		
		// The cursor and the adapter are closed whether or not a row was found.
		mCursor.close();
		mFoodDBAdapter.close();
	}

}
