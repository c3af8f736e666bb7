package app.protocol;

/**
 * A struct could not be read or written: the protocol failed (a wire error from libthrift, kept as
 * the cause) or a required field is missing.
 */
public class CodecException extends Exception {

    public CodecException(String message) {
        super(message);
    }

    public CodecException(Throwable cause) {
        super(cause);
    }
}
