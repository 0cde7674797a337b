// Stand-in for the app's backend API: the wallet area (a member's balances and their records).
// Seed section "wallets": memberId → {PurseBalance, RebateBalance, List: records, newest first}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class WalletApi {
    private final State state;

    WalletApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("GET /api/SecondEditionApi/Wallet", this::wallet);
    }

    /** memberId, pageIndex (from 1), pageSize; Content: BalanceBean JSON object, not AES. */
    private Reply wallet(Request req) {
        String id = req.get("memberId");
        if (state.memberById(id) == null) {
            return Reply.failObject("0", "用户不存在");
        }
        JsonObject w = state.object("wallets").getAsJsonObject(id);
        JsonArray all = w == null ? new JsonArray() : w.getAsJsonArray("List");
        int size = Math.max(1, Integer.parseInt(req.get("pageSize")));
        JsonObject content = new JsonObject();
        content.addProperty("PurseBalance", w == null ? "0.00" : w.get("PurseBalance").getAsString());
        content.addProperty("RebateBalance", w == null ? "0.00" : w.get("RebateBalance").getAsString());
        content.addProperty("TotalPage", String.valueOf((all.size() + size - 1) / size));
        content.add("List", Reply.page(all, req.get("pageIndex"), req.get("pageSize")));
        return Reply.ok(content);
    }
}
