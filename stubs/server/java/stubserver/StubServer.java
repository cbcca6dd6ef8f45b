// Stand-in for the app's API server, which cannot be had: a small working replacement on
// 127.0.0.1 (JDK com.sun.net.httpserver + Gson). Its state is held in memory, loaded at start
// from the JSON data file that the run names. Each endpoint the app calls is a handler in the
// registry below; GET /files/<name> serves files from the files/ directory beside the data file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: gets the request's parsed "data" object, returns the payload or null (nothing to serve). */
    public interface Handler {
        JsonElement handle(JsonObject data);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final JsonObject state;
    private final Path filesDir;
    private final Map<String, Handler> routes = new HashMap<>();
    /** files the app uploaded (multipart), served at /files/upload/<key> */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(HttpServer http, JsonObject state, Path filesDir) {
        this.http = http;
        this.state = state;
        this.filesDir = filesDir;
        this.executor = Executors.newFixedThreadPool(4);
        // the server's own address, for routes that answer with links to its /files/
        state.addProperty("serverUrl", baseUrl());
        onServer(state, baseUrl());
        registerRoutes();
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    private void registerRoutes() {
        // start page (IndexActivity) -> StartPageReturnModel
        routes.put("/dahe/appdaheadv/getstartpage", data -> state.get("startpage"));
        // home ads (MainActivity, NewHomeFragment) -> ADInfo {popup, suspension}
        routes.put("/dahe/appdaheadv/gethomepageadv", data -> state.get("homepageadv"));
        SlideRoutes.register(routes, state);
        NewsRoutes.register(routes, state);
        VideoRoutes.register(routes, state);
        SearchFollowRoutes.register(routes, state);
        AccountRoutes.register(routes, state);
        HomeRoutes.register(routes, state);
        // live room (ui/LiveVideoPlayerActivity and its tabs and dialogs)
        LiveRoutes.register(routes, state);
        // 我的：历史、推送、消息、积分、邀请、爆料、成品视频、审核、稿件、文件上传
        MineRoutes.register(routes, state);
        // older main screen, short videos, live hall, search
        OldMainRoutes.register(routes, state);
        // older 我的: broadcasting, wallet, settings
        MyTabRoutes.register(routes, state);
        // old login, registration, passwords (SMS codes issued and checked here)
        OldAccountRoutes.register(routes, state);
        // old subscription accounts: categories, lists, search, account page, applications
        SubscriptionRoutes.register(routes, state);
    }

    /** The data file names this server's files by path ("/files/…", also in a list after a comma); they become its full addresses. */
    private static JsonElement onServer(JsonElement e, String serverUrl) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(onServer(f.getValue(), serverUrl));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, onServer(e.getAsJsonArray().get(i), serverUrl));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,)/files/", "$1" + serverUrl + "/files/"));
        }
        return e;
    }

    public static StubServer start(int port, File dataFile) {
        try {
            JsonObject state;
            try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
                state = JsonParser.parseReader(in).getAsJsonObject();
            }
            File dir = dataFile.getAbsoluteFile().getParentFile();
            Path files = new File(dir, "files").toPath().toAbsolutePath().normalize();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, state, files);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server with " + dataFile, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            String method = ex.getRequestMethod();
            if (!method.equals("POST") && !method.equals("GET")) {
                sendJson(ex, 405, envelope(0, "method not allowed", null));
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                sendJson(ex, 404, envelope(0, "no such endpoint", null));
                return;
            }
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            JsonArray files = new JsonArray();
            if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(contentType, body, form, files);
            }
            JsonObject data;
            try {
                data = parseData(form.get("data"));
            } catch (JsonParseException | IllegalStateException e) {
                sendJson(ex, 400, envelope(0, "data is not a JSON object", null));
                return;
            }
            if (files.size() > 0) {
                data.add("files", files);
            }
            // the older screens send some fields as plain query parameters (studio_id, liveroom_id, …)
            for (Map.Entry<String, String> e : form.entrySet()) {
                String key = e.getKey();
                if (!key.equals("data") && !key.equals("sign") && !key.equals("time") && !data.has(key)) {
                    data.addProperty(key, e.getValue());
                }
            }
            JsonElement payload;
            synchronized (state) {
                payload = handler.handle(data);
            }
            if (payload != null && payload.isJsonObject() && payload.getAsJsonObject().has(WHOLE_ANSWER)) {
                JsonObject whole = payload.getAsJsonObject();
                whole.remove(WHOLE_ANSWER);
                sendJson(ex, 200, whole);
            } else if (payload == null || payload.isJsonNull()) {
                sendJson(ex, 200, envelope(0, "暂无数据", null));
            } else {
                sendJson(ex, 200, envelope(1, "成功", payload));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(0, "server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    /**
     * multipart/form-data: text parts join the form; file parts are kept in memory under
     * /files/upload/<n>-<filename> and listed in data as files[{field, name, url}].
     */
    private void parseMultipart(String contentType, byte[] body, Map<String, String> form, JsonArray files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                String key = uploads.size() + 1 + "-" + file.group(1);
                uploads.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
                JsonObject f = new JsonObject();
                f.addProperty("field", name.group(1));
                f.addProperty("name", file.group(1));
                f.addProperty("url", baseUrl() + "/files/upload/" + key);
                files.add(f);
            } else {
                form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String decoded = URLDecoder.decode(name, StandardCharsets.UTF_8);
        byte[] uploaded = decoded.startsWith("upload/") ? uploads.get(decoded.substring("upload/".length())) : null;
        if (uploaded != null) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, uploaded.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(uploaded);
            }
            return;
        }
        Path file = filesDir.resolve(decoded).normalize();
        if (decoded.isEmpty() || !file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            sendJson(ex, 404, envelope(0, "no such file", null));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int stateCode, String message, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("state", stateCode);
        o.addProperty("message", message);
        o.add("data", payload);
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parseData(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return new JsonObject();
        }
        return JsonParser.parseString(raw).getAsJsonObject();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // the last value of a repeated field wins, as the app's SignInterceptor reads it
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: StubServer <dataFile> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer server = start(port, new File(args[0]));
        System.out.println(server.baseUrl());
    }

    /** Marks a handler's payload as the whole answer (the older screens read their own state codes and top-level fields). */
    static final String WHOLE_ANSWER = "__whole_answer";

    /** A whole answer with its own state code; the handler may add more top-level fields to it. */
    static JsonObject answer(int stateCode, String message, JsonElement payload) {
        JsonObject o = envelope(stateCode, message, payload);
        o.addProperty(WHOLE_ANSWER, true);
        return o;
    }
}
