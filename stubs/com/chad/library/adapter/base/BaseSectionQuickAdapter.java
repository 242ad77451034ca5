/*
 * Small stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter (the library is not
 * on Maven Central): items whose isHeader is set use the head layout and convertHead.
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int HEAD = 0x444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).isHeader ? HEAD : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == HEAD ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    protected void bind(K helper, T item) {
        if (item.isHeader) {
            convertHead(helper, item);
        } else {
            convert(helper, item);
        }
    }
}
