package com.telnenor.mobile.csdk.umupdate.b;

import com.telnenor.mobile.csdk.umupdate.a.s;

import u.upd.h;
import u.upd.i;

public class c extends i {
    // Sends r with the update headers; k is the answer's class, null to only send
    public Object a(h r, Class k) {
        return setHeader(s.a()).execute(r, k);
    }
}
