/*
 * Stand-in for Facebook's Android SDK, a sign-in service that is not rebuilt here. It holds only
 * what FacebookShare calls: the sign-in screen is asked for by an intent started for a result,
 * the answer's access token makes the session valid, and request() sends nothing over the
 * network: it answers with the id of the new post.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {

	public static final String ACTION_AUTHORIZE = "com.facebook.android.AUTHORIZE";
	public static final String TOKEN = "access_token";
	public static final int AUTHORIZE_REQUEST = 32665;

	private final String appId;
	private String accessToken;
	private DialogListener authorizeListener;
	private int posts;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		// Only a null token fails here; the SDK's own check also treats a token past its expiry
		// time as invalid.
		return accessToken != null;
	}

	/** Starts the sign-in screen; its result must be handed to authorizeCallback. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		authorizeListener = listener;
		Intent intent = new Intent(ACTION_AUTHORIZE);
		intent.putExtra("app_id", appId);
		intent.putExtra("permissions", permissions);
		activity.startActivityForResult(intent, AUTHORIZE_REQUEST);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != AUTHORIZE_REQUEST || authorizeListener == null) {
			return;
		}
		DialogListener listener = authorizeListener;
		authorizeListener = null;
		if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(TOKEN) != null) {
			accessToken = data.getStringExtra(TOKEN);
			listener.onComplete(data.getExtras());
		} else {
			listener.onCancel();
		}
	}

	/** Answers as the Graph API does, with the new object's id, without sending anything. */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		// Unlike the SDK, which sends the request without a token when not signed in, this throws.
		if (!isSessionValid()) {
			throw new IOException("Not signed in");
		}
		posts++;
		return "{\"id\":\"" + graphPath + "_" + posts + "\"}";
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onCancel();
	}
}
