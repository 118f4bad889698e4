/*
 * Shows a warning dialog with a title, a message and OK and reject buttons that callers wire up.
 * The texts and icon go into views of the dialog's own layout.
 */
package sb.calorieguard.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sb.caloriequard.R;

public class Warning extends Dialog{
	
	private    TextView  title;
	private    ImageView icon;
	private    TextView  message;
		
	public    Button    okButton;
	public    Button    rejectButton;

	public Warning(Context context) {
		super(context);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.warning);
		
		title = (TextView)  findViewById(R.id.title);
		message = (TextView)  findViewById(R.id.warn_message);
		
		okButton     = (Button) findViewById(R.id.OkAlertButton);
		rejectButton = (Button) findViewById(R.id.reject);
	}
	
	@Override 
	public void setTitle(CharSequence title) {
		// The window title is hidden, so the text is also shown in the layout's title view.
		super.setTitle(title);
		
		this.title.setText(title);		
	}
	
	
	public void setMessage(CharSequence message) {
		
		this.message.setText(message);		
	}
	
	public void setIcon(Drawable icon) {
		// The icon view is found here on each call rather than in the constructor.
		this.icon = (ImageView) findViewById(R.id.icon_own_alert_with_button);
		this.icon.setImageDrawable(icon);		
	}
	

}
