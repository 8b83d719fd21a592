package com.alvotro.app.entity;

/**
 * The record detail reply (returnData), handed to the record detail page.
 */
public class InvestmentRecordDetail {
}
