package com.calvevel.sanremaster.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the real ActivityGroup run under Robolectric. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends ShadowActivity {
}
