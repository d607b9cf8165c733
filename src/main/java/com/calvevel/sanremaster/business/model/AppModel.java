/*
 * A serializable record for one app listing: where to download it, names, texts, images, package
 * id and counters, plus progress and flag ints for the download and install state. Every field is
 * public and also has a plain getter and setter, so both paths read and write the same value.
 */
package com.calvevel.sanremaster.business.model;

import java.io.Serializable;

public class AppModel implements Serializable {
    /**
     * A fixed id, so serialized copies stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 10293224L;

    public String downloadurl;
    public String name;
    public String category;
    public String adimage;
    public String packagename;
    public String appid;
    public String intro;
    public String image;
    public String shortintro;
    /**
     * Defaults to 0 until a size is set; the unit is not fixed here.
     */
    public long size = 0l;
    public int downloadcount = 0;
    /**
     * Starts at 0; nothing here bounds it to any range.
     */
    public int progress = 0;

    /**
     * These flags and installflag all start at 0 and hold whatever int a caller sets; this class
     * gives the values no meaning.
     */
    public int startdownloadflag = 0;
    public int downloadflag = 0;

    public String getAdimage() {
        return adimage;
    }

    public String getAppid() {
        return appid;
    }

    public String getCategory() {
        return category;
    }

    public int getDownloadcount() {
        return downloadcount;
    }

    public int getDownloadflag() {
        return downloadflag;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public String getImage() {
        return image;
    }

    public int getInstallflag() {
        return installflag;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getProgress() {
        return progress;
    }

    public String getShortintro() {
        return shortintro;
    }

    public long getSize() {
        return size;
    }

    public int getStartdownloadflag() {
        return startdownloadflag;
    }

    public void setAdimage(String adimage) {
        this.adimage = adimage;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public void setDownloadflag(int downloadflag) {
        this.downloadflag = downloadflag;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInstallflag(int installflag) {
        this.installflag = installflag;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setShortintro(String shortintro) {
        this.shortintro = shortintro;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStartdownloadflag(int startdownloadflag) {
        this.startdownloadflag = startdownloadflag;
    }

    /**
     * Declared after the methods but initialised like the other flags, so a new model reports 0
     * here too.
     */
    public int installflag = 0;

}
