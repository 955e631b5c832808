/*
 * Version-check response parsed as a raw Abs, with device, app, versionCode, versionName, subject,
 * forceUpdate, appCode and url fields.
 */
package com.ralbenor.market.data;

public class CheckUpdate extends Abs {

    public String deviceType;
    public String appName;
    public int versionCode;
    public String versionName;
    public String subject;
    public int forceUpdate;
    public String appCode;
    public String url;

}
