// Stand-in for the app's backend API: the reply envelope
// {"ReturnNo","ReturnInfo","Content","TimeLine","Secure"}, always sent with HTTP 200.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tortelin.goodeasy.utils.AESUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final String returnNo;
    private final String returnInfo;
    private final JsonElement content;
    private final int secure;

    private Reply(String returnNo, String returnInfo, JsonElement content, int secure) {
        this.returnNo = returnNo;
        this.returnInfo = returnInfo;
        this.content = content;
        this.secure = secure;
    }

    /** Success, Content a JSON object or array as is. */
    public static Reply ok(JsonElement content) {
        return new Reply("1", "成功", content, 0);
    }

    /** Success, Content a raw string. */
    public static Reply ok(String content) {
        return new Reply("1", "成功", new JsonPrimitive(content), 0);
    }

    /** Success with an own message, Content "". */
    public static Reply done(String info) {
        return new Reply("1", info, new JsonPrimitive(""), 0);
    }

    /** Success, Content = AES(text) (Secure 1). */
    public static Reply aes(String text) {
        return new Reply("1", "成功", new JsonPrimitive(AESUtils.encode(text)), 1);
    }

    /** Success, Content = AES(JSON text of the element). */
    public static Reply aes(JsonElement json) {
        return aes(GSON.toJson(json));
    }

    /** Failure: ReturnNo other than "1", Content "". */
    public static Reply fail(String returnNo, String info) {
        return new Reply(returnNo, info, new JsonPrimitive(""), 0);
    }

    /** Failure for a caller whose bean reads Content as an object: Content {}. */
    public static Reply failObject(String returnNo, String info) {
        return new Reply(returnNo, info, new JsonObject(), 0);
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("ReturnNo", returnNo);
        o.addProperty("ReturnInfo", returnInfo);
        o.add("Content", content);
        o.addProperty("TimeLine", now());
        o.addProperty("Secure", secure);
        return GSON.toJson(o);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- helpers the area classes share ----

    /** Items of a 1-based page (an index or size below 1 counts as 1). */
    static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.min(all.size(), (Math.max(index, 1) - 1) * Math.max(size, 1));
        return all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    /** Page curpage (from 1) of pageSize rows of a JSON array, both numbers as sent. */
    static JsonArray page(JsonArray all, String curpage, String pageSize) {
        List<JsonElement> rows = new ArrayList<>();
        all.forEach(rows::add);
        JsonArray out = new JsonArray();
        page(rows, Integer.parseInt(curpage), Integer.parseInt(pageSize)).forEach(out::add);
        return out;
    }

    /** A number as sent, or the fallback when it is none. */
    static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** An amount of yuan as text, with two decimals. */
    static String money(double yuan) {
        return String.format(Locale.ROOT, "%.2f", yuan);
    }

    /** A JSON member as text ("" when missing or null). */
    static String text(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
