/*
 * Adds app and device identification headers to OkHttp requests whose Retrofit method carries
 * GBAPI or GBAuthAPI, and reacts to 401 replies from the configured API host. Each request is
 * looked up in a shared map, keyed by the hash of URL plus method, whose values are annotation
 * simple names; the map is only read here. Requests with no entry, or with neither name, pass
 * through untouched. For GBAuthAPI the session data is sent as the Authorization header.
 */
package com.sydato.android.rest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sydato.android.R;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.android.app.activity.settings.Settings;
import com.sydato.android.controller.Build;
import com.sydato.android.network.ApiUtils;
import com.sydato.android.persistence.SessionState;
import com.sydato.android.util.AppStateUtil;
import com.sydato.android.util.GlobalsUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GBInterceptor implements Interceptor {

    private final Context context;
    private final Map<Integer, List<String>> callHashes;

    public GBInterceptor(Context context, Map<Integer, List<String>> callHashes) {
        this.context = context;
        this.callHashes = callHashes;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        List<String> annotations = this.callHashes.get(getRequestKey(request));

        if (annotations == null
            || (!annotations.contains(GBAPI.class.getSimpleName())
                && !annotations.contains(GBAuthAPI.class.getSimpleName()))) {
            return chain.proceed(request);
        }

        Request.Builder builder = request.newBuilder();

        builder.header("Accept", "*/*");
        builder.header("Accept-Language", "en-us");
        builder.header("User-Agent", ApiUtils.makeUserAgent(GuidebookApplication.INSTANCE));
        builder.header("X-GB-UID", ApiUtils.getUUID(GuidebookApplication.INSTANCE));
        builder.header("X-GB-SUID", ApiUtils.getUUIDHash(GuidebookApplication.INSTANCE));
        builder.header("Connection", "close");
        builder.header("x-gb-appid", GuidebookApplication.RESOURCES.getString(R.string.app_id));
        builder.header("GBVersionCode", String.valueOf(GuidebookApplication.RESOURCES.getInteger(R.integer.gb_version)));
        builder.header("api-client", "GuidebookMobileApp");
        builder.header("GB-APPUID", GuidebookApplication.RESOURCES.getString(R.string.app_uid));

        // When session data is null or empty no Authorization header is sent at all, so the server
        // sees an unauthenticated request.
        if (annotations.contains(GBAuthAPI.class.getSimpleName())) {
            String authorization = SessionState.getInstance(GuidebookApplication.INSTANCE).getData();

            if (!TextUtils.isEmpty(authorization)) {
                builder.header("Authorization", authorization);
            }
        }

        request = builder.build();

        // IgnoreUnauthorized, or a URL that does not contain the API host, returns at once and
        // skips both the debug log and the 401 token-expiry check.
        if (annotations.contains(IgnoreUnauthorized.class.getSimpleName()) || !isGuidebook(request)) {
            return chain.proceed(request);
        }

        Log.d(GBInterceptor.class.getSimpleName(),
                "request: " + request.toString());

        Response response = chain.proceed(request);

        if (response.code() == 401 && Build.isLoginEnabled(this.context) && GlobalsUtil.CURRENT_USER != null) {
            AppStateUtil.onUserTokenExpired(this.context);
        }

        return response;
    }

    private boolean isGuidebook(Request request) {
        return request.url().toString().contains(Settings.getAPIHost(this.context));
    }

    private int getRequestKey(Request request) {
        return (request.url() + request.method()).hashCode();
    }
}
