/*
 * A started service that keeps an ongoing temperature notification and a daily high-power warning.
 * onCreate builds the notification helper, registers a StatusReceiver and creates a NoticeHandler,
 * then starts both loops. The temperature notice is rebuilt from stored preferences every five
 * minutes and on each matching broadcast. The warning is shown daily unless "hasScore" is "yes".
 * onDestroy removes the handler's messages and unregisters the receiver.
 */
package com.calvevel.sanremaster.business.data;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.calvevel.sanremaster.R;
import com.calvevel.sanremaster.business.activity.MainTabActivity;
import com.calvevel.sanremaster.business.power.PowerUsage;
import com.calvevel.sanremaster.common.notification.NotificationHelper;
import com.calvevel.sanremaster.common.util.PreferenceStore;
import com.calvevel.sanremaster.common.util.StringUtils;

/**
 * 
 * 功能：通知服务Service
 * 
 */
public class TemperatureNoticeService extends Service {

    private Handler handler;

    private NotificationHelper notifier;

    /**
     * The what-codes that NoticeHandler switches on; the two must stay distinct or one loop would
     * run the other's job.
     */
    static final int MSG_WENDU_UPDATE = 624401;

    static final int MSG_HIGHFEE_REMIND = 554513;

    /**
     * Separate ids keep the temperature notice and the warning apart, so cancel(NOTICE_ID_HOT)
     * touches only the warning.
     */
    private static final int NOTICE_ID_WENDU = 2439;

    private static final int NOTICE_ID_HOT = 2166;

    /**
     * 86,400,000 ms, which is 24 hours.
     */
    static final long TIME_INTERVAL_HIGHFEE = 24L * 60L * 60L * 1000L;

    /**
     * 300,000 ms, which is five minutes.
     */
    static final long TIME_INTERVAL_UPDATE = 5L * 60L * 1000L;

    private StatusReceiver receiver;

    private void registerStatusReceiver() {

        receiver = new StatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Broadcasts with this exact action trigger an immediate temperature refresh.
        filter.addAction("com.hodanet.radiator.business.service.StatusNoticeService.NotifyReceiver");
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Created first because both callbacks use notifier once messages or broadcasts start
        // arriving.
        notifier = new NotificationHelper(this);
        registerStatusReceiver();
        handler = new NoticeHandler(this);
        scheduleUpdate();
    }

    @Override
    public void onDestroy() {

        // Stops both loops and the status broadcasts, so a destroyed service posts nothing more.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void scheduleUpdate() {

        // Starts the five-minute refresh loop and the 24-hour warning loop; NoticeHandler reposts
        // each message after each run.
        handler.sendEmptyMessage(MSG_WENDU_UPDATE);
        handler.sendEmptyMessage(MSG_HIGHFEE_REMIND);
    }

    /**
     * 功能：发送高功耗提示通知
     */
    final void notifyHighPowerUsage() {

        // When "hasScore" is "yes", any warning already shown is removed and no new one is posted.
        if (PreferenceStore.getString(getApplicationContext(), "hasScore").equals("yes")) {
            notifier.cancel(NOTICE_ID_HOT);
            return;
        }

        // A power score of 80 with a current decay of 30 gives 50, so the warning is shown. It is
        // skipped only when the decay exceeds the score.
        int score = PowerUsage.getPowerScore(this) - PowerUsage.getPowerDecay(this);
        if (score < 0) {
            return;
        }

        Notification notification = notifier.createNotification(R.drawable.icon_notify, "您的硬件功耗过大，处于危险状态！", System.currentTimeMillis());

        // Unlike the ongoing temperature notice, this warning disappears once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifier.showNotification(NOTICE_ID_HOT, notification, "温馨提示", "您的硬件功耗过大，处于危险状态！", MainTabActivity.class);

    }

    /**
     * 功能：发送温度通知：根据“hot”标记显示热或冷进度条，进度按60摄氏度为满值计算
     */
    final void sendTemperatureNotice() {

        Notification notification = notifier.createNotification(R.drawable.icon_notify, null, System.currentTimeMillis());
        // Ongoing, so the user cannot swipe it away; each refresh posts under the same id.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notifycation);

        String temperatureValue = PreferenceStore.getString(getApplicationContext(), "tempreature");

        contentView.setTextViewText(R.id.sanre_wendu_detail, "当前温度：" + temperatureValue + "℃");

        // Any non-empty "hot" value shows the hot bar and the warning text; an empty value shows
        // only the cool bar.
        if (StringUtils.isNotEmpty(PreferenceStore.getString(getApplicationContext(), "hot"))) {
            contentView.setViewVisibility(R.id.sanre_notice_info, View.VISIBLE);
            contentView.setViewVisibility(R.id.wendu_hot_bar, View.VISIBLE);
            contentView.setViewVisibility(R.id.wendu_cool_bar, View.GONE);
        }
        else {
            contentView.setViewVisibility(R.id.sanre_notice_info, View.GONE);
            contentView.setViewVisibility(R.id.wendu_hot_bar, View.GONE);
            contentView.setViewVisibility(R.id.wendu_cool_bar, View.VISIBLE);
        }

        // With no stored temperature only the cool bar is reset to 0, and the hot bar's progress
        // is left unset.
        if (StringUtils.isEmpty(temperatureValue)) {
            contentView.setProgressBar(R.id.wendu_cool_bar, 100, 0, false);
        }
        else {
            // Scales 60 °C to the bar maximum of 100 and truncates: 45 gives 75, 40 gives 66.
            // Readings above 60 exceed 100. Both bars get the value because only one of them is
            // visible.
            int temperature = (int) (Double.parseDouble(temperatureValue) * 100 / 60);
            contentView.setProgressBar(R.id.wendu_hot_bar, 100, temperature, false);
            contentView.setProgressBar(R.id.wendu_cool_bar, 100, temperature, false);
        }

        notifier.showCustomNotification(NOTICE_ID_WENDU, notification, contentView, MainTabActivity.class);

    }
}
