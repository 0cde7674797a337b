// Stand-in for the app's backend API: the forum area (posts, hot topics, comments, collections).
package stubserver;

import java.util.Map;

public class ForumApi {
    private final State state;

    ForumApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
