package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.s;

import u.upd.i;

public class b_2 extends i {

    public g a(f commonRequest) {
        g fallbackResponse = null;
        // Try each base URL in turn until one returns a response with a body
        for (int i = 0; i < a_2.a.length; i++) {
            commonRequest.setBaseUrl(a_2.a[i]);
            fallbackResponse = (g) this.setHeader(s.a()).execute(commonRequest, g.class);
            if (fallbackResponse != null&& fallbackResponse.b!= null) {
                break;
            }
        }
        // If no base URL yields a body, this is the last attempt's result, which may be null or
        // have a null b.
        return fallbackResponse;
    }

}
