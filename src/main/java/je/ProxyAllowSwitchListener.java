package je;

/** Debug screen switch: proxy allow, stored under key_proxy_allow. */
public final class ProxyAllowSwitchListener extends PrefSwitchListener {

    public ProxyAllowSwitchListener() {
        super("key_proxy_allow");
    }
}
