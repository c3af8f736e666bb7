package app.protocol;

/** What ResourceBase sends: the body comes from the caller's subclass. */
public abstract class RequestBase {
    /** The string the subclass's constructor hands in (BaseRequest's is empty). */
    final String name;

    protected RequestBase(String name) {
        this.name = name;
    }

    /** The Request to send. */
    public abstract Request getBody();
}
