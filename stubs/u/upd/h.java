// Stand-in for the update SDK's request base (not the real SDK): what a request tells the client.
package u.upd;

import org.json.JSONObject;

public abstract class h {
	public static final String GET = "GET";

	public abstract String toGetUrl();

	public abstract String getHttpMethod();

	public abstract JSONObject toJson();
}
