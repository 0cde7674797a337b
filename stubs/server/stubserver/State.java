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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    /**
     * IntegralType of a points row: study (courses), product (orders), other (sign-in, posts), spent
     * (exchanges; the history shows it red, the negative number as is).
     */
    public static final int OTHER = 0, STUDY = 1, PRODUCT = 2, SPEND = 3;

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

    // ---- records ----

    /** The record of a section with this Id, or null. */
    public JsonObject find(String section, String id) {
        for (JsonElement e : array(section)) {
            if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Next free numeric Id of a section. */
    public String nextId(String section) {
        long max = 0;
        for (JsonElement e : array(section)) {
            max = Math.max(max, Long.parseLong(e.getAsJsonObject().get("Id").getAsString()));
        }
        return String.valueOf(max + 1);
    }

    /** A member's records of a section (its MemberId), in the section's order. */
    public List<JsonObject> ofMember(String section, String memberId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array(section)) {
            if (e.getAsJsonObject().get("MemberId").getAsString().equals(memberId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** Sorts records newest first: by CreateTime, then by (numeric) Id, both descending. */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> r.get("CreateTime").getAsString())
                .thenComparingLong(r -> r.get("Id").getAsLong()).reversed());
        return records;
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
        return find("members", id);
    }

    /** The member named as this member's Superior, or null. */
    public JsonObject superior(JsonObject member) {
        String name = member.get("Superior").getAsString();
        for (JsonElement e : array("members")) {
            if (!name.isEmpty() && e.getAsJsonObject().get("MemberName").getAsString().equals(name)) {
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

    // ---- regions ----

    public JsonObject region(String id) {
        return find("regions", id);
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
        array("integral").add(row);
    }

    // ---- wallets ----

    /** Changes a wallet's RebateBalance by amount, with a rebate record (BalanceType "2") put first in its List. */
    static void addRebate(JsonObject wallet, double amount, String memo) {
        wallet.addProperty("RebateBalance", Reply.money(wallet.get("RebateBalance").getAsDouble() + amount));
        JsonObject record = new JsonObject();
        record.addProperty("BalanceType", "2");
        record.addProperty("ChangeNum", Reply.money(amount));
        record.addProperty("Memo", memo);
        record.addProperty("CreateTime", Reply.now());
        JsonArray list = new JsonArray();
        list.add(record);
        list.addAll(wallet.getAsJsonArray("List"));
        wallet.add("List", list);
    }

    // ---- pictures ----

    /**
     * Pictures sent as "data:image/png;base64,<b64>" items joined by "|" ("" = none), as the stored
     * picture records of their owner (see picture).
     */
    static JsonArray images(String images, String ownerKey, String ownerId, String folder, String createTime,
            String imageType) {
        JsonArray list = new JsonArray();
        if (images.isEmpty()) {
            return list;
        }
        String[] items = images.split("\\|");
        for (int i = 0; i < items.length; i++) {
            int size = Base64.getDecoder().decode(items[i].substring(items[i].indexOf(',') + 1)).length;
            list.add(picture(ownerKey, ownerId, i + 1, size, folder, createTime, imageType));
        }
        return list;
    }

    /**
     * The n-th (from 1) stored picture of an owner: Id ownerId0n, the owner's Id under ownerKey, file
     * ownerId_n.png in folder, the first one the default; an ImageType unless that is null.
     */
    static JsonObject picture(String ownerKey, String ownerId, int n, int size, String folder, String createTime,
            String imageType) {
        String name = ownerId + "_" + n + ".png";
        JsonObject img = new JsonObject();
        img.addProperty("Id", ownerId + "0" + n);
        img.addProperty(ownerKey, ownerId);
        img.addProperty("FileName", name);
        img.addProperty("FileDesc", "");
        img.addProperty("FileExt", ".png");
        img.addProperty("FileSize", size);
        img.addProperty("FilePath", folder + name);
        img.addProperty("CreateTime", createTime);
        img.addProperty("IsDefault", n == 1 ? 1 : 0);
        img.addProperty("Status", 1);
        img.addProperty("SeoTitle", "");
        img.addProperty("SeoTag", "");
        img.addProperty("SeoContent", "");
        img.addProperty("LanguageType", 0);
        if (imageType != null) {
            img.addProperty("ImageType", imageType);
        }
        return img;
    }
}
