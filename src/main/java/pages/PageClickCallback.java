package pages;

/** The page adapters' click callback; the listeners cast it to PageClickHandler. */
public interface PageClickCallback {
}
