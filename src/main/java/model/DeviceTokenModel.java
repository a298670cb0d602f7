package model;

/**
 * Response wrapper for the device token registration call.
 */
public class DeviceTokenModel {
    /**
     * Filled by Gson by field name. A field missing from the reply stays null.
     */
    public String status, message;
}
