/*
 * Holds only the card id as a string; it is null until set, which is a different value from the
 * "0" no-card id.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * The withdrawal card of the withdraw info reply (returnData.bankCard); id "0" means no card.
 * Carried to the withdrawal page.
 */
public class BankCard implements Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
