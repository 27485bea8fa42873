package je;

/** Debug screen switch: unblock ban, stored under key_unblock_ban. */
public final class UnblockBanSwitchListener extends PrefSwitchListener {

    public UnblockBanSwitchListener() {
        super("key_unblock_ban");
    }
}
