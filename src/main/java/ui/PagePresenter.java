package ui;

/** The page grid's presenter; the grid adapter only requires one to be set. */
public interface PagePresenter {
}
