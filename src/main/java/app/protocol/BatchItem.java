package app.protocol;

/** A LogRecord under the name a Batch's items and their schemes give it. */
public class BatchItem extends LogRecord {
}
