package com.lanraria.Cruk.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Host shadow: lets the real TabActivity build its TabHost, as a device does. */
@Implements(TabActivity.class)
public class HostTabActivity extends ShadowActivityGroup {
}
