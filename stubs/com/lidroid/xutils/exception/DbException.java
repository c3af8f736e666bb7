/*
 * Stand-in for xUtils 2's exception.DbException: plain, own code written from the app's callers
 * (not the library's source). DbUtils throws it for any SQLite or mapping error.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
