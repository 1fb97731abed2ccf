/*
 * Stand-in for the JPush Android client's NotificationMessage (push service, not served by any
 * registry): the title, text and extras of an arrived notification.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
