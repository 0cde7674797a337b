// Stand-in for the app's backend API: the spare-part area (spare-part requests and exchanges, their logistics).
package stubserver;

import java.util.Map;

public class MaterialApi {
    private final State state;

    MaterialApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
