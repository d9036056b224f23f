/*
 * Holds one group of a two-level list: the group item and its sub items, as given.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import java.util.List;

/**
 * 二级列表的一组：一级项和它的二级项
 */
public class DataTree<K, V> {

    private K groupItem;
    /**
     * May be null, which SecondaryListAdapter counts as no sub items.
     */
    private List<V> subItems;

    public DataTree(K groupItem, List<V> subItems) {
        this.groupItem = groupItem;
        this.subItems = subItems;
    }

    public K getGroupItem() {
        return groupItem;
    }

    public List<V> getSubItems() {
        return subItems;
    }
}
