// Stand-in for one of the security SDK's j handlers (i); does nothing.
package ms.bd.c;

public class i extends j {
}
