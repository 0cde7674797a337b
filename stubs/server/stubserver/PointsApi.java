// Stand-in for the app's backend API: the points area (check-ins, the points shop, exchanges, points history).
package stubserver;

import java.util.Map;

public class PointsApi {
    private final State state;

    PointsApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
