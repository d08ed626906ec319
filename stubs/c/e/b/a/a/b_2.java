// Stand-in for the security SDK's device-handler type (b_2).
package c.e.b.a.a;

public interface b_2 {
}
