// Stand-in for the app's backend API: the main screen area (member info and avatar, sales notices, recommended products).
package stubserver;

import java.util.Map;

public class HomeApi {
    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
