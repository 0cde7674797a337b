// Stand-in for the app's backend API: the message area (installers' and dealers' order messages, system notices).
package stubserver;

import java.util.Map;

public class MessageApi {
    private final State state;

    MessageApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
