/*
 * Shows a long toast of a string resource, centred horizontally at the bottom of the screen with
 * no offset.
 */
package com.sydato.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToastBottom(Context context, int messageRes) {
        Toast toast = Toast.makeText(context, messageRes, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

}
