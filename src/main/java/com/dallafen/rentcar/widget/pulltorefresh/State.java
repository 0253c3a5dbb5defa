/*
 * Lists the four stages a pull-to-refresh view moves through.
 */
package com.dallafen.rentcar.widget.pulltorefresh;

/**
 * Stages of a pull-to-refresh: at rest, being pulled, refreshing, and showing the result.
 */
public enum State {
    RESET, PULL, LOADING, COMPLETE
}
