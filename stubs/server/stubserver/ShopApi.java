// Stand-in for the app's backend API: the shop area (catalogue, cart, ordering, customer addresses,
// order detail). Seed file data-shop.json, sections:
//
// "productCategories": [{CateName, ProductType, ImageUrl}], in tab order.
// "products": one record per product: Id, ProductName, ProductType (its category), OnSale (false =
//   withdrawn: left out of the lists, its cart rows shown invalid), ProductImage, three prices by the
//   member's type (RetailPrice for guides and installers, DistributionPrice for sub-distributors,
//   AgencyPrice for dealers; see price()), Integral, InstallIntegral, RecomedType (1 = recommended on
//   HYB), SortId (default order), Hot, ShareTitle, CreateTime, AttributeList (the two attributes the
//   picker reads: 颜色 AttributeId 2 and 杆种 AttributeId 1, {AttributeId, AttributeName, ValueIds,
//   Values}) and SingleProductList: the variants {SingleProductId, Integral, Stock, SingleImage,
//   SalesVolume, MonthSalesVolume, AttributeList: [{AttributeId, AttributeName, ValueId, Value}]}.
//   A product's Amount, SalesVolume and MonthSalesVolume are the sums over its variants.
// "carts": [{Id (int), MemberId, ProductId, SingleProductId, Amount, CreateTime}].
// "addresses": the customer address book, AddressBean keys plus CreateTime; CreateMemberId owns it.
// "orders": one canonical record per order, whatever screen shows it (the seed: the older orders
//   4901… first, then 5001…; a new order takes the next Id above them all):
//   Id, OrderNo, CreateTime;
//   who ordered: MemberId, MemberName, UserType (the member's type when ordering);
//   the chain above: DistributorId/DistributorName (a guide's sub-distributor), DealerId/DealerName
//     ("" where there is none);
//   Status (1; 0 would be a QR-code purchase), OrderStatus (0 待安装, 1 已取消, 2 已接单, 3 已安装,
//     4 待发货, 5 已发货, 6 已收货; a dealer's order starts at 4, the others at 0);
//   consignee: ConsigneeName, MobilePhone, Province/City/Area (region ids, "" when typed as text) with
//     ProvinceName/CityName/AreaName, Address; Memo;
//   Products: [{ProductId, SingleProductId, ProductName, ImageUrl, AttributeValues ("颜色值,杆种值"), Num,
//     Price (the unit price the member paid), Integral, InstallIntegral, OrderStatus, LogisticsNumber}];
//   ProductPrice (sum of Price × Num), BalancePrice (rebate used), OrderPrice (paid: the difference);
//   Integral and InstallIntegral (sums over the lines, not yet credited to anyone);
//   Installer/InstallerName ("" until an installer takes it); InstallPhotos: [HotPostPhotoBean items].
// orderRow() renders a record as OrderListBean.ContentEntity (the "data" of OrderDetailActivity).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tortelin.goodeasy.utils.AESUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ShopApi {
    /** The most of an order a dealer's rebate balance may pay, in percent. */
    static final int REBATE_PERCENT = 10;

    private final State state;

    ShopApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/ProductCategory", req -> Reply.ok(state.array("productCategories")));
        routes.put("GET /api/AppApi/GetProducts", this::products);
        routes.put("GET /api/AppApi/GetRecommendedProducts", this::recommended);
        routes.put("GET /api/UpGradeApi/GetSingleProducts", this::singleProducts);
        routes.put("GET /api/SecondEditionApi/CartCount", this::cartCount);
        routes.put("POST /api/SecondEditionApi/Cart", this::addToCart);
        routes.put("GET /api/SecondEditionApi/CartList", this::cartList);
        routes.put("PATCH /api/SecondEditionApi/Cart", this::changeCartAmount);
        routes.put("DELETE /api/SecondEditionApi/Cart", this::deleteCartRows);
        routes.put("POST /api/SecondEditionApi/OrderPreprocessing", this::preprocess);
        routes.put("POST /api/SecondEditionApi/Order", this::submitOrder);
        routes.put("GET /api/AppApi/GetCustomAddress", this::ownAddresses);
        routes.put("GET /api/UpGradeApi/GetCustomerAddresseList", this::teamAddresses);
        routes.put("POST /api/AppApi/SaveCustomAddress", this::saveAddress);
        routes.put("POST /api/AppApi/DeleteCustomAddress", this::deleteAddress);
        routes.put("GET /api/AppApi/GetOrderInstalledPhoto", this::installPhotos);
        routes.put("GET /api/AppApi/GetOrderDetail", this::orderDetail);
    }

    // ---- catalogue ----

    /** memberId, curpage, pageSize, productType (0 = all), sortType (0 SortId, 1 price ↓, 2 price ↑, 3 sales ↓), keyword. */
    private Reply products(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        int type = Reply.intOr(req.get("productType"), 0);
        String keyword = req.get("keyword").trim();
        final int userType = m.get("UserType").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("OnSale").getAsBoolean() && (type == 0 || p.get("ProductType").getAsInt() == type)
                    && p.get("ProductName").getAsString().contains(keyword)) {
                found.add(p);
            }
        }
        Comparator<JsonObject> order = Comparator.comparingInt(p -> p.get("SortId").getAsInt());
        switch (Reply.intOr(req.get("sortType"), 0)) {
            case 1:
                order = Comparator.comparingDouble((JsonObject p) -> price(p, userType)).reversed();
                break;
            case 2:
                order = Comparator.comparingDouble(p -> price(p, userType));
                break;
            case 3:
                order = Comparator.comparingInt((JsonObject p) -> sum(p, "SalesVolume")).reversed();
                break;
        }
        found.sort(order);
        JsonArray page = new JsonArray();
        for (JsonObject p : Reply.page(found, Reply.intOr(req.get("curpage"), 1), Reply.intOr(req.get("pageSize"), 10))) {
            page.add(listRow(p, userType));
        }
        return Reply.aes(page);
    }

    /** count, memberId: the first count recommended products. */
    private Reply recommended(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("OnSale").getAsBoolean() && p.get("RecomedType").getAsInt() == 1) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.get("SortId").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject p : Reply.page(found, 1, Reply.intOr(req.get("count"), 2))) {
            list.add(listRow(p, m.get("UserType").getAsInt()));
        }
        return Reply.aes(list);
    }

    /** productId, memberId: Content AES({AttributeList, SingleProductList}). */
    private Reply singleProducts(Request req) {
        JsonObject p = state.find("products", req.get("productId"));
        if (p == null) {
            return Reply.fail("0", "商品不存在");
        }
        if (!p.get("OnSale").getAsBoolean()) {
            return Reply.fail("0", "商品已下架");
        }
        JsonObject format = new JsonObject();
        format.add("AttributeList", p.get("AttributeList"));
        format.add("SingleProductList", p.get("SingleProductList"));
        return Reply.aes(format);
    }

    /** A product as ProductsBean.ContentBean, AgencyPrice being this member's price. */
    private static JsonObject listRow(JsonObject p, int userType) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"Id", "ProductName", "RecomedType", "SortId", "ProductImage", "CreateTime",
                "Integral", "InstallIntegral", "Hot", "ShareTitle"}) {
            row.add(key, p.get(key));
        }
        row.addProperty("Amount", sum(p, "Stock"));
        row.addProperty("SalesVolume", sum(p, "SalesVolume"));
        row.addProperty("MonthSalesVolume", sum(p, "MonthSalesVolume"));
        row.addProperty("RetailPrice", Reply.money(p.get("RetailPrice").getAsDouble()));
        row.addProperty("AgencyPrice", Reply.money(price(p, userType)));
        return row;
    }

    /** What a member of this type pays: 分销价 for sub-distributors, 代理价 for dealers, else the retail price. */
    static double price(JsonObject product, int userType) {
        String key = userType == 2 ? "DistributionPrice" : userType == 3 ? "AgencyPrice" : "RetailPrice";
        return product.get(key).getAsDouble();
    }

    // ---- cart ----

    /** MemberId: Content the number of rows in the member's cart, as text. */
    private Reply cartCount(Request req) {
        return Reply.ok(String.valueOf(state.ofMember("carts", req.get("MemberId")).size()));
    }

    /** MemberId, SingleProductId, Num: a variant already in the cart gets the amount added. */
    private Reply addToCart(Request req) {
        String memberId = req.get("MemberId");
        if (state.memberById(memberId) == null) {
            return Reply.fail("0", "用户不存在");
        }
        JsonObject p = productOfVariant(req.get("SingleProductId"));
        if (p == null || !p.get("OnSale").getAsBoolean()) {
            return Reply.fail("0", "商品已下架");
        }
        int num = Reply.intOr(req.get("Num"), 0);
        if (num < 1) {
            return Reply.fail("0", "数量不正确");
        }
        for (JsonObject row : state.ofMember("carts", memberId)) {
            if (row.get("SingleProductId").getAsString().equals(req.get("SingleProductId"))) {
                row.addProperty("Amount", row.get("Amount").getAsInt() + num);
                return Reply.done("加入购物车成功");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("Id", Integer.parseInt(state.nextId("carts")));
        row.addProperty("MemberId", memberId);
        row.add("ProductId", p.get("Id"));
        row.addProperty("SingleProductId", req.get("SingleProductId"));
        row.addProperty("Amount", num);
        row.addProperty("CreateTime", Reply.now());
        state.array("carts").add(row);
        return Reply.done("加入购物车成功");
    }

    /** MemberId: Content the raw CartInfoBean list, newest first; rows of withdrawn products are Invalid. */
    private Reply cartList(Request req) {
        JsonObject m = state.memberById(req.get("MemberId"));
        JsonArray list = new JsonArray();
        if (m == null) {
            return Reply.ok(list);
        }
        List<JsonObject> rows = state.ofMember("carts", m.get("Id").getAsString());
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("Id").getAsInt()).reversed());
        for (JsonObject row : rows) {
            JsonObject p = productOfVariant(row.get("SingleProductId").getAsString());
            JsonObject bean = new JsonObject();
            bean.add("Id", row.get("Id"));
            bean.add("ProductId", row.get("ProductId"));
            bean.addProperty("ImageUrl", variant(p, row.get("SingleProductId").getAsString()).get("SingleImage").getAsString());
            bean.add("SingleProductId", row.get("SingleProductId"));
            bean.add("ProductName", p.get("ProductName"));
            bean.addProperty("AgencyPrice", price(p, m.get("UserType").getAsInt()));
            bean.add("RetailPrice", p.get("RetailPrice"));
            bean.add("Amount", row.get("Amount"));
            bean.addProperty("Invalid", !p.get("OnSale").getAsBoolean());
            list.add(bean);
        }
        return Reply.ok(list);
    }

    /** JSON {MemberId, CartId, Num}: the new amount of one row. */
    private Reply changeCartAmount(Request req) {
        JsonObject body = req.json();
        int num = Reply.intOr(Reply.text(body, "Num"), 0);
        if (num < 1) {
            return Reply.fail("0", "数量不正确");
        }
        for (JsonObject row : state.ofMember("carts", Reply.text(body, "MemberId"))) {
            if (row.get("Id").getAsString().equals(Reply.text(body, "CartId"))) {
                row.addProperty("Amount", num);
                return Reply.done("修改成功");
            }
        }
        return Reply.fail("0", "购物车中没有该商品");
    }

    /** JSON {MemberId, CartIds: "id,id…"}. */
    private Reply deleteCartRows(Request req) {
        JsonObject body = req.json();
        List<String> ids = Arrays.asList(Reply.text(body, "CartIds").split(","));
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject row : state.ofMember("carts", Reply.text(body, "MemberId"))) {
            if (ids.contains(row.get("Id").getAsString())) {
                gone.add(row);
            }
        }
        if (gone.isEmpty()) {
            return Reply.fail("0", "购物车中没有该商品");
        }
        for (JsonObject row : gone) {
            state.array("carts").remove(row);
        }
        return Reply.done("删除成功");
    }

    // ---- ordering ----

    /**
     * JSON {MemberId, products: [{ProductId, SingleProductId, Num}]}: Content the raw
     * OrderPreproessingBean. Rate is the most the rebate may pay, in whole yuan (0 but for dealers).
     */
    private Reply preprocess(Request req) {
        JsonObject body = req.json();
        JsonObject m = state.memberById(Reply.text(body, "MemberId"));
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        JsonArray lines = new JsonArray();
        String refused = lines(m, body.getAsJsonArray("products"), lines);
        if (refused != null) {
            return Reply.failObject("0", refused);
        }
        JsonArray products = new JsonArray();
        double total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("ProductName", line.get("ProductName"));
            row.add("ProductId", line.get("ProductId"));
            row.add("SingleProductId", line.get("SingleProductId"));
            row.add("ImageUrl", line.get("ImageUrl"));
            row.addProperty("Attributes", line.get("AttributeValues").getAsString().replace(",", " "));
            row.addProperty("AgentPrice", Reply.money(line.get("Price").getAsDouble()));
            row.add("Num", line.get("Num"));
            products.add(row);
            total += line.get("Price").getAsDouble() * line.get("Num").getAsInt();
        }
        JsonObject wallet = wallet(m);
        JsonObject bean = new JsonObject();
        bean.addProperty("TotalPrice", total);
        bean.addProperty("WalletBalance", wallet == null ? 0 : wallet.get("PurseBalance").getAsDouble());
        bean.addProperty("RebateBalance", wallet == null ? 0 : wallet.get("RebateBalance").getAsDouble());
        bean.addProperty("Rate", rate(m, total));
        bean.add("Products", products);
        return Reply.ok(bean);
    }

    /**
     * JSON OrderInfoBean {Products: [{ProductId, SingleProductId, Num}], MemberId, ConsigneeName,
     * ConsigneePhone, ConsigneeAddress, UseRebateBalance, Memo}: stores the order with its dealer's
     * order message, takes the rebate when a dealer asks for it, and empties the bought rows of the
     * member's cart.
     */
    private Reply submitOrder(Request req) {
        JsonObject body = req.json();
        JsonObject m = state.memberById(Reply.text(body, "MemberId"));
        if (m == null) {
            return Reply.fail("0", "用户不存在");
        }
        if (Reply.text(body, "ConsigneeName").isEmpty() || Reply.text(body, "ConsigneePhone").isEmpty()
                || Reply.text(body, "ConsigneeAddress").isEmpty()) {
            return Reply.fail("0", "收货信息不完整");
        }
        JsonArray lines = new JsonArray();
        String refused = lines(m, body.getAsJsonArray("Products"), lines);
        if (refused != null) {
            return Reply.fail("0", refused);
        }
        String memberId = m.get("Id").getAsString();
        int userType = m.get("UserType").getAsInt();
        double total = 0;
        int integral = 0;
        int installIntegral = 0;
        List<String> bought = new ArrayList<>();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            int num = line.get("Num").getAsInt();
            total += line.get("Price").getAsDouble() * num;
            integral += line.get("Integral").getAsInt() * num;
            installIntegral += line.get("InstallIntegral").getAsInt() * num;
            line.addProperty("OrderStatus", userType == 3 ? OrderApi.NOT_SHIPPED : OrderApi.NOT_INSTALLED);
            bought.add(line.get("SingleProductId").getAsString());
        }
        int rebate = body.has("UseRebateBalance") && body.get("UseRebateBalance").getAsBoolean() ? rate(m, total) : 0;
        if (rebate > 0) {
            State.addRebate(wallet(m), -rebate, "返利抵扣");
        }
        String id = state.nextId("orders");
        JsonObject distributor = userType == 1 ? state.superior(m) : null;
        JsonObject dealer = userType == 3 ? null : state.superior(distributor != null ? distributor : m);
        JsonObject order = new JsonObject();
        order.addProperty("Id", id);
        order.addProperty("OrderNo", "GE" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("MemberId", memberId);
        order.add("MemberName", m.get("MemberName"));
        order.addProperty("UserType", userType);
        order.addProperty("DistributorId", distributor == null ? "" : distributor.get("Id").getAsString());
        order.addProperty("DistributorName", distributor == null ? "" : distributor.get("MemberName").getAsString());
        order.addProperty("DealerId", dealer == null ? "" : dealer.get("Id").getAsString());
        order.addProperty("DealerName", dealer == null ? "" : dealer.get("MemberName").getAsString());
        order.addProperty("Status", 1);
        order.addProperty("OrderStatus", userType == 3 ? OrderApi.NOT_SHIPPED : OrderApi.NOT_INSTALLED);
        order.addProperty("ConsigneeName", Reply.text(body, "ConsigneeName"));
        order.addProperty("MobilePhone", Reply.text(body, "ConsigneePhone"));
        for (String key : new String[]{"Province", "City", "Area", "ProvinceName", "CityName", "AreaName"}) {
            order.addProperty(key, "");
        }
        order.addProperty("Address", Reply.text(body, "ConsigneeAddress"));
        order.addProperty("Memo", Reply.text(body, "Memo"));
        order.add("Products", lines);
        order.addProperty("ProductPrice", total);
        order.addProperty("BalancePrice", rebate);
        order.addProperty("OrderPrice", total - rebate);
        order.addProperty("Integral", integral);
        order.addProperty("InstallIntegral", installIntegral);
        order.addProperty("Installer", "");
        order.addProperty("InstallerName", "");
        order.add("InstallPhotos", new JsonArray());
        order.addProperty("CreateTime", Reply.now());
        state.array("orders").add(order);
        MessageApi.orderPlaced(state, order);
        for (JsonObject row : state.ofMember("carts", memberId)) {
            if (bought.contains(row.get("SingleProductId").getAsString())) {
                state.array("carts").remove(row);
            }
        }
        return Reply.done("下单成功");
    }

    /**
     * Fills lines with the order lines (the canonical Products items) of the asked products at this
     * member's prices; returns why it refuses, or null.
     */
    private String lines(JsonObject member, JsonArray asked, JsonArray lines) {
        if (asked == null || asked.size() == 0) {
            return "请选择商品";
        }
        for (JsonElement e : asked) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = productOfVariant(Reply.text(item, "SingleProductId"));
            if (p == null || !p.get("Id").getAsString().equals(Reply.text(item, "ProductId"))) {
                return "商品不存在";
            }
            if (!p.get("OnSale").getAsBoolean()) {
                return p.get("ProductName").getAsString() + "已下架";
            }
            int num = Reply.intOr(Reply.text(item, "Num"), 0);
            if (num < 1) {
                return "数量不正确";
            }
            JsonObject v = variant(p, Reply.text(item, "SingleProductId"));
            List<String> values = new ArrayList<>();
            for (JsonElement a : v.getAsJsonArray("AttributeList")) {
                values.add(a.getAsJsonObject().get("Value").getAsString());
            }
            JsonObject line = new JsonObject();
            line.add("ProductId", p.get("Id"));
            line.add("SingleProductId", v.get("SingleProductId"));
            line.add("ProductName", p.get("ProductName"));
            line.add("ImageUrl", v.get("SingleImage"));
            line.addProperty("AttributeValues", String.join(",", values));
            line.addProperty("Num", num);
            line.addProperty("Price", price(p, member.get("UserType").getAsInt()));
            line.add("Integral", v.get("Integral"));
            line.add("InstallIntegral", p.get("InstallIntegral"));
            line.addProperty("OrderStatus", OrderApi.NOT_INSTALLED);
            line.addProperty("LogisticsNumber", "");
            lines.add(line);
        }
        return null;
    }

    /** The rebate a dealer may use on this total: REBATE_PERCENT of it, at most the balance, whole yuan. */
    private int rate(JsonObject member, double total) {
        JsonObject wallet = wallet(member);
        if (member.get("UserType").getAsInt() != 3 || wallet == null) {
            return 0;
        }
        return (int) Math.min(wallet.get("RebateBalance").getAsDouble(), total * REBATE_PERCENT / 100);
    }

    private JsonObject wallet(JsonObject member) {
        return state.object("wallets").getAsJsonObject(member.get("Id").getAsString());
    }

    // ---- order detail ----

    /** orderId: Content the raw HotPostPhotoBean list of the order's installation photos. */
    private Reply installPhotos(Request req) {
        JsonObject order = state.find("orders", req.get("orderId"));
        return Reply.ok(order == null ? new JsonArray() : order.getAsJsonArray("InstallPhotos"));
    }

    /** memberId, orderId: Content AES(OrderListBean.ContentEntity), for a member the order concerns. */
    private Reply orderDetail(Request req) {
        JsonObject order = state.find("orders", req.get("orderId"));
        String memberId = req.get("memberId");
        if (order == null || !(memberId.equals(order.get("MemberId").getAsString())
                || memberId.equals(order.get("Installer").getAsString())
                || memberId.equals(order.get("DistributorId").getAsString())
                || memberId.equals(order.get("DealerId").getAsString()))) {
            return Reply.fail("0", "订单不存在");
        }
        return Reply.aes(orderRow(order));
    }

    /** An order as OrderListBean.ContentEntity: one row per order, showing its first product. */
    JsonObject orderRow(JsonObject order) {
        JsonObject first = order.getAsJsonArray("Products").get(0).getAsJsonObject();
        JsonObject member = state.memberById(order.get("MemberId").getAsString());
        JsonObject row = new JsonObject();
        row.add("Id", order.get("Id"));
        row.add("OrderMember", order.get("MemberId"));
        row.addProperty("ReceivingInfo", "");
        row.add("OrderNo", order.get("OrderNo"));
        row.add("CreateTime", order.get("CreateTime"));
        row.addProperty("Price", (int) order.get("OrderPrice").getAsDouble());
        row.add("OrderType", order.get("UserType"));
        row.add("OrderStatus", order.get("OrderStatus"));
        row.add("Status", order.get("Status"));
        for (String key : new String[]{"ConsigneeName", "MobilePhone", "Province", "City", "Area", "Address",
                "ProvinceName", "CityName", "AreaName", "Integral", "InstallIntegral", "Installer", "InstallerName", "Memo"}) {
            row.add(key, order.get(key));
        }
        row.add("ProductName", first.get("ProductName"));
        row.addProperty("Description", "");
        row.add("H5Url", first.get("ImageUrl"));
        // the 导购员 line: only a guide's order has one
        row.addProperty("OrderMemberName", order.get("UserType").getAsInt() == 1 ? order.get("MemberName").getAsString() : "");
        row.add("AttributeValues", first.get("AttributeValues"));
        row.addProperty("GoodsPrice", Reply.money(first.get("Price").getAsDouble()));
        row.addProperty("OrderPrice", Reply.money(order.get("OrderPrice").getAsDouble()));
        row.add("Num", first.get("Num"));
        row.add("ProductId", first.get("ProductId"));
        row.add("SingleProductId", first.get("SingleProductId"));
        row.add("LogisticsNumber", first.get("LogisticsNumber"));
        row.addProperty("Phone", member == null ? "" : member.get("MemberPhone").getAsString());
        return row;
    }

    // ---- customer addresses ----

    /** memberId: Content AES(the member's own addresses, newest first). */
    private Reply ownAddresses(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : addressesOf(Arrays.asList(req.get("memberId")))) {
            list.add(a);
        }
        return Reply.aes(list);
    }

    /**
     * memberId, pageIndex, pageSize: the addresses of the member and of everyone below in the chain
     * (a sub-distributor's guides; a dealer's sub-distributors, their guides and the installers),
     * newest first. Content raw {totalCount, data: AES(page)}.
     */
    private Reply teamAddresses(Request req) {
        JsonObject m = state.memberById(req.get("memberId"));
        if (m == null) {
            return Reply.failObject("0", "用户不存在");
        }
        List<String> team = new ArrayList<>();
        team.add(m.get("Id").getAsString());
        for (int i = 0; i < team.size(); i++) {
            String name = state.memberById(team.get(i)).get("MemberName").getAsString();
            for (JsonElement e : state.array("members")) {
                JsonObject below = e.getAsJsonObject();
                if (below.get("Superior").getAsString().equals(name) && !team.contains(below.get("Id").getAsString())) {
                    team.add(below.get("Id").getAsString());
                }
            }
        }
        List<JsonObject> all = addressesOf(team);
        JsonArray page = new JsonArray();
        for (JsonObject a : Reply.page(all, Reply.intOr(req.get("pageIndex"), 1), Reply.intOr(req.get("pageSize"), 10))) {
            page.add(a);
        }
        JsonObject content = new JsonObject();
        content.addProperty("totalCount", all.size());
        content.addProperty("data", AESUtils.encode(Reply.GSON.toJson(page)));
        return Reply.ok(content);
    }

    /** Id ("" or missing = new), Province, City, Area (region ids), Address, ConsigneeName, MobilePhone, CreateMemberId. */
    private Reply saveAddress(Request req) {
        String owner = req.get("CreateMemberId");
        if (state.memberById(owner) == null) {
            return Reply.fail("0", "用户不存在");
        }
        if (req.get("ConsigneeName").isEmpty() || req.get("MobilePhone").isEmpty() || req.get("Address").isEmpty()
                || state.region(req.get("Province")) == null || state.region(req.get("City")) == null) {
            return Reply.fail("0", "地址信息不完整");
        }
        JsonObject a;
        if (req.get("Id").isEmpty()) {
            a = new JsonObject();
            a.addProperty("Id", state.nextId("addresses"));
            state.array("addresses").add(a);
        } else {
            a = state.find("addresses", req.get("Id"));
            if (a == null || !a.get("CreateMemberId").getAsString().equals(owner)) {
                return Reply.fail("0", "不能修改该地址");
            }
        }
        for (String key : new String[]{"Province", "City", "Area"}) {
            a.addProperty(key, req.get(key));
            a.addProperty(key + "Name", state.regionName(req.get(key)));
        }
        a.addProperty("Address", req.get("Address"));
        a.addProperty("ConsigneeName", req.get("ConsigneeName"));
        a.addProperty("MobilePhone", req.get("MobilePhone"));
        a.addProperty("CreateMemberId", owner);
        a.addProperty("CreateTime", Reply.now());
        return Reply.aes(a);
    }

    /** Id, MemberId: only the member who made an address deletes it. */
    private Reply deleteAddress(Request req) {
        JsonObject a = state.find("addresses", req.get("Id"));
        if (a == null || !a.get("CreateMemberId").getAsString().equals(req.get("MemberId"))) {
            return Reply.fail("0", "不能删除该地址");
        }
        state.array("addresses").remove(a);
        return Reply.done("删除成功");
    }

    private List<JsonObject> addressesOf(List<String> memberIds) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.array("addresses")) {
            if (memberIds.contains(e.getAsJsonObject().get("CreateMemberId").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return State.newestFirst(found);
    }

    // ---- helpers ----

    /** The product one of whose variants has this SingleProductId, or null. */
    private JsonObject productOfVariant(String singleProductId) {
        for (JsonElement e : state.array("products")) {
            if (variant(e.getAsJsonObject(), singleProductId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject variant(JsonObject product, String singleProductId) {
        for (JsonElement e : product.getAsJsonArray("SingleProductList")) {
            if (e.getAsJsonObject().get("SingleProductId").getAsString().equals(singleProductId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sum of a number over a product's variants. */
    private static int sum(JsonObject product, String key) {
        int total = 0;
        for (JsonElement e : product.getAsJsonArray("SingleProductList")) {
            total += e.getAsJsonObject().get(key).getAsInt();
        }
        return total;
    }
}
