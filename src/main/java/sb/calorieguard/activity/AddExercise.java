/*
 * Searches a local exercise table as the user types, shows the matches in an expandable list, and
 * records the calories burned for a picked exercise and a typed time. Each search runs run() on a
 * new background thread, which queries through dbHelper, builds row objects and ids, and posts
 * them to the handler on the main thread. The handler fills the adapter, toggles list visibility
 * and dismisses the progress indicators. A group click moves the shared cursor to that row, copies
 * its calories per hour into choosenExercise and enables accept, and accept multiplies that by the
 * typed time and saves the product with HistoryExercises. Static fields carry state to
 * AddOwnExercise and across a rotation.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import sb.calorieguard.activity.history.DailyHistory;
import sb.calorieguard.adapter.CustomExpandableListAdapter;
import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.alert.RecognizeWordAlert;
import sb.calorieguard.classes.Exercise;
import sb.calorieguard.classes.ExpandableListObject;
import sb.calorieguard.conf.HistoryExercises;
import sb.calorieguard.db.ExerciseDBAdapter;
import sb.caloriequard.R;

/**
 * Activity that also acts as the Runnable for every search thread it starts.
 */
public class AddExercise extends Activity implements Runnable {
	// request do handlera:
	private final static int REQUEST_NO_EXERCISES_FOUND = 1;
	private final static int REQUEST_SHOW_SEARCH_RESULT = 2;
	private final static int REQUEST_HIDE_LISTVIEW = 3;
	private final static int REQUEST_SHOW_LISTVIEW = 4;
	private final static int REQUEST_DISMISS_PROGRESS = 5;

	// gui:
	private EditText addExerciseEditText;
	private ExpandableListView foundExercisesListView;
	private ProgressBar editTextProgressBar;
	private EditText timeET;
	private CustomAlert alert;
	private ProgressBar titleProgressBar;
	private TextView progressTitle;

	// other
	private Button sayButton;
	private View viewLast;
	private RecognizeWordAlert recognizeWordAlert;
	private Button acceptButton;
	private SharedPreferences preferences;
	private ProgressDialog progress;

	// dane
	private Exercise choosenExercise;
	/**
	 * While true, the next run() searches with an empty string instead of searchDbText, and run()
	 * sets it back to false.
	 */
	private boolean firstFillingList = true;
	/**
	 * Result cursor of the last search the handler accepted. The handler closes the previous one
	 * when it swaps, onDestroy closes the last one, and group clicks read rows from it by
	 * position, so it must stay open and in step with the adapter.
	 */
	private static Cursor cursor;
	/**
	 * Row ids in list order, replaced with each accepted result; edit reads the id at
	 * positionList.
	 */
	private ArrayList<Long> exercise_id = new ArrayList<Long>();
	private ArrayList<Exercise> foundExercisesList = new ArrayList<Exercise>();
	private CustomExpandableListAdapter foundExercisesAdapter;
	private static Exercise foundExercise;
	/**
	 * Group index of the last clicked row, used to index exercise_id.
	 */
	private int positionList = 0;
	/**
	 * -1 means no group has been expanded yet; the expand listener uses it to keep only one group
	 * open at a time.
	 */
	private int currentExpandedGroupPosition = -1;

	// db:
	private static ExerciseDBAdapter dbHelper;
	/**
	 * True while onConfigurationChanged restores the search text, so the text watcher starts no
	 * search of its own; onConfigurationChanged starts one afterwards.
	 */
	private static boolean rotation = false;

	// wątek:
	private Thread thread; // for searching in db

