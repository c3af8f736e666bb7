/*
 * Each getScheme call builds a fresh LogRecordTupleScheme; no instance is cached or shared.
 */
package app.protocol;

class LogRecordTupleSchemeFactory implements SchemeFactory {
  public LogRecordTupleScheme getScheme() {
    return new LogRecordTupleScheme();
  }
}
