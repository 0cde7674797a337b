// Stand-in for the app's backend API: the order area (each role's orders, cancelling, receipt, logistics, installers' jobs, the counts of the "me" pages).
package stubserver;

import java.util.Map;

public class OrderApi {
    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
