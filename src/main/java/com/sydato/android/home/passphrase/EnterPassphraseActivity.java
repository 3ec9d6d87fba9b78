/*
 * Opens the passphrase screen and passes three intent extras: a from-home flag, a passphrase and a
 * method type.
 */
package com.sydato.android.home.passphrase;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.activity.ObservableActivity;

/**
 * The passphrase screen.
 */
public class EnterPassphraseActivity extends ObservableActivity {

    /**
     * Code that reads the values start() stored must use these same keys.
     */
    public static final String KEY_FROM_HOME = "fromHome";
    public static final String KEY_PASSPHRASE = "passphrase";
    public static final String KEY_METHOD_TYPE = "methodType";

    /**
     * A null passphrase or methodType is stored as a null extra and reads back as null.
     */
    public static void start(Context context, boolean fromHome, String passphrase, String methodType) {
        Intent intent = new Intent(context, EnterPassphraseActivity.class);
        intent.putExtra(KEY_FROM_HOME, fromHome);
        intent.putExtra(KEY_PASSPHRASE, passphrase);
        intent.putExtra(KEY_METHOD_TYPE, methodType);
        context.startActivity(intent);
    }

}
