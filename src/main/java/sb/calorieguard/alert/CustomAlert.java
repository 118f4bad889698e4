package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sb.caloriequard.R;

/**
 * Generic information dialog with a title, a message, an icon, and OK and reject buttons.
 */
public class CustomAlert extends Dialog {

	private    TextView  title;
	private    ImageView icon;
	private    TextView  message;

	/**
	 * Public, so callers attach their own click handlers.
	 */
	public    Button    okButton;
	public    Button    rejectButton;

	public CustomAlert(Context context) {
		this(context, R.layout.custom_alert);
	}

	/**
	 * For dialogs of the same kind on another layout holding the same views.
	 */
	protected CustomAlert(Context context, int layout) {
		super(context);

		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);

		// Any layout passed in must hold all five ids, or these lookups give null and the setters
		// throw.
		title   = (TextView)  findViewById(R.id.title);
		icon    = (ImageView) findViewById(R.id.icon_own_alert_with_button);
		message = (TextView)  findViewById(R.id.message);

		okButton     = (Button) findViewById(R.id.OkAlertButton);
		rejectButton = (Button) findViewById(R.id.reject);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);

		// Also writes to the layout's own title view, because the window title bar is hidden.
		this.title.setText(title);
	}

	public void setMessage(CharSequence message) {
		this.message.setText(message);
	}

	public void setIcon(Drawable icon) {
		this.icon.setImageDrawable(icon);
	}
}
