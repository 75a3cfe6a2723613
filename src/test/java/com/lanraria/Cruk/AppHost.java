/*
 * Base of the app's Robolectric tests: before each test, HomeScreen is built through its whole
 * start lifecycle. Helpers find pages through each tab group's static group field and their
 * LocalActivityManager ids. They act on those pages as a user would and idle the main looper after
 * each act, so work the app queued there has run before any assertion.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does and acts on it as a user and the device do. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	HomeScreen home;

	@Before
	public void startApp() {
		home = Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	ModelView model() {
		return (ModelView) page(FirstTabGroup.group, "ModelViewActivity");
	}

	static Activity page(ActivityGroup group, String id) {
		return group.getLocalActivityManager().getActivity(id);
	}

	/** Once the clip has ended: a hotspot tapped, then the preview's forward button pressed. */
	SymptomsLists openList(int hotspotId) {
		// The clip must end first, because the hotspots stay hidden while it plays.
		endClip();
		model().findViewById(hotspotId).performClick();
		// Forward is driven by raw touches, and a down alone already switches its background, so a
		// down at time 0 and an up at time 10 are sent instead of a click.
		model().btnForward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		model().btnForward.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
		return (SymptomsLists) page(FirstTabGroup.group, "show_symptom");
	}

	/** The device's player reaching the end of the clip that is playing. */
	void endClip() {
		// Invokes the app's own listener with a null player, so its completion handler must not
		// use that argument.
		shadowOf(model().videoView).getOnCompletionListener().onCompletion(null);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void touchTab(int index) {
		View tab = home.getTabHost().getTabWidget().getChildAt(index);
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** Opens the options menu of the page on screen and picks the item. */
	static void menu(Activity page, int itemId) {
		RoboMenu menu = new RoboMenu(page);
		page.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		page.onOptionsItemSelected(item);
		idle();
	}

	/** Whether the page's view is on the screen now. */
	static boolean shown(Activity page, int viewId) {
		// A page not yet started is null and counts as not shown; a view id missing from the page
		// throws.
		return page != null && page.findViewById(viewId).isShown();
	}

	static void click(Activity page, int viewId) {
		page.findViewById(viewId).performClick();
		idle();
	}

	static void assertImage(int drawableId, ImageView view) {
		assertImage(drawableId, view.getDrawable());
	}

	static void assertImage(int drawableId, Drawable drawable) {
		assertEquals(drawableId, shadowOf(drawable).getCreatedFromResId());
	}

	/** The activity the app started outside itself, or null. */
	static Intent started() {
		// Robolectric removes the intent it returns, so each call gives the next one started, and
		// null once all have been taken.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The analytics events logged under that name, as the FlurryAgent stand-in writes them. */
	static List<String> logged(String event) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			if (item.msg.startsWith("logEvent " + event + " {")) {
				// Keeps the text from the brace on: a line "logEvent Share {Destination=Email}"
				// gives "{Destination=Email}".
				found.add(item.msg.substring(("logEvent " + event + " ").length()));
			}
		}
		return found;
	}
}
