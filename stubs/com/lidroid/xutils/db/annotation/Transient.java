/*
 * Stand-in for xUtils 2's db.annotation.Transient: plain, own code written from the app's callers
 * (not the library's source). Keeps a field out of the table. DbUtils reads it at run time.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Transient {
}
