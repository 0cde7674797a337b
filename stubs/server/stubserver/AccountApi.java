// Stand-in for the app's backend API: the account area (login, verification codes, registration,
// regions, password and phone changes, feedback, phone book). Seed sections "members", "regions",
// "company", "feedback". A member is stored with the RegistBean keys plus its "DeviceToken".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

public class AccountApi {
    private static final String[] TYPE_NAMES = {"", "导购员", "分销商", "经销商", "安装员"};

    private final State state;
    private final Random random = new Random();

    AccountApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST /api/AppApi/UserLogin", this::login);
        routes.put("GET /api/AppApi/GetVerificationCodeForPassword", req -> code(req, true));
        routes.put("GET /api/AppApi/GetVerificationCodeWithExistsVerify", req -> code(req, false));
        // register (types 2, 4) and registerJXS (type 3): UserType comes with the form
        routes.put("POST /api/AppApi/Register", req -> addMember(req, Integer.parseInt(req.get("UserType")),
                req.get("Superior"), ""));
        // guideRegister: a shop guide, whose superior is the sub-distributor
        routes.put("POST /api/UpGradeApi/Register", req -> addMember(req, 1, req.get("Distributor"),
                req.get("DeviceToken")));
        routes.put("GET /api/AppApi/GetRegional", this::regions);
        routes.put("POST /api/AppApi/UpdateMemberPassword", this::resetPassword);
        routes.put("POST /api/UpGradeApi/ResetPassword", this::modifyPassword);
        routes.put("POST /api/AppApi/UpdateMemberPhone", this::updatePhone);
        routes.put("POST /api/AppApi/Feedback", this::feedback);
        routes.put("GET /api/AppApi/GetPhonebook", this::phoneBook);
    }

    /** MemberPhone, Password: AES. Validate=true checks the device; false accepts and stores it. */
    private Reply login(Request req) {
        JsonObject m = state.memberByPhone(req.aes("MemberPhone"));
        if (m == null) {
            return Reply.fail("0", "该手机号未注册");
        }
        if (!m.get("Password").getAsString().equals(req.aes("Password"))) {
            return Reply.fail("0", "密码错误");
        }
        if (m.get("Status").getAsInt() != -1) {
            String token = req.get("DeviceToken");
            String stored = m.get("DeviceToken").getAsString();
            if ("true".equals(req.get("Validate")) && !stored.isEmpty() && !stored.equals(token)) {
                return Reply.fail("00", "登录设备已更换，请验证手机号");
            }
            if (!token.isEmpty()) {
                m.addProperty("DeviceToken", token);
            }
        }
        return Reply.aes(state.memberBean(m));
    }

    /** phone plain; forPassword: the phone must be registered, otherwise it must not be. */
    private Reply code(Request req, boolean forPassword) {
        String phone = req.get("phone");
        boolean registered = state.memberByPhone(phone) != null;
        if (forPassword && !registered) {
            return Reply.fail("0", "该手机号未注册");
        }
        if (!forPassword && registered) {
            return Reply.fail("0", "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        state.putCode(phone, code);
        return Reply.aes(code);
    }

    /** Password and MemberPhone plain; region ids resolved to names; the new member awaits review. */
    private Reply addMember(Request req, int userType, String superior, String deviceToken) {
        String phone = req.get("MemberPhone");
        if (state.memberByPhone(phone) != null) {
            return Reply.fail("0", "该手机号已注册");
        }
        String id = state.nextId("members");
        JsonObject m = new JsonObject();
        m.addProperty("Id", id);
        m.addProperty("MemberName", req.get("MemberName"));
        m.addProperty("MemberPhone", phone);
        m.addProperty("Password", req.get("Password"));
        m.addProperty("Province", req.get("Province"));
        m.addProperty("ProvinceName", state.regionName(req.get("Province")));
        m.addProperty("City", req.get("City"));
        m.addProperty("CityName", state.regionName(req.get("City")));
        m.addProperty("District", req.get("District"));
        m.addProperty("DistrictName", state.regionName(req.get("District")));
        m.addProperty("Address", req.get("Address"));
        m.addProperty("UserType", userType);
        m.addProperty("Superior", superior);
        m.addProperty("Avatar", "");
        m.addProperty("CreateTime", Reply.now());
        m.addProperty("Status", -1);
        m.addProperty("Integral", 0);
        m.addProperty("StudyIntegral", 0);
        m.addProperty("ProductIntegral", 0);
        m.addProperty("BoolSalesman", false);
        m.add("ImageList", State.images(req.get("Images"), "MemberInfoId", id, "/Upload/Member/", Reply.now(), null));
        m.addProperty("DeviceToken", deviceToken);
        state.array("members").add(m);
        return Reply.aes(state.memberBean(m));
    }

    /** parentId "0" = provinces; Content: JSON array of {Id, Name, ParentId}. */
    private Reply regions(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("regions")) {
            if (e.getAsJsonObject().get("ParentId").getAsString().equals(req.get("parentId"))) {
                list.add(e);
            }
        }
        return Reply.ok(list);
    }

    /** Forgotten password: MemberPhone and Password AES. */
    private Reply resetPassword(Request req) {
        JsonObject m = state.memberByPhone(req.aes("MemberPhone"));
        if (m == null) {
            return Reply.fail("0", "该手机号未注册");
        }
        m.addProperty("Password", req.aes("Password"));
        return Reply.done("密码重置成功");
    }

    /** MemberPhone plain, OldPassword and Password AES; the old one must match. */
    private Reply modifyPassword(Request req) {
        JsonObject m = state.memberByPhone(req.get("MemberPhone"));
        if (m == null) {
            return Reply.fail("0", "该手机号未注册");
        }
        if (!m.get("Password").getAsString().equals(req.aes("OldPassword"))) {
            return Reply.fail("0", "旧密码错误");
        }
        m.addProperty("Password", req.aes("Password"));
        return Reply.done("密码修改成功");
    }

    /** MemberId and MemberNewPhone AES; a phone in use is refused. */
    private Reply updatePhone(Request req) {
        JsonObject m = state.memberById(req.aes("MemberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        String phone = req.aes("MemberNewPhone");
        if (state.memberByPhone(phone) != null) {
            return Reply.fail("0", "该手机号已被使用");
        }
        m.addProperty("MemberPhone", phone);
        return Reply.done("修改成功");
    }

    /** MemberId and Content plain. */
    private Reply feedback(Request req) {
        JsonObject f = new JsonObject();
        f.addProperty("MemberId", req.get("MemberId"));
        f.addProperty("Content", req.get("Content"));
        f.addProperty("CreateTime", Reply.now());
        state.array("feedback").add(f);
        return Reply.done("提交成功");
    }

    /** Content: AES({CompanyInfo, MemberPhonebook: the other reviewed members}). */
    private Reply phoneBook(Request req) {
        String id = req.get("memberId");
        if (state.memberById(id) == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonArray book = new JsonArray();
        for (JsonElement e : state.array("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("Id").getAsString().equals(id) || m.get("Status").getAsInt() == -1) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("MemberName", m.get("MemberName").getAsString());
            row.addProperty("MemberPhone", m.get("MemberPhone").getAsString());
            row.addProperty("MemberType", TYPE_NAMES[m.get("UserType").getAsInt()]);
            book.add(row);
        }
        JsonObject content = new JsonObject();
        content.add("CompanyInfo", state.object("company"));
        content.add("MemberPhonebook", book);
        return Reply.aes(content);
    }
}
