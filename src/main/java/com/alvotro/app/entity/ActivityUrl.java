package com.alvotro.app.entity;

/**
 * The activityUrl object of the borrow detail reply (returnData.activityUrl).
 */
public class ActivityUrl {
}
