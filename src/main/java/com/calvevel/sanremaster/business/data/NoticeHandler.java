/*
 * Runs the two repeating jobs of TemperatureNoticeService. Each message calls the matching service
 * method and then reposts its own code after the service's interval, so one first send keeps a
 * loop going until its pending messages are removed.
 */
package com.calvevel.sanremaster.business.data;

import android.os.Handler;
import android.os.Message;

class NoticeHandler extends Handler {
    final TemperatureNoticeService service;

    NoticeHandler(TemperatureNoticeService service) {

        // The no-argument constructor binds to the creating thread's looper, so both loops run on
        // the service's thread.
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        switch (msg.what) {

        // The message repeats every five minutes.
        case TemperatureNoticeService.MSG_WENDU_UPDATE:

            service.sendTemperatureNotice();
            this.sendEmptyMessageDelayed(TemperatureNoticeService.MSG_WENDU_UPDATE, TemperatureNoticeService.TIME_INTERVAL_UPDATE);
            break;

        // The message repeats every 24 hours.
        case TemperatureNoticeService.MSG_HIGHFEE_REMIND:

            service.notifyHighPowerUsage();
            this.sendEmptyMessageDelayed(TemperatureNoticeService.MSG_HIGHFEE_REMIND, TemperatureNoticeService.TIME_INTERVAL_HIGHFEE);
            break;

        default:
            break;
        }

    }
}
