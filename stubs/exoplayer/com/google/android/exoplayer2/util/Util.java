// Stand-in for ExoPlayer r2.4 util.Util (the members the app calls).
package com.google.android.exoplayer2.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {

    private Util() {
    }

    /** The content type told by the uri's path. */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    /** The content type told by a file name or extension (".mpd", ".m3u8", ".ism", ".ism/Manifest"...). */
    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (fileName.matches(".*\\.isml?(/manifest)?")) {
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE when a uri is a local file and the permission is not held.
     *
     * @return whether the permission was asked for (the media should not be loaded yet).
     */
    @TargetApi(23)
    public static boolean maybeRequestReadExternalStoragePermission(Activity activity, Uri... uris) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        for (Uri uri : uris) {
            String scheme = uri.getScheme();
            if ((TextUtils.isEmpty(scheme) || "file".equals(scheme))
                    && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return true;
            }
        }
        return false;
    }
}
