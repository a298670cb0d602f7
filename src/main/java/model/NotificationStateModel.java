package model;

/**
 * Response wrapper for the notification state call.
 */
public class NotificationStateModel {
    /**
     * Filled by Gson by field name. A field missing from the reply stays null.
     */
    public String status, message;
}
