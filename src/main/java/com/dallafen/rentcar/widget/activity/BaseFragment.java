/*
 * Uses the same cover scheme as the activity base, but the StatusView goes into the parent of the
 * fragment's view, so it covers the whole container. statusView() calls getView(), so the show
 * methods work only while the fragment's view exists and sits in a ViewGroup.
 */
package com.dallafen.rentcar.widget.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dallafen.rentcar.widget.StatusView;

/**
 * Base for fragments that cover their area while loading and offer a retry on errors. The cover
 * lies over the container the fragment's view sits in. Retry shows the loading cover again and
 * calls onReload.
 */
public abstract class BaseFragment extends Fragment {

    private StatusView statusView;

    private StatusView statusView() {
        if (statusView == null) {
            // Hosted by the container rather than by the fragment's view, so the cover lies over
            // the view as a sibling.
            statusView = StatusView.create((ViewGroup) getView().getParent());
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    onReload();
                }
            });
        }
        return statusView;
    }

    public void showLoading() {
        statusView().showLoading();
    }

    /**
     * Hides the loading cover; an error cover stays until retry.
     */
    public void hideLoading() {
        if (statusView != null && statusView.isLoading()) {
            statusView.hide();
        }
    }

    public void showNetError() {
        statusView().setErrorMessage("网络不可用，请检查网络设置");
        statusView().showError();
    }

    public void showLoadError() {
        statusView().setErrorMessage("加载失败，请稍后重试");
        statusView().showError();
    }

    /**
     * Loads the fragment's data again after a retry.
     */
    public abstract void onReload();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The cover belongs to this fragment only, not to the one shown in its place.
        if (hidden && statusView != null) {
            // Only hides the cover; a later show makes it visible again.
            statusView.hide();
        }
    }

    @Override
    public void onDestroyView() {
        if (statusView != null) {
            // Removes the cover from the container, which outlives this view. Clearing the field
            // means the next view gets a new cover in its own container.
            statusView.detach();
            statusView = null;
        }
        super.onDestroyView();
    }
}
