/*
 * An event request whose parameters become the query of the event URL. toGetUrl carries every
 * parameter, while toGetUrlWithoutTimes leaves out the time-related keys. toJson wraps the whole
 * map. send passes the request to a new RequestSender with no answer class, so no result is read.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import u.upd.h;

public class EventRequest extends h{
    /**
     * Public and held by reference, so a caller's later changes to the map appear in every URL and
     * JSON built afterwards.
     */
    public Map params;
    private static final String TAG = EventRequest.class.getName();

    public EventRequest(Map params) {
        this.params = params;
    }
    
    @Override
    public String toGetUrl() {
        // Only the first entry of eventUrls is ever used.
        return RequestUtils.withQuery(UpdateUrls.eventUrls[0], params)
                .toString();
    }
    
    public void send() {
        new RequestSender().send(this, null);
    }
    
    // Builds the event URL without the date and time parameters
    public String toGetUrlWithoutTimes() {
        // Every key must be a String; any other key type throws ClassCastException in the loop.
        Map tempMap = new HashMap();
        for (Object key : this.params.keySet()) {
            // Skips the date, action_type, time and ts keys, so events that differ only in those
            // keys give the same string.
            if (!(((String) key).equals("date") || ((String) key).equals("action_type") || ((String) key)
                    .equals("time") || ((String) key).equals("ts"))) {
                tempMap.put(key, this.params.get(key));
            }
        }
        return RequestUtils.withQuery(UpdateUrls.eventUrls[0], tempMap).toString();

    }

    @Override
    public String getHttpMethod() {
        return h.GET;
    }

    @Override
    public JSONObject toJson() {
        // Unlike toGetUrlWithoutTimes(), this keeps every key, including the ones it drops.
        return new JSONObject(params);
    }
    

}
