/*
 * Cooling screen that reads the battery temperature through BatteryChangedReceiver and runs a
 * staged cooling sequence. startHeating switches to the second content layout and sends MSG_START
 * with arg1 0. SanrenewHandler then reveals layouts 1 to 6 in turn, and the end listener of each
 * count-up in clearText1 to clearText4 sends the next step. The receiver, the handler and the
 * listeners all read and write the package-private fields here, above all temperature and
 * needsRefresh. So onCreate binds the views and creates the handler before it registers the
 * receiver.
 */
package com.calvevel.sanremaster.business.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.manager.BusinessManager;
import com.calvevel.sanremaster.business.model.AppSummary;
import com.calvevel.sanremaster.business.view.RiseNumberTextView;
import com.calvevel.sanremaster.common.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

/**
 * 散热Activity
 */
public class SanrenewActivity extends BaseActivity {

	LinearLayout contentLayout1;
	LinearLayout contentLayout2;
	private ImageView circleBar1;
	private ImageView circleBar2;
	/** 温度值1 */
	TextView temperatureText1;
	/** 温度单位1 */
	TextView temperatureUnitText1;

	/** 提示 */
	LinearLayout tipsUnstart;
	LinearLayout tipsComplete;

	/** 温度值2 */
	TextView temperatureText2;
	/** 温度单位2 */
	TextView temperatureUnitText2;

	LinearLayout startButton;
	/** 按钮文字 */
	TextView startButtonText;
	/** 降温幅度 */
	TextView spanTemperatureText;
	/** 动画Layout */
	LinearLayout layout1;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout layout4;
	LinearLayout layout5;
	LinearLayout layout6;
	/** 清理文字Text */
	private RiseNumberTextView clearText1;
	private RiseNumberTextView clearText2;
	private RiseNumberTextView clearText3;
	private RiseNumberTextView clearText4;

	/** 判断是否需要刷新 */
	boolean needsRefresh = true;
	/** 当前温度 */
	double temperature;

	/**
	 * Holds the last cooling result as an AppSummary; BatteryChangedReceiver and onResume read it,
	 * and SanrenewHandler saves to it.
	 */
	BusinessManager temperatureStore = BusinessManager.getInstance();

	// ------------------------- Message Part -------------------------
	Handler handler;
	/** 表示开始动画 */
	static final int MSG_START = 0x10101;
	/** 结束 */
	static final int MSG_FINISH = 0x10102;
	/** 延迟检查 */
	private final int MSG_DELAY_CHECK = 0x10103;
	/**
	 * Set by killBackgroundApps to the number of kill requests, one per package rather than per
	 * process, and shown by startFourthClear.
	 */
	private int killedProcessCount = 0;

	// ------------------------- Receiver Part -------------------------

	BroadcastReceiver batteryReceiver = new BatteryChangedReceiver(this);

	// ------------------------- Methods Part -------------------------

	/**
	 * 获得冷却系数或者温度改变值
	 * 
	 * @param isFactor
	 *            if true,那么取系数；否则取调整温度
	 * @return 系数或者调整温度
	 */
	final double getCoolingFactor(double temperature, boolean isFactor) {
		double coolingFactor = 0.1d;
		int reduce = 180;

		// Bands are checked from the top, so 40 exactly gives 0.1 and 180, 37.5 gives 0.07 and
		// 150, and anything under 25, zero and negatives included, gives 0 and 90.
		if (temperature >= 40) {
			coolingFactor = 0.1d;
			reduce = 180;
		} else if (temperature >= 35 && temperature < 40) {
			coolingFactor = 0.07d;
			reduce = 150;
		} else if (temperature >= 30 && temperature < 35) {
			coolingFactor = 0.04d;
			reduce = 150;
		} else if (temperature >= 25 && temperature < 30) {
			coolingFactor = 0.01d;
			reduce = 120;
		} else {
			coolingFactor = 0;
			reduce = 90;
		}
		// For 45.0 the handler shows 45.0 × (1 − 0.1) = 40.5, displayed as 40; when isFactor is
		// false, reduce is returned widened to a double.
		return isFactor ? coolingFactor : reduce;
	}

