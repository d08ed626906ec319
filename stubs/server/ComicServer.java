// Stand-in for the app's back end: an HTTP server on data.json's state; it answers each call with a Bean
// JSON {code, msg, data} for the user in header "uid".
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ComicServer {
    private static final Path DIR = Paths.get("stubs/server");
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final String base;
    private final JsonObject state;
    private final Map<String, byte[]> files = new HashMap<>();

    private ComicServer(int port) throws IOException {
        state = GSON.fromJson(Files.readString(DIR.resolve("data.json")), JsonObject.class);
        base = "http://127.0.0.1:" + port + "/";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ComicServer start(int port) throws IOException {
        return new ComicServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                files(ex, path.substring(7));
                return;
            }
            Map<String, String> q = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
                }
            }
            String uid = String.valueOf(ex.getRequestHeaders().getFirst("uid"));
            sendJson(ex, answer(path, q, state.getAsJsonObject("users").getAsJsonObject(uid), uid));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> q, JsonObject user, String uid) {
        switch (path) {
            case "/config":
                return ok(state.get("config"));
            case "/gift": {
                JsonObject gifts = state.getAsJsonObject("gifts");
                if ("1".equals(q.get("state"))) gifts.addProperty(uid, 1);
                JsonObject tips = new JsonObject();
                tips.addProperty("tips", gifts.has(uid) ? gifts.get(uid).getAsInt() : 0);
                return ok(tips);
            }
        }
        JsonObject comic = state.getAsJsonObject("comics").getAsJsonObject(String.valueOf(q.get("id")));
        switch (path) {
            case "/comic/info": {
                if (comic == null) return bean(404, "漫画不存在", null);
                JsonObject c = pick(comic, "id", "title");
                c.addProperty("vThumb", url(comic.get("vThumb").getAsString()));
                c.addProperty("isFollow", user != null && has(user, "follows", comic.get("id").getAsString()) ? 1 : 0);
                return ok(c);
            }
            case "/comic/chapters": {
                if (comic == null) return bean(404, "漫画不存在", null);
                JsonArray list = new JsonArray();
                for (JsonElement e : comic.getAsJsonArray("chapters")) {
                    JsonObject ch = e.getAsJsonObject().deepCopy();
                    ch.remove("pages");
                    ch.add("work_id", comic.get("id"));
                    ch.addProperty("is_buy", user != null && paid(user, ch) ? 1 : 0);
                    list.add(ch);
                }
                return ok(new JsonPrimitive(
                        Base64.getEncoder().encodeToString(GSON.toJson(list).getBytes(UTF_8))));
            }
        }
        JsonObject chapter = chapter(q.get("chapterId"));
        if (path.equals("/chapter/details")) {
            if (chapter == null) return bean(404, "章节不存在", null);
            JsonObject d = pick(chapter, "chapter_id", "title");
            JsonArray pages = new JsonArray();
            boolean readable = chapter.get("status").getAsInt() == 0 || user != null
                    && (user.get("isvip").getAsInt() > 1 || paid(user, chapter));
            for (JsonElement p : chapter.getAsJsonArray("pages")) {
                JsonObject page = new JsonObject();
                page.addProperty("url", url(p.getAsString()));
                pages.add(page);
                if (!readable) break; // a locked chapter shows its first page only
            }
            d.add("content", pages);
            return readable ? ok(d) : bean(301, "本章节需要解锁", d);
        }
        if (user == null) return bean(401, "请先登录", null);
        switch (path) {
            case "/user/info":
                return ok(userInfo(user));
            case "/unlock/times":
                return ok(user.get("unlocks"));
            case "/unlock/ad": {
                // answers the unlocks held before this one: the reader stores data - 1 as what is left
                int unlocks = user.get("unlocks").getAsInt();
                if (chapter == null) return bean(404, "章节不存在", new JsonPrimitive(unlocks));
                if (unlocks <= 0) return bean(400, "今日解锁次数已用完", new JsonPrimitive(0));
                user.addProperty("unlocks", unlocks - 1);
                user.getAsJsonArray("unlocked").add(chapter.get("chapter_id"));
                return ok(new JsonPrimitive(unlocks));
            }
            case "/chapter/buy": {
                if (chapter == null) return bean(404, "章节不存在", null);
                int score = user.get("score").getAsInt();
                int price = chapter.get("price").getAsInt();
                if (!paid(user, chapter)) {
                    if (score < price) return bean(400, "金币不足，请先充值", null);
                    user.addProperty("score", score -= price);
                    user.getAsJsonArray("bought").add(chapter.get("chapter_id"));
                }
                return ok(new JsonPrimitive(score));
            }
            case "/user/autoBuy":
                user.addProperty("auto_buy", "1".equals(q.get("autoBuy")) ? 1 : 0);
                return ok(new JsonPrimitive(user.get("auto_buy").getAsString()));
            case "/comic/follow":
                if (comic == null) return bean(404, "漫画不存在", null);
                if (!has(user, "follows", q.get("id"))) user.getAsJsonArray("follows").add(q.get("id"));
                return ok(null);
            case "/comment": {
                String content = q.getOrDefault("content", "").trim();
                if (content.isEmpty()) return bean(400, "评论不能为空", null);
                if (chapter == null) return bean(404, "章节不存在", null);
                if (!chapter.has("comments")) chapter.add("comments", new JsonArray());
                chapter.getAsJsonArray("comments").add(user.get("id").getAsString() + ":" + content);
                return ok(new JsonPrimitive(chapter.getAsJsonArray("comments").size()));
            }
            case "/task/list":
                return ok(pick(user, "isNewUser", "reported", "score"));
            case "/task/finish": {
                if (user.get("isNewUser").getAsInt() != 1) return bean(400, "任务已完成", null);
                int coins = state.get("newUserReward").getAsInt();
                user.addProperty("isNewUser", 0);
                user.addProperty("score", user.get("score").getAsInt() + coins);
                JsonObject done = new JsonObject();
                done.addProperty("coins", coins);
                return ok(done);
            }
            case "/task/ad": {
                String task = String.valueOf(q.get("taskId"));
                if (has(user, "reported", task)) return bean(400, "任务已完成", new JsonPrimitive(0));
                int coins = state.get("adTaskReward").getAsInt();
                user.getAsJsonArray("reported").add(task);
                user.addProperty("score", user.get("score").getAsInt() + coins);
                return ok(new JsonPrimitive(coins));
            }
            case "/user/update": {
                String nickname = q.getOrDefault("nickname", "").trim();
                if (nickname.length() < 2) return bean(400, "昵称长度不少于2个字符哟~", null);
                user.addProperty("username", nickname);
                user.addProperty("sex", Integer.parseInt(q.getOrDefault("sex", "0")));
                user.addProperty("sign", q.getOrDefault("sign", ""));
                return ok(userInfo(user));
            }
            case "/user/avatar":
                // path is the key an avatar was stored under with PUT /files/{key}
                if (!files.containsKey(q.get("path"))) return bean(404, "头像未上传", null);
                user.addProperty("thumb", q.get("path"));
                return ok(new JsonPrimitive(url(q.get("path"))));
            default:
                return bean(404, "unknown call " + path, null);
        }
    }

    // GET answers a stored upload, else a shipped image; PUT or POST stores the body under the key
    private void files(HttpExchange ex, String key) throws IOException {
        if (!ex.getRequestMethod().equals("GET")) {
            files.put(key, ex.getRequestBody().readAllBytes());
            sendJson(ex, ok(new JsonPrimitive(key)));
        } else if (files.containsKey(key)) {
            send(ex, 200, "image/png", files.get(key));
        } else if (key.matches("[\\w-]+\\.png") && Files.exists(DIR.resolve(key))) {
            send(ex, 200, "image/png", Files.readAllBytes(DIR.resolve(key)));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static void sendJson(HttpExchange ex, JsonObject bean) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(bean).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject ok(JsonElement data) {
        return bean(200, "ok", data);
    }

    private static JsonObject bean(int code, String msg, JsonElement data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("msg", msg);
        if (data != null) bean.add("data", data);
        return bean;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = pick(user, "id", "username", "sign", "sex", "idnumber", "isvip", "auto_buy", "score", "isNewUser");
        info.addProperty("thumb", url(user.get("thumb").getAsString()));
        return info;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) to.add(field, from.get(field));
        return to;
    }

    private JsonObject chapter(String id) {
        for (String comicId : state.getAsJsonObject("comics").keySet()) {
            for (JsonElement e : state.getAsJsonObject("comics").getAsJsonObject(comicId).getAsJsonArray("chapters")) {
                if (e.getAsJsonObject().get("chapter_id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean paid(JsonObject user, JsonObject chapter) {
        String id = chapter.get("chapter_id").getAsString();
        return has(user, "bought", id) || has(user, "unlocked", id);
    }

    private static boolean has(JsonObject user, String list, String value) {
        return user.getAsJsonArray(list).contains(new JsonPrimitive(String.valueOf(value)));
    }

    private String url(String name) {
        return base + "files/" + name;
    }
}
