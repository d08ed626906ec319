// Stand-in for one of the security SDK's handlers (c_2); does nothing.
package ms.bd.c;

public class c_2 {
}
