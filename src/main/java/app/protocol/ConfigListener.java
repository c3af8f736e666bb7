package app.protocol;

/** Takes the stored upload settings when they are applied. */
interface ConfigListener {

    void onConfigChanged(ConfigSource config);
}
