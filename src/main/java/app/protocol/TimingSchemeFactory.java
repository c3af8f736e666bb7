/*
 * Each getScheme call yields a new TimingStandardScheme; the factory holds no state.
 */
package app.protocol;

class TimingSchemeFactory implements SchemeFactory {

    public TimingStandardScheme newScheme() {
        return new TimingStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
