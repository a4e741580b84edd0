package com.cymevio.pl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in's data: pl-data.json, read fresh for every server, and what it keeps in memory
 * (users, sessions, SMS codes, and the lists that requests add to).
 */
public class Store {
    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Random random = new Random();

    Store() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/pl-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("pl-data.json", e);
        }
    }

    /** The value under a top-level key of the data file (this server's own copy). */
    public JsonElement data(String key) {
        return data.get(key);
    }

    /** The objects of a top-level array of the data file; changes stay with this server. */
    public List<JsonObject> list(String key) {
        List<JsonObject> list = lists.get(key);
        if (list == null) {
            list = new ArrayList<>();
            JsonElement element = data.get(key);
            if (element instanceof JsonArray) {
                for (JsonElement e : element.getAsJsonArray()) {
                    list.add(e.getAsJsonObject());
                }
            }
            lists.put(key, list);
        }
        return list;
    }

    public JsonObject find(String key, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(key)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "phoneNumber", phone);
    }

    public JsonObject userById(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByToken(String token) {
        return token == null ? null : userById(sessions.get(token));
    }

    public String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    /** Sends a code to the phone: the SMS gateway's part is this log line. */
    public String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The password as the app sends it: the hex MD5 of the text. */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }
}
