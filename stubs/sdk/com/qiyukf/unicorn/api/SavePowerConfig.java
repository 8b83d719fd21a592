// Stand-in for the chat SDK's power-saving settings (com.qiyukf.unicorn.api); the app keeps the defaults.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
