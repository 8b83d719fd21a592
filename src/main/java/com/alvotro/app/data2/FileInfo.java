/*
 * Pairs a path with a byte size in an immutable holder whose two fields are final and public.
 */
package com.alvotro.app.data2;

/**
 * A file behind a content Uri: its path and its size in bytes.
 */
public class FileInfo {

	public final String path;
	public final long size;

	public FileInfo(String path, long size) {
		this.path = path;
		this.size = size;
	}
}
