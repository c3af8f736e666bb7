/*
 * Supplies a fresh EventTaggedScheme per getScheme call; no instance is cached or reused.
 */
package app.protocol;

class EventSchemeFactory implements SchemeFactory {

    public EventTaggedScheme newScheme() {
        return new EventTaggedScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
