/*
 * Posts the app's share message through the Facebook SDK, and building an instance starts the
 * share, since the constructor calls checkSession. Without a session, authorize opens the sign-in
 * screen from the group, and its listener posts only after the group hands the result to
 * onActResult. The post runs on a new thread. The group's spinner is shown before that thread
 * starts and is dismissed on the UI thread once the request has finished.
 */
package com.lanraria.Cruk.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.Facebook;
import com.lanraria.Cruk.FirstTabGroup;

import java.io.IOException;

/**
 * Posts the share message to the user's Facebook wall, signing in first when the session is not
 * valid. The sign-in result comes back through FirstTabGroup.onActivityResult and onActResult.
 */
public class FacebookShare {

	private static final String TAG = "FacebookShare";
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String[] PERMISSIONS = { "publish_stream" };

	private final FirstTabGroup group;
	private final Facebook facebook = new Facebook(APP_ID);

	public FacebookShare(FirstTabGroup group) {
		this.group = group;
		checkSession();
	}

	/**
	 * Posts at once with a valid session; otherwise signs in, and posts once that completes.
	 */
	public void checkSession() {
		if (facebook.isSessionValid()) {
			post();
		} else {
			// A cancelled sign-in only logs: no spinner is shown, nothing is posted and no share
			// is counted.
			facebook.authorize(group, PERMISSIONS, new Facebook.DialogListener() {
				public void onComplete(Bundle values) {
					post();
				}

				public void onCancel() {
					Log.d(TAG, "sign-in cancelled");
				}
			});
		}
	}

	public void onActResult(int requestCode, int resultCode, Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Sends the post off the main thread while the group's spinner shows, and logs the share
	 * once it has gone.
	 */
	private void post() {
		final Bundle params = new Bundle();
		params.putString("message", FirstTabGroup.SHARE_MESSAGE);
		group.mSpinner.show();
		new Thread(new Runnable() {
			public void run() {
				boolean sent = false;
				try {
					Log.d(TAG, "posted " + facebook.request("me/feed", params, "POST"));
					sent = true;
				} catch (IOException e) {
					Log.e(TAG, "post failed", e);
				}
				// The Runnable can capture only an effectively final local, and sent is
				// reassigned, so its value is copied here first.
				final boolean done = sent;
				group.runOnUiThread(new Runnable() {
					public void run() {
						group.mSpinner.dismiss();
						if (done)
							group.logShareEvents(1);
					}
				});
			}
		}).start();
	}
}
