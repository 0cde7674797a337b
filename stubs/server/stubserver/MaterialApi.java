// Stand-in for the app's backend API: the spare-part area (spare-part requests and exchanges, their logistics).
// Seed sections (data-material.json): "materialRequests" and "materialExchanges" hold each record with the
// detail keys the screens read (MaterialRequestBean / MaterialExchangeBean) plus Id and MemberId, items with
// their own State; "materialLogistics" maps a tracking number to {LogisticsCompany, logs}; "logisticsCompanies"
// lists the carriers. The dealer's calls move the states (create → 10, receipt 40 → 50 / 60 → 70, shipping to
// the factory 30 → 40); the factory's steps (audits, shipping) come from the seed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MaterialApi {
    /** Names of the request / exchange Type (index = Type), as R.array.material_request_type / material_exchange_type. */
    private static final String[] REQUEST_TYPES = {"", "保内备件（免费）", "保外备件（付费）"};
    private static final String[] EXCHANGE_TYPES = {"", "质量问题", "运输损坏", "其他原因"};

    private final State state;

    MaterialApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/LogisticsCompanies", req -> Reply.ok(state.array("logisticsCompanies")));
        routes.put("GET /api/MaterialLogistics/Detail", this::logistics);

        routes.put("POST /api/MaterialRequest/Create", req -> create(req, "materialRequests", "BJ", REQUEST_TYPES));
        routes.put("GET /api/MaterialRequest/List", req -> list(req, "materialRequests"));
        routes.put("GET /api/MaterialRequest/Detail", req -> detail(req, "materialRequests"));
        routes.put("POST /api/MaterialRequest/ConfirmAccept", req -> accept(req, "materialRequests", 40, 50));

        routes.put("POST /api/MaterialReturn/Create", req -> create(req, "materialExchanges", "HH", EXCHANGE_TYPES));
        routes.put("GET /api/MaterialReturn/List", req -> list(req, "materialExchanges"));
        routes.put("GET /api/MaterialReturn/Detail", req -> detail(req, "materialExchanges"));
        routes.put("POST /api/MaterialReturn/ReturnFactory", this::returnFactory);
        routes.put("POST /api/MaterialReturn/ConfirmAccept", req -> accept(req, "materialExchanges", 60, 70));
    }

    /** Text of a state as the lists and details show it. */
    private static String stateDesc(String section, int s) {
        switch (s) {
            case 10: return "待审核";
            case 20: return "拒绝";
            case 30: return section.equals("materialRequests") ? "待发货" : "待寄送";
            case 40: return section.equals("materialRequests") ? "已发货" : "待检验";
            case 50: return section.equals("materialRequests") ? "已收货" : "待回寄";
            case 60: return "已回寄";
            default: return "已收货";
        }
    }

    /**
     * JSON body: MaterialRequestBean / MaterialExchangeBean (MemberId, Type, Receive*, Remark, Images as
     * data URIs, Materials). Stored as a new record in state 10 with its ReqNo, ids and photo paths.
     */
    private Reply create(Request req, String section, String prefix, String[] types) {
        JsonObject in = req.json();
        String memberId = Reply.text(in, "MemberId");
        if (state.memberById(memberId) == null) {
            return Reply.fail("0", "用户不存在");
        }
        int type = in.has("Type") ? in.get("Type").getAsInt() : 1;
        JsonArray all = state.array(section);
        long id = Long.parseLong(state.nextId(section));
        String reqNo = prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", id);

        JsonObject r = new JsonObject();
        r.addProperty("Id", id);
        r.addProperty("ReqNo", reqNo);
        r.addProperty("MemberId", memberId);
        r.addProperty("Type", type);
        r.addProperty("TypeDesc", type > 0 && type < types.length ? types[type] : "");
        for (String key : new String[]{"ReceivePerson", "ReceivePhone", "ReceiveAddress", "Remark"}) {
            r.addProperty(key, Reply.text(in, key));
        }
        r.addProperty("CreateTime", Reply.now());
        setState(r, section, 10);
        for (String key : new String[]{"AuditTime", "AuditBy", "RejectReason", "ExpressCompany", "ExpressNo",
                "ExpressStateDesc"}) {
            r.addProperty(key, "");
        }
        if (section.equals("materialExchanges")) {
            for (String key : new String[]{"ReturnExpressCompany", "ReturnExpressCompanyCode", "ReturnExpressNo",
                    "ReturnExpressStateDesc"}) {
                r.addProperty(key, "");
            }
        }
        JsonArray images = new JsonArray();
        JsonArray sent = in.has("Images") && in.get("Images").isJsonArray() ? in.getAsJsonArray("Images") : new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            images.add("/Upload/Material/" + reqNo + "_" + (i + 1) + ".png");
        }
        r.add("Images", images);
        JsonArray items = new JsonArray();
        long itemId = maxItemId(all);
        JsonArray materials = in.has("Materials") && in.get("Materials").isJsonArray()
                ? in.getAsJsonArray("Materials") : new JsonArray();
        for (JsonElement e : materials) {
            JsonObject m = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("Id", ++itemId);
            item.addProperty("Name", Reply.text(m, "Name"));
            if (section.equals("materialRequests")) {
                item.addProperty("Code", Reply.text(m, "Code"));
            }
            item.addProperty("Model", Reply.text(m, "Model"));
            if (section.equals("materialExchanges")) {
                item.addProperty("Sn", Reply.text(m, "Sn"));
            }
            item.addProperty("Qty", m.has("Qty") ? m.get("Qty").getAsInt() : 1);
            item.addProperty("State", 10);
            item.addProperty("ExpressNo", "");
            items.add(item);
        }
        r.add("Materials", items);
        all.add(r);
        return Reply.done("提交成功");
    }

    /**
     * memberId, state (-1 all), curpage (from 1), pageSize; Content AES of {TotalPage, List}, newest
     * first, each row the list keys of MaterialRequestListBean.ListEntity.
     */
    private Reply list(Request req, String section) {
        String memberId = req.get("memberId");
        int wanted = Integer.parseInt(req.get("state"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : state.array(section)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("MemberId").getAsString().equals(memberId)
                    && (wanted == -1 || r.get("State").getAsInt() == wanted)) {
                rows.add(r);
            }
        }
        State.newestFirst(rows);
        int page = Integer.parseInt(req.get("curpage"));
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonArray list = new JsonArray();
        for (JsonObject r : Reply.page(rows, page, size)) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"Id", "ReceivePerson", "ReceivePhone", "ReceiveAddress", "Remark",
                    "CreateTime", "State", "StateDesc"}) {
                row.add(key, r.get(key));
            }
            list.add(row);
        }
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", (rows.size() + size - 1) / size);
        content.add("List", list);
        return Reply.aes(content);
    }

    /** memberId, id; Content AES of the whole record (MaterialRequestBean / MaterialExchangeBean keys). */
    private Reply detail(Request req, String section) {
        JsonObject r = record(section, req.get("memberId"), Long.parseLong(req.get("id")));
        if (r == null) {
            return Reply.fail("0", "申请单不存在");
        }
        return Reply.aes(r);
    }

    /**
     * JSON body {MemberId, Ids}: the dealer confirms receipt of these items of their own records. Each
     * must be shipped (from) or already received (to, the "all" button sends those again); a record
     * whose items are all received is received.
     */
    private Reply accept(Request req, String section, int from, int to) {
        JsonObject in = req.json();
        String memberId = Reply.text(in, "MemberId");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> owners = new ArrayList<>();
        JsonArray ids = in.has("Ids") && in.get("Ids").isJsonArray() ? in.getAsJsonArray("Ids") : new JsonArray();
        if (ids.size() == 0) {
            return Reply.fail("0", "请选择收货的明细");
        }
        for (JsonElement id : ids) {
            JsonObject owner = null;
            JsonObject item = null;
            for (JsonElement e : state.array(section)) {
                for (JsonElement m : e.getAsJsonObject().getAsJsonArray("Materials")) {
                    if (m.getAsJsonObject().get("Id").getAsLong() == id.getAsLong()) {
                        owner = e.getAsJsonObject();
                        item = m.getAsJsonObject();
                    }
                }
            }
            if (item == null || !owner.get("MemberId").getAsString().equals(memberId)) {
                return Reply.fail("0", "明细不存在");
            }
            int s = item.get("State").getAsInt();
            if (s != from && s != to) {
                return Reply.fail("0", "货物尚未发出，不能收货");
            }
            items.add(item);
            owners.add(owner);
        }
        for (JsonObject item : items) {
            item.addProperty("State", to);
        }
        for (JsonObject owner : owners) {
            boolean all = true;
            for (JsonElement m : owner.getAsJsonArray("Materials")) {
                all &= m.getAsJsonObject().get("State").getAsInt() == to;
            }
            if (all) {
                setState(owner, section, to);
            }
        }
        return Reply.done("收货成功");
    }

    /**
     * JSON body {Id, MemberId, ExpressCompany, ExpressCompanyCode, ExpressNo, ItemIds}: the dealer has
     * sent the goods of an exchange awaiting them (30) to the factory; it now awaits inspection (40).
     */
    private Reply returnFactory(Request req) {
        JsonObject in = req.json();
        JsonObject r = record("materialExchanges", Reply.text(in, "MemberId"), in.get("Id").getAsLong());
        if (r == null) {
            return Reply.fail("0", "申请单不存在");
        }
        if (r.get("State").getAsInt() != 30) {
            return Reply.fail("0", "当前状态不能寄送");
        }
        if (Reply.text(in, "ExpressNo").isEmpty()) {
            return Reply.fail("0", "请输入物流单号");
        }
        JsonArray ids = in.has("ItemIds") && in.get("ItemIds").isJsonArray() ? in.getAsJsonArray("ItemIds") : new JsonArray();
        for (JsonElement m : r.getAsJsonArray("Materials")) {
            for (JsonElement id : ids) {
                if (m.getAsJsonObject().get("Id").getAsLong() == id.getAsLong()) {
                    m.getAsJsonObject().addProperty("State", 40);
                }
            }
        }
        r.addProperty("ReturnExpressCompany", Reply.text(in, "ExpressCompany"));
        r.addProperty("ReturnExpressCompanyCode", Reply.text(in, "ExpressCompanyCode"));
        r.addProperty("ReturnExpressNo", Reply.text(in, "ExpressNo"));
        r.addProperty("ReturnExpressStateDesc", "运输中");
        setState(r, "materialExchanges", 40);
        return Reply.done("寄送成功");
    }

    /**
     * reqNo, logisticsNumber: the tracking of a parcel of that request or exchange. Content (not AES) is
     * LogisticQueryBean: {LogisticsCompany, LogisticsNumber, logs: [{Date, LogisticsList}]}.
     */
    private Reply logistics(Request req) {
        String reqNo = req.get("reqNo");
        String number = req.get("logisticsNumber");
        boolean shipped = false;
        for (String section : new String[]{"materialRequests", "materialExchanges"}) {
            for (JsonElement e : state.array(section)) {
                if (e.getAsJsonObject().get("ReqNo").getAsString().equals(reqNo)) {
                    for (JsonElement m : e.getAsJsonObject().getAsJsonArray("Materials")) {
                        shipped |= !number.isEmpty() && m.getAsJsonObject().get("ExpressNo").getAsString().equals(number);
                    }
                }
            }
        }
        JsonObject track = state.object("materialLogistics").getAsJsonObject(number);
        if (!shipped || track == null) {
            return Reply.failObject("0", "未查询到物流信息");
        }
        JsonObject content = new JsonObject();
        content.add("LogisticsCompany", track.get("LogisticsCompany"));
        content.addProperty("LogisticsNumber", number);
        content.add("logs", track.get("logs"));
        return Reply.ok(content);
    }

    /** A member's own record of a section, or null. */
    private JsonObject record(String section, String memberId, long id) {
        JsonObject r = state.find(section, String.valueOf(id));
        return r != null && r.get("MemberId").getAsString().equals(memberId) ? r : null;
    }

    private static void setState(JsonObject r, String section, int s) {
        r.addProperty("State", s);
        r.addProperty("StateDesc", stateDesc(section, s));
    }

    /** Highest Id of the records' items (Materials). */
    private static long maxItemId(JsonArray all) {
        long max = 0;
        for (JsonElement e : all) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("Materials")) {
                max = Math.max(max, m.getAsJsonObject().get("Id").getAsLong());
            }
        }
        return max;
    }
}
