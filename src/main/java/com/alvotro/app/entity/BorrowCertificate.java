/*
 * Pairs an attribute name with an image path as plain strings; both stay null until set, and
 * neither is checked.
 */
package com.alvotro.app.entity;

/**
 * One certificate image of a borrow project.
 */
public class BorrowCertificate {
	private String attrName;
	private String imgPath;

	public String getAttrName() {
		return attrName;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
}
