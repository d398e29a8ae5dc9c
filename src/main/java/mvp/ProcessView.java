package mvp;

/**
 * The view of the process screen, as its presenter sees it.
 */
public interface ProcessView {
}
