package app.protocol;

/** An Event under the name a Batch's event lists and their schemes give it. */
public class EventItem extends Event {
}
