// Stand-in for the app's backend API: the course area (articles and videos, likes, study points, ranking).
package stubserver;

import java.util.Map;

public class CourseApi {
    private final State state;

    CourseApi(State state) {
        this.state = state;
    }

    void register(Map<String, ApiServer.Route> routes) {
    }
}
