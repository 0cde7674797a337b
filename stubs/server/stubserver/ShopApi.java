// Stand-in for the app's backend API: the shop area (catalogue, cart, ordering, customer addresses, order detail).
package stubserver;

import java.util.Map;

public class ShopApi {
    private final State state;

    ShopApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
