/*
 * Three levels declared in the order Simple, Medium, Hard, giving ordinals 0 to 2.
 */
package com.alvotro.app.utils;

public enum Difficulty {
    Simple,
    Medium,
    Hard
}
