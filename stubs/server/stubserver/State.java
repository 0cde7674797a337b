// Stand-in for the app's backend API: its database. The whole state is one JSON tree read from the
// seed file (stubs/server/data.json, one top-level section per area) and changed in memory by the
// calls; reset() reads the seed again.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class State {
    private final String file;
    private JsonObject data;
    /** phone → last verification code sent */
    private final Map<String, String> codes = new HashMap<>();

    State(String file) {
        this.file = file;
        reset();
    }

    synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data " + file, e);
        }
        codes.clear();
    }

    public JsonObject data() {
        return data;
    }

    public JsonArray array(String section) {
        return data.getAsJsonArray(section);
    }

    public JsonObject object(String section) {
        return data.getAsJsonObject(section);
    }

    public String code(String phone) {
        return codes.get(phone);
    }

    public void putCode(String phone, String code) {
        codes.put(phone, code);
    }

    // ---- members (RegistBean keys, plus the stored DeviceToken) ----

    public JsonObject memberByPhone(String phone) {
        for (JsonElement e : array("members")) {
            if (e.getAsJsonObject().get("MemberPhone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject memberById(String id) {
        for (JsonElement e : array("members")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Next free numeric member Id. */
    public String nextMemberId() {
        long max = 0;
        for (JsonElement e : array("members")) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("Id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    // ---- regions ----

    public JsonObject region(String id) {
        for (JsonElement e : array("regions")) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Name of a region id, "" when there is none. */
    public String regionName(String id) {
        JsonObject r = region(id);
        return r == null ? "" : r.get("Name").getAsString();
    }
}
