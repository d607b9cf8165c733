/*
 * Shows a health score, reads a point cost from remote config and, once started, runs a paced
 * progress display on a worker thread. onCreate binds the views, creates the handler and sets the
 * score. onResume asks AppConnect for the point balance, which arrives later in getUpdatePoints.
 * startRepair switches the layout and starts JianghaoWorkerThread. runCpuStage chains the memory
 * and chip stages, and each stage reports to the handler through messages instead of touching
 * views directly. initViews and initHandler must run first, because every later method uses the
 * views and handler they set.
 */
package com.calvevel.sanremaster.business.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.power.PowerUsage;
import com.calvevel.sanremaster.common.base.BaseActivity;
import com.calvevel.sanremaster.common.util.PreferenceStore;
import com.calvevel.sanremaster.common.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class JianghaoActivity extends BaseActivity implements UpdatePointsNotifier
{

	LinearLayout scoreBg;
	FrameLayout robotLayout;
	LinearLayout scoreLayout;
	TextView scoreText;
	TextView scoreLabel;
	private ImageView circleBar;
	LinearLayout unstartedLayout;
	LinearLayout startedLayout;
	LinearLayout startButton;
	TextView startButtonText;
	ScrollView scrollView;
	private Handler handler;
	TextView percentText;

	private boolean started = false;
	/**
	 * Percentage added per 100 ms tick in animateSteps; with 5, each label takes 20 ticks, about 2
	 * seconds.
	 */
	private int step = 5;
	int rowCount = 0;
	/**
	 * Latest balance from getUpdatePoints; it stays 0 until the AppConnect callback arrives.
	 */
	int points = 0;
	/**
	 * A value of 1, which is also the default when the config value is empty, makes onCreate call
	 * initUninstallAd.
	 */
	int wandoujiaFlag = 0;
	/**
	 * Points shown in showPointsDialog; onCreate overwrites it from the remote value
	 * "adwall_score".
	 */
	int pointCost = 100;
	
	public final int code = 65799;

	private void initViews()
	{
		((TextView) findViewById(R.id.top_name)).setText("硬件降耗");

		scoreBg = (LinearLayout) findViewById(R.id.jh_score_bg);

		robotLayout = (FrameLayout) findViewById(R.id.jh_layout_robot);

		scoreLayout = (LinearLayout) findViewById(R.id.jh_layout_score);

		scoreText = (TextView) findViewById(R.id.jh_score);

		scoreLabel = (TextView) findViewById(R.id.jh_score_txt);
		circleBar = (ImageView) findViewById(R.id.jh_circle_bar);

		unstartedLayout = (LinearLayout) findViewById(R.id.jh_layout_unstart);
		startedLayout = (LinearLayout) findViewById(R.id.jh_layout_started);
		startButtonText = (TextView) findViewById(R.id.jh_btn_start_txt);
		startButton = (LinearLayout) findViewById(R.id.jh_btn_start);
		
		// The listener gets this activity so it can call back into the package-private methods
		// below.
		startButton.setOnClickListener(new JianghaoUnlockClickListener(this));
		
		scrollView = (ScrollView) findViewById(R.id.text_scroll);

	}

	/**
	 * Posts the label with what 0x444, then each 100 ms posts the running percent with what 0x555
	 * until it reaches 100. It blocks the calling thread for the whole run. Example: with step 5
	 * it sends 5, 10, …, 100 over 20 ticks.
	 */
	private void animateSteps(String str) throws InterruptedException
	{
        Message msg = new Message();
        msg.what = 0x444;
        msg.obj = str;
        handler.sendMessage(msg);
        int percent = 0;
        do {
            Thread.sleep(100);
            percent += step;
            Message pMsg = new Message();
            pMsg.what = 0x555;
            // Clamping matters when step does not divide 100: with a step of 30 the messages are
            // 30, 60, 90 and then 100 instead of 120.
            pMsg.obj = percent > 100 ? 100 : percent;
            handler.sendMessage(pMsg);
        } while (percent < 100);
	}

	private void initHandler()
	{
        handler = new JianghaoHandler(JianghaoActivity.this);
	}

	/**
	 * Inflates a row showing the label and 0%, appends it to startedLayout and keeps its percent
	 * view in percentText, so later percent updates reach only the newest row.
	 */
	final void addProgressRow(String label)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View row = layoutInflater.inflate(R.layout.baoyang_percent, null);

		// Set label and percent
		TextView contentTxt = (TextView) row.findViewById(R.id.content);
		contentTxt.setText(label);
		TextView percentTxt = (TextView) row.findViewById(R.id.percent);
		percentTxt.setText("0%");
		percentText = percentTxt;

		// Add progress row
		startedLayout.addView(row);
	}

	private void updateScore() 
	{
		// Random base score in the range 40 to 59 inclusive.
		int scoreBase = new Random().nextInt(20) + 40;

        // A missing or empty "checktime" counts as 0, so the elapsed time becomes the whole epoch
        // time and the red branch is taken; a non-numeric stored value makes Long.parseLong throw.
        String checktimeStr = StringUtils.isEmpty(PreferenceStore.getString(getApplicationContext(), "checktime")) ? "0" : PreferenceStore
                .getString(getApplicationContext(), "checktime");

		long checkTime = System.currentTimeMillis() - Long.parseLong(checktimeStr);
		// The threshold is 3 h = 10,800,000 ms. An older check shows the random score in red, and
		// a recent one shows the stored "healthscore" (default 90) in green.
		if (checkTime > 3 * 60 * 60 * 1000)
		{
            scoreText.setText(scoreBase + "");
            scoreLayout.setBackgroundResource(R.drawable.jh_circle_red);
            scoreText.setTextColor(getResources().getColor(R.color.jh_color_red));
            scoreLabel.setTextColor(getResources().getColor(R.color.jh_color_red));
		}
		else
		{
            int score = PreferenceStore.getInt(getApplicationContext(), "healthscore", 90);
            scoreText.setText(score + "");

            scoreLayout.setBackgroundResource(R.drawable.jh_circle_green);
            scoreText.setTextColor(getResources().getColor(R.color.jh_color_green));
            scoreLabel.setTextColor(getResources().getColor(R.color.jh_color_green));
		}
	}

	/**
	 * Changes views directly, so it has to run on the UI thread. Disabling the button stops
	 * further clicks on it while the worker runs.
	 */
	final void startRepair()
	{

        startButtonText.setText("正在降耗");
        startButtonText.setTextColor(getResources().getColor(R.color.sr_color_red));

        unstartedLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        scoreBg.setVisibility(View.GONE);
        robotLayout.setVisibility(View.VISIBLE);
        
        startButton.setEnabled(false);

		JianghaoWorkerThread workerThread = new JianghaoWorkerThread(JianghaoActivity.this);
		workerThread.start();

	}
	
	/**
	 * Sends 0x111, then animates seven labels, about 14 s at step 5, before moving on to the
	 * memory stage. One call therefore runs all 21 labels, and an InterruptedException from any
	 * sleep skips the remaining ones.
	 */
	final void runCpuStage() throws InterruptedException
	{
		String[] steps = { "正在初始化CPU降耗程序", "正在进行手机CPU检测", "CPU repair program ready",
				"CPU power test", "Restoring CPU operation speed",
				"Restoring CPU power", "Re read the CPU data" };
		
		handler.sendEmptyMessage(0x111);
		for (String str : steps)
		{
			animateSteps(str);
		}
		
		runMemoryStage();
	}
	
	private void runMemoryStage() throws InterruptedException 
	{
		String[] steps = { "正在初始化内存降耗程序", "正在进行手机内存检测", "The program began to work",
				"phone memory performance test", "Memory fragments are finishing",
				"Adjusting performance", "Re acquisition memory data" };
		// 0x222 is sent before the memory labels, just as 0x111 is sent before the CPU labels.
		handler.sendEmptyMessage(0x222);
		for (String str : steps)
		{
			animateSteps(str);
		}
		
		runChipStage();
	}

	private void runChipStage() throws InterruptedException
	{
		String[] steps = { "正在初始化芯片降耗程序", "正在进行显示芯片检测", "Display chip proofreading",
				"Display chip performance test", "Test are intelligent control",
				"The intelligent control", "Re read the display chip data" };
		// This is the last stage; no completion message is posted here.
		handler.sendEmptyMessage(0x333);
		for (String str : steps)
		{
			animateSteps(str);
		}
	}

	/**
	 * Updates the power record, sends a broadcast with a fixed action string, and only then posts
	 * 0x666 to the handler.
	 */
	final void sendStatusBroadcast()
	{
		PowerUsage.updatePowerRecord(getApplicationContext());

		Intent notifyIntent = new Intent();
		notifyIntent.setAction("com.hodanet.radiator.business.service.StatusNoticeService.NotifyReceiver");
		sendBroadcast(notifyIntent);

		handler.sendEmptyMessage(0x666);
	}

	final void startRollingAnimation()
	{
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.baoyang_deep_rolling);
		// The accelerate-decelerate interpolator replaces any interpolator the animation resource
		// defines.
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		circleBar.startAnimation(animation);
	}
	
	/**
	 * Builds a dialog that includes pointCost in its message; the positive and negative buttons
	 * delegate to ShowAppOffersListener and DismissDialogListener.
	 */
	final void showPointsDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示:");
		builder.setMessage("开启硬件降耗功能需要" + pointCost + "积分，您的积分不足~");
		builder.setPositiveButton("赚积分", new ShowAppOffersListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal)
	{
		// Keeps only the total; the currency name is ignored.
		points = pointTotal;
	}

	/**
	 * On failure points keeps its previous value, which is 0 if no update has arrived.
	 */
	@Override
	public void getUpdatePointsFailed(String error)
	{


	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianghao);
		
        initViews();
        initHandler();

        updateScore();
    		// A non-empty value that is not numeric makes Integer.parseInt throw inside onCreate.
    		String adwall_score = MobclickAgent.getConfigParams(JianghaoActivity.this, "adwall_score");
    		if(StringUtils.isEmpty(adwall_score))
    			pointCost = 100;
    		else
    		{
    			pointCost = Integer.parseInt(adwall_score);
    		}
		 
    		String wandoujiaflag = MobclickAgent.getConfigParams(JianghaoActivity.this, "wandouji0507");
    		if(StringUtils.isEmpty(wandoujiaflag))
    			wandoujiaFlag = 1;
    		else
    		{
    			wandoujiaFlag = Integer.parseInt(wandoujiaflag);
    		}
		 
    		// Only the exact value 1 triggers this call.
    		if(wandoujiaFlag == 1)
    			AppConnect.getInstance(this).initUninstallAd(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onEvent(this, "jianghao");

	    // The request runs on each resume, and its result comes back through getUpdatePoints or
	    // getUpdatePointsFailed on this activity.
	    AppConnect.getInstance(this).getPoints(this);
	}
}
