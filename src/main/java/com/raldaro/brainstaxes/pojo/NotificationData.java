/*
 * Gson maps the title, message and created_at keys to these fields; created_at stays the raw
 * string that was sent.
 */
package com.raldaro.brainstaxes.pojo;

/**
 * One notification of the user.
 */
public class NotificationData {
    private String title;
    private String message;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return created_at;
    }
}
