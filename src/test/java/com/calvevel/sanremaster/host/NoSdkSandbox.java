/*
 * Shadows the SDK sandbox check with a version that never needs a system context.
 */
package com.calvevel.sanremaster.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no system context for this check, which LocalActivityManager reaches. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSdkSandbox {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Always false, so no intent is ever treated as an SDK sandbox activity.
		return false;
	}
}
