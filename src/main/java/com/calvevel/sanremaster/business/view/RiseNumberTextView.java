/*
 * A TextView that animates its text from 0 to a set number with a ValueAnimator, then calls an
 * optional end listener. Callers chain withNumber and setDuration, then call start. Each start
 * builds a new animator from the field values at that moment, so later setters affect only the
 * next run.
 */
package com.calvevel.sanremaster.business.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts the shown number up from 0 to the given one over the duration, then calls the end
 * listener.
 */
public class RiseNumberTextView extends TextView {
	private int number;
	private long duration = 1000;
	private OnEndListener onEnd;

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		return this;
	}

	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	public void setOnEnd(OnEndListener onEnd) {
		this.onEnd = onEnd;
	}

	public void start() {
		// ofInt interpolates between the two ends, so a negative number counts down. A number of 0
		// just shows 0 for the whole duration.
		ValueAnimator animator = ValueAnimator.ofInt(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The animated value is a boxed Integer, so the text is plain digits such as 42.
				setText(String.valueOf(animation.getAnimatedValue()));
			}
		});
		// The listener is read at the end, since callers set it after start().
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (onEnd != null) {
					onEnd.onEnd();
				}
			}
		});
		animator.start();
	}
}
