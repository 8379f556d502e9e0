/*
 * Four callback methods with empty bodies: each call returns at once and does nothing.
 */
package unnamed;

/**
 * 回调的默认空实现
 */
public class NoOpCallbacks {
    public void onObject(Object obj) {
    }

    public void onEvent() {
    }

    public void onBytes(byte[] bytes) {
    }

    public void onStrings(String first, String second) {
    }
}
