/*
 * A GET request whose URL is the most recently set base URL plus the parameters as a query.
 * Because UpdateCheckClient resets the base URL before each attempt, one instance serves every
 * check URL.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.RequestUtils;

import java.util.Map;

import org.json.JSONObject;

import u.upd.j;

public class UpdateCheckRequest extends j{
    private Map params=null;
    
    
    public UpdateCheckRequest( Map params) {
        // Starts with an empty base URL; toGetUrl uses whatever setBaseUrl stored last.
        super("");    
        // A null map makes toGetUrl throw NullPointerException when withQuery reads its keys.
        this.params = params;
    }

    @Override
    public String getHttpMethod() {
        return j.GET;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String toGetUrl() {
        return RequestUtils.withQuery(baseUrl, params)
                .toString();
    }
    
    @Override
    public JSONObject toJson() {
        // Always null, so callers of toJson must handle null.
        return null;
    }
}
