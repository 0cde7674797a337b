// Stand-in for the app's backend API: the stock area (a dealer's stock, a salesman's dealers).
// Seed file data-stock.json, sections:
//
// "stock": one record per dealer and variant: MemberId (the dealer), ProductId, SingleProductId (the
//   product and variant of data-shop.json's "products", see ShopApi), Amount on hand. A variant without
//   a record has none. Every answer joins these with the products (names, images, attribute values).
// "salesmanDealers": salesman member Id → the member Ids of the dealers he looks after.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class StockApi {
    private final State state;

    StockApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/AppApi/GetDistributorProducts", this::ownStock);
        routes.put("GET /api/SecondEditionApi/DistributorProducts", req ->
                req.get("productId").isEmpty() ? dealerStock(req) : productStock(req));
        routes.put("GET /api/SecondEditionApi/Distributors", this::dealers);
    }

    /** memberId, curpage (from 1), pageSize; Content: AES of a JSON array of stock rows (wrapped by the app). */
    private Reply ownStock(Request req) {
        String id = req.get("memberId");
        if (state.memberById(id) == null) {
            return Reply.fail("0", "用户不存在");
        }
        List<JsonObject> rows = rows(id, "");
        JsonArray page = new JsonArray();
        for (JsonObject row : Reply.page(rows, Reply.intOr(req.get("curpage"), 1), Reply.intOr(req.get("pageSize"), 20))) {
            page.add(row);
        }
        return Reply.aes(page);
    }

    /**
     * A dealer's stock as the salesman (or the dealer) sees it: memberId, distributorId, productName
     * (absent or "" = all; else the names holding it), pageIndex (from 1), pageSize.
     * Content: {TotalPage, List: stock rows}, not AES.
     */
    private Reply dealerStock(Request req) {
        if (!maySee(req.get("memberId"), req.get("distributorId"))) {
            return Reply.failObject("0", "无权查看该经销商的库存");
        }
        List<JsonObject> rows = rows(req.get("distributorId"), req.get("productName"));
        int size = Reply.intOr(req.get("pageSize"), 20);
        JsonArray list = new JsonArray();
        for (JsonObject row : Reply.page(rows, Reply.intOr(req.get("pageIndex"), 1), size)) {
            list.add(row);
        }
        JsonObject content = new JsonObject();
        content.addProperty("TotalPage", (rows.size() + size - 1) / size);
        content.add("List", list);
        return Reply.ok(content);
    }

    /**
     * One product of a dealer's stock by variant: memberId, distributorId, productId. Content: AES of
     * {Product: stock row, AttributeList: the product's (颜色, 杆种), SingleProductList: every variant
     * with its Amount on hand and its attribute values} (wrapped by the app).
     */
    private Reply productStock(Request req) {
        String dealer = req.get("distributorId");
        if (!maySee(req.get("memberId"), dealer)) {
            return Reply.fail("0", "无权查看该经销商的库存");
        }
        JsonObject p = state.find("products", req.get("productId"));
        if (p == null) {
            return Reply.fail("0", "商品不存在");
        }
        JsonArray variants = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("SingleProductList")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("SingleProductId", v.get("SingleProductId"));
            row.addProperty("Amount", amount(dealer, v.get("SingleProductId").getAsString()));
            row.add("AttributeList", v.get("AttributeList"));
            variants.add(row);
        }
        JsonObject content = new JsonObject();
        content.add("Product", row(p, dealer));
        content.add("AttributeList", p.get("AttributeList"));
        content.add("SingleProductList", variants);
        return Reply.aes(content);
    }

    /**
     * The salesman's dealers: memberId, phone, name (both absent at first; a search sends its text as
     * both, and a dealer is listed when its phone or its name holds it). Content: YWDealerBean array.
     */
    private Reply dealers(Request req) {
        JsonObject of = state.object("salesmanDealers");
        JsonArray ids = of.has(req.get("memberId")) ? of.getAsJsonArray(req.get("memberId")) : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject m = state.memberById(id.getAsString());
            // absent texts read "", which every phone and name holds
            if (!m.get("MemberPhone").getAsString().contains(req.get("phone"))
                    && !m.get("MemberName").getAsString().contains(req.get("name"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("Id", m.get("Id"));
            row.add("MemberName", m.get("MemberName"));
            row.add("MemberPhone", m.get("MemberPhone"));
            row.addProperty("Address", m.get("ProvinceName").getAsString() + m.get("CityName").getAsString()
                    + m.get("DistrictName").getAsString() + m.get("Address").getAsString());
            int total = 0;
            for (JsonObject r : state.ofMember("stock", m.get("Id").getAsString())) {
                total += r.get("Amount").getAsInt();
            }
            row.addProperty("ProductAmount", total);
            list.add(row);
        }
        return Reply.ok(list);
    }

    /** A dealer sees his own stock; a salesman that of the dealers he looks after. */
    private boolean maySee(String memberId, String dealerId) {
        if (state.memberById(memberId) == null || state.memberById(dealerId) == null) {
            return false;
        }
        JsonObject of = state.object("salesmanDealers");
        return memberId.equals(dealerId)
                || of.has(memberId) && of.getAsJsonArray(memberId).contains(new JsonPrimitive(dealerId));
    }

    /** One row per product the dealer holds stock of, in catalogue order (SortId), whose name holds the text. */
    private List<JsonObject> rows(String dealer, String nameHolds) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : state.array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("ProductName").getAsString().contains(nameHolds)) {
                for (JsonObject r : state.ofMember("stock", dealer)) {
                    if (r.get("ProductId").getAsString().equals(p.get("Id").getAsString())) {
                        held.add(p);
                        break;
                    }
                }
            }
        }
        held.sort(Comparator.comparingInt(p -> p.get("SortId").getAsInt()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : held) {
            rows.add(row(p, dealer));
        }
        return rows;
    }

    /** {Id, ProductName, Amount: the sum over the dealer's variants of it, ImageUrl}. */
    private JsonObject row(JsonObject product, String dealer) {
        int total = 0;
        for (JsonObject r : state.ofMember("stock", dealer)) {
            if (r.get("ProductId").getAsString().equals(product.get("Id").getAsString())) {
                total += r.get("Amount").getAsInt();
            }
        }
        JsonObject row = new JsonObject();
        row.add("Id", product.get("Id"));
        row.add("ProductName", product.get("ProductName"));
        row.addProperty("Amount", total);
        row.add("ImageUrl", product.get("ProductImage"));
        return row;
    }

    private int amount(String dealer, String singleProductId) {
        int total = 0;
        for (JsonObject r : state.ofMember("stock", dealer)) {
            if (r.get("SingleProductId").getAsString().equals(singleProductId)) {
                total += r.get("Amount").getAsInt();
            }
        }
        return total;
    }
}