	// Handler for communication with threads:
	private Handler handler = new Handler() {
		// For one run() the messages arrive in this order: hide list, a not-found toast if nothing
		// matched, show list, the result, then dismiss progress.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REQUEST_NO_EXERCISES_FOUND:
				Toast.makeText(AddExercise.this, "Nie znaleziono \u0107wiczenia", Toast.LENGTH_LONG).show();
				break;
			case REQUEST_SHOW_SEARCH_RESULT:
				// Only the last search started fills the list, with its own cursor, ids and rows;
				// an earlier one that ends later is dropped.
				Object[] result = (Object[]) msg.obj;
				if (result[0] != thread) {
					((Cursor) result[1]).close();
					break;
				}
				// The list now belongs to the new cursor, so the old one is no longer read by
				// group clicks.
				if (cursor != null) {
					cursor.close();
				}
				cursor = (Cursor) result[1];
				exercise_id = (ArrayList<Long>) result[2];
				ArrayList<Exercise> rows = (ArrayList<Exercise>) result[3];
				for (int i = 0; i < rows.size(); i++) {
					// Rows are appended. Every place that starts a search clears the adapter
					// first, or creates a new one in the case of onCreate.
					foundExercisesAdapter.addItem(rows.get(i));
				}
				foundExercisesListView.setAdapter(foundExercisesAdapter);
				foundExercisesAdapter.notifyDataSetChanged();

				break;
			case REQUEST_HIDE_LISTVIEW:
				foundExercisesListView.setVisibility(View.GONE);
				break;
			case REQUEST_SHOW_LISTVIEW:
				foundExercisesListView.setVisibility(View.VISIBLE);
				break;
			case REQUEST_DISMISS_PROGRESS:
				// The dialog is shown only from initUi, so the dismiss messages sent by later
				// searches find it already gone. This case also hides the field spinner that
				// afterTextChanged shows.
				if (progress.isShowing()) {
					progress.dismiss();
				}
				editTextProgressBar.setVisibility(View.GONE);
				break;
			default:
				System.out.println("[WARN] AddExercise.java: No request matches (handler).");
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Written by the text watcher on the main thread and read by run() on the search thread; set
	 * to empty whenever the full list reloads.
	 */
	private static String searchDbText;
	/**
	 * Set by the add and edit menu items before AddOwnExercise opens; onResume reloads the list
	 * once while it is true, and updateList clears it.
	 */
	public static boolean updateDb = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView, and the title layout
		// can only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.add_exercise);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		initUi();
		// First load: firstFillingList is still true, so run() searches with an empty string while
		// the dialog from initUi is showing.
		thread = new Thread(this);
		thread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the title bar's daily progress each time the screen comes back to the front.
		titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(this));
		progressTitle.setText(DailyHistory.getProgressTitle(this));

