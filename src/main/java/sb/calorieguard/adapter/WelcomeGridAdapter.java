/*
 * Drives a six-cell welcome menu grid. Cell positions 0 to 5 are named by the OPT constants,
 * getCount returns 6 to cover them, and getView picks each cell's icon and label with a switch on
 * position. Cells carry no data object or id, so getItem returns null and getItemId returns 0 for
 * every position.
 */
package sb.calorieguard.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sb.caloriequard.R;

public class WelcomeGridAdapter extends BaseAdapter {
	private Activity parrentActivity;
	
	/**
	 * Grid positions of the menu cells; getCount and the switch in getView both rely on these
	 * running 0 through 5 with no gaps.
	 */
	public static final int OPT_DIET_ASSISTANT = 0;
	public static final int OPT_DIET_SELECTION = 1;
	public static final int OPT_DAILY_HISTORY = 2;
	public static final int OPT_MONTHLY_HISTORY = 3;
	public static final int OPT_HELP = 4;
	public static final int OPT_MORE = 5;
	
	public WelcomeGridAdapter(Context context) {
		// The context must be an Activity, because getView uses its layout inflater; any other
		// Context fails this cast.
		parrentActivity = (Activity) context; 
		
	}
		
	public int getCount() {		
		return 6;
	}
	
	public Object getItem(int position) {		
		return null;
	}
	
	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell view is inflated on each call; convertView is not used.
		View MyView =  parrentActivity.getLayoutInflater().inflate
			(R.layout.welcome_grid_item, null);
		
		// A position outside 0 to 5 matches no case and returns the layout with its default image
		// and text.
		switch(position){
		case OPT_DIET_ASSISTANT:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.icon_doctor);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.diet_assistant_menu);
			break;
		case OPT_DIET_SELECTION:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.icon_apple);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.selectDiet);
			break;
		case OPT_DAILY_HISTORY:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.icon_clock);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.daily_history);
			break;
		case OPT_MONTHLY_HISTORY:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.calendar);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.charts);
			break;
		case OPT_HELP:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.app_help);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.help);
			break;
		case OPT_MORE:
			((ImageView)MyView.findViewById(R.id.grid_item_image)).setImageResource(R.drawable.icon_more);
			((TextView)MyView.findViewById(R.id.grid_item_text)).setText(R.string.more);

			break;
		
		}
			
		
		return MyView;
	}

}
