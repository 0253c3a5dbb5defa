// Stand-in for ConvenientBanner 2.0 (not served by Maven Central): only what the app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** {@code position} is the index in the list given to setPages. */
    void onItemClick(int position);
}
