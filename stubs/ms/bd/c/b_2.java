// Stand-in for the security SDK's handler registry (b_2.a): a map tests can read.
package ms.bd.c;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    public static final Map<Integer, Object> handlers = new ConcurrentHashMap<>();

    public static void a(int id, Object handler) {
        if (handler == null) {
            handlers.remove(id);
        } else {
            handlers.put(id, handler);
        }
    }
}
