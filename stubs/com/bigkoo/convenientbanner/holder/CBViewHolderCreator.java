// Stand-in for ConvenientBanner's CBViewHolderCreator (2.0.x API: no-argument createHolder), which
// is not on Maven Central.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
