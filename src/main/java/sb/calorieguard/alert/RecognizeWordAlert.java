/*
 * Shows a dialog with a list of words and OK and reject buttons exposed to callers. Words appear
 * only after setList_world, which builds a WorldListAdapter over the given strings and attaches it
 * to listView. The adapter built in the constructor is never attached to the list view.
 * selected_text is a plain string holder that callers set and read, starting empty.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import sb.calorieguard.adapter.WorldListAdapter;
import sb.caloriequard.R;

public class RecognizeWordAlert extends Dialog {

	public  ArrayList<String> list_world= new ArrayList<String>();
	public  String selected_text="";
	Context context;
	private    TextView  title;
	private    ImageView icon;

	private    ArrayAdapter<String> listAdapter;
	public     ListView    listView;
	public     Button    okButton;
	public     Button    rejectButton;

	public RecognizeWordAlert(Context context) {

		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recognize_world_alert);

		title =(TextView)findViewById(R.id.title);
		icon  = (ImageView) findViewById(R.id.icon_own_alert_with_button);
		listView  = (ListView) findViewById(R.id.word_list);

		okButton     = (Button) findViewById(R.id.OkAlertButton);
		rejectButton = (Button) findViewById(R.id.reject);

		if(list_world==null)list_world = new ArrayList<String>();
		listAdapter = new WorldListAdapter(context, list_world);

		// Default title; setTitle replaces it.
		title.setText(R.string.world_search);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);

		this.title.setText(title);
	}
	public void setIcon(Drawable icon) {
		this.icon.setImageDrawable(icon);		
	}
	/**
	 * The list and its adapter are replaced together, so the ListView shows the list last passed
	 * in.
	 */
	public void setList_world(ArrayList<String> list_world) {
		this.list_world = list_world;
		listAdapter = new WorldListAdapter(context, list_world);
		listView.setAdapter(listAdapter);
	}

	public String getSelected_text() {
		return selected_text;
	}

	public void setSelected_text(String selected_text) {
		this.selected_text = selected_text;
	}

}
