// Stand-in for the security SDK's fallback device handler; does nothing.
package c.e.b.a.a;

public class c_2 implements b_2 {
}
