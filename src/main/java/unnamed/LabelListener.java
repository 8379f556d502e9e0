/*
 * Callback for progress values, status codes and IndexedValue events.
 */
package unnamed;

public interface LabelListener {
    void onProgress(int progress);

    void onStatus(int status);

    void onEvent(IndexedValue value);
}
