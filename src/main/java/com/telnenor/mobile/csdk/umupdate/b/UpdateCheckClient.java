/*
 * Checks for an update by reusing one request object across every check URL in order, setting its
 * base URL before each attempt. A response counts only if it has a body, and the first such
 * response ends the loop. Headers are set again on every attempt.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.RequestUtils;

import u.upd.i;

public class UpdateCheckClient extends i {

    public UpdateResponse check(UpdateCheckRequest commonRequest) {
        UpdateResponse fallbackResponse = null;
        // Try each base URL in turn until one returns a response with a body
        for (int i = 0; i < UpdateUrls.checkUrls.length; i++) {
            commonRequest.setBaseUrl(UpdateUrls.checkUrls[i]);
            fallbackResponse = (UpdateResponse) this.setHeader(RequestUtils.headers()).execute(commonRequest, UpdateResponse.class);
            if (fallbackResponse != null&& fallbackResponse.body!= null) {
                break;
            }
        }
        // If no base URL yields a body, this is the last attempt's result, which may be null or
        // have a null body.
        return fallbackResponse;
    }

}
