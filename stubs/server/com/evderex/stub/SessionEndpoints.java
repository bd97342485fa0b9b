/*
 * Part of the server replacement (see StubServer): log in and out, the app's version and home-page
 * configuration, and the login position.
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class SessionEndpoints {

    static void register(StubServer s) {
        s.on("user/login", req -> {
            JSONObject user = s.store.find("users", "account", req.get("account"));
            if (user == null || !user.getString("password").equals(req.get("password"))) {
                return StubServer.code(201);
            }
            String token = UUID.randomUUID().toString();
            s.store.table("tokens").put(new JSONObject().put("token", token).put("userId", user.getString("id")));
            JSONObject shown = new JSONObject();
            for (String key : new String[] {"id", "xm", "zw", "dwmc", "lxdh"}) {
                shown.put(key, user.optString(key));
            }
            return StubServer.code(0).put("access_token", token).put("user", shown);
        });
        s.on("logsuccess/loginout", req -> {
            s.store.remove("tokens", "token", req.get("token"));
            return StubServer.code(0);
        });
        s.on("logsuccess/getAppVersion", req -> {
            // banner pictures are seed files: served at this server's address
            JSONObject config = new JSONObject(s.store.object("appConfig").toString());
            for (String banner : new String[] {"fpzdPic", "djfpPic"}) {
                JSONArray pics = config.getJSONArray(banner);
                for (int i = 0; i < pics.length(); i++) {
                    JSONObject pic = pics.getJSONObject(i);
                    pic.put("picPath", "http://127.0.0.1:" + s.port() + StubServer.FILES + pic.getString("picPath"));
                }
            }
            return StubServer.ok(config);
        });
        s.on("user/saveLoginMessage", req -> {
            s.store.table("loginLog").put(new JSONObject().put("userId", req.user.getString("id"))
                    .put("jd", req.get("jd")).put("wd", req.get("wd")).put("dldd", req.get("dldd")));
            return StubServer.code(0);
        });
    }

    /** The user record that the token was issued to, or null for an unknown token. */
    static JSONObject userOfToken(StubServer s, String token) throws JSONException {
        synchronized (s.store) {
            JSONObject issued = s.store.find("tokens", "token", token);
            return issued == null ? null : s.store.find("users", "id", issued.getString("userId"));
        }
    }
}
