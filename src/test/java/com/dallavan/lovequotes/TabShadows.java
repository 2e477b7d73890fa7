/*
 * Registers shadow classes that replace Robolectric's own tab shadows with empty ones, so the
 * framework's TabHost, TabSpec and TabActivity code builds indicators and starts each tab's
 * activity, plus one that answers a sandbox check.
 */
package com.dallavan.lovequotes;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Registered in robolectric.properties. Robolectric's own TabHost, TabSpec and TabActivity shadows
 * neither add tab indicators nor start the tabs' activities; these implement nothing, so Android's
 * own code runs, as it does on a device.
 */
public final class TabShadows {
	/**
	 * Extends ShadowViewGroup so the usual view group shadowing still applies to the host.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(android.app.TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/** LocalActivityManager asks this with a null system context; no tab is an SDK sandbox one. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivity {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so LocalActivityManager starts every tab's intent as an ordinary
			// activity.
			return false;
		}
	}
}
