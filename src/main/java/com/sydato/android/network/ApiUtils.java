/*
 * Builds the User-Agent string, a random ID for each install and that ID's SHA-256 hex hash. The
 * ID lives in a private preferences file, so later calls and the hash all see the same value.
 */
package com.sydato.android.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sydato.android.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Values that identify this app and this install to the API.
 */
public final class ApiUtils {

    private static final String PREFERENCES = "api_utils";
    private static final String KEY_UUID = "uuid";

    private ApiUtils() {
    }

    public static String makeUserAgent(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is empty, and the result reads as the app
            // name, a slash, then the Android part.
            version = "";
        }
        // Gives the app name, a slash and versionName, followed by the device's Android release in
        // parentheses.
        return context.getString(R.string.app_name) + "/" + version + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /**
     * Made on the first call and kept for the life of the install.
     */
    public static String getUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // Null means no ID exists yet. The new ID is stored with apply, which writes to disk
        // asynchronously but updates the in-memory value at once.
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * The hex SHA-256 digest of getUUID.
     */
    public static String getUUIDHash(Context context) {
        try {
            // SHA-256 of the ID's UTF-8 bytes yields 32 bytes, so the result is 64 lowercase hex
            // characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(getUUID(context).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits and prints a negative byte as its unsigned value; for
                // example, -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

}
