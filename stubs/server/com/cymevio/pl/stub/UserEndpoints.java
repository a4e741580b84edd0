package com.cymevio.pl.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Login, the user's own data, the version check and its download, the league list and the links.
 */
class UserEndpoints implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/user/login", req -> {
            String account = req.param("phone");
            JsonObject user = store.userByPhone(account);
            if (user == null) {
                user = store.find("users", "account", account);
            }
            if (user == null) {
                return Reply.fail(1001, "该手机号未注册");
            }
            if (!LoginEndpoints.passwordMd5(user).equals(req.param("password"))) {
                return Reply.fail(1002, "密码错误");
            }
            return Reply.ok(store.newSession(Store.str(user, "userId")));
        });
        s.route("/user/info", req -> {
            JsonObject user = req.user();
            return user == null ? Reply.fail(401, "登录已失效") : Reply.ok(publicCopy(user));
        });
        s.route("/user/checkToken", req -> req.user() == null ? Reply.fail(401, "登录已失效") : Reply.ok());
        s.route("/user/wrapper", req -> {
            JsonObject user = store.userById(req.param("userId"));
            if (user == null) {
                return Reply.fail(1001, "用户不存在");
            }
            String id = Store.str(user, "userId");
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("userId", id);
            wrapper.addProperty("nickName", Store.str(user, "nickName"));
            wrapper.addProperty("portrait", Store.str(user, "portrait"));
            wrapper.addProperty("topicCount", String.valueOf(store.list("topics").stream()
                    .filter(t -> id.equals(Store.str(t, "userId"))).count()));
            wrapper.addProperty("fansCount", String.valueOf(store.list("userFollows").stream()
                    .filter(f -> id.equals(Store.str(f, "to"))).count()));
            wrapper.addProperty("attentionCount", String.valueOf(store.list("userFollows").stream()
                    .filter(f -> id.equals(Store.str(f, "from"))).count()));
            return Reply.ok(wrapper);
        });
        s.route("/app/link", req -> {
            JsonObject links = store.data("links").getAsJsonObject();
            String name = req.param("name");
            return links.has(name) ? Reply.ok(s.url(links.get(name).getAsString())) : Reply.fail(1004, "链接不存在");
        });
        s.rawRoute("/page", "text/html; charset=utf-8", req -> {
            String name = req.param("name");
            return ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1>"
                    + "<img src=\"/img/" + name + ".png\"/></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        s.route("/app/version", req -> {
            JsonObject app = store.data("app").getAsJsonObject();
            String current = req.param("version");
            JsonObject update = new JsonObject();
            update.addProperty("isLatest", compareVersions(current, Store.str(app, "latestVersion")) >= 0);
            update.addProperty("isTooOld", compareVersions(current, Store.str(app, "minVersion")) < 0);
            update.addProperty("version", Store.str(app, "latestVersion"));
            update.addProperty("size", (app.get("apkBytes").getAsInt() / 1024) + "KB");
            update.addProperty("latestVersionInfo", Store.str(app, "latestVersionInfo"));
            update.addProperty("forceUpdateTip", Store.str(app, "forceUpdateTip"));
            update.addProperty("url", s.url("/app/download"));
            return Reply.ok(update);
        });
        // This stub answers with zero-filled bytes of the data file's apkBytes length, not an
        // installable package as the app's server serves.
        s.rawRoute("/app/download", "application/vnd.android.package-archive",
                req -> new byte[store.data("app").getAsJsonObject().get("apkBytes").getAsInt()]);
        s.route("/league/list", req -> Reply.ok(store.data("leagues")));
    }

    /** The user without the password. */
    static JsonObject publicCopy(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("passwordMd5");
        return copy;
    }

    /** Compares dotted versions numerically; a missing one counts as the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
