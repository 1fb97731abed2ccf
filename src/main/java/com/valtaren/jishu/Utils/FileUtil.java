/*
 * Returns the app's root directory for downloaded files, creating it when it does not exist yet.
 */
package com.valtaren.jishu.Utils;

import android.content.Context;

import com.valtaren.jishu.MyApplication;

import java.io.File;

public class FileUtil {

    /**
     * 下载文件的根目录：应用的外部文件目录，没有外部存储时用内部文件目录，都不需要存储权限。
     */
    public static File getRootPath() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
