/*
 * Creates a new LocationStandardScheme each time getScheme is called; nothing is cached between
 * calls.
 */
package app.protocol;

class LocationSchemeFactory implements SchemeFactory {

    public LocationStandardScheme newScheme() {
        return new LocationStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
