/*
 * Static and instance helpers that pass saves, queries and deletes to the single LiteOrm from
 * OrmUtils, so every call shares one database.
 */
package com.elritra.common.utils.ormutils;

import android.util.Log;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

public class DatabaseManager {


    /**
     * 新增实体，如果该实体有与数据库对应的表，则替换
     *
     * @param entity
     * @return
     */
    public static <T> long insert(T entity) {
        return OrmUtils.getLiteOrm().save(entity);
    }

    /**
     * 新增一个list结合
     *
     * @param list
     */
    public static <T> void insertAll(List<T> list) {
        OrmUtils.getLiteOrm().save(list);
    }


    public static <T> List<T> getQueryAll(Class<T> clazz) {
        return OrmUtils.getLiteOrm().query(clazz);
    }

    public static <T> List<T> getVageQuery(Class<T> clazz, String columnName, String value) {
        // Matches rows whose column contains value anywhere: "ab" becomes "%ab%", and any % or _
        // inside value also acts as a wildcard. The column name is joined into the SQL text, so it
        // must be a real column.
        return OrmUtils.getLiteOrm().query(new QueryBuilder(clazz)
                .where(columnName + " LIKE ?", new String[]{"%" + value + "%"})
        );
    }


    public static <T> List<T> getQueryByWhere(Class<T> clazz, String field, String[] value) {
        // This is an equality filter; the array supplies the argument bound to the single
        // placeholder.
        return OrmUtils.getLiteOrm().query(new QueryBuilder(clazz)
                .where(field + "=?", value));
    }


    public <T> List<T> getQueryByWhereLength(Class<T> clazz, String field, String[] value, int start, int length) {
        // limit(start, length) pages the equality result; for example (20, 10) returns rows 21 to
        // 30.
        return OrmUtils.getLiteOrm().query(new QueryBuilder(clazz)
                .where(field + "=?", value)
                .limit(start, length));
    }

    /**
     * 删除单个数据
     *
     * @param t
     */
    public static <T> void delete(T t) {
        OrmUtils.getLiteOrm().delete(t);
        Log.e("-lite-", "com.utils.OrmUtils.getLiteOrm()=删除成功");
    }

    /**
     * 删除表
     */
    public <T> void delete(Class<T> tClass) {

        OrmUtils.getLiteOrm().delete(tClass);
    }

    /**
     * 移除整个list集合
     *
     * @param list
     */
    public static <T> void deleteList(List<T> list) {
        OrmUtils.getLiteOrm().delete(list);
    }

    /**
     * 删除所有表与数据
     */
    public void deleteDatabase() {
        OrmUtils.getLiteOrm().deleteDatabase();
    }


}
