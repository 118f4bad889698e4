package sb.calorieguard.model;

import android.widget.TextView;

/**
 * Row holder of the word list; the same as the spinner's.
 */
public class WorldListModel extends SpinnerModel {

	/**
	 * A tag of this type also casts to SpinnerModel, but not the reverse.
	 */
	public WorldListModel(TextView textView) {
		super(textView);
	}
}
