// Stand-in for the Baidu Map SDK search (closed, network): a place-detail answer (never asked for by the app).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
