package unnamed;

/**
 * Callback with a progress int, a status int and an IndexedValue event.
 */
public interface LabelListener {
    void onProgress(int i);

    void onStatus(int label_ok);

    void onEvent(IndexedValue value);
}
