/*
 * Encodes a bitmap as a Base64 string via an in-memory JPEG.
 */
package com.valtaren.jishu.Utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PicturePhoto {

    /**
     * 图片转 Base64 字符串（JPEG，质量 80，不换行），上传时多张用 @ 连接
     */
    public static String Base64Image(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out the line breaks that the DEFAULT flag adds every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
