/*
 * Supplies the authority string that FileProvider.getUriForFile needs; it has to match the
 * authority this provider is registered under.
 */
package com.elritra.common.utils;

import android.content.Context;

import androidx.core.content.FileProvider;

/**
 * 自定义 FileProvider，authority 为包名加 ".provider"
 */
public class ImagePickerProvider extends FileProvider {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
