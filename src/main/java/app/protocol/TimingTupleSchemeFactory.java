/*
 * Each getScheme call yields a new TimingTupleScheme, and the factory itself holds no state.
 */
package app.protocol;

class TimingTupleSchemeFactory implements SchemeFactory {

    public TimingTupleScheme newScheme() {
        return new TimingTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
