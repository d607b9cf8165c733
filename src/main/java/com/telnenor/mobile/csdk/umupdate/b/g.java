package com.telnenor.mobile.csdk.umupdate.b;

import org.json.JSONObject;

public class g {
    // The answer's body, null when it had none
    public JSONObject b;

    public g(JSONObject o) {
        this.b = o;
    }
}
