package mvp;

/** The document scanner's presenter; callers use ScannerPresenterImpl. */
public interface ScannerPresenter {
}
