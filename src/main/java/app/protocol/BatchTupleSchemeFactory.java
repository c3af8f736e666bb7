/*
 * Supplies a fresh BatchTupleScheme on every getScheme call, with nothing shared between calls.
 */
package app.protocol;

class BatchTupleSchemeFactory implements SchemeFactory {

    public BatchTupleScheme newScheme() {
        return new BatchTupleScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
