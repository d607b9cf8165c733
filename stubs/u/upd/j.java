// Stand-in for the update SDK's request with a base URL (not the real SDK).
package u.upd;

public abstract class j extends h {
	protected String baseUrl;

	public j(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}
