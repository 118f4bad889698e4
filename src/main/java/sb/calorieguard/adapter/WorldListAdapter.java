/*
 * Renders a list of strings as rows of the simplerow_world_list layout. getView inflates a row
 * only when no recycled view is supplied and stores a WorldListModel holding the row's text view
 * in its tag. On reuse it takes the text view from that holder before setting the string for the
 * position.
 */
package sb.calorieguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sb.calorieguard.model.WorldListModel;
import sb.caloriequard.R;

public class WorldListAdapter extends ArrayAdapter<String> {
	
	private ArrayList<String>   listAdapter;
	private LayoutInflater      inflater;
	
	public WorldListAdapter(Context context, ArrayList<String> list) {
		super(context, R.layout.simplerow_world_list, R.id.rowTextView, list);
		
		// Same list reference as the one given to the superclass, read by position in getView.
		listAdapter = list;

		inflater =  LayoutInflater.from(context);
	}
	
	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.simplerow_world_list, null);
			
			textView = (TextView) 
				convertView.findViewById(R.id.rowTextView);
				
			convertView.setTag(new WorldListModel(textView));
		} else {
			// Reused rows come from this adapter's own inflation, so their tag is the
			// WorldListModel set above.
			WorldListModel viewHolder = (WorldListModel)convertView.getTag();
            textView = viewHolder.getTextView();
		}
			
		textView.setText(listAdapter.get(position));		
		
		return convertView;	
	}
	
}
