// Stand-in for the security SDK's handler type (j); j.a sets the current one.
package ms.bd.c;

public abstract class j {
    public static volatile j current;

    public static void a(j handler) {
        current = handler;
    }
}