	/**
	 * 
	 * 获得可用内存
	 * 
	 * @param context
	 * 
	 * @return 返回可用内存(MB)
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		// Dividing by 1024 twice turns bytes into whole megabytes and drops the remainder, e.g.
		// 1,610,612,736 bytes gives 1536.
		return info.availMem / 1024 / 1024;
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		contentLayout1 = (LinearLayout) findViewById(R.id.content1);
		contentLayout2 = (LinearLayout) findViewById(R.id.content2);

		temperatureText1 = (TextView) findViewById(R.id.sr_content1_temperture);
		temperatureUnitText1 = (TextView) findViewById(R.id.sr_content1_temperture_txt);
		circleBar1 = (ImageView) findViewById(R.id.sr_content1_circle_bar);

		tipsUnstart = (LinearLayout) findViewById(R.id.sr_tips_unstart);
		// The unstarted tips start visible; MSG_FINISH swaps them for the completed tips.
		tipsUnstart.setVisibility(View.VISIBLE);
		tipsComplete = (LinearLayout) findViewById(R.id.sr_tips_complete);
		tipsComplete.setVisibility(View.GONE);

		temperatureText2 = (TextView) findViewById(R.id.sr_content2_temperture);
		temperatureUnitText2 = (TextView) findViewById(R.id.sr_content2_temperture_txt);
		circleBar2 = (ImageView) findViewById(R.id.sr_content2_circle_bar);

		spanTemperatureText = (TextView) findViewById(R.id.span_temperture);

		startButtonText = (TextView) findViewById(R.id.btn_sr_start_txt);
		startButton = (LinearLayout) findViewById(R.id.btn_sr_start);
		startButton.setOnClickListener(new StartHeatClickListener(this));

		layout1 = (LinearLayout) findViewById(R.id.sr_layout_1);
		layout2 = (LinearLayout) findViewById(R.id.sr_layout_2);
		layout3 = (LinearLayout) findViewById(R.id.sr_layout_3);
		layout4 = (LinearLayout) findViewById(R.id.sr_layout_4);
		layout5 = (LinearLayout) findViewById(R.id.sr_layout_5);
		layout6 = (LinearLayout) findViewById(R.id.sr_layout_6);

		clearText1 = (RiseNumberTextView) findViewById(R.id.sr_clear1);
		clearText2 = (RiseNumberTextView) findViewById(R.id.sr_clear2);
		clearText3 = (RiseNumberTextView) findViewById(R.id.sr_clear3);
		clearText4 = (RiseNumberTextView) findViewById(R.id.sr_clear4);
	}

	void startCircleAnimation(int circle) {
		Animation animation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.sr_circle);
		// 动画执行完后是否停留在执行完的状态
		animation.setFillAfter(true);
		// Any value other than 1 animates the second circle.
		if (circle == 1) {
			circleBar1.startAnimation(animation);
		} else {
			circleBar2.startAnimation(animation);
		}
	}

	private void initHandler() {
		handler = new SanrenewHandler(this);
	}

	/**
	 * 开始散热操作
	 */
	final void startHeating() {

		contentLayout1.setVisibility(View.GONE);
		contentLayout2.setVisibility(View.VISIBLE);
		startButtonText.setText("正在散热");
		startButtonText.setTextColor(getResources().getColor(
				R.color.sr_color_red));
		// A disabled button takes no clicks, so a second sequence cannot start; MSG_FINISH enables
		// it again.
		startButton.setEnabled(false);

		Message startMessage = new Message();
		startMessage.arg1 = 0;
		startMessage.what = MSG_START;

		// arg1 0 makes SanrenewHandler show layout1 and schedule arg1 1 one second later.
		handler.sendMessage(startMessage);
	}

	/**
	 * 启动进行第一步
	 */
	final void startFirstClear() {
		// nextInt(500) gives 0 to 499, so the count-up target is 50 to 549.
		int randomNum = new Random().nextInt(500) + 50;

		clearText1.withNumber(randomNum).setDuration(2000).start();
		// When the 2-second count-up ends, this listener moves the sequence to the next step.
		clearText1.setOnEnd(new FirstClearEndListener(this));
	}

	/**
	 * 启动进行第二步
	 */
	final void startSecondClear() {
		int randomNum = new Random().nextInt(500) + 50;

		clearText2.withNumber(randomNum).setDuration(2000).start();
		clearText2.setOnEnd(new SecondClearEndListener(this));
	}

	/**
	 * 启动进行第三步
	 */
	final void startThirdClear() {
		// Free memory is measured before and after killing apps; a fall shows 20 instead of a
		// negative figure, e.g. 800 then 790 shows 20, while 800 then 850 shows 50.
		long t1 = getAvailableMemory(this);
		this.killBackgroundApps();

		long t2 = getAvailableMemory(this);

		if (t2 - t1 < 0) {
			t2 = 20;
		} else {
			t2 = t2 - t1;
		}

		clearText3.withNumber((int) t2).setDuration(2000).start();
		clearText3.setOnEnd(new ThirdClearEndListener(this));
	}

	/**
	 * 启动进行第四步
	 */
	final void startFourthClear() {
		// Shows the count from the killBackgroundApps call in startThirdClear, so the third step
		// has to run first.
		clearText4.withNumber(killedProcessCount).setDuration(2000).start();
		clearText4.setOnEnd(new FourthClearEndListener(this));
	}

	/**
	 * 清理内存
	 */
	private void killBackgroundApps() {
		// Reset first so the count covers only this pass.
		killedProcessCount = 0;
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		// When getRunningAppProcesses gives null, the count stays 0.
		if (processInfos == null) {
			return;
		}
		for (int i = 0; i < processInfos.size(); i++) {
			ActivityManager.RunningAppProcessInfo appProcess = processInfos
					.get(i);
			String[] pkgNameList = appProcess.pkgList; // 获得运行在该进程里的所有应用程序包
			int importance = appProcess.importance;
			// A higher importance number means a less important process, so only processes ranked
			// below service level, such as cached ones, have their packages passed to
			// killBackgroundProcesses.
			if (importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				for (int j = 0; j < pkgNameList.length; j++) {
					am.killBackgroundProcesses(pkgNameList[j]);
					killedProcessCount++;
				}
			}
		}
	}

	// ------------------------------ 覆写Activity 方法 ---------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sanre_new2);

		bindViews();
		initHandler();
		// Registered after bindViews and initHandler because the receiver writes to the
		// temperature views.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		handler.sendEmptyMessageDelayed(MSG_DELAY_CHECK, 2500L);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "sanre");
		AppSummary savedResult = temperatureStore.getModel();
		// Registers again only when a saved result exists and is older than 20 minutes; otherwise
		// the labels keep the last figure.
		if (savedResult.url != null) {
			if (System.currentTimeMillis() - savedResult.getSize() > 20 * 60 * 1000L) {
				registerReceiver(batteryReceiver, new IntentFilter(
						Intent.ACTION_BATTERY_CHANGED));
			}
		}
	}
}
