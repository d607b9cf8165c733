/*
 * A plain holder for an app's title, size, url and icon, each a public field with a matching
 * getter and setter. Nothing is checked, and size starts at 0.
 */
package com.calvevel.sanremaster.business.model;

public class AppSummary {

    public String title;

    public long size;

    public String url;

    public String icon;

    public String getTitle() {

        return title;
    }

    public void setSize(long size) {

        this.size = size;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {

        this.url = url;
    }

    public String getIcon() {

        return icon;
    }

    public void setIcon(String icon) {

        this.icon = icon;
    }

    public long getSize() {

        return size;
    }
}
