package com.ironsource.sdk.controller;

import com.mirarex.vpn.account.AccLoginOnetimeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * App lambda R8 left under this SDK package. Kind 6: the one-time login screen's loginResult
 * observer; a successful login refreshes the account state (f.z) and closes the screen.
 */
public final class a0_2 implements Function1<Boolean, Unit> {
    public final Object target;
    public final int kind;

    public a0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean success) {
        AccLoginOnetimeActivity activity = (AccLoginOnetimeActivity) target;
        if (success != null && success) {
            com.bumptech.glide.f.z(activity);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
