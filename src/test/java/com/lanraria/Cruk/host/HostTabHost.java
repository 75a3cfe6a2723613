package com.lanraria.Cruk.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host shadow: lets the real TabHost add and switch tabs, starting their activities. */
@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {
}
