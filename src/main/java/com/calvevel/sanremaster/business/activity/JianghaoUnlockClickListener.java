/*
 * Unlock-button handler that decides from the remote config value "wandouji0507" whether starting
 * the repair costs points.
 */
package com.calvevel.sanremaster.business.activity;

import android.view.View;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.calvevel.sanremaster.common.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

class JianghaoUnlockClickListener implements View.OnClickListener {
	final JianghaoActivity activity;

	JianghaoUnlockClickListener(JianghaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// An empty value gives a flag of 1; a value that is not an integer makes parseInt throw
		// NumberFormatException.
		activity.wandoujiaFlag = StringUtils.isEmpty(MobclickAgent
				.getConfigParams(activity, "wandouji0507")) ? 1 : Integer
				.parseInt(MobclickAgent.getConfigParams(activity,"wandouji0507"));

		if (activity.wandoujiaFlag == 1) {
			int pointsNeedToCost = activity.pointCost;
			// With too few points, only the points dialog opens and nothing is started or spent.
			if (activity.points < pointsNeedToCost) {
				activity.showPointsDialog();
			} else {
				activity.startRepair();
				Toast.makeText(activity.getApplicationContext(),
						"激活成功,消耗:" + pointsNeedToCost + "积分~", Toast.LENGTH_SHORT)
						.show();
				// The spend request is sent after the repair starts and the toast shows, with the
				// activity as the second argument.
				AppConnect.getInstance(activity).spendPoints(pointsNeedToCost,
						activity);
			}
		} else {
			// Any flag other than 1 starts the repair without checking or spending points.
			activity.startRepair();
		}
	}

}
