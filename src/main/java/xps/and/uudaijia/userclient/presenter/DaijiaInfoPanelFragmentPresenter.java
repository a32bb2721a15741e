/*
 * Presenter for DaijiaInfoPanelFragment that adds nothing to RxPresenter, because onCreate only
 * passes the saved state up to the base class.
 */
package xps.and.uudaijia.userclient.presenter;

import android.os.Bundle;

import nucleus.presenter.RxPresenter;

import xps.and.uudaijia.userclient.view.fragment.DaijiaInfoPanelFragment;

public class DaijiaInfoPanelFragmentPresenter extends RxPresenter<DaijiaInfoPanelFragment> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
}
