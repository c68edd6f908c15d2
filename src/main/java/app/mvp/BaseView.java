/*
 * Contract for an MVP view, which is handed the presenter that drives it.
 */
package app.mvp;

/**
 * MVP view: receives the presenter that drives it.
 */
public interface BaseView {

    void setPresenter(Object presenter);
}
