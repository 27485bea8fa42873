package com.mirarex.vpn.allconnect.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Node list reply. The same JSON also carries, per node, the sing-box templates and their conf
 * ("nodes"[].server_id.&lt;protocol&gt;), which NodeConfigApplier reads from the raw text.
 */
public class NodeResponse {
    @SerializedName("nodes")
    private List<NodeBean> nodes;

    /** Server-side update time of the list (ms). */
    @SerializedName("update_time")
    private long updateTime;

    public List<NodeBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodeBean> nodes) {
        this.nodes = nodes;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
