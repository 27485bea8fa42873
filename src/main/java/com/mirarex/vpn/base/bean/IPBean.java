/*
 * Holds one IP lookup reply as nullable strings with plain accessors; no parsing or checking
 * happens here.
 */
package com.mirarex.vpn.base.bean;

/** Answer of the ipinfo-style IP lookup ({"ip","city","region","country","loc","org",...}). */
public class IPBean {

    private String ip;
    private String hostname;
    private String city;
    private String region;
    private String country;
    /**
     * Unlike IPApiBean's numeric lat and lon, location here is a single string, kept as received.
     */
    private String loc;
    private String org;
    private String postal;
    private String timezone;

    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getHostname() { return hostname; }
    public void setHostname(String hostname) { this.hostname = hostname; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    /**
     * Only one country field exists here, whereas IPApiBean keeps country and countryCode apart.
     */
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLoc() { return loc; }
    public void setLoc(String loc) { this.loc = loc; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getPostal() { return postal; }
    public void setPostal(String postal) { this.postal = postal; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
}
