/*
 * Subclass of i whose send sets the JSON headers from RequestUtils, then passes the request and
 * answer class to execute and returns its result.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.RequestUtils;

import u.upd.h;
import u.upd.i;

public class RequestSender extends i {
    // Sends request with the update headers; answerClass is the answer's class, null to only send
    public Object send(h request, Class answerClass) {
        return setHeader(RequestUtils.headers()).execute(request, answerClass);
    }
}
