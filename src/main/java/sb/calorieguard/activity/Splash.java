/*
 * Shows a splash layout, waits three seconds on a background thread, then sets ACTIVITY_FINISHED
 * as the result and finishes so the caller can continue. Key presses are swallowed while waiting.
 * CheckingVersion runs a trial expiry check and posts messages to a Handler it creates; the
 * Handler dismisses the progress dialog and shows an alert whose OK returns CLOSE_APP.
 */
package sb.calorieguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import sb.calorieguard.alert.CustomAlert;
import sb.calorieguard.classes.TrialVersion;
import sb.caloriequard.R;

public class Splash extends Activity 
{

	public static final int CLOSE_APP = 63214;
	public static final int ACTIVITY_FINISHED = 9891; 
	
	// Okno progressu wykonywania czynności.
	private ProgressDialog progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new SplashThread().start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning false without calling super skips the default key handling, so Back cannot
		// finish the splash early.
		return false;
	}

	private class SplashThread extends Thread {

		@Override
		public void run() {

			super.run();

			try {

				// Czas po którym z ekranu powitalnego przechodzimy do
				// ekranu głównego.
				sleep(3000);

			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}

			Intent in = new Intent();
			// setResult and finish belong to the enclosing Activity and are called here from the
			// worker thread.
			setResult(ACTIVITY_FINISHED, in);
			
			finish();
		}
	}
	
	private class CheckingVersion extends Thread {

		final int SHOW_INFO_APP_EXPIRED = 6679854;
		final int REQUEST_DISMISS_DIALOG = 1;

		TrialVersion trialVersion;		
		
		public CheckingVersion() {
			
			trialVersion = new TrialVersion();

			// Utworzenie uchwytu obsługi wywołań z wątków.
			uiHandler = new Handler() {

				@Override
				public void handleMessage(Message msg) {

					switch (msg.what) {

						case SHOW_INFO_APP_EXPIRED: {
							
							final CustomAlert alert = new CustomAlert(Splash.this);
							alert.setCancelable(false);
							alert.setTitle("B\u0142\u0105d !!");
							// Non-cancelable, and the reject button is hidden below, so OK is the
							// only way out and always returns CLOSE_APP.
							alert.setMessage("Aplikacja nieeaktualna!!\nSkontaktuj si\u0119 z programist\u0105");
							alert.setIcon(getResources().getDrawable(R.drawable.icon_cross_alert_button));
							alert.okButton.setOnClickListener(new View.OnClickListener() {
						
								@Override
								public void onClick(View arg0) {

									Intent in = new Intent();
									setResult(CLOSE_APP, in);
									
									alert.dismiss();
									finish();
								}
					    	});
							alert.rejectButton.setVisibility(View.GONE);

							alert.show();
							
							break;
						}
						
						case REQUEST_DISMISS_DIALOG: {

							progress.dismiss();
							break;
						}
					}
				}
			};
		}
		
		@Override
		public void run() {

			boolean versionExpired;

			versionExpired = trialVersion.isAppExpired();

			if (versionExpired) {
				
				// Messages are handled in the order sent, so the progress dialog closes before the
				// expiry alert appears.
				uiHandler.sendEmptyMessage(REQUEST_DISMISS_DIALOG);
				uiHandler.sendEmptyMessage(SHOW_INFO_APP_EXPIRED);
			}
			else {

				uiHandler.sendEmptyMessage(REQUEST_DISMISS_DIALOG);
				// When the check passes, the normal three-second splash timer starts only after
				// the check has finished.
				new SplashThread().start();
				
			}
			
			super.run();
		}
		
		Handler uiHandler;
	}
}
