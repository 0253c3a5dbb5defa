// Stand-in for the Baidu Map SDK search (closed, network): the places a POI search found (null when none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /**
     * This counts only the hits in this answer, which pageCapacity caps, while the SDK reports the
     * total found over all pages.
     */
    public int getTotalPoiNum() {
        return allPoi == null ? 0 : allPoi.size();
    }
}
