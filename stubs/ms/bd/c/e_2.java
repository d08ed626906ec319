// Stand-in for one of the security SDK's handlers (e_2); does nothing.
package ms.bd.c;

public class e_2 {
}
