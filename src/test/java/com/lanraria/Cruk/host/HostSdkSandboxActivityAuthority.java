/*
 * A Robolectric shadow, named by class name because the class is outside the public SDK, whose
 * check answers false for every context and intent.
 */
package com.lanraria.Cruk.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host shadow: no intent is an SDK sandbox activity's, so LocalActivityManager can start the
 * tabs' activities inside ActivityThread.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
		isInAndroidSdk = false)
public class HostSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
