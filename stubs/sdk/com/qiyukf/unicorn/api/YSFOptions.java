// Stand-in for the chat SDK's options (com.qiyukf.unicorn.api): the fields the app and the first
// commit's chat UI files set or read.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public SavePowerConfig savePowerConfig;
    public UICustomization uiCustomization;
}
