// Stand-in for the app's backend API: the order area (each role's orders, cancelling, receipt, logistics, installers' jobs, the counts of the "me" pages).
// It works on the canonical order records of section "orders" (data-shop.json, see ShopApi's header),
// rendered in the shape each screen reads. Seed file data-order.json, sections:
//
// "installerCancels": [{OrderId, Installer, CreateTime}], the jobs an installer gave up. The order
//   went back to 待安装 without an installer and is no longer offered to that installer; in the
//   installer's own lists it shows as 已取消.
// "logistics": [{LogisticsNumber, LogisticsCompany, OrderId, Logs: [{Time, Context}]}], the
//   tracking of shipped order lines.
//
// Who sees which orders: GetMyOrders and GetJXSMyOrders, the member's own orders (an installer's:
// the jobs the installer holds, plus those given up); GetOrders, the orders of the guides below a
// sub-distributor or a dealer (导购订单). Lists are newest first, paged by pageSize.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /** OrderStatus codes of an order and of its lines. */
    static final int NOT_INSTALLED = 0, CANCELED = 1, TAKEN = 2, INSTALLED = 3, NOT_SHIPPED = 4, SHIPPED = 5,
            RECEIVED = 6;

    private final State state;
    /** Renders a record as OrderListBean.ContentEntity (ShopApi.orderRow). */
    private final ShopApi shop;

    OrderApi(State state) {
        this.state = state;
        this.shop = new ShopApi(state);
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/Orders", this::dealerOrders);
        routes.put("GET /api/SecondEditionApi/Order", this::dealerOrder);
        routes.put("POST /api/AppApi/CancelOrder", this::cancel);
        routes.put("POST /api/AppApi/DistributorCompleteOrder", this::receive);
        routes.put("POST /api/SecondEditionApi/OrderProductReceipt", this::receiveLine);
        routes.put("GET /api/SecondEditionApi/OrderLogistics", this::logistics);
        routes.put("GET /api/AppApi/GetMyOrders", this::myOrders);
        routes.put("GET /api/AppApi/GetOrders", this::guideOrders);
        routes.put("POST /api/AppApi/InstallerCancelOrder", this::giveUp);
        routes.put("POST /api/AppApi/InstallerCompleteOrder", this::complete);
        routes.put("GET /api/AppApi/GetInfoCount", this::counts);
    }

    // ---- lists ----

    /** memberId, orderStatus (-1 all), pageIndex, pageSize: Content raw OrderListNewBean {TotalPage, List}. */
    private Reply dealerOrders(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        List<JsonObject> found = withStatus(own(m), req.get("orderStatus"));
        int size = Reply.intOr(req.get("pageSize"), 10);
        JsonArray list = new JsonArray();
        for (JsonObject o : Reply.page(found, Reply.intOr(req.get("pageIndex"), 1), size)) {
            list.add(listEntity(o));
        }
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", (found.size() + size - 1) / Math.max(size, 1));
        content.add("List", list);
        return Reply.ok(content);
    }

    /**
     * memberId, orderStatus (-1 all), curpage, pageSize: Content AES([OrderListBean.ContentEntity]).
     * A guide's, sub-distributor's or dealer's own orders; an installer's jobs.
     */
    private Reply myOrders(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        return rows(m.get("UserType").getAsInt() == 4 ? jobs(m) : own(m), req);
    }

    /** memberId, orderStatus (-1 all), curpage, pageSize: the orders of the member's guides, as GetMyOrders. */
    private Reply guideOrders(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        return rows(ofGuides(m), req);
    }

    private Reply rows(List<JsonObject> orders, Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject o : Reply.page(withStatus(orders, req.get("orderStatus")), Reply.intOr(req.get("curpage"), 1),
                Reply.intOr(req.get("pageSize"), 10))) {
            JsonObject row = shop.orderRow(o);
            // the lines as OrderListNewBean reads them, for the callers that parse these rows with it
            row.add("Products", listEntity(o).get("Products"));
            list.add(row);
        }
        return Reply.aes(list);
    }

    /** The member's own orders, newest first. */
    private List<JsonObject> own(JsonObject m) {
        return State.newestFirst(state.ofMember("orders", m.get("Id").getAsString()));
    }

    /**
     * An installer's jobs, newest first: the orders the installer holds, and those the installer gave
     * up (as copies showing 已取消) unless taken again.
     */
    private List<JsonObject> jobs(JsonObject installer) {
        String id = installer.get("Id").getAsString();
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonElement e : state.array("orders")) {
            if (e.getAsJsonObject().get("Installer").getAsString().equals(id)) {
                found.put(e.getAsJsonObject().get("Id").getAsString(), e.getAsJsonObject());
            }
        }
        for (JsonElement e : state.array("installerCancels")) {
            JsonObject given = e.getAsJsonObject();
            JsonObject o = state.find("orders", given.get("OrderId").getAsString());
            if (o != null && given.get("Installer").getAsString().equals(id) && !found.containsKey(o.get("Id").getAsString())) {
                JsonObject shown = o.deepCopy();
                shown.addProperty("OrderStatus", CANCELED);
                found.put(o.get("Id").getAsString(), shown);
            }
        }
        return State.newestFirst(new ArrayList<>(found.values()));
    }

    /** Orders of the guides below a sub-distributor (their DistributorId) or a dealer (their DealerId). */
    private List<JsonObject> ofGuides(JsonObject m) {
        int type = m.get("UserType").getAsInt();
        String key = type == 2 ? "DistributorId" : type == 3 ? "DealerId" : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (key != null && o.get("UserType").getAsInt() == 1 && o.get(key).getAsString().equals(m.get("Id").getAsString())) {
                found.add(o);
            }
        }
        return State.newestFirst(found);
    }

    private static List<JsonObject> withStatus(List<JsonObject> orders, String status) {
        int wanted = Reply.intOr(status, -1);
        if (wanted == -1) {
            return orders;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("OrderStatus").getAsInt() == wanted) {
                found.add(o);
            }
        }
        return found;
    }

    /** An order as OrderListNewBean.ListEntity, its lines as ProductsEntity. */
    private static JsonObject listEntity(JsonObject o) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"Id", "OrderNo", "OrderStatus", "Status", "CreateTime", "OrderPrice"}) {
            row.add(key, o.get(key));
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Products")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            for (String key : new String[]{"ProductId", "SingleProductId", "ProductName", "ImageUrl", "AttributeValues",
                    "OrderStatus", "LogisticsNumber"}) {
                p.add(key, line.get(key));
            }
            p.add("Amount", line.get("Num"));
            p.add("AgencyPrice", line.get("Price"));
            products.add(p);
        }
        row.add("Products", products);
        return row;
    }

    // ---- a dealer's order ----

    /** memberId, orderId: Content raw JsxOrderDetailBean, for a member the order concerns. */
    private Reply dealerOrder(Request req) {
        JsonObject o = state.find("orders", req.get("orderId"));
        if (o == null || !concerns(o, req.get("memberId"))) {
            return Reply.failObject("0", "订单不存在");
        }
        JsonObject address = new JsonObject();
        address.add("ConsigneeName", o.get("ConsigneeName"));
        address.add("MobilePhone", o.get("MobilePhone"));
        address.addProperty("Address", o.get("ProvinceName").getAsString() + o.get("CityName").getAsString()
                + o.get("AreaName").getAsString() + o.get("Address").getAsString());
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"Id", "OrderNo", "OrderStatus", "Status", "CreateTime", "ProductPrice",
                "BalancePrice", "OrderPrice"}) {
            bean.add(key, o.get(key));
        }
        bean.add("ShippingAddress", address);
        bean.add("OrderProducts", listEntity(o).get("Products"));
        return Reply.ok(bean);
    }

    private static boolean concerns(JsonObject o, String memberId) {
        for (String key : new String[]{"MemberId", "DistributorId", "DealerId", "Installer"}) {
            if (!memberId.isEmpty() && o.get(key).getAsString().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * MemberId, OrderId: the buyer cancels an order not yet taken by an installer (待安装) or not yet
     * shipped (待发货, unless bought by QR code). A rebate it used goes back to the dealer's balance.
     */
    private Reply cancel(Request req) {
        JsonObject o = state.find("orders", req.get("OrderId"));
        if (o == null || !o.get("MemberId").getAsString().equals(req.get("MemberId"))) {
            return Reply.fail("0", "订单不存在");
        }
        int status = o.get("OrderStatus").getAsInt();
        boolean open = status == NOT_INSTALLED
                || status == TAKEN && o.get("Installer").getAsString().isEmpty()
                || status == NOT_SHIPPED && o.get("Status").getAsInt() != 0;
        if (!open) {
            String[] why = {"", "订单已取消", "安装员已接单，不能取消", "订单已安装，不能取消", "扫码购买的订单不能取消",
                    "订单已发货，不能取消", "订单已收货，不能取消"};
            return Reply.fail("0", why[status]);
        }
        moveTo(o, CANCELED);
        double rebate = o.get("BalancePrice").getAsDouble();
        JsonObject wallet = state.object("wallets").getAsJsonObject(o.get("MemberId").getAsString());
        if (rebate > 0 && wallet != null) {
            State.addRebate(wallet, rebate, "订单取消退回返利");
        }
        return Reply.done("订单已取消");
    }

    /** MemberId, OrderId: the buyer receives a whole shipped order (已发货 → 已收货). */
    private Reply receive(Request req) {
        JsonObject o = state.find("orders", req.get("OrderId"));
        if (o == null || !o.get("MemberId").getAsString().equals(req.get("MemberId"))) {
            return Reply.fail("0", "订单不存在");
        }
        if (o.get("OrderStatus").getAsInt() != SHIPPED) {
            return Reply.fail("0", o.get("OrderStatus").getAsInt() == RECEIVED ? "订单已收货" : "订单未发货");
        }
        for (JsonElement e : o.getAsJsonArray("Products")) {
            if (e.getAsJsonObject().get("OrderStatus").getAsInt() == SHIPPED) {
                e.getAsJsonObject().addProperty("OrderStatus", RECEIVED);
            }
        }
        finish(o, RECEIVED);
        return Reply.done("确认收货");
    }

    /**
     * MemberId, OrderId, ProductId, SingleProductId: the buyer receives one shipped line; when no line
     * is left to ship or receive, the order is received.
     */
    private Reply receiveLine(Request req) {
        JsonObject o = state.find("orders", req.get("OrderId"));
        if (o == null || !o.get("MemberId").getAsString().equals(req.get("MemberId"))) {
            return Reply.fail("0", "订单不存在");
        }
        JsonObject line = null;
        for (JsonElement e : o.getAsJsonArray("Products")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("ProductId").getAsString().equals(req.get("ProductId"))
                    && l.get("SingleProductId").getAsString().equals(req.get("SingleProductId"))) {
                line = l;
            }
        }
        if (line == null || line.get("OrderStatus").getAsInt() != SHIPPED) {
            return Reply.fail("0", line == null ? "订单中没有该商品" : "该商品未发货或已收货");
        }
        line.addProperty("OrderStatus", RECEIVED);
        for (JsonElement e : o.getAsJsonArray("Products")) {
            int s = e.getAsJsonObject().get("OrderStatus").getAsInt();
            if (s == NOT_SHIPPED || s == SHIPPED) {
                return Reply.done("确认收货成功");
            }
        }
        finish(o, RECEIVED);
        return Reply.done("确认收货成功");
    }

    /** orderId, logisticsNumber: Content raw LogisticQueryBean, the day groups newest first. */
    private Reply logistics(Request req) {
        for (JsonElement e : state.array("logistics")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("LogisticsNumber").getAsString().equals(req.get("logisticsNumber"))
                    && record.get("OrderId").getAsString().equals(req.get("orderId"))) {
                List<JsonObject> steps = new ArrayList<>();
                for (JsonElement s : record.getAsJsonArray("Logs")) {
                    steps.add(s.getAsJsonObject());
                }
                steps.sort(Comparator.comparing((JsonObject s) -> s.get("Time").getAsString()).reversed());
                Map<String, JsonArray> days = new LinkedHashMap<>();
                for (JsonObject s : steps) {
                    String time = s.get("Time").getAsString();
                    JsonObject entry = new JsonObject();
                    entry.add("Context", s.get("Context"));
                    entry.addProperty("LogisticTime", time.substring(11, 16));
                    days.computeIfAbsent(time.substring(0, 10), d -> new JsonArray()).add(entry);
                }
                JsonArray logs = new JsonArray();
                for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                    JsonObject group = new JsonObject();
                    group.addProperty("Date", day.getKey());
                    group.add("LogisticsList", day.getValue());
                    logs.add(group);
                }
                JsonObject bean = new JsonObject();
                bean.add("LogisticsCompany", record.get("LogisticsCompany"));
                bean.add("LogisticsNumber", record.get("LogisticsNumber"));
                bean.add("logs", logs);
                return Reply.ok(bean);
            }
        }
        return Reply.failObject("0", "未查询到物流信息");
    }

    // ---- an installer's job ----

    /** MemberId, OrderId: the installer gives up a taken job; it goes back to 待安装 for the others. */
    private Reply giveUp(Request req) {
        JsonObject o = state.find("orders", req.get("OrderId"));
        if (o == null || !o.get("Installer").getAsString().equals(req.get("MemberId"))
                || o.get("OrderStatus").getAsInt() != TAKEN) {
            return Reply.fail("0", "订单不能取消");
        }
        o.addProperty("Installer", "");
        o.addProperty("InstallerName", "");
        moveTo(o, NOT_INSTALLED);
        JsonObject given = new JsonObject();
        given.add("OrderId", o.get("Id"));
        given.addProperty("Installer", req.get("MemberId"));
        given.addProperty("CreateTime", Reply.now());
        state.array("installerCancels").add(given);
        return Reply.done("订单已取消");
    }

    /**
     * MemberId, OrderId, Images: three "data:image/…;base64,…" joined by "|". The job becomes 已安装,
     * the photos are stored as its InstallPhotos, the installer gets the install points and the buyer
     * the order's points.
     */
    private Reply complete(Request req) {
        JsonObject o = state.find("orders", req.get("OrderId"));
        String installer = req.get("MemberId");
        if (o == null || !o.get("Installer").getAsString().equals(installer) || o.get("OrderStatus").getAsInt() != TAKEN) {
            return Reply.fail("0", "订单不能完成");
        }
        String[] images = req.get("Images").split("\\|");
        List<Integer> sizes = new ArrayList<>();
        for (String image : images) {
            int comma = image.indexOf(";base64,");
            byte[] picture = !image.startsWith("data:image/") || comma < 0 ? new byte[0]
                    : Base64.getMimeDecoder().decode(image.substring(comma + ";base64,".length()));
            if (picture.length > 0) {
                sizes.add(picture.length);
            }
        }
        if (images.length != 3 || sizes.size() != 3) {
            return Reply.fail("0", "请上传三张安装照片");
        }
        JsonArray photos = new JsonArray();
        String id = o.get("Id").getAsString();
        for (int i = 1; i <= 3; i++) {
            JsonObject p = State.picture("SourceId", id, i, sizes.get(i - 1), "/Upload/Install/", Reply.now(), "install");
            p.addProperty("FileDesc", "安装照片");
            photos.add(p);
        }
        o.add("InstallPhotos", photos);
        moveTo(o, INSTALLED);
        int points = o.get("InstallIntegral").getAsInt();
        if (points > 0) {
            state.addPoints(installer, points, State.PRODUCT, "安装订单" + o.get("OrderNo").getAsString());
        }
        finish(o, INSTALLED);
        return Reply.done("安装完成");
    }

    // ---- counts ----

    /**
     * memberId: Content raw CountBean.ContentBean: the member's orders (an installer's jobs) by status,
     * the orders of the member's guides, the unread notices and the order messages (an installer's
     * open offers, a dealer's unread order messages).
     */
    private Reply counts(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        int type = m.get("UserType").getAsInt();
        List<JsonObject> orders = type == 4 ? jobs(m) : own(m);
        int[] byStatus = new int[7];
        for (JsonObject o : orders) {
            byStatus[o.get("OrderStatus").getAsInt()]++;
        }
        String id = m.get("Id").getAsString();
        JsonObject c = new JsonObject();
        c.addProperty("NoticesCount", MessageApi.unreadNotices(state, id));
        c.addProperty("OrderMessageCount", type == 4 ? offers(state, m).size()
                : type == 3 ? MessageApi.unreadDealerMessages(state, id) : 0);
        c.addProperty("AllOrderCount", orders.size());
        c.addProperty("NotInstalledOrderCount", byStatus[NOT_INSTALLED]);
        c.addProperty("CanceledOrderCount", byStatus[CANCELED]);
        c.addProperty("ReceivedOrderCount", byStatus[TAKEN]);
        c.addProperty("InstalledOrderCount", byStatus[INSTALLED]);
        c.addProperty("NotShippedOrderCount", byStatus[NOT_SHIPPED]);
        c.addProperty("ShippedOrderCount", byStatus[SHIPPED]);
        c.addProperty("ReceiptedOrderCount", byStatus[RECEIVED]);
        c.addProperty("DealerOrderCount", ofGuides(m).size());
        return Reply.ok(c);
    }

    // ---- shared with MessageApi ----

    /**
     * The jobs offered to an installer, newest first: the orders of the installer's dealer that wait
     * for an installer (待安装, none yet) and that this installer has not given up.
     */
    static List<JsonObject> offers(State state, JsonObject installer) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject dealer = dealerOf(state, installer);
        if (installer.get("UserType").getAsInt() != 4 || dealer == null) {
            return found;
        }
        String id = installer.get("Id").getAsString();
        for (JsonElement e : state.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("OrderStatus").getAsInt() == NOT_INSTALLED && o.get("Installer").getAsString().isEmpty()
                    && o.get("DealerId").getAsString().equals(dealer.get("Id").getAsString()) && !gaveUp(state, id, o)) {
                found.add(o);
            }
        }
        return State.newestFirst(found);
    }

    private static boolean gaveUp(State state, String installer, JsonObject o) {
        for (JsonElement e : state.array("installerCancels")) {
            JsonObject given = e.getAsJsonObject();
            if (given.get("Installer").getAsString().equals(installer) && given.get("OrderId").getAsString().equals(o.get("Id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The dealer up a member's chain of Superior names, or null. */
    private static JsonObject dealerOf(State state, JsonObject m) {
        for (int depth = 0; m != null && depth < 4; depth++) {
            if (m.get("UserType").getAsInt() == 3) {
                return m;
            }
            m = state.superior(m);
        }
        return null;
    }

    /** Sets the status of an order and of its lines. */
    static void moveTo(JsonObject o, int status) {
        o.addProperty("OrderStatus", status);
        for (JsonElement e : o.getAsJsonArray("Products")) {
            e.getAsJsonObject().addProperty("OrderStatus", status);
        }
    }

    /** The order is done (received or installed): it takes that status and its points go to the buyer. */
    private void finish(JsonObject o, int status) {
        o.addProperty("OrderStatus", status);
        int points = o.get("Integral").getAsInt();
        if (points > 0) {
            state.addPoints(o.get("MemberId").getAsString(), points, State.PRODUCT, "订单完成" + o.get("OrderNo").getAsString());
        }
    }
}
