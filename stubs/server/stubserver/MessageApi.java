// Stand-in for the app's backend API: the message area (installers' and dealers' order messages, system notices).
// Seed file data-message.json, sections:
//
// "dealerMessages": [{Id (the MessageId), MemberId (the dealer), OrderId, CreateTime, IsRead 0/1}],
//   shown with the order's status and first line as they are now; an order placed in the shop adds
//   an unread one for the dealer it goes to (orderPlaced).
// "notices": [{Id, Title, SubTitle, Content, CreateTime, ReadNum, ReadBy: [memberId]}], newest first.
//
// An installer's order messages are not stored: they are the jobs on offer (OrderApi.offers), so a
// job taken by anyone leaves every installer's messages and a new order of the dealer joins them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MessageApi {
    private final State state;

    MessageApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/AppApi/GetMessages", this::installerMessages);
        routes.put("POST /api/AppApi/InstallerGetOrder", this::takeOrder);
        routes.put("GET /api/UpGradeApi/GetDealerOrderList", this::dealerMessages);
        routes.put("POST /api/AppApi/SetMessageRead", this::readMessage);
        routes.put("GET /api/AppApi/GetNotices", this::notices);
        // SetRead also marks courses and videos read (Type 0/1): those go on to the route registered
        // before this one, if any.
        ApiServer.Route other = routes.get("POST /api/AppApi/SetRead/");
        routes.put("POST /api/AppApi/SetRead/", req -> "2".equals(req.get("Type")) || other == null
                ? readNotice(req) : other.handle(req));
    }

    // ---- installers ----

    /** memberId, curpage, pageSize: Content AES([MessageBean.ContentBean]), the jobs on offer. */
    private Reply installerMessages(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        JsonArray list = new JsonArray();
        if (m == null) {
            return Reply.aes(list);
        }
        for (JsonObject o : Reply.page(OrderApi.offers(state, m), Reply.intOr(req.get("curpage"), 1),
                Reply.intOr(req.get("pageSize"), 10))) {
            JsonObject first = o.getAsJsonArray("Products").get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("Id", o.get("Id"));
            row.add("OrderId", o.get("Id"));
            row.addProperty("Title", "待安装：" + first.get("ProductName").getAsString() + " ×" + first.get("Num").getAsInt());
            row.addProperty("Content", o.get("ProvinceName").getAsString() + o.get("CityName").getAsString()
                    + o.get("AreaName").getAsString() + o.get("Address").getAsString());
            row.add("SendTime", o.get("CreateTime"));
            list.add(row);
        }
        return Reply.aes(list);
    }

    /** MemberId, OrderId: the installer takes a job on offer; it becomes the installer's 已接单 job. */
    private Reply takeOrder(Request req) {
        JsonObject m = state.memberById(req.get("MemberId"));
        JsonObject o = state.find("orders", req.get("OrderId"));
        if (m == null || m.get("UserType").getAsInt() != 4) {
            return Reply.fail("0", "只有安装员可以抢单");
        }
        if (o == null || !OrderApi.offers(state, m).contains(o)) {
            return Reply.fail("0", "订单已被抢或已取消");
        }
        o.add("Installer", m.get("Id"));
        o.add("InstallerName", m.get("MemberName"));
        OrderApi.moveTo(o, OrderApi.TAKEN);
        return Reply.done("抢单成功");
    }

    // ---- dealers ----

    /** memberId, curpage, pageSize: Content AES({OrderList: [DealerOrderBean…OrderListBean]}), newest first. */
    private Reply dealerMessages(Request req) {
        List<JsonObject> mine = messagesOf(req.get("memberId"));
        mine.sort(Comparator.comparing((JsonObject d) -> d.get("CreateTime").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject d : Reply.page(mine, Reply.intOr(req.get("curpage"), 1), Reply.intOr(req.get("pageSize"), 10))) {
            JsonObject o = state.find("orders", d.get("OrderId").getAsString());
            JsonObject first = o.getAsJsonArray("Products").get(0).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("OrderId", o.get("Id"));
            row.add("MessageId", d.get("Id"));
            row.add("IsRead", d.get("IsRead"));
            row.add("OrderStatus", o.get("OrderStatus"));
            row.add("ProductName", first.get("ProductName"));
            row.add("ProductImage", first.get("ImageUrl"));
            row.add("Num", first.get("Num"));
            row.add("CreateTime", d.get("CreateTime"));
            list.add(row);
        }
        JsonObject content = new JsonObject();
        content.add("OrderList", list);
        return Reply.aes(content);
    }

    /** MessageId, MemberId: the member's order message is read. */
    private Reply readMessage(Request req) {
        for (JsonObject d : messagesOf(req.get("MemberId"))) {
            if (d.get("Id").getAsString().equals(req.get("MessageId"))) {
                d.addProperty("IsRead", 1);
                return Reply.done("");
            }
        }
        return Reply.fail("0", "消息不存在");
    }

    /** The member's order messages whose order exists. */
    private List<JsonObject> messagesOf(String memberId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("dealerMessages")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("MemberId").getAsString().equals(memberId) && state.find("orders", d.get("OrderId").getAsString()) != null) {
                found.add(d);
            }
        }
        return found;
    }

    /** A new order gives the dealer it goes to (its DealerId, or the dealer who placed it) an unread order message. */
    static void orderPlaced(State state, JsonObject order) {
        String dealer = order.get("UserType").getAsInt() == 3 ? order.get("MemberId").getAsString() : order.get("DealerId").getAsString();
        if (dealer.isEmpty()) {
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("Id", state.nextId("dealerMessages"));
        d.addProperty("MemberId", dealer);
        d.add("OrderId", order.get("Id"));
        d.add("CreateTime", order.get("CreateTime"));
        d.addProperty("IsRead", 0);
        state.array("dealerMessages").add(d);
    }

    static int unreadDealerMessages(State state, String memberId) {
        int n = 0;
        for (JsonObject d : new MessageApi(state).messagesOf(memberId)) {
            n += d.get("IsRead").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    // ---- notices ----

    /** memberId, curpage, pageSize: Content raw [NoticesBean.ContentEntity], HasRead for this member. */
    private Reply notices(Request req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.array("notices")) {
            all.add(e.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : Reply.page(all, Reply.intOr(req.get("curpage"), 1), Reply.intOr(req.get("pageSize"), 10))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"Id", "Title", "SubTitle", "Content", "ReadNum", "CreateTime"}) {
                row.add(key, n.get(key));
            }
            row.addProperty("HasRead", n.getAsJsonArray("ReadBy").contains(new JsonPrimitive(req.get("memberId"))));
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** ForeignKey (the notice's Id), Type 2, MemberId: the member has read the notice. */
    private Reply readNotice(Request req) {
        JsonPrimitive member = new JsonPrimitive(req.get("MemberId"));
        for (JsonElement e : state.array("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("Id").getAsString().equals(req.get("ForeignKey")) && state.memberById(req.get("MemberId")) != null) {
                if (!n.getAsJsonArray("ReadBy").contains(member)) {
                    n.getAsJsonArray("ReadBy").add(member);
                    n.addProperty("ReadNum", n.get("ReadNum").getAsInt() + 1);
                }
                return Reply.done("");
            }
        }
        return Reply.fail("0", "公告不存在");
    }

    static int unreadNotices(State state, String memberId) {
        int n = 0;
        for (JsonElement e : state.array("notices")) {
            n += e.getAsJsonObject().getAsJsonArray("ReadBy").contains(new JsonPrimitive(memberId)) ? 0 : 1;
        }
        return n;
    }
}
