/*
 * ReflectionPresenterFactory reads the presenter class from the concrete fragment's annotation,
 * and one PresenterLifecycleDelegate receives every lifecycle step. Presenter state is saved under
 * its own key and restored in onCreate. The view is handed over in onResume and dropped in
 * onDestroyView. The presenter is destroyed in onDestroy unless the activity is changing
 * configuration.
 */
package xps.and.uudaijia.userclient.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.PresenterLifecycleDelegate;
import nucleus.view.ViewWithPresenter;

/**
 * 基类Fragment：inflate getRes()，然后 init(view)，再 setData(view)。
 * The presenter (from @RequiresPresenter) follows the fragment through Nucleus' PresenterLifecycleDelegate, as
 * Nucleus' own fragments do (no Nucleus support-fragment artifact matches Nucleus 3.0.0).
 */
public abstract class BaseFragment<P extends Presenter> extends Fragment implements ViewWithPresenter<P>, View.OnClickListener {
    private static final String PRESENTER_STATE_KEY = "presenter_state";
    /**
     * Built during field initialisation, where getClass() already returns the concrete subclass,
     * so the actual fragment's annotation is read.
     */
    private final PresenterLifecycleDelegate<P> presenterDelegate =
            new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

    protected abstract int getRes();

    protected abstract void init(View view);

    protected abstract void setData(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the presenter is first requested, so a recreated fragment gets its saved
        // presenter state back. On first creation there is nothing to restore.
        if (savedInstanceState != null) {
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getRes(), container, false);
        init(view);
        setData(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter gets the view only from onResume on, and keeps it until onDestroyView
        // drops it.
        presenterDelegate.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreate reads back.
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenterDelegate.onDropView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing false during a configuration change keeps the presenter for the recreated
        // fragment; otherwise the presenter is destroyed. getActivity() must still return the host
        // here.
        presenterDelegate.onDestroy(!getActivity().isChangingConfigurations());
    }

    @Override
    public PresenterFactory<P> getPresenterFactory() {
        // This method and the next two only forward to the delegate, which satisfies Nucleus'
        // ViewWithPresenter contract.
        return presenterDelegate.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
        presenterDelegate.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getPresenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public void onClick(View view) {
    }
}
