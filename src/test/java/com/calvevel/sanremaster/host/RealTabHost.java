package com.calvevel.sanremaster.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run under Robolectric, whose own shadow is a fake. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
