package sb.calorieguard.model;

import android.widget.TextView;

/**
 * Row holder kept in a row's tag, so a recycled row skips findViewById.
 */
public class SpinnerModel {
	/**
	 * Set once by the constructor; there is no setter.
	 */
	private TextView textView;

	public SpinnerModel(TextView textView) {
		this.textView = textView;
	}

	public TextView getTextView() {
		return textView;
	}
}
