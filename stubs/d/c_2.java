// Stand-in for an R8-outlined helper: joins three strings.
package d;

public class c_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
