// Stand-in for the app's backend API: its database. The whole state is one JSON tree read from the
// seed file (stubs/server/data.json) and the area seed files beside it (data-<area>.json), one
// top-level section per area, and changed in memory by the calls; reset() reads the seed again.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class State {
    /** IntegralType of a points row: study (courses), product (orders), other (sign-in, posts, exchanges). */
    public static final int OTHER = 0, STUDY = 1, PRODUCT = 2;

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
            data = read(Paths.get(file));
            try (DirectoryStream<Path> areas = Files.newDirectoryStream(
                    Paths.get(file).toAbsolutePath().getParent(), "data-*.json")) {
                for (Path area : areas) {
                    for (Map.Entry<String, JsonElement> section : read(area).entrySet()) {
                        data.add(section.getKey(), section.getValue());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed data " + file, e);
        }
        codes.clear();
    }

    private static JsonObject read(Path path) throws IOException {
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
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

    /**
     * The member as the app's RegistBean reads it: without the stored device token, with its place
     * in the country ranking (1 + the active members with more points, as GetRanking counts).
     */
    public JsonObject memberBean(JsonObject member) {
        JsonObject bean = member.deepCopy();
        bean.remove("DeviceToken");
        int place = 1;
        for (JsonElement e : array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("Status").getAsInt() == 1 && m.get("Integral").getAsInt() > member.get("Integral").getAsInt()) {
                place++;
            }
        }
        bean.addProperty("Ranking", place);
        return bean;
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

    // ---- points ----

    /**
     * Gives a member points (a negative amount takes them): the member's Integral, and StudyIntegral
     * or ProductIntegral when the kind says so, plus a row of the points history (section "integral",
     * IntegralDBean.ListEntity keys and MemberId).
     */
    public void addPoints(String memberId, int amount, int integralType, String memo) {
        JsonObject m = memberById(memberId);
        m.addProperty("Integral", m.get("Integral").getAsInt() + amount);
        String part = integralType == STUDY ? "StudyIntegral" : integralType == PRODUCT ? "ProductIntegral" : null;
        if (part != null) {
            m.addProperty(part, m.get(part).getAsInt() + amount);
        }
        JsonObject row = new JsonObject();
        row.addProperty("MemberId", memberId);
        row.addProperty("CreateTime", Reply.now());
        row.addProperty("Memo", memo);
        row.addProperty("IntegralNum", amount);
        row.addProperty("IntegralType", integralType);
        if (!data.has("integral")) {
            data.add("integral", new JsonArray());
        }
        array("integral").add(row);
    }
}
