package app.protocol;

class Log {

    static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
