/*
 * Part of the server replacement (see StubServer): helped objects, help notes, help platform, friend circle (bfdx/*, bfbj/*, pyq/*).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class HelpEndpoints {

    static void register(StubServer s) {
        registerNotesAndHelp(s);
        registerMoments(s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The records of the table, newest first by the date field. */
    private static JSONArray newestFirst(JSONArray rows, String dateKey) throws JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(rows.getJSONObject(i));
        }
        list.sort((a, b) -> b.optString(dateKey).compareTo(a.optString(dateKey)));
        return new JSONArray(list);
    }

    // ---------------------------------------------------------------------------------------------
    // Help notes and help platform (bfbj/*). Tables: notePkh (households per user), noteRecords (notes,
    // qzzt "0", and help requests, qzzt "1" 未解答 / "2" 已解答 / "3" 已确认 / "4" 已评价, of a household),
    // helpAnswers (answers to requests), helpDicts (request types qzlxMap and units qzdwMap).
    // ---------------------------------------------------------------------------------------------

    private static String dictValue(StubServer s, String map, String code) throws JSONException {
        JSONArray dict = s.store.object("helpDicts").getJSONArray(map);
        for (int i = 0; i < dict.length(); i++) {
            if (dict.getJSONObject(i).getString("code").equals(code)) {
                return dict.getJSONObject(i).getString("value");
            }
        }
        return code;
    }

    private static boolean isRequest(JSONObject rec) {
        return !rec.optString("qzzt", "0").equals("0");
    }

    /** A request as the lists show it. */
    private static JSONObject requestRow(StubServer s, JSONObject rec) throws JSONException {
        return new JSONObject().put("id", rec.getString("id")).put("pkhbh", rec.optString("pkhbh"))
                .put("qzlx", dictValue(s, "qzlxMap", rec.optString("qzlx")))
                .put("qzdw", dictValue(s, "qzdwMap", rec.optString("qzdw")))
                .put("fbsj", rec.optString("fbsj")).put("qzxq", rec.optString("qzxq")).put("qzzt", rec.optString("qzzt"));
    }

    /** A request with its answers, as the detail screens read it. */
    private static JSONObject requestDetail(StubServer s, JSONObject rec) throws JSONException {
        JSONObject pkh = s.store.find("notePkh", "pkhbh", rec.optString("pkhbh"));
        JSONObject author = s.store.find("users", "id", rec.optString("fbrid"));
        JSONArray answers = new JSONArray();
        JSONArray rows = s.store.where("helpAnswers", "qzid", rec.getString("id"));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject a = rows.getJSONObject(i);
            answers.put(new JSONObject().put("id", a.getString("id")).put("dfr", a.optString("dfr"))
                    .put("dfsj", a.optString("dfsj")).put("qzhdnr", a.optString("qzhdnr")).put("hdpj", a.optString("hdpj")));
        }
        return requestRow(s, rec).put("fbr", rec.optString("fbr")).put("czwt", rec.optString("czwt"))
                .put("hzxm", rec.optString("xm")).put("dz", rec.optString("dz")).put("hdpj", rec.optString("hdpj"))
                .put("qzrlxdh", author == null ? "" : author.optString("lxdh"))
                .put("pkhlxfs", pkh == null ? "" : pkh.optString("lxfs")).put("qzhdList", answers);
    }

    private static JSONObject requestList(Request req, JSONArray rows) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            list.put(requestRow(req.server, rows.getJSONObject(i)));
        }
        return StubServer.page(StubServer.code(0), list, req.get("index"), 20);
    }

    /** The request of that id, or null. */
    private static JSONObject request(StubServer s, String id) throws JSONException {
        JSONObject rec = s.store.find("noteRecords", "id", id);
        return rec != null && isRequest(rec) ? rec : null;
    }

    private static void registerNotesAndHelp(StubServer s) {
        s.on("bfbj/getPkhList", req -> {
            JSONArray list = new JSONArray();
            JSONArray rows = s.store.where("notePkh", "userId", req.user.getString("id"));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject p = new JSONObject(rows.getJSONObject(i).toString());
                p.remove("userId");
                list.put(p);
            }
            return StubServer.code(0).put("list", list);
        });
        s.on("bfbj/getBfbjList", req -> {
            JSONArray list = new JSONArray();
            JSONArray rows = newestFirst(s.store.where("noteRecords", "pkhbh", req.get("pkhbh")), "fbsj");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject n = rows.getJSONObject(i);
                if (!isRequest(n)) {
                    list.put(new JSONObject().put("id", n.getString("id")).put("pkhbh", n.optString("pkhbh"))
                            .put("fbsj", n.optString("fbsj")).put("qzxq", n.optString("bfxq")).put("qzzt", "0")
                            .put("fbr", n.optString("fbr"))
                            .put("flag", n.optString("fbrid").equals(req.user.getString("id")) ? "1" : "0"));
                }
            }
            return StubServer.page(StubServer.code(0), list, req.get("index"), 20);
        });
        s.on("bfbj/getJjbrcDetail", req -> {
            JSONObject n = s.store.find("noteRecords", "id", req.get("id"));
            if (n == null) {
                return StubServer.code(1);
            }
            return StubServer.ok(new JSONObject().put("id", n.getString("id")).put("pkhbh", n.optString("pkhbh"))
                    .put("xm", n.optString("xm")).put("jtrks", n.optString("jtrks")).put("dz", n.optString("dz"))
                    .put("bfxq", n.optString("bfxq")).put("czwt", n.optString("czwt")));
        });
        // A fresh record for a new request of a household: a new id, the household's data and the dictionaries.
        s.on("bfbj/newJjbrcDetail", req -> {
            JSONObject pkh = s.store.find("notePkh", "pkhbh", req.get("pkhbh"));
            if (pkh == null) {
                return StubServer.code(1);
            }
            JSONObject dicts = s.store.object("helpDicts");
            return StubServer.ok(new JSONObject().put("id", s.newId()).put("pkhbh", pkh.getString("pkhbh"))
                    .put("xm", pkh.optString("hz")).put("jtrks", pkh.optString("jtrks"))
                    .put("dz", pkh.optString("ssxq") + pkh.optString("ssxz") + pkh.optString("ssc"))
                    .put("qzlxMap", dicts.getJSONArray("qzlxMap")).put("qzdwMap", dicts.getJSONArray("qzdwMap")));
        });
        // Create or merge-update a note or a request (upsert by id); only its author may change it.
        s.on("bfbj/editJjbrcDetail", req -> {
            JSONObject data = req.json("result");
            String userId = req.user.getString("id");
            JSONObject rec = data.optString("id").isEmpty() ? null : s.store.find("noteRecords", "id", data.getString("id"));
            if (rec == null) {
                if (data.optString("pkhbh").isEmpty()) {
                    return StubServer.code(1);
                }
                rec = new JSONObject().put("id", data.optString("id").isEmpty() ? s.newId() : data.getString("id"))
                        .put("fbrid", userId).put("fbr", req.user.optString("xm")).put("fbsj", now());
                s.store.table("noteRecords").put(rec);
            } else if (!rec.optString("fbrid").equals(userId)) {
                return StubServer.code(1);
            }
            data.remove("fbrid");
            Store.merge(rec, data);
            return StubServer.code(0);
        });
        s.on("bfbj/deleteBfbjList", req -> {
            JSONObject n = s.store.find("noteRecords", "id", req.get("id"));
            if (n == null || !n.optString("fbrid").equals(req.user.getString("id"))) {
                return StubServer.code(1);
            }
            s.store.remove("noteRecords", "id", n.getString("id"));
            s.store.remove("helpAnswers", "qzid", n.getString("id"));
            return StubServer.code(0);
        });

        s.on("bfbj/getMyQzwtList", req -> {
            JSONArray mine = new JSONArray();
            JSONArray rows = newestFirst(s.store.where("noteRecords", "fbrid", req.user.getString("id")), "fbsj");
            for (int i = 0; i < rows.length(); i++) {
                if (isRequest(rows.getJSONObject(i))) {
                    mine.put(rows.getJSONObject(i));
                }
            }
            return requestList(req, mine);
        });
        s.on("bfbj/getMyAnswerList", req -> {
            JSONArray answered = new JSONArray();
            JSONArray rows = newestFirst(s.store.table("noteRecords"), "fbsj");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject rec = rows.getJSONObject(i);
                JSONArray answers = s.store.where("helpAnswers", "qzid", rec.getString("id"));
                for (int j = 0; j < answers.length(); j++) {
                    if (answers.getJSONObject(j).optString("dfrid").equals(req.user.getString("id"))) {
                        answered.put(rec);
                        break;
                    }
                }
            }
            return requestList(req, answered);
        });
        s.on("bfbj/getAllPkhqz", req -> {
            JSONArray all = new JSONArray();
            JSONArray rows = newestFirst(s.store.table("noteRecords"), "fbsj");
            for (int i = 0; i < rows.length(); i++) {
                if (isRequest(rows.getJSONObject(i))) {
                    all.put(rows.getJSONObject(i));
                }
            }
            return requestList(req, all);
        });
        // My own request, with the dictionaries for editing it.
        s.on("bfbj/getBrQzxq", req -> {
            JSONObject rec = request(s, req.get("id"));
            if (rec == null || !rec.optString("fbrid").equals(req.user.getString("id"))) {
                return StubServer.code(1);
            }
            JSONObject dicts = s.store.object("helpDicts");
            return StubServer.ok(requestDetail(s, rec).put("qzlxMap", dicts.getJSONArray("qzlxMap"))
                    .put("qzdwMap", dicts.getJSONArray("qzdwMap")));
        });
        s.on("bfbj/getTrQzxq", req -> {
            JSONObject rec = request(s, req.get("id"));
            return rec == null ? StubServer.code(1) : StubServer.ok(requestDetail(s, rec));
        });
        // An answer to someone else's open request: result {qzid, qzhdnr}; an unanswered request becomes answered.
        s.on("bfbj/insertQzhd", req -> {
            JSONObject data = req.json("result");
            JSONObject rec = request(s, data.optString("qzid"));
            if (rec == null || data.optString("qzhdnr").isEmpty()
                    || rec.optString("fbrid").equals(req.user.getString("id"))
                    || !(rec.optString("qzzt").equals("1") || rec.optString("qzzt").equals("2"))) {
                return StubServer.code(1);
            }
            s.store.table("helpAnswers").put(new JSONObject().put("id", s.newId()).put("qzid", rec.getString("id"))
                    .put("dfrid", req.user.getString("id")).put("dfr", req.user.optString("xm")).put("dfsj", now())
                    .put("qzhdnr", data.getString("qzhdnr")).put("hdpj", ""));
            rec.put("qzzt", "2");
            return StubServer.code(0);
        });
        // Editing my unanswered request: result {id, qzlx, qzdw, qzxq, czwt} merged.
        s.on("bfbj/updateBrfbqz", req -> {
            JSONObject data = req.json("result");
            JSONObject rec = request(s, data.optString("id"));
            if (rec == null || !rec.optString("fbrid").equals(req.user.getString("id")) || !rec.optString("qzzt").equals("1")) {
                return StubServer.code(1);
            }
            for (String key : new String[] {"qzlx", "qzdw", "qzxq", "czwt"}) {
                if (data.has(key)) {
                    rec.put(key, data.getString(key));
                }
            }
            return StubServer.code(0);
        });
        // Confirming that my answered request is solved: id, qzzt "3".
        s.on("bfbj/updateBrQzwtzt", req -> {
            JSONObject rec = request(s, req.get("id"));
            if (rec == null || !rec.optString("fbrid").equals(req.user.getString("id")) || !rec.optString("qzzt").equals("2")
                    || !req.get("qzzt").equals("3")) {
                return StubServer.code(1);
            }
            rec.put("qzzt", "3");
            return StubServer.code(0);
        });
        // Evaluating an answer of my confirmed request: result {id (answer id), hdpj}; the request becomes evaluated.
        s.on("bfbj/updateQzhd", req -> {
            JSONObject data = req.json("result");
            JSONObject answer = s.store.find("helpAnswers", "id", data.optString("id"));
            JSONObject rec = answer == null ? null : request(s, answer.optString("qzid"));
            if (rec == null || !rec.optString("fbrid").equals(req.user.getString("id")) || data.optString("hdpj").isEmpty()
                    || !(rec.optString("qzzt").equals("3") || rec.optString("qzzt").equals("4"))) {
                return StubServer.code(1);
            }
            answer.put("hdpj", data.getString("hdpj"));
            rec.put("hdpj", data.getString("hdpj")).put("qzzt", "4");
            return StubServer.code(0);
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Friend circle (pyq/*). Table momentPosts: {id, fbrid, fbr, fbnr, fbsj, urls, dzr (ids of likers),
    // hfnrList [{id, hfnr, hfrxm, hfrid}]}.
    // ---------------------------------------------------------------------------------------------

    private static void registerMoments(StubServer s) {
        s.on("pyq/getPyqxx", req -> {
            String userId = req.user.getString("id");
            JSONArray list = new JSONArray();
            JSONArray rows = newestFirst(s.store.table("momentPosts"), "fbsj");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject p = rows.getJSONObject(i);
                JSONObject author = s.store.find("users", "id", p.optString("fbrid"));
                JSONArray likers = p.getJSONArray("dzr");
                JSONArray names = new JSONArray();
                boolean liked = false;
                for (int j = 0; j < likers.length(); j++) {
                    JSONObject u = s.store.find("users", "id", likers.getString(j));
                    names.put(u == null ? likers.getString(j) : u.optString("xm"));
                    liked |= likers.getString(j).equals(userId);
                }
                JSONArray replies = new JSONArray();
                JSONArray hf = p.getJSONArray("hfnrList");
                for (int j = 0; j < hf.length(); j++) {
                    JSONObject h = hf.getJSONObject(j);
                    replies.put(new JSONObject().put("id", h.getString("id")).put("hfnr", h.optString("hfnr"))
                            .put("hfrxm", h.optString("hfrxm")));
                }
                list.put(new JSONObject().put("id", p.getString("id")).put("fbr", p.optString("fbr"))
                        .put("fbnr", p.optString("fbnr")).put("fbsj", p.optString("fbsj"))
                        .put("txurl", author == null ? "" : author.optString("txurl"))
                        .put("flag", p.optString("fbrid").equals(userId) ? "1" : "0").put("dzflag", liked)
                        .put("urls", p.optJSONArray("urls") == null ? new JSONArray() : p.getJSONArray("urls"))
                        .put("dzr", names).put("hfnrList", replies));
            }
            return StubServer.page(StubServer.code(0), list, req.get("index"), 20);
        });
        s.on("pyq/savePyqxx", req -> {
            if (req.get("fbnr").trim().isEmpty()) {
                return StubServer.code(1);
            }
            String id = s.newId();
            JSONArray urls = new JSONArray();
            if (req.file != null) {
                urls.put(s.saveFile(req.file));
            }
            s.store.table("momentPosts").put(new JSONObject().put("id", id).put("fbrid", req.user.getString("id"))
                    .put("fbr", req.user.optString("xm")).put("fbnr", req.get("fbnr")).put("fbsj", now())
                    .put("urls", urls).put("dzr", new JSONArray()).put("hfnrList", new JSONArray()));
            return StubServer.code(0).put("id", id);
        });
        s.on("pyq/savePyqhf", req -> {
            JSONObject p = s.store.find("momentPosts", "id", req.get("id"));
            if (p == null || req.get("hfnr").trim().isEmpty()) {
                return StubServer.code(1);
            }
            p.getJSONArray("hfnrList").put(new JSONObject().put("id", s.newId()).put("hfnr", req.get("hfnr"))
                    .put("hfrxm", req.user.optString("xm")).put("hfrid", req.user.getString("id")));
            return StubServer.code(0);
        });
        // Like, or take the like back when the user has already liked the post.
        s.on("pyq/addPyqdz", req -> {
            JSONObject p = s.store.find("momentPosts", "id", req.get("id"));
            if (p == null) {
                return StubServer.code(1);
            }
            JSONArray likers = p.getJSONArray("dzr");
            String userId = req.user.getString("id");
            for (int i = 0; i < likers.length(); i++) {
                if (likers.getString(i).equals(userId)) {
                    likers.remove(i);
                    return StubServer.code(0).put("dzflag", false);
                }
            }
            likers.put(userId);
            return StubServer.code(0).put("dzflag", true);
        });
        s.on("pyq/deletePyqxx", req -> {
            JSONObject p = s.store.find("momentPosts", "id", req.get("id"));
            if (p == null || !p.optString("fbrid").equals(req.user.getString("id"))) {
                return StubServer.code(1);
            }
            JSONArray urls = p.getJSONArray("urls");
            for (int i = 0; i < urls.length(); i++) {
                s.deleteFile(urls.getString(i));
            }
            s.store.remove("momentPosts", "id", p.getString("id"));
            return StubServer.code(0);
        });
    }
}
