// Stand-in for the app's backend API: the stock area (a dealer's stock, a salesman's dealers).
package stubserver;

import java.util.Map;

public class StockApi {
    private final State state;

    StockApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
