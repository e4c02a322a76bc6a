/*
 * Holds SDK-wide state and lookups: one plugin factory, the app id kept globally in
 * ConstDef.GAPPID, an INTERNET-permission check, and error-code messages.
 */
package com.lorvino.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lorvino.ad.AdError;
import com.lorvino.comm.pi.PluginFactory;
import com.lorvino.comm.util.ConstDef;

import java.util.Arrays;

public class Common {

    public static final PluginFactory DEV = new PluginFactory();

    /**
     * True only when the app's own package requests the INTERNET permission.
     */
    public static boolean checkManifest(Context context) {
        try {
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return permissions != null && Arrays.asList(permissions).contains(Manifest.permission.INTERNET);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when the context's package name is not installed, so it counts as not
            // declared.
            return false;
        }
    }

    public static void setGdtAppId(Context context, String appId) {
        // The field is static and shared, so the last app id set is the one every later reader
        // sees.
        ConstDef.GAPPID = appId;
    }

    public static AdError getError(int code) {
        switch (code) {
            case ConstDef.NO_AD:
                return new AdError(code, "No ad to show");
            case ConstDef.LOAD_AD_ERROR:
                return new AdError(code, "Ad load error");
            default:
                // Any other code keeps its value with a generic message, e.g. 7 gives AdError(7,
                // "Unknown error").
                return new AdError(code, "Unknown error");
        }
    }
}
