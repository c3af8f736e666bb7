package app.protocol;

/** A Timing under the name Response, Request and their schemes give it. */
public class ResponseMeta extends Timing {
}
