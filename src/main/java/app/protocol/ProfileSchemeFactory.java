/*
 * Returns a newly built ProfileStandardScheme from every getScheme call, keeping no shared
 * instance.
 */
package app.protocol;

class ProfileSchemeFactory implements SchemeFactory {

    public ProfileStandardScheme newScheme() {
        return new ProfileStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
