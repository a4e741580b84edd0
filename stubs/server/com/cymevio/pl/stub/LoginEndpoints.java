package com.cymevio.pl.stub;

import com.google.gson.JsonObject;

import java.security.MessageDigest;

/**
 * SMS codes, passwords, registration, binding or moving the phone, and the account's own profile
 * changes (fields and avatar). Passwords arrive as their MD5 and are kept so (passwordMd5).
 */
class LoginEndpoints implements StubServer.Module {
    private static final String[] PROFILE_FIELDS = {"nickName", "name", "email", "weChatId", "birthday", "sex",
            "provinceid", "cityid", "districtid", "emailTeams", "pushTeams"};

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/user/verifyPhoneNumber", req -> phoneCheck(store, req.param("phone")));
        s.route("/user/getVCode", req -> {
            String phone = req.param("phone");
            if (!isPhone(phone)) {
                return Reply.fail(1005, "请输入正确的手机号");
            }
            // In this stub no SMS is sent: Store only keeps the code and prints it to standard
            // output, whereas the app's server delivers it to the phone.
            store.issueSmsCode(phone);
            return Reply.ok();
        });
        s.route("/user/verifyCode", req -> {
            Reply fail = codeCheck(store, req);
            return fail != null ? fail : Reply.ok();
        });
        s.route("/user/setPassword", req -> {
            JsonObject user = store.userByPhone(req.param("phone"));
            Reply fail = user == null ? Reply.fail(1001, "该手机号未注册") : codeCheck(store, req);
            if (fail != null) {
                return fail;
            }
            user.addProperty("passwordMd5", req.param("password"));
            return Reply.ok();
        });
        s.route("/user/bindPhone", req -> {
            JsonObject user = req.user();
            Reply fail = user == null ? Reply.fail(401, "登录已失效") : used(store, req);
            if (fail != null) {
                return fail;
            }
            user.addProperty("phoneNumber", req.param("phone"));
            user.addProperty("passwordMd5", req.param("password"));
            return Reply.ok();
        });
        s.route("/user/resetPhone", req -> {
            JsonObject user = req.user();
            Reply fail = user == null ? Reply.fail(401, "登录已失效")
                    : !passwordMd5(user).equals(req.param("password")) ? Reply.fail(1002, "密码错误") : used(store, req);
            if (fail != null) {
                return fail;
            }
            user.addProperty("phoneNumber", req.param("phone"));
            return Reply.ok();
        });
        s.route("/user/register", req -> {
            Reply fail = used(store, req);
            if (fail != null) {
                return fail;
            }
            JsonObject user = new JsonObject();
            String id = "u" + (store.list("users").size() + 1);
            user.addProperty("userId", id);
            user.addProperty("phoneNumber", req.param("phone"));
            user.addProperty("passwordMd5", req.param("password"));
            user.addProperty("portrait", "");
            user.addProperty("changeNickNameTimes", "0");
            user.addProperty("changeNameTimes", "0");
            copyProfile(req, user);
            store.list("users").add(user);
            return Reply.ok(store.newSession(id));
        });
        s.route("/user/modify", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.fail(401, "登录已失效");
            }
            copyProfile(req, user);
            return Reply.ok(UserEndpoints.publicCopy(user));
        });
        s.route("/user/uploadAvatar", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.fail(401, "登录已失效");
            }
            if (req.body.length == 0) {
                return Reply.fail(1007, "图片为空");
            }
            StringBuilder name = new StringBuilder(Store.str(user, "userId")).append('_');
            for (byte b : MessageDigest.getInstance("MD5").digest(req.body)) {
                name.append(String.format("%02x", b & 0xff));
            }
            // In this stub the uploaded bytes are only hashed into the avatar address and are not
            // kept, so nothing the client sent is stored under that address, unlike the app's
            // server, which keeps the uploaded picture.
            user.addProperty("portrait", s.url("/img/avatar/" + name + ".jpg"));
            return Reply.ok(UserEndpoints.publicCopy(user));
        });
    }

    /** The MD5 of the user's password: the kept one, or that of the data file's text. */
    static String passwordMd5(JsonObject user) {
        String md5 = Store.str(user, "passwordMd5");
        return md5 != null ? md5 : Store.md5(Store.str(user, "password"));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Reply phoneCheck(Store store, String phone) {
        if (!isPhone(phone)) {
            return Reply.fail(1005, "请输入正确的手机号");
        }
        return store.userByPhone(phone) != null ? Reply.fail(1003, "该手机号已注册") : Reply.ok();
    }

    /** Null when the phone's last SMS code is the given one, else the failure. */
    private static Reply codeCheck(Store store, Req req) {
        String code = store.smsCode(req.param("phone"));
        return code != null && code.equals(req.param("vCode")) ? null : Reply.fail(1006, "验证码错误");
    }

    /** Null when the phone is free and the code right, else the failure. */
    private static Reply used(Store store, Req req) {
        Reply phoneReply = phoneCheck(store, req.param("phone"));
        return phoneReply.success ? codeCheck(store, req) : phoneReply;
    }

    private static void copyProfile(Req req, JsonObject user) {
        for (String field : PROFILE_FIELDS) {
            if (req.param(field) != null) {
                user.addProperty(field, req.param(field));
            }
        }
    }
}
