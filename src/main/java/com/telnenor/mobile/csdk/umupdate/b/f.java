package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.s;

import java.util.Map;

import org.json.JSONObject;

import u.upd.j;

public class f extends j{
    private Map a=null;
    
    
    public f( Map params) {
        // Starts with an empty base URL; toGetUrl uses whatever setBaseUrl stored last.
        super("");    
        this.a = params;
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
        String finalUrl = s.a(baseUrl, a)
                .toString();
        return finalUrl;
    }
    
    @Override
    public JSONObject toJson() {
        // Always null, so callers of toJson must handle null.
        return null;
    }
}
