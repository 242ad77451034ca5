/*
 * Small stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (the library is not on Maven
 * Central): a list item that is either a section header or a row holding t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
