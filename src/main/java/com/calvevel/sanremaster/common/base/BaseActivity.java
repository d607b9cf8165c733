/*
 * Empty subclass of Activity that adds no behaviour of its own.
 */
package com.calvevel.sanremaster.common.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
