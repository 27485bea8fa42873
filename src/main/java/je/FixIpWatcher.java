package je;

/** Debug screen field: fixed IP, stored under key_fix_ip. */
public final class FixIpWatcher extends PrefTextWatcher {

    public FixIpWatcher() {
        super("key_fix_ip");
    }
}
