/*
 * Lazily creates and returns one LiteOrm instance for the database file DB_NAME, using the
 * application object from AppConfig.
 */
package com.elritra.common.utils.ormutils;

import com.elritra.common.utils.AppConfig;
import com.litesuits.orm.LiteOrm;

public class OrmUtils {
    public static final String DB_NAME = "litedemo.db";

    public static LiteOrm getLiteOrm() {
        //  通过DB_NAME 控制是否为同一数据库
        if (liteOrm == null) {
            liteOrm = LiteOrm.newSingleInstance(AppConfig.Companion.getInstance().getApplication(), DB_NAME);
        }
        return liteOrm;
    }

    private static LiteOrm liteOrm;

}
