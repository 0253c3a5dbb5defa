// Stand-in for the Baidu Map SDK search (closed, network): suggests the places and districts of places.json whose name contains the text, the given city's first; answers on the main looper.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static final int MAX_SUGGESTIONS = 10;

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        SDKInitializer.check();
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim();
        List<Places.Place> candidates = new ArrayList<>(Places.districts());
        candidates.addAll(Places.places());
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        // first the given city, then the others
        for (int pass = 0; pass < 2; pass++) {
            for (Places.Place p : candidates) {
                // A name must contain the trimmed text exactly as typed; the Baidu SDK gets its
                // suggestions from its server instead.
                if (found.size() < MAX_SUGGESTIONS && p.name.contains(keyword)
                        && Places.sameCity(p.city, option.city) == (pass == 0)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = p.name;
                    info.city = p.city;
                    info.district = p.tag.equals("district") ? "" : p.district;
                    info.pt = p.location;
                    info.uid = p.toPoiInfo().uid;
                    found.add(info);
                }
            }
        }
        final SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.suggestions = found;
        }
        final OnGetSuggestionResultListener l = listener;
        if (l != null) {
            Places.deliver(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        l.onGetSuggestionResult(result);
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
