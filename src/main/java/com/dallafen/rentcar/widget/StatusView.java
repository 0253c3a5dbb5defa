/*
 * Builds a white, clickable frame with a centred column of spinner, message and retry text, and
 * lays it over a host ViewGroup. The static create methods choose the host: an activity's content
 * view or a given container. The cover stays GONE and unattached until showLoading or showError
 * sets up the column and calls showOnTop. showOnTop adds the cover to the host at full size, or
 * brings it to the front if it is already there. showContent and hide only set it GONE; detach
 * removes it from its parent, and the next show adds it again.
 */
package com.dallafen.rentcar.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading and error cover laid over a screen (or a fragment's area): a spinner while loading, a
 * message with a retry button on errors. It is added to its host the first time it shows.
 */
public class StatusView extends FrameLayout {

    private static final String DEFAULT_ERROR = "加载失败，请稍后重试";

    /**
     * Container the cover is added to on its first show; it is fixed at creation.
     */
    private final ViewGroup host;
    private final ProgressBar progressBar;
    private final TextView messageText;
    private final TextView retryButton;
    /**
     * Text that showError puts in the message; it stays until setErrorMessage replaces it.
     */
    private String errorMessage = DEFAULT_ERROR;

    private StatusView(Context context, ViewGroup host) {
        super(context);
        this.host = host;
        setBackgroundColor(Color.WHITE);
        // Covers the content: touches do not reach the views below.
        setClickable(true);
        // Starts GONE, so creating the cover shows nothing until a show call.
        setVisibility(GONE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.GRAY);
        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setTextColor(Color.RED);
        retryButton.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        retryButton.setPadding(pad, pad, pad, pad);
        box.addView(progressBar);
        box.addView(messageText);
        box.addView(retryButton);
        // The column is wrap-sized and centred, so the frame's white background fills the rest of
        // the host.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * A cover for the whole content area of the activity.
     */
    public static StatusView create(Activity activity) {
        // The content view is cast to ViewGroup, and the cover is added to it alongside the
        // activity's own content.
        return new StatusView(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    /**
     * A cover for the given container (e.g. the one a fragment lives in).
     */
    public static StatusView create(ViewGroup host) {
        return new StatusView(host.getContext(), host);
    }

    private void showOnTop() {
        // The cover is added only once. Later calls use bringToFront, so views added to the host
        // since then still sit below the cover.
        if (getParent() == null) {
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            bringToFront();
        }
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        messageText.setText("加载中…");
        retryButton.setVisibility(GONE);
        showOnTop();
    }

    /**
     * True while the loading cover shows.
     */
    public boolean isLoading() {
        // Loading is told apart from error by the spinner: showError hides it, so an error cover
        // gives false.
        return getVisibility() == VISIBLE && progressBar.getVisibility() == VISIBLE;
    }

    public void showError() {
        progressBar.setVisibility(GONE);
        messageText.setText(errorMessage);
        retryButton.setVisibility(VISIBLE);
        showOnTop();
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
        // Also sets the shown text at once, so calling this while an error cover is visible
        // updates it.
        messageText.setText(message);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Removes the cover from its host.
     */
    public void detach() {
        // Without a parent there is nothing to remove. A later show adds the cover back to host.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Delegates to setOnRetryClickListener.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }
}
