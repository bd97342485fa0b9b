/*
 * Reads and writes the stub server's household visits over HTTP with the session token, through
 * TestSession.get. visits makes one list request and then a detail request for each listed visit.
 * Callers therefore get full records at the cost of one request per visit, and visitsIn counts
 * those records by year.
 */
package com.evderex.sunshinepovertyalleviation.household;

import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** The household-visit data of the server replacement, set up and read over HTTP as the app does. */
final class HouseholdServer {
    private final String token;

    HouseholdServer(String token) {
        this.token = token;
    }

    private JSONObject get(String url, String... params) throws Exception {
        // The token always comes first. Only the values are URL-encoded, and params must alternate
        // names and values.
        StringBuilder query = new StringBuilder(url).append("?token=").append(token);
        for (int i = 0; i < params.length; i += 2) {
            query.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return TestSession.get(query.toString());
    }

    /** Saves a visit of that date and quarter (the first save creates it). */
    void addVisit(String pkhbh, String createDate, int jd) throws Exception {
        get(Globle.GETJJRHZF, "result", new JSONObject().put("pkhbh", pkhbh).put("createDate", createDate)
                .put("jd", String.valueOf(jd)).toString());
    }

    /** The household's visits in the list's year groups, each as its detail. */
    List<JSONObject> visits(String pkhbh) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        // The list comes as groups, and each group's "all" array holds its visits.
        JSONArray groups = get(Globle.GETPKHXXLIST, "pkhbh", pkhbh).getJSONArray("list");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray all = groups.getJSONObject(i).getJSONArray("all");
            for (int j = 0; j < all.length(); j++) {
                // Each listed visit is fetched again by its createDate to get the full record
                // rather than the list's summary.
                found.add(detail(pkhbh, all.getJSONObject(j).getString("createDate")));
            }
        }
        return found;
    }

    JSONObject detail(String pkhbh, String createDate) throws Exception {
        return get(Globle.GETDETAILPOPLE, "pkhbh", pkhbh, "createDate", createDate).getJSONObject("result");
    }

    int visitsIn(String pkhbh, int nd) throws Exception {
        int n = 0;
        for (JSONObject v : visits(pkhbh)) {
            // Counts by year prefix: nd 2019 matches "2019-08-06 10:00:00".
            n += v.getString("createDate").startsWith(String.valueOf(nd)) ? 1 : 0;
        }
        return n;
    }
}
