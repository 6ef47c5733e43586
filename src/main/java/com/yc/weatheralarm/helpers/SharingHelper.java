/*
 * Prepares files for sharing with other apps. It creates a "share" folder under the app's internal
 * files directory, turns a file there into a content URI through the FileProvider whose authority
 * is the package name plus ".fileprovider", and grants that URI to every app that can handle a
 * given intent. getSharableUri calls grantUriPermission itself, so callers need only build the
 * intent first and then request the URI.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class SharingHelper {

    /**
     * Appended to the internal files directory path, so the folder is <filesDir>/share.
     */
    public static final String SHARE_FOLDER = "/share";

    public static File getSharableFolder(Context context) {
        File file = new File(context.getFilesDir() + SHARE_FOLDER);
        // If a plain file already has the folder's name, the code still tries mkdir and returns
        // that path.
        if (!file.exists() || !file.isDirectory()) {
            file.mkdir();
        }
        return file;
    }

    public static Uri getSharableUri(Context context,
                                     Intent intent,
                                     File file) {
        Uri uri = null;
        try {
            String providerAuthority = context.getPackageName() + ".fileprovider";
            // Throws IllegalArgumentException when the file lies outside the paths configured for
            // this provider. That is caught below, so the method then returns null.
            uri = FileProvider.getUriForFile(context, providerAuthority, file);
            // The intent must already be built, because the apps that receive access are found by
            // resolving it.
            grantUriPermission(context, intent, uri);
        } catch (IllegalArgumentException e) {
            Timber.e(e ,"The file can't be shared");
        }
        return uri;
    }

    public static void grantUriPermission(Context context,
                                          Intent intent,
                                          Uri uri) {
        // A null URI from a failed getSharableUri is ignored, so callers can pass the result
        // through without checking.
        if (uri == null) {
            return;
        }

        // Grant read and write permission on the URI to every app that can handle the intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
