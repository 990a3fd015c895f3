package app.common;

/**
 * The callback a DynamicReceiver keeps.
 */
public interface ReceiverCallback {
}
