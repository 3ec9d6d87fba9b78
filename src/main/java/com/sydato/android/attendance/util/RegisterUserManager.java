package com.sydato.android.attendance.util;

import android.content.Context;

/**
 * Created once by the Application on start.
 */
public class RegisterUserManager {

    public RegisterUserManager(Context context) {
    }

}
