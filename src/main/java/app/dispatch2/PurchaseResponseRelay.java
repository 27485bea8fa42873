/*
 * Billing library listener that relays each purchases query response, the BillingResult and the
 * purchase list, together with a stored ca_2 target and X9 argument, to ca_2.a or ca_2.b.
 */
package app.dispatch2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.X9;
import com.inmobi.media.ca_2;

import java.util.List;

public final class PurchaseResponseRelay implements PurchasesResponseListener {

    public final int kind;

    public final ca_2 target;
    public final X9 argument;

    public PurchaseResponseRelay(ca_2 target, X9 argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Kind 0 selects ca_2.a and any other kind selects ca_2.b; the list is forwarded as
        // received, typed as a raw List.
        switch (kind) {
            case 0:
                ca_2.a(target, argument, billingResult, list);
                return;
            default:
                ca_2.b(target, argument, billingResult, list);
                return;
        }
    }
}
