package xps.and.uudaijia.userclient.presenter;

import nucleus.presenter.RxPresenter;
import rx.functions.Action1;

/**
 * 基类Presenter
 */
public class BasePresenter<V> extends RxPresenter<V> {

    /**
     * Runs onView with the attached view, or noView (with null) when no view is attached.
     */
    public void deliver(Action1<V> onView, Action1<V> noView) {
        V view = getView();
        if (view != null) {
            onView.call(view);
        } else {
            noView.call(null);
        }
    }
}
