/*
 * Part of the server replacement (see StubServer): public information: funds, policies, project and job markets (interface/getAllZjList, helpxx/*, ...).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

class PublicInfoEndpoints {

    /** The amounts of a fund record, in the names the app reads. */
    static final String[] PRICES = {"totalPrice", "shengjiPrice", "shijiPrice", "xianquPrice", "xianquShijiPrice",
            "qitaPrice", "jiezhuanPrice", "shouruPrice", "shangbaoPrice", "daizhifuPrice", "shijizhifuPrice",
            "yushuPrice"};

    static void register(StubServer s) {
        // Funds: pubFunds holds one record per fund type, county, year and month.
        s.on("interface/getAllZjList", req -> {
            Map<String, JSONObject> byType = new LinkedHashMap<>();
            for (JSONObject f : funds(s, req)) {
                JSONObject row = byType.get(f.getString("type"));
                if (row == null) {
                    row = new JSONObject().put("zjmc", f.getString("zjmc"));
                    byType.put(f.getString("type"), row);
                }
                add(row, f);
            }
            return interfaceReply(new JSONArray(byType.values()));
        });
        s.on("interface/getXqzjList", req -> {
            Map<String, JSONObject> byCounty = new LinkedHashMap<>();
            for (JSONObject f : funds(s, req)) {
                JSONObject row = byCounty.get(f.getString("xqcode"));
                if (row == null) {
                    row = new JSONObject().put("xqcode", f.getString("xqcode")).put("xianqu", f.getString("xianqu"))
                            .put("zijin", req.get("type").isEmpty() ? "资金合计" : f.getString("zjmc"));
                    byCounty.put(f.getString("xqcode"), row);
                }
                add(row, f);
            }
            return interfaceReply(new JSONArray(byCounty.values()));
        });
        // 阳光公示: the amounts paid to each person, optionally narrowed by year.
        s.on("interface/getPersonList", req -> {
            JSONArray data = new JSONArray();
            JSONArray all = s.store.table("pubPersonFunds");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (req.get("year").isEmpty() || req.get("year").equals(p.getString("year"))) {
                    data.put(new JSONObject().put("xm", p.getString("xm")).put("sfzhm", p.getString("sfzhm"))
                            .put("je", p.get("je").toString()));
                }
            }
            return interfaceReply(data);
        });

        // Project market.
        s.on("helpxx/getAppHelpXmmc", req -> {
            JSONArray items = new JSONArray();
            JSONArray all = s.store.table("pubProjects");
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (equalsOrEmpty(req.get("xq"), p.getString("xq")) && equalsOrEmpty(req.get("xmlx"), p.getString("xmlx"))
                        && p.getString("xmmc").contains(req.get("xmmc")) && p.getString("xmlxr").contains(req.get("xmlxr"))
                        && p.getString("lxfs").contains(req.get("lxfs"))) {
                    items.put(new JSONObject().put("id", p.getString("id")).put("xq", name(s, "pubAreas", p.getString("xq")))
                            .put("xmlx", name(s, "pubProjectTypes", p.getString("xmlx"))).put("xmmc", p.getString("xmmc"))
                            .put("xmlxr", p.getString("xmlxr")).put("lxfs", p.getString("lxfs")));
                }
            }
            JSONObject reply = marketPage(items, req.get("index")).put("areaMap", s.store.table("pubAreas"));
            return reply.put("xmlxMap", s.store.table("pubProjectTypes"));
        });
        s.on("helpxx/getAppHelpXmDetail", req -> {
            JSONObject p = s.store.find("pubProjects", "id", req.get("id"));
            if (p == null) {
                return StubServer.code(1);
            }
            JSONObject result = new JSONObject(p.toString()).put("xqName", name(s, "pubAreas", p.getString("xq")))
                    .put("xmlxName", name(s, "pubProjectTypes", p.getString("xmlx")));
            return StubServer.ok(result);
        });

        // Job market.
        s.on("helpxx/getAppHelpJygwcs", req -> {
            JSONArray items = new JSONArray();
            JSONArray all = s.store.table("pubJobs");
            for (int i = 0; i < all.length(); i++) {
                JSONObject j = all.getJSONObject(i);
                if (equalsOrEmpty(req.get("xq"), j.getString("xq")) && j.getString("zpxq").contains(req.get("zpxq"))) {
                    items.put(new JSONObject().put("id", j.getString("id")).put("zpxq", j.getString("zpxq")));
                }
            }
            return marketPage(items, req.get("index")).put("areaMap", s.store.table("pubAreas"));
        });
        s.on("helpxx/getAppJygwcsDetail", req -> {
            JSONObject j = s.store.find("pubJobs", "id", req.get("id"));
            if (j == null) {
                return StubServer.code(1);
            }
            return StubServer.ok(new JSONObject(j.toString()).put("xq", name(s, "pubAreas", j.getString("xq"))));
        });

        // Themed activities, keyed by href.
        s.on("FupinActivities/getFupinList", req -> StubServer.code(0).put("list", s.store.table("pubActivities")));
        s.on("FupinActivities/getFupinDetail", req -> {
            JSONObject a = s.store.find("pubActivities", "href", req.get("href"));
            return a == null ? StubServer.code(1) : StubServer.ok(a);
        });

        // Published messages (消息发布), newest first.
        s.on("logsuccess/getMainMessage", req -> {
            JSONArray all = s.store.table("pubMessages");
            JSONArray list = new JSONArray();
            for (int i = all.length() - 1; i >= 0; i--) {
                list.put(all.get(i));
            }
            return StubServer.code(0).put("list", list);
        });
    }

    /** The fund records of the requested year and month, of one type or (type "") of all. */
    private static Iterable<JSONObject> funds(StubServer s, Request req) throws JSONException {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        JSONArray all = s.store.table("pubFunds");
        for (int i = 0; i < all.length(); i++) {
            JSONObject f = all.getJSONObject(i);
            if (equalsOrEmpty(req.get("type"), f.getString("type")) && req.get("year").equals(f.getString("year"))
                    && req.get("month").equals(f.getString("month"))) {
                out.add(f);
            }
        }
        return out;
    }

    /** Adds the amounts of a fund record to a row, exactly (decimal, as text). */
    private static void add(JSONObject row, JSONObject f) throws JSONException {
        for (String key : PRICES) {
            BigDecimal sum = new BigDecimal(row.optString(key, "0")).add(new BigDecimal(f.get(key).toString()));
            row.put(key, sum.toPlainString());
        }
    }

    /** The interface/* replies carry no top-level code: result.result_code and data. */
    private static JSONObject interfaceReply(JSONArray data) throws JSONException {
        return new JSONObject().put("result", new JSONObject().put("result_code", 0).put("msg", "成功"))
                .put("data", data);
    }

    /** A market page of 10; index "-2" when nothing matches at all. */
    private static JSONObject marketPage(JSONArray items, String index) throws JSONException {
        if (items.length() == 0) {
            return StubServer.code(0).put("list", items).put("index", "-2");
        }
        return StubServer.page(StubServer.code(0), items, index, 10);
    }

    private static boolean equalsOrEmpty(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static String name(StubServer s, String dict, String code) throws JSONException {
        JSONObject entry = s.store.find(dict, "code", code);
        return entry == null ? "" : entry.getString("value");
    }
}
