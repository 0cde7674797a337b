// Stand-in for the app's backend API: the points area (check-ins, the points shop, exchanges, points history).
// Seed sections (data-points.json): "signs" {MemberId, CheckinTime}; "integralGoods" and "weixinTips"
// (the shop: {Id, GoodsName, ImageUrl or TipAmount, Integral, Status 1 exchangeable / 2 sold out, Stock});
// "exchanges" (ExchangeOrderBean.OrdersEntity keys plus MemberId and the consignee, newest last);
// "integral" (the points history, written through State.addPoints, newest last).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Random;

public class PointsApi {
    private final State state;
    private final Random random = new Random();

    PointsApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST /api/AppApi/Checkin", this::sign);
        routes.put("GET /api/AppApi/GetCheckinList", this::signList);
        routes.put("GET /api/SecondEditionApi/IntegralGoods", req -> shop(req, "integralGoods"));
        routes.put("GET /api/SecondEditionApi/WeixinTips", req -> shop(req, "weixinTips"));
        routes.put("GET /api/SecondEditionApi/GetVerificationCode", this::code);
        routes.put("POST /api/SecondEditionApi/ExchangeGoods", req -> exchange(req, "integralGoods"));
        routes.put("POST /api/SecondEditionApi/ExchangeWeixinTip", req -> exchange(req, "weixinTips"));
        routes.put("GET /api/SecondEditionApi/ExchangeOrders", this::exchanges);
        routes.put("GET /api/SecondEditionApi/IntegralDetails", this::history);
    }

    /** MemberId; once a day, gives the CheckinIntegral of start.Integral. */
    private Reply sign(Request req) {
        String id = req.get("MemberId");
        if (state.memberById(id) == null) {
            return Reply.fail("0", "用户不存在");
        }
        String today = LocalDate.now().toString();
        for (JsonElement e : state.array("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("MemberId").getAsString().equals(id) && s.get("CheckinTime").getAsString().startsWith(today)) {
                return Reply.fail("0", "今日已签到");
            }
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("MemberId", id);
        sign.addProperty("CheckinTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        state.array("signs").add(sign);
        int points = state.object("start").getAsJsonObject("Integral").get("CheckinIntegral").getAsInt();
        state.addPoints(id, points, State.OTHER, "签到");
        return Reply.done("签到成功");
    }

    /** year, month (1-12), memberId; Content: AES of [{CheckinTime}] of that month. */
    private Reply signList(Request req) {
        String id = req.get("memberId");
        if (state.memberById(id) == null) {
            return Reply.fail("0", "用户不存在");
        }
        String month = String.format("%04d-%02d-", Integer.parseInt(req.get("year")), Integer.parseInt(req.get("month")));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.array("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("MemberId").getAsString().equals(id) && s.get("CheckinTime").getAsString().startsWith(month)) {
                JsonObject day = new JsonObject();
                day.addProperty("CheckinTime", s.get("CheckinTime").getAsString());
                list.add(day);
            }
        }
        return Reply.aes(list);
    }

    /** pageIndex (from 1), pageSize; Content (not AES): {TotalPage, Goods: one page of the section}. */
    private Reply shop(Request req, String section) {
        JsonArray all = state.array(section);
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", Math.max(1, (all.size() + size - 1) / size));
        content.add("Goods", Reply.page(all, req.get("pageIndex"), req.get("pageSize")));
        return Reply.ok(content);
    }

    /** memberId, token = AES(phone|millis); sends a code to that phone, Content AES(code). */
    private Reply code(Request req) {
        if (state.memberById(req.get("memberId")) == null) {
            return Reply.fail("0", "用户不存在");
        }
        String phone = req.aes("token").split("\\|")[0];
        String code = String.format("%06d", random.nextInt(1000000));
        state.putCode(phone, code);
        return Reply.aes(code);
    }

    /**
     * memberId, GoodsId (goods also ConsigneeName, ConsigneePhone, ConsigneeAddress, Remark): the
     * goods must be exchangeable and the member have its points; takes them, lowers the stock and
     * records the exchange. "001" (the goods form closes) when the goods can't be had.
     */
    private Reply exchange(Request req, String section) {
        String id = req.get("memberId");
        JsonObject m = state.memberById(id);
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonObject goods = state.find(section, req.get("GoodsId"));
        if (goods == null) {
            return Reply.fail("001", "商品不存在");
        }
        if (goods.get("Status").getAsInt() != 1) {
            return Reply.fail("001", "商品已兑完");
        }
        int integral = goods.get("Integral").getAsInt();
        if (m.get("Integral").getAsInt() < integral) {
            return Reply.fail("0", "积分不足");
        }
        int stock = goods.get("Stock").getAsInt() - 1;
        goods.addProperty("Stock", stock);
        if (stock <= 0) {
            goods.addProperty("Status", 2);
        }
        boolean isGoods = section.equals("integralGoods");
        JsonObject order = new JsonObject();
        order.addProperty("Id", Integer.parseInt(state.nextId("exchanges")));
        order.addProperty("MemberId", id);
        order.addProperty("GoodsId", goods.get("Id").getAsInt());
        order.addProperty("BoolGoods", isGoods);
        order.addProperty("CreateTime", Reply.now());
        order.addProperty("ImageUrl", isGoods ? goods.get("ImageUrl").getAsString() : "");
        order.addProperty("GoodsName", goods.get("GoodsName").getAsString());
        order.addProperty("Integral", integral);
        order.addProperty("TipAmount", isGoods ? 0 : goods.get("TipAmount").getAsInt());
        order.addProperty("TipCode", "");
        // the app shows false as 兑换中 (pending) and true as 已发货 / 已兑完 (done)
        order.addProperty("Processing", false);
        order.addProperty("ConsigneeName", req.get("ConsigneeName"));
        order.addProperty("ConsigneePhone", req.get("ConsigneePhone"));
        order.addProperty("ConsigneeAddress", req.get("ConsigneeAddress"));
        order.addProperty("Remark", req.get("Remark"));
        state.array("exchanges").add(order);
        state.addPoints(id, -integral, State.SPEND, "兑换" + goods.get("GoodsName").getAsString());
        return Reply.done("兑换成功");
    }

    /** memberId, pageIndex, pageSize; Content: AES of {TotalPage, Orders}, newest first. */
    private Reply exchanges(Request req) {
        String id = req.get("memberId");
        if (state.memberById(id) == null) {
            return Reply.fail("0", "用户不存在");
        }
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonArray mine = newestFirst(state.array("exchanges"), id);
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", Math.max(1, (mine.size() + size - 1) / size));
        content.add("Orders", Reply.page(mine, req.get("pageIndex"), req.get("pageSize")));
        return Reply.aes(content);
    }

    /** memberId, pageIndex, pageSize; Content (not AES): {TotalPage, TotalIntegral, List}, newest first. */
    private Reply history(Request req) {
        String id = req.get("memberId");
        JsonObject m = state.memberById(id);
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonArray mine = newestFirst(state.array("integral"), id);
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", Math.max(1, (mine.size() + size - 1) / size));
        content.addProperty("TotalIntegral", m.get("Integral").getAsInt());
        content.add("List", Reply.page(mine, req.get("pageIndex"), req.get("pageSize")));
        return Reply.ok(content);
    }

    /** The member's rows of a section kept oldest first, newest first. */
    private static JsonArray newestFirst(JsonArray rows, String memberId) {
        JsonArray mine = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getAsJsonObject().get("MemberId").getAsString().equals(memberId)) {
                mine.add(rows.get(i));
            }
        }
        return mine;
    }
}
