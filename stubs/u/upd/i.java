// Stand-in for the update SDK's HTTP client (not the real SDK): sends a request's GET with the
// headers set and makes the answer's class from the JSON body.
package u.upd;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class i {
	private Map<String, String> headers;

	public i setHeader(Map<String, String> headers) {
		this.headers = headers;
		return this;
	}

	/**
	 * Returns a new cls made from the body of an HTTP 200 answer (null for an empty body), or null
	 * when the request fails or cls is null.
	 */
	public Object execute(h request, Class cls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.toGetUrl()).openConnection();
			connection.setRequestMethod(request.getHttpMethod());
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || cls == null) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				String text = body.toString("UTF-8").trim();
				JSONObject json = text.isEmpty() ? null : new JSONObject(text);
				return cls.getConstructor(JSONObject.class).newInstance(json);
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
