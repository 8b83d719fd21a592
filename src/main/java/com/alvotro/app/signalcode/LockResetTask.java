/*
 * Runs later from resetAfter to clear the recorded digits and segments, wipe the bitmap, reset
 * every cell, and re-enable input.
 */
package com.alvotro.app.signalcode;

final class LockResetTask implements Runnable {
	final LockPathView owner;

	LockResetTask(LockPathView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.recorded = new StringBuilder();
		owner.segments.clear();
		owner.redrawSegments();
		for (LockCell cell : owner.cells) {
			cell.setState(LockCell.STATE_NORMAL);
		}
		owner.invalidate();
		owner.inputEnabled = true;
	}
}
