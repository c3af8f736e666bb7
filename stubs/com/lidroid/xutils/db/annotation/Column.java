/*
 * Stand-in for xUtils 2's db.annotation.Column: plain, own code written from the app's callers
 * (not the library's source). The column name of a field (without it, the field name is used).
 * DbUtils reads it at run time.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String column();
}
