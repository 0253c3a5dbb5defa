/*
 * Holds a city's name, sort key and pinyin for IndexBarView, and gives the name as the text shown
 * in its index.
 */
package com.dallafen.rentcar.city;

import com.dallafen.rentcar.widget.IndexBarView;

public class CityItem extends IndexBarView.IndexItem {

    private String sortKey;

    private String name;

    private String pinyin;

    public CityItem(String name, String sortKey, String pinyin) {
        this.name = name;
        this.sortKey = sortKey;
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getIndexText() {
        // Returns the name, not the sort key or the pinyin.
        return name;
    }
}
