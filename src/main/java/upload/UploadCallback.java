package upload;

/**
 * Result of one upload of a batch of events.
 */
public interface UploadCallback {
    void onComplete(Boolean success);

    void onFailure();
}
