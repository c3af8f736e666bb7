package app.protocol;

/** A request's metadata: it holds no fields yet. */
public class Metadata extends StructBase {

    public Metadata() {
        super(EmptyScheme::new, EmptyScheme::new);
    }

    @Override
    public void validate() {
    }
}
