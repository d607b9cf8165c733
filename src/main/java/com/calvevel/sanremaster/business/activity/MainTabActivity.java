/*
 * Hosts a TabHost of four activity-intent tabs under a custom bottom bar of three clickable
 * panels; each panel switches tabs and swaps backgrounds. The order in onCreate matters:
 * initIntents builds the intents that setupTabs passes to the specs, and bindViews must run before
 * setupTabs sets the first panel's background. onCreate also initializes config, the business
 * manager and AppConnect, creates the handler, and starts TemperatureNoticeService if it is not
 * running. onDestroy closes AppConnect.
 */
package com.calvevel.sanremaster.business.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.manager.BusinessManager;
import com.calvevel.sanremaster.business.data.TemperatureNoticeService;
import com.calvevel.sanremaster.common.application.MyApplication;
import com.calvevel.sanremaster.common.base.ActivityBase;
import com.calvevel.sanremaster.common.util.ConfigManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainTabActivity extends ActivityBase implements
		View.OnClickListener {
	private BusinessManager businessManager;

	/**
	 * Static, so it is shared across instances and outlives the activity; each setupTabs call
	 * overwrites it.
	 */
	private static TabHost tabHost;
	/**
	 * Index of the selected panel; onClick sets 0 or 1 and leaves it unchanged for the third
	 * panel.
	 */
	private int currentTab = 0;

	private RelativeLayout mainTab;
	private LinearLayout sjsrTab;
	private LinearLayout yjjhTab;
	private LinearLayout sdtTab;
	private ImageView sjsrIcon;
	private ImageView yjjhIcon;
	private ImageView sdtIcon;
	private TextView sjsrLabel;
	private TextView yjjhLabel;
	private TextView sdtLabel;
	private Intent sanrenIntent;
	private Intent baoyangIntent;
	private Intent tipsIntent;
	private Intent scanIntent;
	private Handler handler;

	/**
	 * Uses the tag to find the tab later, with a localized label, an icon drawable and an activity
	 * intent as content.
	 */
	private TabHost.TabSpec createTabSpec(String tabName, int tabLabel,
			int tabIcon, Intent tabIntent) {
		return tabHost
				.newTabSpec(tabName)
				.setIndicator(getString(tabLabel),
						this.getResources().getDrawable(tabIcon))
				.setContent(tabIntent);
	}

	private void bindViews() {
		mainTab = (RelativeLayout) findViewById(R.id.tab_main);
		sjsrTab = (LinearLayout) findViewById(R.id.tab_sjsr);
		sjsrTab.setOnClickListener(this);
		yjjhTab = (LinearLayout) findViewById(R.id.tab_yjjh);
		yjjhTab.setOnClickListener(this);
		sdtTab = (LinearLayout) findViewById(R.id.tab_sdt);
		sdtTab.setOnClickListener(this);

		sjsrIcon = (ImageView) findViewById(R.id.tab_img_sjsr);
		yjjhIcon = (ImageView) findViewById(R.id.tab_img_yjjh);
		sdtIcon = (ImageView) findViewById(R.id.tab_img_sdt);

		sjsrLabel = (TextView) findViewById(R.id.tab_tv_sjsr);
		yjjhLabel = (TextView) findViewById(R.id.tab_tv_yjjh);
		sdtLabel = (TextView) findViewById(R.id.tab_tv_sdt);
	}

	
	/**
	 * Compares the class name of every running service with the given class; Integer.MAX_VALUE
	 * asks for the whole list.
	 */
	private boolean isServiceRunning(Class serviceClass)
	{
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) 
		{
            if (service.service.getClassName().equals(serviceClass.getName())) 
            {
                return true;
            }
        }
        return false;
	}
	
	private void initHandler() {
		// The handler gets both this activity and the application singleton.
		handler = new MainTabHandler(this, MyApplication.getInstance());
	}

	private void initIntents() {
		sanrenIntent = new Intent(this, SanrenewActivity.class);
		baoyangIntent = new Intent(this, JianghaoActivity.class);
		tipsIntent = new Intent(this, TipsActivity.class);
	}

	/**
	 * Tabs are added in a fixed order, and the first one added starts as current, which matches
	 * currentTab 0 and the selected background on the first panel.
	 */
	private void setupTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec("tab_tag_sanre", R.string.main_sanre,
				R.drawable.tab_selected_bg, sanrenIntent));
		tabHost.addTab(createTabSpec("tab_tag_baoyang", R.string.main_baoyang,
				R.drawable.tab_normal_bg, baoyangIntent));
		tabHost.addTab(createTabSpec("tab_tag_shoudian", R.string.main_shoudian,
				R.drawable.tab_normal_bg, tipsIntent));
		tabHost.addTab(createTabSpec("tab_tag_saoyisao", R.string.main_saoyisao,
				R.drawable.tab_normal_bg, scanIntent));
		sjsrTab.setBackgroundResource(R.drawable.tab_selected_bg);
		
		currentTab = 0;
	}

	private void startBackgroundService()
	{
		 
		// The check avoids starting the service again while it is already running.
		if (!isServiceRunning(TemperatureNoticeService.class))
		{
			Intent intent = new Intent(this.getApplicationContext(), TemperatureNoticeService.class);
	        this.startService(intent);
		}

	}
	
	@Override
	public void onClick(View v) {
		// All three panels are reset first so that only the clicked one ends up with the selected
		// background.
		sjsrTab.setBackgroundResource(R.drawable.tab_normal_bg);
		yjjhTab.setBackgroundResource(R.drawable.tab_normal_bg);
		sdtTab.setBackgroundResource(R.drawable.tab_normal_bg);
		switch (v.getId()) {
		case R.id.tab_sjsr:
			sjsrTab.setBackgroundResource(R.drawable.tab_selected_bg);
			tabHost.setCurrentTabByTag("tab_tag_sanre");
			currentTab = 0;
			break;
		case R.id.tab_yjjh:
			yjjhTab.setBackgroundResource(R.drawable.tab_selected_bg);
			tabHost.setCurrentTabByTag("tab_tag_baoyang");
			currentTab = 1;
			break;
		case R.id.tab_sdt:
			sdtTab.setBackgroundResource(R.drawable.tab_selected_bg);
			tabHost.setCurrentTabByTag("tab_tag_shoudian");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_bottom);
		// Fetches online parameters so that later MobclickAgent.getConfigParams calls can read
		// them.
		MobclickAgent.updateOnlineConfig(this);
		initIntents();
		bindViews();
		setupTabs();

		ConfigManager.getInstance().init(this);

		businessManager = BusinessManager.getInstance();
		// Initializes AppConnect with an id and a channel; the matching close call is in
		// onDestroy.
		AppConnect.getInstance("YOUR_WAPS_APP_ID", "default", this);
		initHandler();

		startBackgroundService();
		UmengUpdateAgent.update(this);
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConnect.getInstance(this).close();
    }
    
	@Override
	protected void onResume()
	{
		super.onResume();

	}
}
