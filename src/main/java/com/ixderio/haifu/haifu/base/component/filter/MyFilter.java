/*
 * Accepts a name when it ends with the given suffix, compared case-sensitively. The directory
 * argument is ignored, and an empty suffix accepts every name.
 */
package com.ixderio.haifu.haifu.base.component.filter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件名过滤：只接受以指定后缀结尾的文件（如".apk"）
 */
public class MyFilter implements FilenameFilter {
    private String type;

    public MyFilter(String type) {
        this.type = type;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(type);
    }
}
