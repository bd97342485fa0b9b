/*
 * Part of the server replacement (see StubServer): unit members, training, work records, project reports, summaries, 三进三帮 (djfpdwgl/*).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PartyUnitEndpoints {
    private static final int PAGE = 10;

    static void register(StubServer s) {
        // Members: unitMembers, dictionaries in the object unitDicts (rylbMap, xzMap, areaMap by town code, ddMap).
        s.on("djfpdwgl/getDwcyList", req -> {
            JSONArray list = new JSONArray();
            JSONArray members = s.store.table("unitMembers");
            for (int i = 0; i < members.length(); i++) {
                JSONObject m = members.getJSONObject(i);
                list.put(new JSONObject().put("id", m.getString("id")).put("xm", m.optString("xm"))
                        .put("dh", m.optString("dh")).put("rylb", name(s, "rylbMap", m.optString("rylb"))));
            }
            return StubServer.code(0).put("list", list);
        });
        s.on("djfpdwgl/getDwcyxx", req -> {
            JSONObject m = new JSONObject(s.store.find("unitMembers", "id", req.get("id")).toString());
            JSONObject dicts = s.store.object("unitDicts");
            m.put("rylbName", name(s, "rylbMap", m.optString("rylb"))).put("xzName", name(s, "xzMap", m.optString("xz")))
                    .put("cjName", name(s, areas(s, m.optString("xz")), m.optString("cj")))
                    .put("rylbMap", dicts.getJSONArray("rylbMap")).put("xzMap", dicts.getJSONArray("xzMap"));
            return StubServer.ok(m);
        });
        s.on("djfpdwgl/editDwcyxx", req -> {
            JSONObject changes = req.json("result");
            for (String date : new String[] {"csrq", "gzrq", "rdrq"}) {
                if (changes.has(date)) {
                    changes.put(date + "Str", changes.remove(date));
                }
            }
            Store.merge(s.store.find("unitMembers", "id", changes.getString("id")), changes);
            return StubServer.code(0);
        });
        s.on("djfpdwgl/getArea", req -> StubServer.code(0).put("areaMap", areas(s, req.get("code"))));

        // Policies (seed, read-only); images are seed files named in "files".
        s.on("djfpdwgl/getFpzcList", req -> {
            JSONArray list = new JSONArray();
            JSONArray policies = s.store.table("unitPolicies");
            for (int i = 0; i < policies.length(); i++) {
                JSONObject p = policies.getJSONObject(i);
                list.put(new JSONObject().put("id", p.getString("id")).put("zcbt", p.optString("zcbt")));
            }
            return StubServer.page(StubServer.code(0), list, req.get("index"), PAGE);
        });
        s.on("djfpdwgl/getFpzcDetail", req -> {
            JSONObject p = s.store.find("unitPolicies", "id", req.get("id"));
            JSONArray urls = new JSONArray();
            JSONArray files = p.optJSONArray("files");
            for (int i = 0; files != null && i < files.length(); i++) {
                urls.put(new JSONObject().put("tempid", p.getString("id") + "-" + i)
                        .put("url", "http://127.0.0.1:" + s.port() + StubServer.FILES + files.getString(i)));
            }
            return StubServer.ok(new JSONObject().put("id", p.getString("id")).put("zcbt", p.optString("zcbt"))
                    .put("zzjj", p.optString("zzjj")).put("urls", urls));
        });

        // Records of the logged-in member: list, detail, draft, save, delete, photos.
        records(s, "unitDwpx", "getDwpxList", "getDwpxDetail", "newDwpxDetail", "editDwpxDetail", "deleteDwpxList",
                "dwpxUploadFile", "deleteDwpxfile");
        records(s, "unitGzjs", "getGzjsList", "getGzjsDetail", "newGzjsDetail", "editGzjsDetail", "deleteGzjsList",
                "gzjsUploadFile", "deleteGzjsfile");
        records(s, "unitXmsb", "getXmsbList", "getXmsbDetail", "newXmsbDetail", "editXmsbDetail", "deleteXmsbList",
                "xmsbUploadFile", "deleteXmsbfile");
        records(s, "unitGzzj", "getGzzjList", "getGzzjDetail", "newGzzjDetail", "editGzzjDetail", "deleteGzzjList",
                null, null);
        records(s, "unitSjsbhd", "getSjsbhdList", "getSjsbhdDetail", "newSjsbhdDetail", "editSjsbhdDetail",
                "deleteSjsbhdList", "sjsbhdUploadFile", "deleteSjsbhdfile");
        // 富民项目评价 opens, adds and deletes through the 三进三帮 screens, so it lists the same records.
        s.on("djfpdwgl/getFmxmpjList", req -> list(s, "unitSjsbhd", req));
    }

    private static void records(StubServer s, String table, String list, String detail, String draft, String edit,
            String delete, String upload, String deleteFile) {
        s.on("djfpdwgl/" + list, req -> list(s, table, req));
        s.on("djfpdwgl/" + detail, req -> StubServer.ok(shown(s, table, s.store.find(table, "id", req.get("id")))));
        s.on("djfpdwgl/" + draft, req -> {
            JSONObject member = s.store.find("unitMembers", "dh", req.user.getString("account"));
            String place = name(s, "xzMap", member.optString("xz"))
                    + name(s, areas(s, member.optString("xz")), member.optString("cj"));
            JSONObject record = new JSONObject().put("id", s.newId()).put("draft", true)
                    .put("lxdh", req.user.getString("account")).put("dwcy", member.getString("id"))
                    .put("dwcyxm", member.optString("xm")).put("urls", new JSONArray());
            if (table.equals("unitDwpx")) {
                record.put("isNewRecord", true);
            } else if (table.equals("unitGzjs")) {
                record.put("zfr", member.optString("xm")).put("xcmc", place);
            } else if (table.equals("unitXmsb")) {
                record.put("xcmc", place);
            } else if (table.equals("unitSjsbhd")) {
                record.put("threename", member.optString("xm"));
            } else {
                record.remove("urls");
            }
            s.store.table(table).put(record);
            return StubServer.ok(shown(s, table, record));
        });
        s.on("djfpdwgl/" + edit, req -> {
            JSONObject changes = req.json("data");
            changes.remove("isNewRecord");
            JSONObject record = s.store.find(table, "id", changes.getString("id"));
            if (record == null) {
                record = new JSONObject().put("lxdh", req.user.getString("account")).put("urls", new JSONArray());
                s.store.table(table).put(record);
            }
            if (changes.has("helpId")) {
                changes.put("helpname", name(s, "ddMap", changes.getString("helpId")));
            }
            if (record.has("isNewRecord")) {
                record.put("isNewRecord", false);
            }
            Store.merge(record, changes).remove("draft");
            return StubServer.code(0);
        });
        s.on("djfpdwgl/" + delete, req -> {
            JSONObject record = s.store.find(table, "id", req.get("id"));
            JSONArray urls = record == null ? null : record.optJSONArray("urls");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                s.deleteFile(urls.getJSONObject(i).getString("url"));
            }
            s.store.remove(table, "id", req.get("id"));
            return StubServer.code(0);
        });
        if (upload == null) {
            return;
        }
        s.on("djfpdwgl/" + upload, req -> {
            JSONObject record = s.store.find(table, "id", req.get("id"));
            if (record == null || req.file == null) {
                return StubServer.code(-1);
            }
            record.getJSONArray("urls").put(new JSONObject().put("tempid", s.newId()).put("url", s.saveFile(req.file)));
            return StubServer.code(0);
        });
        s.on("djfpdwgl/" + deleteFile, req -> {
            JSONArray urls = s.store.find(table, "id", req.get("id")).getJSONArray("urls");
            for (int i = urls.length() - 1; i >= 0; i--) {
                if (urls.getJSONObject(i).getString("tempid").equals(req.get("tempId"))) {
                    s.deleteFile(urls.getJSONObject(i).getString("url"));
                    urls.remove(i);
                }
            }
            return StubServer.code(0);
        });
    }

    /** The saved records of a table (drafts left out), newest first, one page. */
    private static JSONObject list(StubServer s, String table, Request req) throws JSONException {
        JSONArray rows = s.store.table(table);
        JSONArray saved = new JSONArray();
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (!rows.getJSONObject(i).optBoolean("draft")) {
                saved.put(rows.getJSONObject(i));
            }
        }
        return StubServer.page(StubServer.code(0), saved, req.get("index"), PAGE);
    }

    /** A record as the detail screens read it; 三进三帮 records carry the place dictionary. */
    private static JSONObject shown(StubServer s, String table, JSONObject record) throws JSONException {
        JSONObject shown = new JSONObject(record.toString());
        shown.remove("draft");
        if (table.equals("unitSjsbhd")) {
            shown.put("ddMap", s.store.object("unitDicts").getJSONArray("ddMap"));
        }
        return shown;
    }

    /** The villages of a town, [] for an unknown town. */
    private static JSONArray areas(StubServer s, String town) throws JSONException {
        JSONArray areas = s.store.object("unitDicts").getJSONObject("areaMap").optJSONArray(town);
        return areas == null ? new JSONArray() : areas;
    }

    private static String name(StubServer s, String dict, String code) throws JSONException {
        return name(s, s.store.object("unitDicts").getJSONArray(dict), code);
    }

    /** The text of a code in a dictionary [{code, value}] or [{code, name}] (ddMap), "" when absent. */
    private static String name(StubServer s, JSONArray dict, String code) throws JSONException {
        for (int i = 0; i < dict.length(); i++) {
            JSONObject entry = dict.getJSONObject(i);
            if (entry.getString("code").equals(code)) {
                return entry.optString("value", entry.optString("name"));
            }
        }
        return "";
    }
}
