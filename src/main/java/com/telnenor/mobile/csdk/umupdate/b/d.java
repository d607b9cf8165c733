package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.s;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import u.upd.h;

public class d extends h{
    public Map a;
    private static final String b = d.class.getName();

    public d(Map params) {
        this.a = params;
    }
    
    @Override
    public String toGetUrl() {
        String finalUrl = s.a(a_2.b[0], a)
                .toString();

        return finalUrl;
    }
    
    public void a() {
        new c().a(this, null);
    }
    
    // Builds the event URL without the date and time parameters
    public String b() {
        // Every key must be a String; any other key type throws ClassCastException in the loop.
        Map tempMap = new HashMap();
        for (Object key : this.a.keySet()) {
            // Skips the date, action_type, time and ts keys, so events that differ only in those
            // keys give the same string.
            if (!(((String) key).equals("date") || ((String) key).equals("action_type") || ((String) key)
                    .equals("time") || ((String) key).equals("ts"))) {
                tempMap.put(key, this.a.get(key));
            }
        }
        String finalUrl = s.a(a_2.b[0], tempMap).toString();
        return finalUrl;

    }

    @Override
    public String getHttpMethod() {
        return h.GET;
    }

    @Override
    public JSONObject toJson() {
        // Unlike b(), this keeps every key, including the ones b() drops.
        return new JSONObject(a);
    }
    

}
