package je;

/** Debug screen field: test user country, stored under key_user_country_test. */
public final class UserCountryWatcher extends PrefTextWatcher {

    public UserCountryWatcher() {
        super("key_user_country_test");
    }
}
