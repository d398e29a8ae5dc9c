// Stand-in for ButterKnife's Unbinder: bindings that hold nothing need not override unbind().
package butterknife;

public interface Unbinder {
    Unbinder EMPTY = new Unbinder() {
    };

    default void unbind() {
    }
}
