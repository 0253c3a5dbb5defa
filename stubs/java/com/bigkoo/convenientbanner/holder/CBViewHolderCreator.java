// Stand-in for ConvenientBanner 2.0 (not served by Maven Central): only what the app calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
