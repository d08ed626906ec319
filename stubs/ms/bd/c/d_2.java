// Stand-in for one of the security SDK's handlers (d_2); does nothing.
package ms.bd.c;

public class d_2 {
}
