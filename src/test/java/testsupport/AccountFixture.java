package testsupport;

import android.app.Application;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import prefs.Prefs;

/**
 * What the account tests share: the backend stand-in, consent given, the account region; after
 * each test the home screen they opened is closed and the app's singletons dropped.
 */
public abstract class AccountFixture {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> home;

    @Before
    public void setUp() {
        Backend.resetSingletons();
        Prefs.putBoolean("l11lllllll", true);
        Backend.install();
        Screens.accountRegion(app);
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        Backend.clearSingletons();
    }
}
