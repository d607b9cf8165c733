package com.calvevel.sanremaster.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Lets the real TabActivity run under Robolectric. */
@Implements(TabActivity.class)
public class RealTabActivity extends RealActivityGroup {
}
