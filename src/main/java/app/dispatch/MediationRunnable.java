/*
 * Carries one deferred mediation call. The constructor captures the service, placement, config,
 * parameters, callback, context and listener, and run later forwards them by mode to one of three
 * targets. Mode 0 calls b on a com.my.target.v_2.a_2 service, mode 1 calls the static
 * MediationServiceImpl.g, and any other mode calls MediationServiceImpl.h. The fields are untyped,
 * so what each slot holds depends on the mode. The casts in run throw ClassCastException if the
 * values do not fit the mode chosen at construction.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.u2_2;
import com.applovin.impl.w2_2;
import com.my.target.h6_2;

import java.util.Map;

public final class MediationRunnable implements Runnable {
    public final int mode;
    public final Object service;
    public final Object config;
    public final Object callback;
    public final Object listener;
    public final Object placementId;
    public final Context context;
    public final Object parameters;

    /**
     * General constructor. The caller supplies mode and must order the values to match the casts
     * in that mode's branch of run.
     */
    public MediationRunnable(Object service, Object placementId, Object config, Object parameters, Object callback, Context context, Object listener, int mode) {
        this.mode = mode;
        this.service = service;
        this.placementId = placementId;
        this.config = config;
        this.parameters = parameters;
        this.callback = callback;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fixes mode to 1, so run calls MediationServiceImpl.g. The String goes into placementId and
     * the Activity into context.
     */
    public MediationRunnable(MediationServiceImpl mediationServiceImpl, com.applovin.impl.mediation.g_2 config, String str, MaxAdapterParametersImpl maxAdapterParametersImpl, u2_2 callback, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 listener) {
        this.mode = 1;
        this.service = mediationServiceImpl;
        this.config = config;
        this.placementId = str;
        this.parameters = maxAdapterParametersImpl;
        this.callback = callback;
        this.context = activity;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                com.my.target.v_2.b bVar = (com.my.target.v_2.b) this.listener;
                ((com.my.target.v_2.a_2) this.service).b((String) this.placementId, (com.my.target.j_2) this.config, (Map) this.parameters, (h6_2) this.callback, context, bVar);
                break;
            case 1:
                MediationServiceImpl.g((MediationServiceImpl) this.service, (com.applovin.impl.mediation.g_2) this.config, (String) this.placementId, (MaxAdapterParametersImpl) this.parameters, (u2_2) this.callback, (Activity) this.context, (com.applovin.impl.mediation.ads.a_2.a_3) this.listener);
                break;
            // In this branch the slots hold other types: placementId holds a w2_2, parameters a
            // ViewGroup, and callback a Lifecycle.
            default:
                MediationServiceImpl.h((MediationServiceImpl) this.service, (w2_2) this.placementId, (com.applovin.impl.mediation.g_2) this.config, (ViewGroup) this.parameters, (Lifecycle) this.callback, (Activity) this.context, (com.applovin.impl.mediation.ads.a_2.a_3) this.listener);
                break;
        }
    }
}
