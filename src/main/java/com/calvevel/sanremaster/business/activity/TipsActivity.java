/*
 * Tips screen that moves through five tip images every ten seconds while it is in the foreground.
 * onResume posts TipsRotateRunnable with a ten-second delay, and onPause removes it, so rotation
 * stops when the screen is hidden and restarts with a fresh delay.
 */
package com.calvevel.sanremaster.business.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.common.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class TipsActivity extends BaseActivity {
	ImageView tipImage;
	Handler rotateHandler;
	Runnable rotateRunnable;
	/**
	 * Indexed by tipIndex, which TipsRotateRunnable wraps from 4 back to 0, so it must keep at
	 * least five entries.
	 */
	int[] tipImages = { R.drawable.girlword1, R.drawable.girlword2,
			R.drawable.girlword3, R.drawable.girlword4, R.drawable.girlword5 };

	int tipIndex = 0;

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		TextView topTitle = (TextView) this.findViewById(R.id.top_name);
		topTitle.setText("散热小贴士");
		tipImage = (ImageView) this.findViewById(R.id.img_girlword);
	}

	private void initRotateHandler() {
		rotateHandler = new TipsRotateHandler(this);
	}

	private void initRotateRunnable() {
		rotateRunnable = new TipsRotateRunnable(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tips);
		bindViews();
		// Both must exist before onResume, which posts the runnable to the handler.
		initRotateHandler();
		initRotateRunnable();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		rotateHandler.removeCallbacks(rotateRunnable);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(TipsActivity.this, "tieshi");
		rotateHandler.postDelayed(rotateRunnable, 1000 * 10);
	}
}
