package unnamed;

/**
 * Whether a message was sent from here or received.
 */
public enum MessageDirection {
    SEND, RECEIVE
}
