/*
 * Runs one app launch under Robolectric. It resolves the launcher activity through the package
 * manager, checks that the first activity it starts for a result is Splash, and runs Splash until
 * it finishes. It then hands Splash's result back and restarts and resumes the main screen.
 * Finally it prints the title, the diet line, the grid tiles and the two buttons as text, and
 * asserts that the main screen is not finishing.
 */
package sb.calorieguard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import sb.calorieguard.activity.Splash;
import sb.caloriequard.R;

/**
 * Starts the app as Android would: the manifest's launcher activity, then the splash screen it
 * opens, whose result comes back to it; then prints what the main screen shows.
 * Run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the test follows whichever activity is
		// marked as launcher instead of naming one.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		Activity welcome = main.get();

		// The intent is taken from the shadow's queue of activities started for a result; if none
		// was started, the next line throws a NullPointerException.
		IntentForResult splashIntent = shadowOf(welcome).getNextStartedActivityForResult();
		assertEquals(Splash.class.getName(), splashIntent.intent.getComponent().getClassName());
		// The main screen is paused and stopped the way a covered activity would be before Splash
		// takes over.
		main.pause().stop();
		Splash splash = Robolectric.buildActivity(Splash.class, splashIntent.intent).setup().get();
		// Polls up to 100 times at 100 ms, about ten seconds, for Splash to finish by itself; if
		// it does not, the loop simply ends and whatever result Splash has set is passed back.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		// Runs the tasks still queued on the main looper before the result is delivered.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(welcome).receiveResult(splashIntent.intent, shadowOf(splash).getResultCode(),
				shadowOf(splash).getResultIntent());
		// Restart, start and resume mirror a return from Splash; onResume inflates the layout
		// again, so the views read below are the new ones.
		main.restart().start().resume();

		StringBuilder screen = new StringBuilder("\n==== " + app.getString(R.string.app_name) + " ====\n");
		screen.append(text(welcome, R.id.todays_result)).append('\n');
		screen.append(text(welcome, R.id.selected_diet_title_tv)).append(' ')
				.append(text(welcome, R.id.selected_diet_value_tv)).append('\n');
		GridView grid = (GridView) welcome.findViewById(R.id.opts_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh tile for each position, so the text
			// comes from the adapter rather than from what the grid drew.
			screen.append("[ ").append(text(grid.getAdapter().getView(i, null, grid), R.id.grid_item_text)).append(" ]");
		}
		screen.append('\n');
		screen.append("< ").append(((Button) welcome.findViewById(R.id.add_exercise_button)).getText())
				.append(" >  < ").append(((Button) welcome.findViewById(R.id.add_meal_button)).getText()).append(" >\n");
		System.out.println(screen);
		assertEquals(false, welcome.isFinishing());
	}

	/**
	 * Accepts an Activity or a View as the parent and casts the found view to TextView; an id that
	 * is not found leads to a NullPointerException.
	 */
	private static CharSequence text(Object parent, int id) {
		android.view.View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
				: ((android.view.View) parent).findViewById(id);
		return ((TextView) view).getText();
	}
}
