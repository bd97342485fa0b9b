/*
 * Part of the server replacement (see StubServer): log in and out, the app's version and home-page
 * configuration, and the login position; the helper's profile (bfr/*: tables bfrProfiles with the fields of a
 * user that users.json lacks, bfrDicts with the duty and batch lists, bfrUnits the unit directory) and the
 * password change. The update package that appConfig's xmVersion names is served from seed/files.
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
        s.on("bfr/getBfdrxx", req -> {
            JSONObject user = req.user;
            JSONObject profile = profile(s, user);
            JSONObject dicts = s.store.object("bfrDicts");
            JSONObject area = s.store.find("village_regions", "code", profile.optString("ssdq"));
            JSONArray areaMap = new JSONArray();
            JSONArray counties = s.store.where("village_regions", "level", "1");
            for (int i = 0; i < counties.length(); i++) {
                areaMap.put(new JSONObject().put("code", counties.getJSONObject(i).getString("code"))
                        .put("value", counties.getJSONObject(i).getString("value")));
            }
            return StubServer.ok(new JSONObject().put("id", user.getString("id")).put("apid", profile.optString("apid"))
                    .put("xm", user.optString("xm")).put("zw", profile.optString("zw")).put("zwmc", user.optString("zw"))
                    .put("dwmc", user.optString("dwmc")).put("lxdh", user.optString("lxdh"))
                    .put("ls", profile.optString("ls")).put("url", profile.optString("url"))
                    .put("ssdq", profile.optString("ssdq")).put("ssdqName", area == null ? "" : area.getString("value"))
                    .put("zwMap", dicts.getJSONArray("zwMap")).put("lsList", dicts.getJSONArray("lsList"))
                    .put("areaMap", areaMap));
        });
        s.on("bfr/updateBfdrxx", req -> {
            JSONObject changes = req.json("result");
            JSONObject profile = profile(s, req.user);
            for (String key : new String[] {"xm", "lxdh", "dwmc"}) {
                if (changes.has(key)) {
                    req.user.put(key, changes.getString(key));
                }
            }
            for (String key : new String[] {"zw", "ls", "ssdq", "dwCode"}) {
                if (changes.has(key)) {
                    profile.put(key, changes.getString(key));
                }
            }
            JSONArray duties = s.store.object("bfrDicts").getJSONArray("zwMap");
            for (int i = 0; i < duties.length(); i++) {
                if (duties.getJSONObject(i).getString("code").equals(profile.optString("zw"))) {
                    req.user.put("zw", duties.getJSONObject(i).getString("value"));
                }
            }
            return StubServer.code(0);
        });
        s.on("bfr/uploadfile", req -> {
            JSONObject profile = profile(s, req.user);
            if (!profile.optString("url").isEmpty()) {
                s.deleteFile(profile.getString("url"));
            }
            profile.put("url", s.saveFile(req.file));
            return StubServer.code(0).put("url", profile.getString("url"));
        });
        s.on("bfr/getDwxx", req -> {
            String field = req.get("type").equals("1") ? "xian" : req.get("type").equals("2") ? "zhen"
                    : req.get("type").equals("3") ? "cun" : null;
            JSONArray found = new JSONArray();
            JSONArray units = s.store.table("bfrUnits");
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.getJSONObject(i);
                if ((field == null || unit.getString(field).equals(req.get("dwCode")))
                        && (req.get("ls").isEmpty() || unit.getString("ls").equals(req.get("ls")))) {
                    found.put(new JSONObject().put("code", unit.getString("code")).put("value", unit.getString("value")));
                }
            }
            if (found.length() == 0) {
                return StubServer.ok(new JSONObject().put("index", "-2"));
            }
            JSONObject page = StubServer.page(new JSONObject(), found, req.get("index"), 10);
            return StubServer.ok(new JSONObject().put("index", page.getString("index"))
                    .put("dwxxMap", page.getJSONArray("list")));
        });
        s.on("register/updatePassword", req -> {
            if (!req.user.getString("password").equals(req.get("password"))) {
                return StubServer.code(201);
            }
            req.user.put("password", req.get("newPassword"));
            return StubServer.code(0);
        });
    }

    /** The bfr profile row of the user, made empty on first use. */
    static JSONObject profile(StubServer s, JSONObject user) throws JSONException {
        JSONObject profile = s.store.find("bfrProfiles", "userId", user.getString("id"));
        if (profile == null) {
            profile = new JSONObject().put("userId", user.getString("id"));
            s.store.table("bfrProfiles").put(profile);
        }
        return profile;
    }

    /** The user record that the token was issued to, or null for an unknown token. */
    static JSONObject userOfToken(StubServer s, String token) throws JSONException {
        synchronized (s.store) {
            JSONObject issued = s.store.find("tokens", "token", token);
            return issued == null ? null : s.store.find("users", "id", issued.getString("userId"));
        }
    }
}
