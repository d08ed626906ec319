// Stand-in for the security SDK's device handler; does nothing.
package c.e.b.a.a;

public class a_2 implements b_2 {
}
