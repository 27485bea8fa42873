package vpn.connection;

import com.mirarex.vpn.allconnect.bean.NodeBean;

/**
 * One entry of the connect queue: a protocol of a node and, for Y2Proxy/V9Proxy, the port to
 * use (index).
 */
public class ConnectItem {
    public String protocol;
    public NodeBean node;
    public int index;

    public ConnectItem() {
    }

    public ConnectItem(String protocol, NodeBean node, int index) {
        this.protocol = protocol;
        this.node = node;
        this.index = index;
    }

    @Override
    public String toString() {
        return "ConnectItem{protocol=" + protocol
                + ", server=" + (node == null ? null : node.getServerId())
                + ", index=" + index + "}";
    }
}
