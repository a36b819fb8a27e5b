/*
 * Edge from which a swipe item's buttons are dragged; Right is its only value.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.enums;

/**
 * 拖拽方向：Right 表示底层按钮在右侧，向左滑动露出
 */
public enum DragEdge {
    Right
}
