package com.telnenor.mobile.csdk.umupdate.b;

public class a_2 {
    // Update check base URLs, tried in order
    public static String[] a = { "http://au.umeng.com/api/check_app_update",
            "http://au.umeng.co/api/check_app_update" };
    // Event URL
    public static String[] b = { "http://au.umeng.com/api/event" };
}
