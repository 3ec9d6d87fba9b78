/*
 * Tests the REST layer built by RetrofitProvider and RestClient against a local API server and
 * MockWebServer instances. setUp starts a fresh server, points the default base URL at it, clears
 * the cached client and builder Retrofit so they are rebuilt, and stores a session token. TestApi
 * declares calls with and without the GBAuthAPI marker and with Retry settings; Recorder puts
 * every callback outcome on the shared results queue, which tests poll with a timeout. Cases cover
 * headers, sign-out on 401, retry timing and cancel, RestClient calls, date output and failure
 * handling.
 */
package com.sydato.android.rest;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.sydato.android.R;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.PublishStatus;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.ApiUtils;
import com.sydato.android.persistence.SessionState;
import com.sydato.android.rest.model.CustomDeserializerModel;
import com.sydato.android.util.AccountUtil;
import com.sydato.android.util.GlobalsUtil;
import com.sydato.stubs.BuilderApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestApiTest {

    /**
     * Stored as the session data in setUp and expected back unchanged as the Authorization header.
     */
    private static final String AUTH = "JWT session-token-of-the-signed-in-user";

    interface TestApi {
        @GET("api/guides/{id}")
        Call<ResponseBody> bare(@Path("id") String id);

        @GBAuthAPI
        @GET("api/guides/{id}")
        Call<PublishStatus> status(@Path("id") String id);

        @GBAuthAPI
        @GET("api/guides/{id}")
        Call<Plan> plan(@Path("id") String id);

        /**
         * count 2 allows two retries after the first try, so at most three requests.
         */
        @Retry(count = 2, delay = 100, factor = 2, backoff = 4)
        @GET("a")
        Call<Object> twice();

        /**
         * One retry with no wait: two requests, and the second 500 is returned as the result.
         */
        @Retry(count = 1, delay = 0, factor = 1, backoff = 0)
        @GET("b")
        Call<ResponseBody> once();

        /**
         * A one-second delay gives the cancel checks a window in which the call is waiting to
         * retry.
         */
        @Retry(count = 2, delay = 1000, factor = 1, backoff = 0)
        @GET("c")
        Call<Object> slow();
    }

    /**
     * Supplies its own Gson so the body's planLevel field is read into level when a call returns
     * this type.
     */
    public static class Plan implements CustomDeserializerModel {
        String level;

        public Gson getGson() {
            return new GsonBuilder().registerTypeAdapter(Plan.class, (JsonDeserializer<Plan>) (json, type, context) -> {
                Plan plan = new Plan();
                plan.level = json.getAsJsonObject().get("planLevel").getAsString();
                return plan;
            }).create();
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final SessionState session = SessionState.getInstance(app);
    /**
     * Outcomes may arrive on other threads; a blocking queue lets the test wait for each one with
     * a timeout.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private BuilderApiServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        server = new BuilderApiServer();
        url = server.start();
        RetrofitProvider.BASE_URL_DEFAULT = url;
        RetrofitProvider.client = null;
        RetrofitProvider.builderRetrofit = null;
        session.setData(AUTH);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void adminApiSendsHeadersAndAuthorization() throws Exception {
        AdminApi admin = RetrofitProvider.newBuilderApi(AdminApi.class);
        assertFalse(admin.getPublishStatus(101).execute().body().published);
        assertTrue(admin.publish(101).execute().isSuccessful());
        assertTrue(admin.getPublishStatus(101).execute().body().published);
        assertEquals("basic", admin.getSubscriptionLevel(101).execute().body().planLevel);
        assertEquals(401, RetrofitProvider.newBuilderApi(TestApi.class).bare("101").execute().code());

        // The first recorded request is the first getPublishStatus call, which carries the session
        // token and all app headers.
        RecordedRequest request = server.takeRequest();
        assertEquals(AUTH, request.getHeader("Authorization"));
        assertEquals(app.getString(R.string.app_id), request.getHeader("x-gb-appid"));
        assertEquals("1", request.getHeader("GBVersionCode"));
        assertEquals(ApiUtils.getUUID(app), request.getHeader("X-GB-UID"));
        assertEquals(ApiUtils.getUUIDHash(app), request.getHeader("X-GB-SUID"));
        assertEquals(ApiUtils.makeUserAgent(app), request.getHeader("User-Agent"));
        // Four more takes land on the fifth request, the bare call without the auth marker, which
        // got 401 and has no user id header.
        for (int i = 0; i < 4; i++) {
            request = server.takeRequest();
        }
        assertNull(request.getHeader("X-GB-UID"));
    }

    @Test
    public void unauthorizedSignsOutUnlessIgnored() throws Exception {
        session.setData("JWT stale");
        GlobalsUtil.CURRENT_USER = new UserSignInResponse.Data();
        // The token request is made with the stale session; the user and session are expected to
        // survive it.
        AccountUtil.getJwtForGbst(app);
        // awaitIdle needs RetrofitProvider.client, which this request rebuilt after setUp cleared
        // it.
        awaitIdle();
        assertNotNull(GlobalsUtil.CURRENT_USER);
        assertEquals("JWT stale", session.getData());

        assertEquals(401, RetrofitProvider.newBuilderApi(AdminApi.class).getPublishStatus(101).execute().code());
        // A 401 on an auth-marked admin call clears both the signed-in user and the session.
        assertNull(GlobalsUtil.CURRENT_USER);
        assertNull(session.getData());
    }

    @Test
    public void retriesAsAnnotatedUntilCanceled() throws Exception {
        MockWebServer flaky = new MockWebServer();
        // Queue order matters: twice takes 500, 500, 200; once takes 500, 500; each slow call
        // takes one 500 and is cancelled during its wait, giving the seven requests counted at the
        // end.
        for (int code : new int[] {500, 500, 200, 500, 500, 500, 500, 200}) {
            flaky.enqueue(new MockResponse().setResponseCode(code).setBody("{}"));
        }
        TestApi api = RetrofitProvider.newApi(TestApi.class, flaky.url("/").toString());
        long start = System.nanoTime();
        api.twice().enqueue(new Recorder());
        assertEquals(200, results.poll(5, TimeUnit.SECONDS));
        // waits 100 ms, then 200
        assertTrue(System.nanoTime() - start >= 300_000_000L);
        assertEquals(500, api.once().execute().code());

        // cancelled while waiting to retry: no further try
        Call<Object> call = api.slow();
        call.enqueue(new Recorder());
        // 200 ms falls after the first failed try and inside the one-second wait before a retry.
        Thread.sleep(200);
        call.cancel();
        assertEquals("Canceled", ((Throwable) results.poll(5, TimeUnit.SECONDS)).getMessage());
        Call<Object> sync = api.slow();
        // The synchronous call is cancelled from another thread, since execute blocks this one
        // through the wait.
        Executors.newSingleThreadScheduledExecutor().schedule(sync::cancel, 200, TimeUnit.MILLISECONDS);
        try {
            sync.execute();
            fail();
        } catch (IOException e) {
            assertEquals("Canceled", e.getMessage());
        }
        assertEquals(7, flaky.getRequestCount());
        flaky.shutdown();
    }

    @Test
    public void restClientRequestsAndCallbacks() throws Exception {
        // The API method is named by string with its argument after it; built with a result class,
        // requestSync returns the parsed body, here through Plan's own Gson.
        assertEquals("basic", ((Plan) new RestClient(url, Plan.class).requestSync(TestApi.class, "plan", "101")).level);

        RestClient client = new RestClient(url, new Recorder());
        client.requestAsync(TestApi.class, "status", "102");
        assertTrue(((PublishStatus) results.poll(5, TimeUnit.SECONDS)).published);
        client.requestAsync(TestApi.class, "status", "999");
        // A missing guide puts its 404 code on the queue rather than a body.
        assertEquals(404, results.poll(5, TimeUnit.SECONDS));
        server.stop();
        client.requestAsync(TestApi.class, "status", "101");
        // With the server stopped the request cannot connect, so a Throwable reaches the callback.
        assertTrue(results.poll(5, TimeUnit.SECONDS) instanceof Throwable);
    }

    @Test
    public void restClientDebugChecksCodesAndAddsAppHeaders() throws Exception {
        MockWebServer codes = new MockWebServer();
        for (int code : new int[] {200, 201, 202, 204, 203, 404}) {
            codes.enqueue(new MockResponse().setResponseCode(code));
        }
        // DEBUG is on only while the client is built, so the checks below depend on what the
        // constructor set up.
        RestClient.DEBUG = true;
        RestClient client = new RestClient(codes.url("/").toString());
        RestClient.DEBUG = false;
        // The first four responses, 200, 201, 202 and 204, are accepted; the fifth, 203, gives
        // null.
        for (int i = 0; i < 4; i++) {
            client.requestSync(TestApi.class, "bare", "1");
        }
        assertNull(client.requestSync(TestApi.class, "bare", "1"));
        client.requestAsync(TestApi.class, "bare", new Recorder(), "1");
        // The last response, 404, reaches the callback as an ApiResponseException.
        assertTrue(results.poll(5, TimeUnit.SECONDS) instanceof RestClient.ApiResponseException);
        // Requests from this client carry the app id and version headers but no user id header.
        RecordedRequest request = codes.takeRequest();
        assertEquals(app.getString(R.string.app_id), request.getHeader("x-gb-appid"));
        assertEquals("1", request.getHeader("GBVersionCode"));
        assertNull(request.getHeader("X-GB-UID"));
        codes.shutdown();
    }

    @Test
    public void gsonWritesMidnightAsHourZero() {
        Date date = new GregorianCalendar(2030, 0, 4, 0, 30).getTime();
        // Half past midnight must be written with hour 00, not 12 or 24.
        assertEquals("\"2030-01-04T00:30:00\"", RetrofitProvider.getGson().toJson(date));
    }

    @Test
    public void apiCallFailureRefreshesJwtOrShowsToast() throws Exception {
        new RestClient(url).onApiCallFailure(app, "failed");
        awaitIdle();
        // With a network, a failure refreshes the JWT, replacing the stored token, and the next
        // admin call succeeds with it.
        assertNotEquals(AUTH, session.getData());
        assertTrue(RetrofitProvider.newBuilderApi(AdminApi.class).getPublishStatus(101).execute().isSuccessful());

        // Without an active network the same failure shows the check-connection toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new RestClient(url).onApiCallFailure(app, "failed");
        assertEquals(app.getString(R.string.ERROR_CHECK_CONNECTION), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Implements both Retrofit's Callback and RestClient.RestCallback so one instance serves
     * either API; each path only enqueues its outcome: a status code for responses and response
     * failures, the body on success, the throwable otherwise.
     */
    private class Recorder implements Callback<Object>, RestClient.RestCallback {
        public void onResponse(Call<Object> call, Response<Object> response) {
            results.add(response.code());
        }

        public void onFailure(Call<Object> call, Throwable t) {
            results.add(t);
        }

        public void onSuccess(Response<Object> response) {
            results.add(response.body());
        }

        public void onFailure(Response<Object> response) {
            results.add(response.code());
        }

        public void onFailure(Throwable t) {
            results.add(t);
        }
    }

    /**
     * Waits for the shared client's dispatcher to have no running calls; client must be non-null,
     * so some call must have built it since setUp.
     */
    private static void awaitIdle() throws InterruptedException {
        while (RetrofitProvider.client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

}
