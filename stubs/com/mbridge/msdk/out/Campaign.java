// Stand-in for the Mintegral SDK's Campaign (not served): the fields of one native ad; a test fills them.
package com.mbridge.msdk.out;

public class Campaign {
    private String appName;
    private String appDesc;
    private String adCall;
    private String imageUrl;
    private String iconUrl;
    private int adchoiceSizeWidth;
    private int adchoiceSizeHeight;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getAppDesc() { return appDesc; }
    public void setAppDesc(String appDesc) { this.appDesc = appDesc; }
    public String getAdCall() { return adCall; }
    public void setAdCall(String adCall) { this.adCall = adCall; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public int getAdchoiceSizeWidth() { return adchoiceSizeWidth; }
    public void setAdchoiceSizeWidth(int width) { this.adchoiceSizeWidth = width; }
    public int getAdchoiceSizeHeight() { return adchoiceSizeHeight; }
    public void setAdchoiceSizeHeight(int height) { this.adchoiceSizeHeight = height; }
}
