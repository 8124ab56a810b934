package hyitong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory store of the server replacement: named tables of JSON rows (thread-safe), the
 * uploaded files, and the seed data (resource hyitong/server/seed.json, one key per area).
 */
public final class Store {
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final JSONObject seed;

    Store() {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("hyitong/server/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("hyitong/server/seed.json not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live table of that name (created empty on first use); safe to iterate while others write. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Adds the row as it is and returns it. */
    public JSONObject insert(String table, JSONObject row) {
        table(table).add(row);
        return row;
    }

    /** Gives the row a fresh numeric id (as a string) under idKey, adds it and returns it. */
    public JSONObject insert(String table, String idKey, JSONObject row) {
        row.put(idKey, String.valueOf(nextId()));
        return insert(table, row);
    }

    /** The rows of the table whose key equals value (compared as strings; key case ignored). */
    public List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && Objects.equals(String.valueOf(value), str(row, key))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of the table whose key equals value, or null. */
    public JSONObject find(String table, String key, Object value) {
        List<JSONObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A fresh number, never handed out before by this store. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** That area's part of seed.json (empty if the key is absent). */
    public JSONObject seed(String areaKey) {
        JSONObject part = seed.getJSONObject(areaKey);
        return part == null ? new JSONObject() : part;
    }

    /** Uploaded files (OSS objects, VOD videos) by name. */
    public void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** The row's value under key, the key's case ignored, as a string (null if absent). */
    public static String str(JSONObject row, String key) {
        Object v = row.get(key);
        if (v == null) {
            for (Map.Entry<String, Object> e : row.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) {
                    v = e.getValue();
                    break;
                }
            }
        }
        return v == null ? null : String.valueOf(v);
    }
}
