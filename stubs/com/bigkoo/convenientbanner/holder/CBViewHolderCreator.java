/*
 * Small stand-in for ConvenientBanner's CBViewHolderCreator (the library is not on Maven Central):
 * makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
