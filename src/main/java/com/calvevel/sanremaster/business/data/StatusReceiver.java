/*
 * Redraws the owning service's temperature notification on every broadcast it gets. The service
 * passes itself in and registers this receiver for one action, and the intent is not read.
 */
package com.calvevel.sanremaster.business.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * 功能：接受通知的广播组件,发送温度提示通知
 * 
 */
public class StatusReceiver extends BroadcastReceiver {

    final TemperatureNoticeService service;

    public StatusReceiver(TemperatureNoticeService service) {

        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        service.sendTemperatureNotice();
    }
}
