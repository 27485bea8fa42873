/*
 * Holds one IP lookup reply as private fields with plain getters and setters; nothing here parses,
 * checks or converts a value, so every field reads back exactly as it was set.
 */
package com.mirarex.vpn.base.bean;

/**
 * Answer of the ip-api-style IP lookup ({"status","country","countryCode","regionName","city",
 * "lat","lon","isp","org","as","query",...}).
 */
public class IPApiBean {

    /**
     * String fields stay null until set, so callers must handle a reply that leaves a key out.
     */
    private String status;
    private String country;
    private String countryCode;
    private String region;
    private String regionName;
    private String city;
    private String zip;
    /**
     * A double field left unset reads 0.0, which cannot be told apart from a real zero coordinate.
     */
    private double lat;
    private double lon;
    private String timezone;
    private String isp;
    private String org;
    /**
     * The Java name matches the reply key as it stands, which a name-based JSON mapper needs.
     */
    private String as;
    private String query;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getRegionName() { return regionName; }
    public void setRegionName(String regionName) { this.regionName = regionName; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public double getLat() { return lat; }
    public void setLat(double lat) { this.lat = lat; }
    public double getLon() { return lon; }
    public void setLon(double lon) { this.lon = lon; }
    public String getTimezone() { return timezone; }
    public void setTimezone(String timezone) { this.timezone = timezone; }
    public String getIsp() { return isp; }
    public void setIsp(String isp) { this.isp = isp; }
    public String getOrg() { return org; }
    public void setOrg(String org) { this.org = org; }
    public String getAs() { return as; }
    public void setAs(String as) { this.as = as; }
    public String getQuery() { return query; }
    public void setQuery(String query) { this.query = query; }
}
