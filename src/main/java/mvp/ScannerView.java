package mvp;

/** The screen a ScannerPresenter serves. */
public interface ScannerView {
}
