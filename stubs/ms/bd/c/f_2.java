// Stand-in for one of the security SDK's handlers (f_2); does nothing.
package ms.bd.c;

public class f_2 {
}
