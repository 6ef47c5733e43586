/*
 * A small stand-in for Google Play services (the device's host program, absent here), for tests only; not Google's
 * code. It installs a "com.google.android.gms" package in Robolectric's package manager and answers the bind that
 * the served client library (play-services-basement's GmsClient) makes for Firebase Dynamic Links: a service broker
 * (IGmsServiceBroker) hands out an IDynamicLinksService binder that speaks the wire format firebase-dynamic-links
 * 18.0.0 uses. createShortDynamicLink keeps the long link under a new short link on the request's domain;
 * getDynamicLink resolves a short link, or a long dynamic link's "link" parameter, back to DynamicLinkData.
 * Nothing leaves the process. The signature check of the client library needs a test shadow (Google's certificate).
 */
package stubs.gms;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

public final class PlayServicesStub {
    public static final String PACKAGE = "com.google.android.gms";
    /** The client library keeps its connection for the whole run, so there is one stand-in process. */
    private static final PlayServicesStub INSTANCE = new PlayServicesStub();

    private final DynamicLinksService links = new DynamicLinksService();
    private final IGmsServiceBroker.Stub broker = new IGmsServiceBroker.Stub() {
        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            callbacks.onPostInitComplete(0, links, null);
        }
    };

    /** Installs the package into this test's Application and routes the Dynamic Links bind to the stand-in. */
    public static PlayServicesStub install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.setLongVersionCode(250_632_029L);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.firebase.dynamiclinks.service.START").setPackage(PACKAGE),
                new ComponentName(PACKAGE, "com.google.android.gms.dynamiclinks.service.DynamicLinksService"),
                INSTANCE.broker);
        return INSTANCE;
    }

    /** A short link for a deep link, as the Firebase console makes one: on the domain, with no other parameters. */
    public Uri shortLink(String domainUriPrefix, String deepLink) {
        return links.shorten(Uri.parse(domainUriPrefix + "/").buildUpon().appendQueryParameter("link", deepLink).build(), 17);
    }

    /** IDynamicLinksService: 1 getDynamicLink(callbacks, String url), 2 createShortDynamicLink(callbacks, Bundle). */
    private static final class DynamicLinksService extends Binder {
        private static final String SERVICE = "com.google.firebase.dynamiclinks.internal.IDynamicLinksService";
        private static final String CALLBACKS = "com.google.firebase.dynamiclinks.internal.IDynamicLinksCallbacks";
        private static final String CHARS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        final Map<String, Uri> shortLinks = new ConcurrentHashMap<>();
        /**
         * The fixed seed makes every run hand out the same sequence of short-link suffixes, unlike
         * the real service, whose short links are made by Firebase's servers.
         */
        private final Random random = new Random(7);

        DynamicLinksService() {
            attachInterface(null, SERVICE);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1 && code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(SERVICE);
            IBinder callbacks = data.readStrongBinder();
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken(CALLBACKS);
            if (code == 1) {
                DynamicLinkData link = resolve(data.readString());
                writeStatus(answer, Status.RESULT_SUCCESS);
                answer.writeInt(link == null ? 0 : 1);
                if (link != null) link.writeToParcel(answer, 0);
            } else {
                Bundle request = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                Uri longLink = request == null ? null : longLink(request);
                if (longLink == null) {
                    writeStatus(answer, new Status(8, "no domain and no long link"));
                    answer.writeInt(0);
                } else {
                    Uri shortLink = shorten(longLink, request.getInt("suffix", 1) == 2 ? 4 : 17);
                    writeStatus(answer, Status.RESULT_SUCCESS);
                    answer.writeInt(1);
                    // ShortDynamicLinkImpl: 1 short link, 2 preview link, 3 warnings
                    int header = SafeParcelWriter.beginObjectHeader(answer);
                    SafeParcelWriter.writeParcelable(answer, 1, shortLink, 0, false);
                    SafeParcelWriter.writeParcelable(answer, 2, shortLink.buildUpon().appendQueryParameter("d", "1").build(), 0, false);
                    // Always writes an empty warnings list, where the real service can return
                    // warnings about the link, for example for parameters it does not recognise.
                    SafeParcelWriter.writeTypedList(answer, 3, Collections.<android.os.Parcelable>emptyList(), false);
                    SafeParcelWriter.finishObjectHeader(answer, header);
                }
            }
            callbacks.transact(code, answer, null, IBinder.FLAG_ONEWAY);
            answer.recycle();
            reply.writeNoException();
            return true;
        }

        private static void writeStatus(Parcel p, Status status) {
            p.writeInt(1);
            status.writeToParcel(p, 0);
        }

        /** The long link as the request gives it, or built from its domain and parameters. */
        private static Uri longLink(Bundle request) {
            Uri given = request.getParcelable("dynamicLink");
            if (given != null) return given;
            String prefix = request.getString("domainUriPrefix");
            if (prefix == null || prefix.isEmpty()) {
                if (request.getString("domain") == null) return null;
                prefix = "https://" + request.getString("domain");
            }
            Uri.Builder link = Uri.parse(prefix + "/").buildUpon();
            Bundle parameters = request.getBundle("parameters");
            if (parameters != null) {
                for (String key : new java.util.TreeSet<>(parameters.keySet())) {
                    link.appendQueryParameter(key, String.valueOf(parameters.get(key)));
                }
            }
            return link.build();
        }

        /** A short link or a long dynamic link resolves to its deep link; anything else is no dynamic link. */
        private DynamicLinkData resolve(String url) {
            if (url == null) return null;
            Uri longLink = shortLinks.get(url);
            if (longLink == null) longLink = Uri.parse(url);
            String deepLink = longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
            if (deepLink == null) return null;
            String minVersion = longLink.getQueryParameter("amv");
            return new DynamicLinkData(url, deepLink, minVersion == null ? 0 : Integer.parseInt(minVersion),
                    System.currentTimeMillis(), null, null);
        }

        /** Keeps the long link under a new short link on its domain (4 characters for SHORT, else 17). */
        synchronized Uri shorten(Uri longLink, int length) {
            StringBuilder suffix = new StringBuilder();
            for (int i = 0; i < length; i++) suffix.append(CHARS.charAt(random.nextInt(CHARS.length())));
            Uri shortLink = Uri.parse(longLink.getScheme() + "://" + longLink.getAuthority() + "/" + suffix);
            shortLinks.put(shortLink.toString(), longLink);
            return shortLink;
        }
    }
}
