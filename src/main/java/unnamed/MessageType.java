package unnamed;

/**
 * Content kinds a message can carry, including command messages.
 */
public enum MessageType {
    TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
}
