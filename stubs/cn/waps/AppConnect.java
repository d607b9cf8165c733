// Stand-in for the ad wall SDK (not rebuilt): it shows nothing and answers unpaid. The balance
// starts at 0; only a test's own call to setPoints changes it.
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;
	private static int points = 0;

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return getInstance(context);
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** For tests only. */
	public static void setPoints(int total) {
		points = total;
	}

	public void initUninstallAd(Context context) {
	}

	public void showAppOffers(Context context) {
	}

	public void close() {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("积分不足");
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("积分", points);
	}
}
