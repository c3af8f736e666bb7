package app.protocol;

/** What UploadScheduler asks of the caller's session: whether uploads are held back, and when the last one was. */
public interface SessionState {

    boolean isUploadBlocked();

    /** The last upload's time, ms since the epoch. */
    long getLastUploadTime();
}
