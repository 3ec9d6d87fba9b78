/*
 * Stand-in for the builder API server, which can't be had here: a MockWebServer on this machine
 * whose dispatcher serves, from the data in builder-api.json, the endpoints the app calls. Admin
 * calls need an Authorization the server knows (from the data file, or a JWT it issued) and are
 * answered 401 otherwise. The home feed's lists (categories, a category's guides, guide search)
 * come PAGE_SIZE items a page, each page with the url of the next one.
 */
package com.sydato.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BuilderApiServer extends Dispatcher {

    private static final Pattern GUIDE = Pattern.compile("/api/guides/(\\d+)");
    private static final Pattern PUBLISH = Pattern.compile("/api/guides/(\\d+)/publish/");
    private static final String JWT = "/api/auth/jwt/";
    private static final Pattern CATEGORIES = Pattern.compile("/api/feed/[^/]+/categories/");
    private static final Pattern CATEGORY_GUIDES = Pattern.compile("/api/feed/[^/]+/categories/(\\d+)/guides/");
    private static final String SEARCH = "/api/feed/search/";
    private static final int PAGE_SIZE = 3;

    private final MockWebServer server = new MockWebServer();
    private final JsonObject data;
    private final Set<String> authorizations = new HashSet<>();

    public BuilderApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                BuilderApiServer.class.getResourceAsStream("builder-api.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement authorization : data.getAsJsonArray("authorizations")) {
            authorizations.add(authorization.getAsString());
        }
        server.setDispatcher(this);
    }

    /**
     * Starts the server on this machine and returns its base url, ending in a slash.
     */
    public String start() throws IOException {
        server.start();
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * The requests the server has answered, oldest first; waits up to 10 seconds for one to come,
     * and gives null if none has.
     */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String method = request.getMethod();
        Matcher guide = GUIDE.matcher(path);
        Matcher publish = PUBLISH.matcher(path);
        Matcher categoryGuides = CATEGORY_GUIDES.matcher(path);
        if (CATEGORIES.matcher(path).matches()) {
            return page(request, data.getAsJsonArray("categories"));
        }
        if (categoryGuides.matches()) {
            JsonObject category = find(data.getAsJsonArray("categories"), Integer.parseInt(categoryGuides.group(1)));
            if (category == null) {
                return new MockResponse().setResponseCode(404);
            }
            JsonArray guides = new JsonArray();
            for (JsonElement id : category.getAsJsonArray("guides")) {
                guides.add(find(data.getAsJsonArray("guides"), id.getAsInt()));
            }
            return page(request, guides);
        }
        if (path.equals(SEARCH)) {
            String query = request.getRequestUrl().queryParameter("q").toLowerCase(Locale.ROOT);
            JsonArray matches = new JsonArray();
            for (JsonElement item : data.getAsJsonArray("guides")) {
                if (item.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(item);
                }
            }
            return page(request, matches);
        }
        if (guide.matches() && method.equals("GET")) {
            return authorized(request) ? guideResponse(Integer.parseInt(guide.group(1)), false) : unauthorized();
        }
        if (publish.matches() && method.equals("POST")) {
            return authorized(request) ? guideResponse(Integer.parseInt(publish.group(1)), true) : unauthorized();
        }
        if (path.equals(JWT) && method.equals("POST")) {
            if (!authorized(request)) {
                return unauthorized();
            }
            String jwt = UUID.randomUUID().toString();
            authorizations.add("JWT " + jwt);
            JsonObject body = new JsonObject();
            body.addProperty("jwt", jwt);
            return json(body);
        }
        return new MockResponse().setResponseCode(404);
    }

    private boolean authorized(RecordedRequest request) {
        return authorizations.contains(request.getHeader("Authorization"));
    }

    /**
     * The guide's JSON; publishing first marks it published now.
     */
    private MockResponse guideResponse(int id, boolean publish) {
        JsonObject guide = find(data.getAsJsonArray("guides"), id);
        if (guide == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (publish) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            guide.addProperty("published", true);
            guide.addProperty("lastPublished", format.format(new Date()));
        }
        return json(guide);
    }

    /**
     * The page the request's "page" parameter names (1 if none) of items, with the url of the next
     * page, or null after the last.
     */
    private static MockResponse page(RecordedRequest request, JsonArray items) {
        HttpUrl url = request.getRequestUrl();
        int page = url.queryParameter("page") == null ? 1 : Integer.parseInt(url.queryParameter("page"));
        int from = (page - 1) * PAGE_SIZE;
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            results.add(items.get(i));
        }
        JsonObject body = new JsonObject();
        if (from + PAGE_SIZE < items.size()) {
            body.addProperty("next", url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).toString());
        }
        body.add("results", results);
        return json(body);
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }

    private static MockResponse unauthorized() {
        return new MockResponse().setResponseCode(401);
    }

}
