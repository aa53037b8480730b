// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (library not served).
package com.chad.library.adapter.base.entity;

/** A row that tells BaseMultiItemQuickAdapter which of its registered layouts it uses. */
public interface MultiItemEntity {
    int getItemType();
}
