package com.sydato.android.util;

import com.sydato.android.model.UserSignInResponse;

public final class GlobalsUtil {

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static UserSignInResponse.Data CURRENT_USER;

    private GlobalsUtil() {
    }

}
