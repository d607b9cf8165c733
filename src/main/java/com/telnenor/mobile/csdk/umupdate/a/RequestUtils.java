/*
 * Helpers for the update requests. One gives a fixed header map that asks for and declares JSON.
 * The other appends a map's entries to a URL as a URL-encoded query.
 */
package com.telnenor.mobile.csdk.umupdate.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestUtils {

    // Headers for every update request
    public static Map headers() {
        Map m = new HashMap();
        m.put("Accept", "application/json");
        m.put("Content-Type", "application/json");
        return m;
    }

    // The url followed by the params as a URL-encoded query string
    public static StringBuilder withQuery(String url, Map params) {
        StringBuilder sb = new StringBuilder(url);
        // The first pair is joined with ? and each later one with &. For example, base u with a=1
        // and b=null gives u?a=1&b=, in the map's iteration order.
        String sep = "?";
        try {
            for (Object k : params.keySet()) {
                Object v = params.get(k);
                // URLEncoder turns a space into +, and a null value becomes an empty value rather
                // than the word null.
                sb.append(sep).append(URLEncoder.encode(String.valueOf(k), "UTF-8")).append('=')
                        .append(URLEncoder.encode(v == null ? "" : String.valueOf(v), "UTF-8"));
                sep = "&";
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap exists only to satisfy the
            // checked exception.
            throw new RuntimeException(e);
        }
        return sb;
    }
}
