/*
 * Builds a separate SessionStandardScheme for every getScheme call rather than reusing one.
 */
package app.protocol;

class SessionSchemeFactory implements SchemeFactory {

    public SessionStandardScheme newScheme() {
        return new SessionStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
