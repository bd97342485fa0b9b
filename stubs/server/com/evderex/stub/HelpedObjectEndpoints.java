/*
 * Part of the server replacement (see StubServer): the user's helped objects and their detail (bfdx/*), the
 * visit archive (user/zfda, getZfdaList, getZfdaListForRc, getZfdaListForXm) and a household's funds
 * (user/getPkhczzjhj, getPkhczzjhjDetail). Reads the tables of the visit modules: householdList /
 * householdVisits (bfrId = user), village_villages / village_visits (userId), projects / projectVisits and
 * projectOthers (owner). Own tables: helped_households (a household's attribute pkhsx, cause zpyy, remark and
 * members jtcy, by pkhbh) and helped_funds (pkhbh, type "1".."5" = the five sums of getPkhczzjhj, nd, bksj,
 * zjmc, je; a seed row may give "yearsAgo" instead of nd, with bksj as MM-dd of that year).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

class HelpedObjectEndpoints {
    static final String[] FUNDS = {"fpkfxmsy", "shjjhbz", "zcxscbt", "jybt", "csjz"};
    static final String[] QUARTERS = {"dyjd", "dejd", "dsanjd", "dsjd"};

    static void register(StubServer s) {
        try {
            JSONArray funds = s.store.table("helped_funds");
            for (int i = 0; i < funds.length(); i++) {
                JSONObject f = funds.getJSONObject(i);
                if (f.has("yearsAgo")) {
                    String nd = String.valueOf(LocalDate.now().getYear() - f.getInt("yearsAgo"));
                    f.put("nd", nd).put("bksj", nd + "-" + f.optString("bksj")).remove("yearsAgo");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad helped_funds seed", e);
        }

        s.on("bfdx/getBfdxList", req -> StubServer.ok(objects(s, req.user.getString("id"), null)));
        // ZfdaActivity2 posts nd = the chosen year - 1 and gets the objects visited in the chosen year;
        // the older ZfdaActivity sends no nd and reads "list", the user's households.
        s.on("user/zfda", req -> {
            String id = req.user.getString("id");
            String year = req.get("nd").isEmpty() ? null : String.valueOf(Integer.parseInt(req.get("nd")) + 1);
            return StubServer.ok(objects(s, id, year)).put("list", s.store.where("householdList", "bfrId", id));
        });

        s.on("bfdx/getBfdxDetail", req -> {
            String id = req.get("id");
            if (req.get("type").equals("1")) {
                JSONObject v = s.store.find("village_villages", "pkcbh", id);
                return v == null ? StubServer.code(1) : StubServer.ok(v);
            } else if (req.get("type").equals("2")) {
                JSONObject p = s.store.find("projects", "id", id);
                return p == null ? StubServer.code(1) : StubServer.ok(new JSONObject(p.toString()).put("xmbh", id));
            }
            JSONObject h = s.store.find("householdList", "pkhbh", id);
            if (h == null) {
                return StubServer.code(1);
            }
            JSONObject r = copy(h, "pkhbh", "ssxq", "ssxz", "ssc", "jtrks", "hzlxfs", "cbh")
                    .put("hzxm", h.optString("hz")).put("hzsfzh", h.optString("zjh"));
            JSONObject more = s.store.find("helped_households", "pkhbh", id);
            if (more != null) {
                Store.merge(r, more);
            }
            return StubServer.ok(r).put("list", timeline(s, h));
        });

        s.on("user/getPkhczzjhj", req -> {
            JSONObject sums = new JSONObject();
            for (int t = 0; t < FUNDS.length; t++) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject f : funds(s, req.get("pkhbh"), req.get("nd"), String.valueOf(t + 1))) {
                    sum = sum.add(new BigDecimal(f.getString("je")));
                }
                sums.put(FUNDS[t], sum.stripTrailingZeros().toPlainString());
            }
            return StubServer.ok(sums);
        });
        s.on("user/getPkhczzjhjDetail", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject f : funds(s, req.get("pkhbh"), req.get("nd"), req.get("type"))) {
                list.put(copy(f, "nd", "bksj", "zjmc", "je"));
            }
            return StubServer.code(0).put("list", list);
        });

        s.on("user/getZfdaList", req -> StubServer.code(0).put("list", archive(s.store.where("householdVisits",
                "pkhbh", req.get("pkhbh")), req.get("nd"), "createDate", "bfrxm", "id", "pkhbh")));
        s.on("user/getZfdaListForRc", req -> StubServer.code(0).put("list", archive(s.store.where("village_visits",
                "pkcbh", req.get("pkcbh")), req.get("nd"), "cbh", "createDate", "jd", "pkcbh")));
        s.on("user/getZfdaListForXm", req -> StubServer.code(0).put("list", archive(
                s.store.where("projectVisits", "xmbh", req.get("xmbh")), req.get("nd"), "createDate", "id")));
    }

    /** The user's households, villages and projects; with a year, only those visited in that year. */
    static JSONObject objects(StubServer s, String user, String year) throws JSONException {
        JSONArray pkh = new JSONArray();
        JSONArray households = s.store.where("householdList", "bfrId", user);
        for (int i = 0; i < households.length(); i++) {
            JSONObject h = households.getJSONObject(i);
            JSONArray visits = s.store.where("householdVisits", "pkhbh", h.getString("pkhbh"));
            if (year == null || visitedIn(visits, year)) {
                boolean thisQuarter = visitedIn(visits, quarter(LocalDate.now().toString()));
                pkh.put(copy(h, "hz", "zjh", "pkhbh", "ssxq", "ssxz", "ssc").put("sfdqjd", thisQuarter ? "1" : "0"));
            }
        }
        JSONArray pkc = new JSONArray();
        JSONArray villages = s.store.where("village_villages", "userId", user);
        for (int i = 0; i < villages.length(); i++) {
            JSONObject v = villages.getJSONObject(i);
            if (year == null || visitedIn(s.store.where("village_visits", "pkcbh", v.getString("pkcbh")), year)) {
                pkc.put(copy(v, "pkcbh", "xianqmc", "xiangzmc", "cunm"));
            }
        }
        JSONArray tcxm = new JSONArray();
        JSONArray projects = s.store.where("projects", "owner", user);
        for (int i = 0; i < projects.length(); i++) {
            JSONObject p = projects.getJSONObject(i);
            if (year == null || visitedIn(s.store.where("projectVisits", "xmbh", p.getString("id")), year)) {
                tcxm.put(copy(p, "id", "xmmc"));
            }
        }
        JSONArray qtxm = new JSONArray();
        JSONArray others = s.store.where("projectOthers", "owner", user);
        for (int i = 0; i < others.length(); i++) {
            JSONObject p = others.getJSONObject(i);
            if (year == null || visitedIn(new JSONArray().put(p), year)) {
                qtxm.put(copy(p, "id", "xmmc"));
            }
        }
        return new JSONObject().put("pkhList", pkh).put("pkcList", pkc).put("tcxmList", tcxm).put("qtxmList", qtxm);
    }

    /** "2026" or "2026Q4" (see quarter): whether a record's createDate falls in it. */
    static boolean visitedIn(JSONArray records, String period) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            String date = records.getJSONObject(i).optString("createDate");
            if (date.length() >= 7 && (period.length() == 4 ? date.startsWith(period) : quarter(date).equals(period))) {
                return true;
            }
        }
        return false;
    }

    /** The given fields of a record ("" where absent). */
    static JSONObject copy(JSONObject record, String... fields) throws JSONException {
        JSONObject item = new JSONObject();
        for (String f : fields) {
            item.put(f, record.optString(f));
        }
        return item;
    }

    static String quarter(String date) {
        return date.substring(0, 4) + "Q" + ((Integer.parseInt(date.substring(5, 7)) - 1) / 3 + 1);
    }

    /** A year's records as the four quarter lists (by the month of createDate), with the given fields. */
    static JSONObject archive(JSONArray records, String nd, String... fields) throws JSONException {
        JSONObject result = new JSONObject();
        for (String q : QUARTERS) {
            result.put(q, new JSONArray());
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            String date = r.optString("createDate");
            if (date.length() >= 7 && date.startsWith(nd)) {
                result.getJSONArray(QUARTERS[(Integer.parseInt(date.substring(5, 7)) - 1) / 3]).put(copy(r, fields));
            }
        }
        return result;
    }

    static List<JSONObject> funds(StubServer s, String pkhbh, String nd, String type) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray rows = s.store.where("helped_funds", "pkhbh", pkhbh);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject f = rows.getJSONObject(i);
            if (f.optString("nd").equals(nd) && f.optString("type").equals(type)) {
                list.add(f);
            }
        }
        return list;
    }

    /** A household's help year by year, newest first: family, funds, income and helpers of each year. */
    static JSONArray timeline(StubServer s, JSONObject h) throws JSONException {
        String pkhbh = h.getString("pkhbh");
        TreeMap<String, JSONObject> years = new TreeMap<>();
        JSONArray visits = s.store.where("householdVisits", "pkhbh", pkhbh);
        for (int i = 0; i < visits.length(); i++) {
            JSONObject v = visits.getJSONObject(i);
            JSONObject y = year(years, v.getString("createDate").substring(0, 4), h);
            if (!v.optString("jnyljtsr").isEmpty()) {
                y.put("srxg", "家庭年收入" + v.getString("jnyljtsr") + "元，人均" + v.optString("jnylrjsr") + "元");
            }
            String helpers = y.optString("bfr");
            if (!helpers.contains(v.optString("bfrxm"))) {
                helpers += (helpers.isEmpty() ? "" : "、") + v.optString("bfrxm");
            }
            y.put("bfr", helpers).put("zfcs", y.optInt("zfcs") + 1);
        }
        JSONArray funds = s.store.where("helped_funds", "pkhbh", pkhbh);
        for (int i = 0; i < funds.length(); i++) {
            JSONObject f = funds.getJSONObject(i);
            JSONObject y = year(years, f.getString("nd"), h);
            y.put("bfxg", y.optString("bfxg") + (y.optString("bfxg").isEmpty() ? "" : "\n") + f.optString("zjmc") + " "
                    + f.getString("je") + "元");
        }
        JSONArray list = new JSONArray();
        for (JSONObject y : years.descendingMap().values()) {
            y.put("hzbfr", y.has("bfr") ? "帮扶人" + y.remove("bfr") + "，走访" + y.remove("zfcs") + "次" : "");
            list.put(y);
        }
        return list;
    }

    static JSONObject year(TreeMap<String, JSONObject> years, String nd, JSONObject h) throws JSONException {
        if (!years.containsKey(nd)) {
            years.put(nd, new JSONObject().put("year", nd).put("jtxx", "户主" + h.optString("hz") + "，家庭人口"
                    + h.optString("jtrks") + "人").put("bfxg", "").put("srxg", ""));
        }
        return years.get(nd);
    }
}
