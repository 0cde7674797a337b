/*
 * Declares one callback that reports a tag layout and its selected positions.
 */
package com.tortelin.goodeasy.view;

import java.util.List;

/**
 * FlowTagLayout 的选中变化回调；selectedList 是当前选中的位置（升序，可能为空）。
 */
public interface OnTagSelectListener {

    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
