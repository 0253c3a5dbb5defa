// Stand-in for the Baidu Map SDK search (closed, network): finds the places of places.json in the city whose name, address or kind contains the keyword; answers on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        SDKInitializer.check();
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Baidu SDK, which sends the query to its server, this stub builds the answer at
     * once and only posts it to the listener.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.city == null || option.keyword == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        List<PoiInfo> found = new ArrayList<>();
        String keyword = option.keyword.trim();
        // names first, then addresses and kinds, each in file order
        for (int pass = 0; pass < 2; pass++) {
            for (Places.Place p : Places.places()) {
                // Only the first pageCapacity matches are returned in this stub; the Baidu SDK can
                // serve later result pages on request.
                if (found.size() < option.pageCapacity && Places.sameCity(p.city, option.city)
                        && (pass == 0 ? !keyword.isEmpty() && p.name.contains(keyword)
                        : !p.name.contains(keyword) && Places.matches(p, keyword))) {
                    found.add(p.toPoiInfo());
                }
            }
        }
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = found;
        }
        final OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            Places.deliver(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        l.onGetPoiResult(result);
                    }
                }
            });
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
