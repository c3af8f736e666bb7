package app.protocol;

/** A scheme for the positional form, on a TupleProtocol. */
abstract class TupleScheme<T extends StructBase> extends Scheme<T> {
}
