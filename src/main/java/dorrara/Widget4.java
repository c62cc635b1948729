/*
 * Base widget whose update, paint and handleInput hooks do nothing; subclasses override only the
 * hooks they need.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public class Widget4 {
	public void update() {
	}

	public void paint(Graphics graphics) {
	}

	public void handleInput(int i) {
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 98 - 97;
			case 2:
				return 0x312 ^ 0x310;
			case 3:
				return 0x325 ^ 0x326;
			case 4:
				return 0x247 ^ 0x243;
			case 5:
				return 0x37e ^ 0x37b;
			default:
				return 274 - 274;
		}
	}
}
