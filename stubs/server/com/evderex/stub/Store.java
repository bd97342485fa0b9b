/*
 * Part of the server replacement (see StubServer): the in-memory records, loaded at start from the seed
 * files. Each seed/NAME.json holding an array becomes the table NAME; one holding an object stays an object.
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Store {
    final File seedDir;
    private final Map<String, JSONArray> tables = new HashMap<>();
    private final Map<String, JSONObject> objects = new HashMap<>();

    Store(File seedDir) throws IOException, JSONException {
        this.seedDir = seedDir;
        File[] seeds = seedDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed folder " + seedDir.getAbsolutePath());
        }
        for (File f : seeds) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            Object value = new JSONTokener(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).nextValue();
            if (value instanceof JSONArray) {
                tables.put(name, (JSONArray) value);
            } else {
                objects.put(name, (JSONObject) value);
            }
        }
    }

    /** The table of that name; an empty one is made if none was seeded. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The seeded object of that name. */
    public JSONObject object(String name) {
        return objects.get(name);
    }

    /** The first record of the table whose key field equals value, or null. */
    public JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (value != null && value.equals(row.optString(key, null))) {
                return row;
            }
        }
        return null;
    }

    /** The records of the table whose key field equals value, in table order. */
    public JSONArray where(String table, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (value != null && value.equals(row.optString(key, null))) {
                found.put(row);
            }
        }
        return found;
    }

    /** Removes the records whose key field equals value; returns how many went. */
    public int remove(String table, String key, String value) throws JSONException {
        JSONArray rows = table(table);
        int removed = 0;
        for (int i = rows.length() - 1; i >= 0; i--) {
            if (value != null && value.equals(rows.getJSONObject(i).optString(key, null))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** Copies every key of changes into the record (merge-update). */
    public static JSONObject merge(JSONObject record, JSONObject changes) throws JSONException {
        for (String key : changes.keySet()) {
            record.put(key, changes.get(key));
        }
        return record;
    }
}
