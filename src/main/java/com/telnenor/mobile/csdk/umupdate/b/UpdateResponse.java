/*
 * Holder for the JSON answer of an update check. UpdateCheckClient treats a null body as no
 * answer.
 */
package com.telnenor.mobile.csdk.umupdate.b;

import org.json.JSONObject;

public class UpdateResponse {
    // The answer's body, null when it had none
    public JSONObject body;

    public UpdateResponse(JSONObject body) {
        this.body = body;
    }
}
