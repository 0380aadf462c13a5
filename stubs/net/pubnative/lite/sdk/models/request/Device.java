// Stand-in for the HyBid (PubNative) SDK's OpenRTB Device model (not served): plain bean, serialized by Jackson.
package net.pubnative.lite.sdk.models.request;

public class Device {
    private String ua;
    private String ip;
    private String ipv6;
    private String os;
    private String osv;
    private String make;
    private String model;
    private String language;

    public String getUa() { return ua; }
    public void setUa(String ua) { this.ua = ua; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getIpv6() { return ipv6; }
    public void setIpv6(String ipv6) { this.ipv6 = ipv6; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
    public String getOsv() { return osv; }
    public void setOsv(String osv) { this.osv = osv; }
    public String getMake() { return make; }
    public void setMake(String make) { this.make = make; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
}
