package com.sydato.android.util;

import android.content.Context;
import android.util.Log;

import com.sydato.android.persistence.SessionState;
import com.sydato.android.rest.GBAuthAPI;
import com.sydato.android.rest.IgnoreUnauthorized;
import com.sydato.android.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

public final class AccountUtil {

    private AccountUtil() {
    }

    /**
     * Exchanges the stored session token for a new JWT at the server, and stores that as the
     * session data. Asynchronous; a refused exchange leaves the session as it is.
     */
    public static void getJwtForGbst(final Context context) {
        RetrofitProvider.newBuilderApi(JwtApi.class).getJwt().enqueue(new Callback<JwtResponse>() {
            @Override
            public void onResponse(Call<JwtResponse> call, Response<JwtResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SessionState.getInstance(context).setData("JWT " + response.body().jwt);
                }
            }

            @Override
            public void onFailure(Call<JwtResponse> call, Throwable t) {
                Log.w(AccountUtil.class.getSimpleName(), "JWT exchange failed", t);
            }
        });
    }

    interface JwtApi {
        @GBAuthAPI
        @IgnoreUnauthorized
        @POST("api/auth/jwt/")
        Call<JwtResponse> getJwt();
    }

    static class JwtResponse {
        String jwt;
    }

}
