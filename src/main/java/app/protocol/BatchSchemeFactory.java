/*
 * Hands out a new BatchStandardScheme on every getScheme call, never a shared instance.
 */
package app.protocol;

class BatchSchemeFactory implements SchemeFactory {

    public BatchStandardScheme newScheme() {
        return new BatchStandardScheme();
    }

    @Override
    public Scheme getScheme() {
        return newScheme();
    }
}
