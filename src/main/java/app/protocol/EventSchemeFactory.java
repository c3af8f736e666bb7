package app.protocol;

/**
 * Each getScheme call builds a fresh scheme; no instance is cached.
 */
class EventSchemeFactory implements SchemeFactory {

    public EventStandardScheme newScheme() {
        return new EventStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
