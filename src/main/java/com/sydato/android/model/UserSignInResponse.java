package com.sydato.android.model;

public class UserSignInResponse {

    /**
     * The signed-in user.
     */
    public static class Data {
    }

}
