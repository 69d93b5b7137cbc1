/*
 * Gives a full-screen Canvas that accepts addCommand, unlike Nokia's FullCanvas, which throws
 * IllegalStateException.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for Nokia's FullCanvas, which no registry serves: a Canvas that fills the whole screen.
 */
public abstract class FullCanvas extends Canvas {
	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
