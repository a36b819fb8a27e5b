/*
 * Ways the bottom buttons can appear; PullOut is the only value.
 */
package com.ixderio.haifu.haifu.base.ui.mylistview.enums;

/**
 * 底层按钮的出现方式：PullOut 表示按钮跟随上层一起被拉出
 */
public enum ShowMode {
    PullOut
}
