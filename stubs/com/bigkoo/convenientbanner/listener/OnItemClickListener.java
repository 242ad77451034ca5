/*
 * Small stand-in for ConvenientBanner's OnItemClickListener (the library is not on Maven Central):
 * told the position of the banner page that was clicked.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
