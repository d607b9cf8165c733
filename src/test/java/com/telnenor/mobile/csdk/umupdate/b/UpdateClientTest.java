/*
 * Drives the update check client and event requests against throwaway loopback HTTP servers. Each
 * server logs the URI and Accept header of every request into requests. The check must skip a
 * closed server and an empty answer and stop at the first JSON body. Events must build their query
 * strings and JSON from the parameters in order. Servers are kept in servers so the @After method
 * can stop them.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class UpdateClientTest {
	final List<HttpServer> servers = new ArrayList<>();
	final List<String> requests = new ArrayList<>();

	/** A server on this machine answering every request with status 200 and the body. */
	String serve(String body) throws IOException {
		// Port 0 lets the system pick a free port, so the servers never clash.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString() + " " + exchange.getRequestHeaders().getFirst("Accept"));
			byte[] bytes = body.getBytes("UTF-8");
			// A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body
			// of unknown length.
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		servers.add(server);
		// The context "/" matches every path, so the returned /api URL reaches the handler.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	String down() throws IOException {
		String url = serve("");
		servers.remove(servers.size() - 1).stop(0);
		return url;
	}

	@After
	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
	}

	static Map params() {
		// Insertion order fixes the order of the query string. The space in the appkey and the
		// non-ASCII channel exercise form encoding as + and as UTF-8 percent escapes.
		Map p = new LinkedHashMap();
		p.put("appkey", "k 1");
		p.put("date", "2026-12-14");
		p.put("action_type", "show");
		p.put("time", "10");
		p.put("ts", "11");
		p.put("channel", "散热");
		return p;
	}

	@Test
	public void updateCheckFallsThroughToFirstUrlAnsweringWithBody() throws Exception {
		String empty = serve("");
		String good = serve("{\"update\":\"Yes\"}");
		UpdateUrls.checkUrls = new String[] { down(), empty, good, serve("{\"update\":\"No\"}") };

		UpdateResponse answer = new UpdateCheckClient().check(new UpdateCheckRequest(params()));

		assertEquals("Yes", answer.body.getString("update"));
		// The closed server logs nothing, the empty one logs the first request and the JSON one
		// the second; the fourth server is never asked.
		assertEquals(2, requests.size());
		assertTrue(requests.get(1).startsWith("/api?appkey=k+1&date=2026-12-14&"));
		// The Accept header sent by the client is application/json.
		assertTrue(requests.get(1).endsWith("&channel=%E6%95%A3%E7%83%AD application/json"));

		UpdateUrls.checkUrls = new String[] { down(), empty };
		// When no server answers with a body, an answer still comes back, but its body is null.
		assertNull(new UpdateCheckClient().check(new UpdateCheckRequest(params())).body);
	}

	@Test
	public void eventRequestCarriesItsParametersAndIsSent() throws Exception {
		UpdateUrls.eventUrls = new String[] { serve("") };
		EventRequest event = new EventRequest(params());

		assertEquals(UpdateUrls.eventUrls[0] + "?appkey=k+1&date=2026-12-14&action_type=show&time=10&ts=11&channel=%E6%95%A3%E7%83%AD",
				event.toGetUrl());
		String withoutTimes = event.toGetUrlWithoutTimes();
		assertTrue(withoutTimes.contains("appkey=k+1") && withoutTimes.contains("channel=%E6%95%A3%E7%83%AD"));
		// The short form drops every time and date field and keeps only appkey and channel.
		assertFalse(withoutTimes.contains("date") || withoutTimes.contains("action_type")
				|| withoutTimes.contains("time") || withoutTimes.contains("ts="));
		// The JSON form carries all six parameters.
		assertEquals(6, event.toJson().length());

		event.send();
		assertEquals(1, requests.size());
		// Sending hits the event server once, with the same path and query as toGetUrl.
		assertEquals(event.toGetUrl().substring(event.toGetUrl().indexOf("/api")) + " application/json", requests.get(0));
	}
}
