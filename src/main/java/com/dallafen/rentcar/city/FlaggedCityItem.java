/*
 * Abstract index item that carries a boolean flag, which can only be read.
 */
package com.dallafen.rentcar.city;

import com.dallafen.rentcar.widget.IndexBarView;

public abstract class FlaggedCityItem extends IndexBarView.IndexItem {

    private boolean flagged;

    public boolean isFlagged() {
        return flagged;
    }

}
