package je;

/**
 * Debug screen switch: force loading ad param 3 when the language changes, stored under
 * key_force_load_adparam3_when_language_change.
 */
public final class ForceLoadAdParamSwitchListener extends PrefSwitchListener {

    public ForceLoadAdParamSwitchListener() {
        super("key_force_load_adparam3_when_language_change");
    }
}
