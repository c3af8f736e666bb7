package app.protocol;

/** A scheme for the field-tagged form, on a Protocol. */
abstract class StandardScheme<T extends StructBase> extends Scheme<T> {
}
