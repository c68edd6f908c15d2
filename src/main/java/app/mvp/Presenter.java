/*
 * Contract for an MVP presenter that holds one view between attach and detach.
 */
package app.mvp;

/**
 * MVP presenter: the screen attaches its view when it starts and detaches it when it stops.
 */
public interface Presenter {

    void attach(BaseView view);

    void detach();
}
