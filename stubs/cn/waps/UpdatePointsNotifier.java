// Stand-in for the ad wall SDK's points callback (not the real SDK): the two calls the app gets.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
