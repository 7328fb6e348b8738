// Stand-in for LiteOrm's QueryBuilder: a where clause with bound arguments and a limit for LiteOrm.query.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> clazz;
    public String where;
    public String[] whereArgs;
    public String limit;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        whereArgs = new String[args == null ? 0 : args.length];
        for (int i = 0; i < whereArgs.length; i++) whereArgs[i] = String.valueOf(args[i]);
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        limit = start + "," + length;
        return this;
    }
}
