/*
 * Supplies spinner rows for a list of diet names, one text view per row from the simplerow_spinner
 * layout. getView inflates a row only when no recycled view is passed in, and stores a
 * SpinnerModel built from the row's text view in the view tag. On reuse it reads that holder back,
 * so the text view is not searched for again.
 */
package sb.calorieguard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import sb.calorieguard.model.SpinnerModel;
import sb.caloriequard.R;

public class DietChooseSpinnerAdapter extends ArrayAdapter<String> {
	
	private ArrayList<String>    dietAdapter;
	private LayoutInflater       inflater;
	
	public DietChooseSpinnerAdapter(Context context, ArrayList<String> dietList) {
		super(context, R.layout.simplerow_spinner, R.id.rowTextView_spinner, dietList);
		
		// Kept alongside the list handed to the superclass so getView can read the label for each
		// position.
		dietAdapter = dietList;

		inflater =  LayoutInflater.from(context);
		
	}
	
	@Override	
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;

		if(convertView == null) {
			// No recycled row, so inflate one and attach the holder that a later reuse will read.
			convertView = inflater.inflate(R.layout.simplerow_spinner, null);
			
			textView = (TextView) 
				convertView.findViewById(R.id.rowTextView_spinner);
			
			convertView.setTag(new SpinnerModel(textView));
		} else {
			// Recycled rows come from this adapter's own inflation, so their tag is the
			// SpinnerModel set above.
			SpinnerModel viewHolder = (SpinnerModel)convertView.getTag();
            textView = viewHolder.getTextView();
		}
			
		textView.setText(dietAdapter.get(position));		
		
		return convertView;	
	}
}
