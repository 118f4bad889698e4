package sb.calorieguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;

import sb.caloriequard.R;

/**
 * Test helpers for the search screens, whose search threads post their results to the main
 * looper.
 */
class SearchLists {

	/** Waits for the search thread until the screen's list holds that many groups. */
	static void waitFor(Activity screen, int listId, int groups) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(listId);
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (list.getExpandableListAdapter().getGroupCount() == groups
					&& screen.findViewById(R.id.et_progress).getVisibility() != View.VISIBLE) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertEquals(groups, list.getExpandableListAdapter().getGroupCount());
	}

	/** Lets the screen's last search thread end before the main looper handles its messages. */
	static void finishSearch(Activity screen) throws Exception {
		Field thread = screen.getClass().getDeclaredField("thread");
		thread.setAccessible(true);
		((Thread) thread.get(screen)).join();
	}

	/** Taps a group of the list as a user would. */
	static void pick(Activity screen, int listId, int group) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(listId);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		list.performItemClick(adapter.getGroupView(group, false, null, list), group, group);
	}
}
