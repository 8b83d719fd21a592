// Stand-in for the chat SDK's notification settings (com.qiyukf.unicorn.api); the app keeps the defaults.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
