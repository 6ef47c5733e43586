/*
 * Wraps a single object and uses it in a different role depending on which interface the caller
 * goes through. It serves as a constant operand for conditions, as a binder call that sends
 * TelemetryData, and as an event sink that logs errors. Each method casts wrapped to the type its
 * role needs, so a wrapper must hold the object that its role expects.
 */
package app.history;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.ha0;
import com.google.android.gms.internal.ads.nz;

import app.api.ServiceApi;
import app.api.internal.ServiceCall;
import app.binder.InterfaceProxy;
import app.binder.ParcelCodecs;
import app.client.ServiceClient;
import app.measurement.EventLogger;
import app.measurement.EventSink;
import app.measurement.MeasurementService;
import app.tasks.ResultSource;

import telemetry.client.TelemetryClient;
import telemetry.client.TelemetryServiceClient;
import telemetry.client.TelemetryServiceProxy;

public final class TelemetryWrapper implements CountFunction, ha0, ServiceCall, EventSink {
    public final Object wrapped;

    public TelemetryWrapper(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public void a() {
        ((nz) this.wrapped).d.f();
    }

    @Override
    public void accept(Object client, Object result) throws RemoteException {
        ServiceClient serviceClient = (TelemetryServiceClient) client;
        ResultSource resultSource = (ResultSource) result;
        ServiceApi api = TelemetryClient.API;
        InterfaceProxy proxy = (TelemetryServiceProxy) serviceClient.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(proxy.descriptor);
        int codecFlags = ParcelCodecs.flags;
        Parcelable telemetryData = (TelemetryData) this.wrapped;
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        try {
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        resultSource.setResult(null);
    }

    @Override
    public void onEvent(String str, String str2, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            ((MeasurementService) ((EventLogger) this.wrapped).service).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementService) ((EventLogger) this.wrapped).service).clock.getClass();
        ((EventLogger) this.wrapped).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public Object resolve(EvalContext evalContext) {
        return this.wrapped;
    }
}
