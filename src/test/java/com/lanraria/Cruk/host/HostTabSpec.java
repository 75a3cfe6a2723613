package com.lanraria.Cruk.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host shadow: lets the real TabSpec build its indicator and content. */
@Implements(TabHost.TabSpec.class)
public class HostTabSpec {
}
