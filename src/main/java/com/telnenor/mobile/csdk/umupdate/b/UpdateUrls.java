/*
 * Mutable endpoint arrays. UpdateCheckClient tries every check URL in order, and EventRequest uses
 * only eventUrls[0].
 */
package com.telnenor.mobile.csdk.umupdate.b;

public class UpdateUrls {
    // Update check base URLs, tried in order
    public static String[] checkUrls = { "http://au.umeng.com/api/check_app_update",
            "http://au.umeng.co/api/check_app_update" };
    // Event URL
    public static String[] eventUrls = { "http://au.umeng.com/api/event" };
}
