/*
 * Gson fills the list from notification_result; if that key is absent, the getter returns null.
 */
package com.raldaro.brainstaxes.pojo;

import java.util.List;

/**
 * The answer to getnotification.
 */
public class NotificationResponse {
    private List<NotificationData> notification_result;

    public List<NotificationData> getNotificationResult() {
        return notification_result;
    }
}
