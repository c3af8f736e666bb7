package app.protocol;

/** A request's account: it holds no fields yet. */
public class Account extends StructBase {

    public Account() {
        super(EmptyScheme::new, EmptyScheme::new);
    }

    @Override
    public void validate() {
    }
}
