package com.mirarex.vpn.base.http.bean;

import java.util.List;

import json.FieldName;

/**
 * The backend address setting: API base URLs (account and node API), report URLs, data-key URLs
 * and the time the setting was made. Read by app.http.HttpClientProvider.
 */
public class ApiConfig {

    @FieldName(name = "api_list")
    private List<String> apiList;

    @FieldName(name = "report_api_list")
    private List<String> reportApiList;

    @FieldName(name = "key_api_list")
    private List<String> keyApiList;

    @FieldName(name = "update_time")
    private long updateTime;

    /**
     * Host overrides, each "host=baseUrl" (e.g. "ipinfo.io=http://test-host:8080/ipinfo.io"):
     * requests to that host go to baseUrl instead, path and query kept (HttpClientProvider's
     * interceptor). Empty or missing: every request goes where the code sends it.
     */
    @FieldName(name = "host_override")
    private List<String> hostOverride;

    public List<String> getApiList() { return apiList; }
    public void setApiList(List<String> apiList) { this.apiList = apiList; }
    public List<String> getReportApiList() { return reportApiList; }
    public void setReportApiList(List<String> reportApiList) { this.reportApiList = reportApiList; }
    public List<String> getKeyApiList() { return keyApiList; }
    public void setKeyApiList(List<String> keyApiList) { this.keyApiList = keyApiList; }
    public long getUpdateTime() { return updateTime; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public List<String> getHostOverride() { return hostOverride; }
    public void setHostOverride(List<String> hostOverride) { this.hostOverride = hostOverride; }
}
