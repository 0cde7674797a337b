// Stand-in for the app's backend API: the start area (splash image, latest app version, points
// rules). Seed section "start".
package stubserver;

import java.util.Map;

public class StartApi {
    private final State state;

    StartApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
        // Content: raw image path
        routes.put("GET /api/SecondEditionApi/StartDiagram",
                req -> Reply.ok(state.object("start").get("StartDiagram").getAsString()));
        // Content: the version object as JSON *text* (the app reads Content as a String)
        routes.put("GET /api/AppApi/GetLatestEdittion",
                req -> Reply.ok(Reply.GSON.toJson(state.object("start").get("Edition"))));
        // Content: JSON object (InteralBean.ContentBean)
        routes.put("GET /api/AppApi/GetIntegral",
                req -> Reply.ok(state.object("start").get("Integral")));
    }
}
