/*
 * Checks each button of the share dialog opened from a page's options menu. Email and Twitter
 * start outside intents, and Cancel does nothing. Facebook goes through sign-in, a background post
 * and the group's spinner. Every share is confirmed through the Share analytics event and its
 * Destination.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ComponentCaller;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ShareTest extends AppHost {

	/** Share from the options menu of the page on screen, then a button of the share dialog. */
	Dialog share(Activity page, int buttonId) {
		menu(page, R.id.sharemenu);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	/**
	 * The answer of Facebook's sign-in screen, delivered as the device delivers a result to an
	 * embedded activity: to HomeScreen, with the id of the tab that asked for it.
	 */
	void signIn(int resultCode, Intent answer) {
		// The embedded tab's request for a result goes up to its parent, so it is recorded on
		// HomeScreen.
		IntentForResult request = shadowOf((Activity) home).getNextStartedActivityForResult();
		assertEquals("com.facebook.android.AUTHORIZE", request.intent.getAction());
		// dispatchActivityResult is hidden, so it is reached by reflection with its exact
		// parameter list. As an ActivityGroup, HomeScreen hands the result to its embedded
		// activity with that id, and from there it reaches FacebookShare's sign-in callback.
		ReflectionHelpers.callInstanceMethod(Activity.class, home, "dispatchActivityResult",
				ClassParameter.from(String.class, "Home"), ClassParameter.from(int.class, request.requestCode),
				ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, answer),
				ClassParameter.from(ComponentCaller.class, null), ClassParameter.from(String.class, "ACTIVITY_RESULT"));
	}

	/** Lets the post go off and its answer come back. */
	static void awaitPost() throws InterruptedException {
		// The post runs on its own thread. This loop polls up to 100 times at 20 ms, about two
		// seconds in all, and idles the looper each time so the dismissal posted back to the UI
		// thread can run.
		for (int i = 0; i < 100 && FirstTabGroup.group.mSpinner.isShowing(); i++) {
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void emailOpensAChooserWithTheMessage() {
		share(model(), R.id.btnEmail);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		assertEquals("Cancer Signs and Symptoms - Example Health Charity", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("http://info.health-charity.example/"));
		assertEquals("[{Destination=Email}]", logged("Share").toString());
	}

	@Test
	public void cancelOnlyClosesTheDialog() {
		share(model(), R.id.btnCancel);
		assertNull(started());
		assertTrue(logged("Share").isEmpty());
	}

	@Test
	public void facebookSignsInThenPostsAndLaterSharesReuseTheSession() throws Exception {
		share(model(), R.id.btnFacebook);
		signIn(Activity.RESULT_OK, new Intent().putExtra("access_token", "token"));
		// A valid answer makes the listener post at once, and the spinner is shown before the
		// thread starts.
		assertTrue(ShadowDialog.getShownDialogs().contains(FirstTabGroup.group.mSpinner));
		awaitPost();
		assertEquals("[{Destination=Facebook}]", logged("Share").toString());

		touchTab(2);
		share(page(ThirdTabGroup.group, "DonateViewActivity"), R.id.btnFacebook);
		// The session from the first tab serves the share from the donate tab, so no second
		// sign-in is requested.
		assertNull(shadowOf((Activity) home).getNextStartedActivityForResult());
		awaitPost();
		assertEquals(2, logged("Share").size());
	}

	@Test
	public void aCancelledSignInPostsNothing() {
		share(model(), R.id.btnFacebook);
		signIn(Activity.RESULT_CANCELED, null);
		idle();
		assertFalse(ShadowDialog.getShownDialogs().contains(FirstTabGroup.group.mSpinner));
		assertTrue(logged("Share").isEmpty());
	}

	@Test
	public void twitterOpensTheTweetComposer() {
		share(model(), R.id.btnTwitter);
		Intent tweet = started();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		Uri link = tweet.getData();
		assertTrue(link.toString().startsWith("https://twitter.com/intent/tweet?text="));
		// getQueryParameter decodes the text, so this shows that the encoding round-trips the
		// whole message.
		assertEquals(FirstTabGroup.SHARE_MESSAGE, link.getQueryParameter("text"));
		assertEquals("[{Destination=Twitter}]", logged("Share").toString());
	}
}