		if (updateDb) {
			updateList();
		}
	}

	/**
	 * Looks up the views, wires their listeners, opens a new static dbHelper, creates an empty
	 * adapter and shows the loading dialog. It starts no search itself, so it can run again after
	 * a rotation, and its callers start the thread after it.
	 */
	private void initUi() {
		titleProgressBar = (ProgressBar) findViewById(R.id.title_progress_bar);
		titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(this));

		progressTitle = (TextView) findViewById(R.id.todays_result);
		progressTitle.setText(DailyHistory.getProgressTitle(this));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		dbHelper = new ExerciseDBAdapter(this);
		dbHelper.open();

		choosenExercise = new Exercise();

		alert = new CustomAlert(this);

		editTextProgressBar = (ProgressBar) findViewById(R.id.et_progress);
		editTextProgressBar.setVisibility(View.GONE);

		addExerciseEditText = (EditText) findViewById(R.id.add_exercise_et);
		addExerciseEditText.setSingleLine();
		addExerciseEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				searchDbText = addExerciseEditText.getText().toString();
				// Any change of the text drops the pick: accept and edit wait for a row of the
				// new list. Clearing the text runs no search; the list keeps its last results.
				acceptButton.setEnabled(false);
				if (searchDbText.length() > 0) {
					foundExercisesAdapter.clear();
					editTextProgressBar.setVisibility(View.VISIBLE);
					if (!rotation) {
						System.out.println("edycja");
						// Each edit starts a new thread. run() is synchronized on the activity, so
						// searches queue up, and the handler keeps only the result tagged with the
						// newest thread.
						thread = new Thread(AddExercise.this);
						thread.start();
					}
				}
			}
		});
		addExerciseEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is on the "enter" button
				if (event != null) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(addExerciseEditText.getWindowToken(), 0);
					}
				}
				// Returning false leaves the key to the field's normal handling; the listener only
				// hides the keyboard.
				return false;
			}
		});

		recognizeWordAlert = new RecognizeWordAlert(this);
		recognizeWordAlert.okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addExerciseEditText.setText(recognizeWordAlert.getSelected_text());
				recognizeWordAlert.dismiss();
			}
		});
		recognizeWordAlert.rejectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				recognizeWordAlert.dismiss();
			}
		});
		recognizeWordAlert.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row's own background is captured before it turns green and is then
				// put on the previously clicked row, so only the last clicked row stays green and
				// selected_text holds its word.
				Drawable originalView = view.getBackground();

				view.setBackgroundColor(Color.GREEN);
				recognizeWordAlert.selected_text = recognizeWordAlert.list_world.get(position);

				if (viewLast != null) {
					viewLast.setBackgroundDrawable(originalView);
				}

				viewLast = view;
			}
		});

		sayButton = (Button) findViewById(R.id.say_button);
		sayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getClass().getPackage().getName());
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
				// 1111 is the request code that onActivityResult checks; recognition returns up to
				// five candidate phrases.
				startActivityForResult(intent, 1111);
			}
		});

		acceptButton = (Button) findViewById(R.id.accept_button);
		acceptButton.setEnabled(false);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("[AddExercise] Saving exercise details to memory...");
				try {
					// Time is multiplied against kcal per hour. For example, 300 kcal/h and a time
					// of 1.5 saves 450. A blank or non-numeric time throws NumberFormatException,
					// which only shows the toast and saves nothing.
					double exerciseTime = Double.parseDouble(timeET.getText().toString());
					HistoryExercises.save(preferences, choosenExercise.getCaloriesPerHour() * exerciseTime);

					alert.setCancelable(false);
					alert.setTitle(getResources().getString(R.string.adding_exercise));
					alert.setMessage(getResources().getString(R.string.exercise_added));
					alert.setIcon(getResources().getDrawable(R.drawable.icon_info));
					alert.okButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Reopening the helper and setting firstFillingList makes the new
							// thread load the unfiltered list. setText("") fires the watcher, but
							// empty text starts no search, so only this thread runs.
							dbHelper.close();
							dbHelper.open();
							foundExercisesAdapter.clear();

							addExerciseEditText.setText("");
							searchDbText = "";

							firstFillingList = true;
							thread = new Thread(AddExercise.this);
							thread.start();
							alert.dismiss();
						}
					});
					alert.rejectButton.setVisibility(View.GONE);
					alert.show();

					// The title bar shows the new daily total right after the save.
					titleProgressBar.setProgress(DailyHistory.getDailyCaloriesOfPercentage(getApplicationContext()));
					progressTitle.setText(DailyHistory.getProgressTitle(getApplicationContext()));

				} catch (NumberFormatException e) {
					Toast.makeText(AddExercise.this, "Wpisz czas wykonywania \u0107wiczenia", Toast.LENGTH_LONG).show();
				}
			}
		});

		timeET = (EditText) findViewById(R.id.time_et);
		timeET.setSingleLine();

		timeET.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is on the "enter" button
				if (event != null) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(timeET.getWindowToken(), 0);
					}
				}
				return false;
			}
		});

		// listView
		foundExercisesListView = (ExpandableListView) findViewById(R.id.found_exercise_expandable_list_view);
		foundExercisesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			}
		});

		foundExercisesListView.setOnChildClickListener(new OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {

				return false;
			}
		});

		foundExercisesListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
				// Collapses the previously open group when a different one expands.
				if (currentExpandedGroupPosition != -1 && currentExpandedGroupPosition != groupPosition) {
					foundExercisesListView.collapseGroup(currentExpandedGroupPosition);
				}
				currentExpandedGroupPosition = groupPosition;
			}
		});

		foundExercisesListView.setOnGroupClickListener(new OnGroupClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {

				TextView tv = (TextView) v.findViewById(R.id.tvGroup);

				positionList = groupPosition;
				// The group position is used as a row index into the cursor that came with the
				// list, so it matches the rows shown, in cursor order.
				cursor.moveToPosition(groupPosition);

				// Reads the calories column of the clicked row from the shared cursor; accept uses
				// this value.
				choosenExercise
						.setCaloriesPerHour(cursor.getDouble(cursor.getColumnIndex("calories")));

				acceptButton.setEnabled(true);

				// Returning false lets the list expand or collapse the group as usual.
				return false;
			}
		});

		foundExercisesAdapter = new CustomExpandableListAdapter(AddExercise.this,
				new ArrayList<ExpandableListObject>(), new ArrayList<View>());
		foundExercisesListView.setAdapter(foundExercisesAdapter);
		// Indeterminate loading dialog, closed by REQUEST_DISMISS_PROGRESS once a search has
		// posted its result.
		progress = ProgressDialog
				.show(AddExercise.this, "", getResources().getString(R.string.getting_exercises), true);
	}

	/**
	 * Rebuilds the screen in place on rotation. It saves the typed time and search text, dismisses
	 * the dialogs of the old layout, closes the old helper before initUi opens a new one, and
	 * restores the texts while rotation is true. The watcher still updates searchDbText, so the
	 * single search started here runs for the restored text, and because firstFillingList is
	 * already false it filters rather than loading everything.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		rotation = true;
		String portion = timeET.getText().toString();
		String search = addExerciseEditText.getText().toString();

		alert.dismiss();
		progress.dismiss();

		super.onConfigurationChanged(newConfig);

		setContentView(R.layout.add_exercise);

		dbHelper.close();
		initUi();

		timeET.setText(portion);
		addExerciseEditText.setText(search);
		foundExercisesAdapter.clear();
		foundExercisesList.clear();

		thread = new Thread(AddExercise.this);
		thread.start();
		rotation = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			thread.interrupt();
			finish();
			return true;
		}
		return (super.onKeyDown(keyCode, event));
	}

	// speech_to_text -----------------------------------------
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The candidate phrases go to RecognizeWordAlert. Its OK button copies the chosen one into
		// the search field, and the text watcher then starts the search.
		if (requestCode == 1111 && resultCode == RESULT_OK) {
			// the list to hold all the results:
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			recognizeWordAlert.setList_world(matches);
			recognizeWordAlert.show();
		}
	}

	protected void onDestroy() {
		if (cursor != null) {
			cursor.close();
		}
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.onDestroy();
	}

	/**
	 * Runs on a worker thread and is synchronized on the activity, so two searches never overlap.
	 * It tags the result with the current thread, so the handler can drop results from searches
	 * that have been replaced.
	 */
	public synchronized void run() {
		handler.sendEmptyMessage(REQUEST_HIDE_LISTVIEW);
		// Two cursors are opened for the same query. The found cursor goes with the list to the
		// handler and stays open so group clicks can read the calorie value by position, and
		// listCursor is closed at the end of this method.
		Cursor found;
		// found stays open for group clicks, this one fills the list
		Cursor listCursor;
		if (firstFillingList) {
			System.out.println("Getting all exercises");
			found = dbHelper.searchBy("");
			listCursor = dbHelper.searchBy("");
			firstFillingList = false;
		} else {
			System.out.println("Searching by: " + searchDbText);
			found = dbHelper.searchBy(searchDbText);
			listCursor = dbHelper.searchBy(searchDbText);
		}
		ArrayList<Long> ids = new ArrayList<Long>();
		// A new list object is created each run and handed to REQUEST_SHOW_SEARCH_RESULT with
		// the message; searches run one at a time.
		foundExercisesList = new ArrayList<Exercise>();
		if (listCursor.moveToFirst()) {
			do {
				System.out.println("Adding to list: " + " " + listCursor.getString(listCursor
						.getColumnIndex("excercise_name")));
				// The calories string becomes the child text and the name the group. For example,
				// calories "300" becomes "300    kcal/h".
				foundExercise = new Exercise(listCursor
						.getString(listCursor.getColumnIndex("calories"))
						+ "    kcal/h");
				foundExercise.setGroup(listCursor.getString(listCursor
						.getColumnIndex("excercise_name")));

				foundExercisesList.add(foundExercise);
				// Ids are kept parallel to the rows, so a group position indexes both.
				ids.add(listCursor.getLong(listCursor.getColumnIndex("_id")));
			} while (listCursor.moveToNext());
		} else {
			// With no rows, the toast is shown but the empty result is still posted, so the list
			// ends empty.
			handler.sendEmptyMessage(REQUEST_NO_EXERCISES_FOUND);
		}
		handler.sendEmptyMessage(REQUEST_SHOW_LISTVIEW);
		handler.obtainMessage(REQUEST_SHOW_SEARCH_RESULT,
				new Object[] { Thread.currentThread(), found, ids, foundExercisesList }).sendToTarget();
		handler.sendEmptyMessage(REQUEST_DISMISS_PROGRESS);
		if (listCursor != null) {
			listCursor.close();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_exercise_menu, menu);
		return true;
	}

	/**
	 * "add" opens AddOwnExercise empty, "edit" on the row picked in the list; the list reloads on
	 * return.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add:
			AddOwnExercise.edit_excercise = false;
			break;
		case R.id.edit:
			// Accept is enabled only while a picked row is in the list.
			if (!acceptButton.isEnabled()) {
				return true;
			}
			AddOwnExercise.edit_excercise = true;
			// positionList comes from the last group click, which also enabled accept.
			AddOwnExercise.id_excercise = exercise_id.get(positionList);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// onResume sees this flag when the screen returns and reloads the list.
		updateDb = true;
		startActivity(new Intent(this, AddOwnExercise.class));
		return true;
	}

	/**
	 * Resets to the unfiltered list: it clears the flag, reopens the helper, and empties the
	 * adapter and search text before starting a fresh load. Any search still running posts its
	 * result tagged with its own thread, and the handler drops that result because thread now
	 * points to the new one.
	 */
	private void updateList() {
		updateDb = false;
		dbHelper.close();
		dbHelper.open();
		foundExercisesAdapter.clear();

		addExerciseEditText.setText("");
		searchDbText = "";

		firstFillingList = true;
		if (thread.isAlive()) {
			thread.interrupt();
		}

		thread = new Thread(AddExercise.this);
		thread.start();
	}
}
