/*
 * Part of the server replacement (see StubServer): party-building articles and comments (djfp/*, tydl/*).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ArticleEndpoints {
    private static final int PAGE = 10;

    static void register(StubServer s) {
        // Articles (seed articleArticles): one list per section; pictures are seed files named in "pic".
        s.on("djfp/getArticleList", req -> {
            JSONObject result = new JSONObject().put("dxjyList", new JSONArray()).put("xfrwList", new JSONArray())
                    .put("sfxmList", new JSONArray());
            JSONArray articles = s.store.table("articleArticles");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject a = new JSONObject(articles.getJSONObject(i).toString());
                a.put("picPath", fileUrl(s, (String) a.remove("pic")));
                result.getJSONArray(a.getString("section") + "List").put(a);
            }
            return StubServer.ok(result);
        });

        // Comments (articleComments {id, userId, content, fbsj}): one set for all pages, newest first.
        s.on("tydl/getTydlList", req -> {
            JSONArray comments = s.store.table("articleComments");
            JSONArray list = new JSONArray();
            for (int i = comments.length() - 1; i >= 0; i--) {
                JSONObject c = comments.getJSONObject(i);
                JSONObject author = s.store.find("users", "id", c.getString("userId"));
                list.put(new JSONObject().put("id", c.getString("id")).put("loginName", author.optString("xm"))
                        .put("content", c.optString("content")).put("url", fileUrl(s, "articleAvatar.png"))
                        .put("fbsj", c.optString("fbsj"))
                        .put("flag", c.getString("userId").equals(req.user.getString("id")) ? "1" : "0"));
            }
            return StubServer.page(StubServer.code(0), list, req.get("index"), PAGE);
        });
        s.on("tydl/insertTydl", req -> {
            s.store.table("articleComments").put(new JSONObject().put("id", s.newId())
                    .put("userId", req.user.getString("id")).put("content", req.get("content"))
                    .put("fbsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return StubServer.code(0);
        });
        // Only the author's own comment goes; anything else answers code 1.
        s.on("tydl/deleteTydl", req -> {
            JSONObject c = s.store.find("articleComments", "id", req.get("id"));
            if (c == null || !c.getString("userId").equals(req.user.getString("id"))) {
                return StubServer.code(1);
            }
            s.store.remove("articleComments", "id", req.get("id"));
            return StubServer.code(0);
        });
    }

    private static String fileUrl(StubServer s, String name) throws JSONException {
        return "http://127.0.0.1:" + s.port() + StubServer.FILES + name;
    }
}
