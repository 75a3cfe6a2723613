/*
 * The one JUnit method sets HomeScreen up, calls the model page's completion listener and idles
 * the looper. It then draws the window's decor view into a bitmap of the same size, writes that
 * bitmap as a PNG and prints the visible views as an indented tree.
 */
package com.lanraria.Cruk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app as the launcher does, lets the intro clip end as the device's player
 * does, saves the screen to target/screen.png and prints what it shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h533dp")
public class RunApp {

	@Test
	public void run() throws Exception {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		ModelView model = (ModelView) FirstTabGroup.group.getLocalActivityManager().getActivity("ModelViewActivity");
		shadowOf(model.videoView).getOnCompletionListener().onCompletion(null);
		shadowOf(android.os.Looper.getMainLooper()).idle();

		View screen = home.getWindow().getDecorView();
		// Native graphics mode lets draw() fill real pixels; the bitmap takes the window's
		// laid-out size, whose height is set by the h533dp qualifier.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + screen.getWidth() + "x" + screen.getHeight() + ", saved to target/screen.png");
		print(screen, "");
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with all its children, so the tree lists
		// only what can show.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Views without an id have View.NO_ID, which is -1, so only positive ids are looked up by
		// name.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isEnabled() ? "" : " (disabled)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
