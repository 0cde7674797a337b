// Stand-in for the app's backend API: one incoming call, with the query and the
// x-www-form-urlencoded (UTF-8) body merged into one parameter map; a JSON body (@Body beans) is
// kept as it came, in body.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortelin.goodeasy.utils.AESUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    /** The request body as sent ("" when there is none). */
    public final String body;
    private final Map<String, String> params = new HashMap<>();

    Request(String method, String path, String rawQuery, String body) {
        this.method = method;
        this.path = path;
        this.body = body == null ? "" : body;
        parse(rawQuery);
        if (!this.body.startsWith("{")) {
            parse(body);
        }
    }

    /** The parameter as sent, or "" when it is missing. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The parameter, AES-decoded. */
    public String aes(String name) {
        return AESUtils.decode(get(name));
    }

    /** The JSON body as an object. */
    public JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
