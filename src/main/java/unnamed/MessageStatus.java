package unnamed;

/**
 * Status values a message can take during its lifetime.
 */
public enum MessageStatus {
    SUCCESS, FAIL, INPROGRESS, CREATE
}
