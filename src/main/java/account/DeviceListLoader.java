/*
 * Loads the saved device list for the account screen and publishes it to the view model's devices
 * LiveData. It runs as a Kotlin coroutine body and finishes in one pass without suspending. The
 * JSON string stored under "device_list" in Prefs is parsed into a list of AccDeviceResponse. An
 * empty string, a null parse result or any exception leads to an empty list being posted instead.
 */
package account;

import androidx.lifecycle.MutableLiveData;

import com.mirarex.vpn.account.response.AccDeviceResponse;

import com.google.gson.reflect.TypeToken;

import json.JsonParser;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import prefs.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class DeviceListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountViewModel2 viewModel;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Builds a fresh instance through create, bound to the same view model, and runs its body
        // with Unit; the body never reads the receiver scope.
        return ((DeviceListLoader) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object devices;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows straight away if the coroutine was resumed with a failure, before any work is
        // done.
        ResultKt.throwOnFailure(result);
        MutableLiveData mutableLiveData = this.viewModel.getDevices();
        try {
            // TypeToken builds the generic List<AccDeviceResponse> type so the parser can produce
            // typed elements even though generics are erased at runtime.
            Type type = TypeToken.getParameterized(List.class, AccDeviceResponse.class).getType();
            String value = Prefs.getString("device_list", "");
            // An empty string is the default for a missing key, so parsing is skipped and the
            // empty-list fallback runs.
            if (value.length() > 0) {
                List list = (List) JsonParser.fromJson(type, value);
                if (list != null) {
                    devices = list;
                    // postValue, unlike setValue, may be called off the main thread; observers get
                    // the value on the main thread later.
                    mutableLiveData.postValue(devices);
                    return Unit.INSTANCE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a missing pref, a null parse result or any caught exception, so observers
        // always get a list and never null.
        devices = new ArrayList();
        mutableLiveData.postValue(devices);
        return Unit.INSTANCE;
    }

    public DeviceListLoader(AccountViewModel2 accountViewModel2, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = accountViewModel2;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new DeviceListLoader(this.viewModel, continuation2);
    }
}
