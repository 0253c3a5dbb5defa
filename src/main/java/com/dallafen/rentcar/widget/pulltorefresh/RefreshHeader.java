package com.dallafen.rentcar.widget.pulltorefresh;

/**
 * Callbacks a header implements so that it can change its look at each stage of a pull-to-refresh
 * gesture.
 */
public interface RefreshHeader {

    /**
     * Init status
     */
    void reset();

    /**
     * Call when view is being dragged.
     *
     * @param last      last y px
     * @param curr      current y px
     * @param threshold range this value
     * @param overrage  是否超过了界限
     * @param state     current state
     */
    void onPull(float last, float curr, float threshold, boolean overrage,
                State state);

    void onRelease();

    void refreshing();

    void complete();

}
