package z5;

/** The screen a ScannerPresenter serves. */
public interface ScannerView {
}
