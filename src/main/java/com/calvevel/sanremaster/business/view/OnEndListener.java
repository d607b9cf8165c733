/*
 * Callback that RiseNumberTextView calls once its count-up animation has finished.
 */
package com.calvevel.sanremaster.business.view;

public interface OnEndListener {
	void onEnd();
}
