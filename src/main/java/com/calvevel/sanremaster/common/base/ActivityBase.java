/*
 * Empty subclass of TabActivity that adds no behaviour of its own.
 */
package com.calvevel.sanremaster.common.base;

import android.app.TabActivity;

public class ActivityBase extends TabActivity {
}
