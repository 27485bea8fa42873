package connection;

/**
 * One server of FastVpnService's list: its address, port and country.
 */
public class ServerNode {
    public String ip;
    public String country;
    public int port;

    @Override
    public String toString() {
        return "ServerNode{" + country + "," + ip + ":" + port + "}";
    }
}
