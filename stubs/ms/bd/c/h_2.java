// Stand-in for the security SDK's string decoder (h_2.a): returns its string argument.
package ms.bd.c;

public class h_2 {
    public static Object a(int op, int flags, long value, String text, byte[] data) {
        return text;
    }
}
