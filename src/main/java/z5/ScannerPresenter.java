package z5;

/** The document scanner's presenter; callers use ScannerPresenterImpl. */
public interface ScannerPresenter {
}
