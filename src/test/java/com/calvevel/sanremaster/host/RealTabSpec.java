package com.calvevel.sanremaster.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabHost.TabSpec run under Robolectric. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
