package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import app.billing.BillingManager;
import com.android.vending.billing.InAppBillingService;
import org.robolectric.RuntimeEnvironment;

/**
 * Installs the Play Store's billing service stand-in (stubs/com/android/vending/billing) on the
 * Robolectric device, as a phone with the Play Store has it: Play Billing's BillingClient finds it
 * through the package manager and binds to it.
 */
public final class PlayStore {
    private PlayStore() {
    }

    public static InAppBillingService install() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(InAppBillingService.BIND_ACTION));
        InAppBillingService store = new InAppBillingService(app);
        Intent bind = new Intent(InAppBillingService.BIND_ACTION).setPackage(InAppBillingService.PACKAGE).setComponent(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, store);
        // the billing client of an earlier test's app (the manager is a process-wide singleton)
        BillingManager.instance = null;
        return store;
    }
}
