package account;

import androidx.lifecycle.MutableLiveData;

import com.mirarex.vpn.account.response.AccDeviceResponse;

import app.context.Continuation2;

import core.UnitValue;
import coroutine.SuspendBlock;
import function.TwoArgFunction;
import intrinsic.SuspendState;
import json.JsonHolder;
import scope.TaskScope;
import serial.Adapter;
import serial.JsonMapper;
import serial.TypeFactory;
import storage.Prefs;
import types.AnnotationSets;
import types.GenericType;
import util.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the stored device list into viewModel.devices. It always posts a list, never null.
 */
public final class DeviceListLoader extends SuspendBlock implements TwoArgFunction {
    public final AccountViewModel2 viewModel;

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((DeviceListLoader) create((TaskScope) receiver, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object devices;
        Object suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failure passed in on resumption is thrown before any work is done.
        ExceptionUtils.throwIfFailure(result);
        MutableLiveData mutableLiveData = this.viewModel.devices;
        try {
            JsonMapper mapper = JsonHolder.mapper;
            GenericType type = TypeFactory.parameterized(List.class, AccDeviceResponse.class);
            mapper.getClass();
            Adapter adapter = mapper.adapter(type, AnnotationSets.EMPTY, null);
            String value = Prefs.getString("device_list", "");
            // A missing key reads as "" and skips parsing.
            if (value.length() > 0) {
                List list = (List) adapter.fromJson(value);
                // A null parse result falls through to the empty list.
                if (list != null) {
                    devices = list;
                    // postValue can be called off the main thread; observers get the value on the
                    // main thread.
                    mutableLiveData.postValue(devices);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Exception e) {
            // A parse error is printed and also ends in the empty list.
            e.printStackTrace();
        }
        devices = new ArrayList();
        mutableLiveData.postValue(devices);
        return UnitValue.INSTANCE;
    }

    public DeviceListLoader(AccountViewModel2 accountViewModel2, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = accountViewModel2;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        // Each invocation gets a fresh instance bound to the same view model.
        return new DeviceListLoader(this.viewModel, continuation2);
    }
}
