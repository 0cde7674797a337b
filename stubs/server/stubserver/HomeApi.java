// Stand-in for the app's backend API: the main screen area (member info and avatar, sales notices).
// Seed section "salesNotices" (data-home.json): the notices shown on Home, newest first, each
// {Content, Show}; only those with Show true are sent.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

public class HomeApi {
    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/AppApi/GetMemberInfo", this::memberInfo);
        routes.put("POST /api/AppApi/UploadMemberAvatar", this::uploadAvatar);
        routes.put("GET /api/SecondEditionApi/SalesNotice", this::salesNotices);
    }

    /** memberId; Content: AES(RegistBean JSON) of the member as stored now (points, ranking, avatar). */
    private Reply memberInfo(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        return Reply.aes(state.memberBean(m));
    }

    /**
     * MemberId, Avatar = "data:image/<ext>;base64,<b64>": stores the picture as the member's new
     * Avatar path. Content (UploadBean): {HttpRoot, FileName}.
     */
    private Reply uploadAvatar(Request req) {
        String id = req.get("MemberId");
        JsonObject m = state.memberById(id);
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        String avatar = req.get("Avatar");
        int comma = avatar.indexOf(";base64,");
        if (!avatar.startsWith("data:image/") || comma < 0) {
            return Reply.failObject("0", "图片格式不正确");
        }
        byte[] picture = Base64.getDecoder().decode(avatar.substring(comma + ";base64,".length()));
        if (picture.length == 0) {
            return Reply.failObject("0", "图片格式不正确");
        }
        String ext = avatar.substring("data:image/".length(), comma);
        String fileName = "/Upload/Avatar/" + id + "_" + System.currentTimeMillis() + "." + ext;
        m.addProperty("Avatar", fileName);
        JsonObject content = new JsonObject();
        content.addProperty("HttpRoot", "http://app.example");
        content.addProperty("FileName", fileName);
        return Reply.ok(content);
    }

    /** Content: the texts of the notices on show (SalesNoticeBean, a raw list of strings). */
    private Reply salesNotices(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("salesNotices")) {
            JsonObject notice = e.getAsJsonObject();
            if (notice.get("Show").getAsBoolean()) {
                list.add(notice.get("Content").getAsString());
            }
        }
        return Reply.ok(list);
    }
}
