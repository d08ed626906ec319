// Stand-in for one of the security SDK's j handlers (k); does nothing.
package ms.bd.c;

public class k extends j {
}
