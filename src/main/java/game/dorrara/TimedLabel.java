/*
 * Draws a label, optionally with a sprite icon from SpriteManager and, in mode 1, a countdown to a
 * wall-clock deadline. The constructor turns seconds into an absolute expiresAt in milliseconds,
 * but mode 0 keeps the raw value. restartTimer resets the deadline, and checkExpired raises
 * expired once it passes. draw picks a layout from type and mode and draws each text twice, in
 * menuFont shifted one pixel and in boldFont on top, for a shadow. formatTime builds the time text
 * from the strings table decoded at class load.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedLabel {
	private byte mode;
	/**
	 * For mode 1 this is a currentTimeMillis deadline; for mode 0 it is the constructor's seconds
	 * argument unchanged.
	 */
	private long expiresAt;
	public boolean expired;
	public String text;
	public short x;
	/**
	 * -1 selects the text-only layout; any other value is looked up with SpriteManager.getEntry.
	 */
	public short type;
	private static String[] strings;

	static {
		Static.regClass(241);
		cinitclone();
	}

	public TimedLabel(short x, short type, long seconds, String text, byte mode) {
		expiresAt = System.currentTimeMillis() + seconds * 1000L;
		this.text = text;
		this.x = x;
		this.type = type;
		this.mode = mode;
		// Mode 0 keeps the given value as is instead of a deadline
		if (this.mode == 0) {
			expiresAt = seconds;
		}
	}

	public final void draw(Graphics graphics, int offsetX, int offsetY) {
		// Type -1 is a text-only label without a sprite
		if (type == -1) {
			if (mode != 1) {
				BitmapFont.menuFont.drawString(graphics, text, offsetX + 1, offsetY + 1, 1);
				BitmapFont.boldFont.drawString(graphics, text, offsetX, offsetY, 1);
				return;
			}

			// Whole seconds left, truncated; once the deadline is reached this branch draws
			// nothing.
			int secondsLeft = (int) ((expiresAt - System.currentTimeMillis()) / 1000L);
			if (secondsLeft > 0) {
				BitmapFont font = BitmapFont.menuFont;
				StringBuffer label = new StringBuffer(String.valueOf(text));
				font.drawString(graphics, label.append(strings[0]).append(formatTime(secondsLeft)).toString(), offsetX - 5, offsetY + 1, 1);
				font = BitmapFont.boldFont;
				label = new StringBuffer(String.valueOf(text));
				font.drawString(graphics, label.append(strings[0]).append(formatTime(secondsLeft)).toString(), offsetX - 4, offsetY, 1);
			}
		} else {
			// Nothing is drawn when the entry or its image is missing.
			SpriteEntry entry = SpriteManager.getEntry(type);
			if (entry != null && entry.image != null) {
				if (mode == 0) {
					int width = BitmapFont.menuFont
							.measureWidth(new StringBuffer(String.valueOf(text)).append(strings[0]).toString());
					// The icon sits two icon widths plus the text width left of offsetX and a
					// quarter icon height down; the text starts one icon width to its right.
					graphics.drawImage(entry.image, offsetX - width - (entry.image.getWidth() << 1), offsetY + entry.image.getHeight() / 4, 0);
					BitmapFont.menuFont.drawString(graphics, text, offsetX - width - (entry.image.getWidth() << 1)
							+ entry.image.getWidth() + 1, offsetY + 1 + entry.image.getHeight() / 4, 0);
					BitmapFont.boldFont.drawString(graphics, text,
							offsetX - width - (entry.image.getWidth() << 1) + entry.image.getWidth(), offsetY + entry.image.getHeight() / 4, 0);
					return;
				}

				// Sprite labels in any mode other than 0 or 1 draw nothing.
				if (mode == 1) {
					// This can go negative once the deadline passes, and formatTime then adds its
					// strings[2] prefix.
					int secondsLeft = (int) ((expiresAt - System.currentTimeMillis()) / 1000L);
					String timeStr = formatTime(secondsLeft);
					int width = BitmapFont.menuFont.measureWidth(new StringBuffer(String.valueOf(timeStr)).append(strings[1]).toString());
					graphics.drawImage(entry.image, offsetX - width - (entry.image.getWidth() << 1), offsetY + entry.image.getHeight() / 4, 0);
					BitmapFont.menuFont.drawString(graphics,
							new StringBuffer(strings[0]).append(formatTime(secondsLeft)).toString(),
							offsetX - width - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(),
							offsetY + 1 + entry.image.getHeight() / 4, 0);
					BitmapFont.boldFont.drawString(graphics,
							new StringBuffer(strings[0]).append(formatTime(secondsLeft)).toString(),
							offsetX - width - (entry.image.getWidth() << 1) + entry.image.getWidth(), offsetY + entry.image.getHeight() / 4, 0);
				}
			}
		}
	}

	public final void restartTimer(long seconds) {
		expiresAt = System.currentTimeMillis() + seconds * 1000L;
	}

	public final void checkExpired() {
		// Only mode 1 labels can expire; nothing here resets expired, not even restartTimer.
		if (mode == 1 && System.currentTimeMillis() - expiresAt >= 0L) {
			expired = true;
		}
	}

	/**
	 * Shows the two largest units: 3725 s gives hours 1 and minutes 2, and 125 s gives 2 and 5,
	 * each pair joined by strings[1]; under a minute only the seconds appear, without padding.
	 */
	private static String formatTime(int seconds) {
		int remaining = seconds % 60;
		int minutes = seconds / 60;
		int remainingMinutes = minutes % 60;
		int hours = minutes / 60;
		if (hours > 0) {
			return new StringBuffer(String.valueOf(hours)).append(strings[1]).append(remainingMinutes).toString();
		}

		if (remainingMinutes > 0) {
			return new StringBuffer(String.valueOf(remainingMinutes)).append(strings[1]).append(remaining).toString();
		}

		// With Java's truncating division, -5 gives remaining -5 and minutes 0, so only negative
		// input reaches the strings[2] branch.
		return remaining < 0 ? new StringBuffer(strings[2]).append(remaining).toString()
				: new StringBuffer(String.valueOf(remaining)).toString();
	}

	// Returns the value itself for 1 to 5, otherwise 0
	private static int boundedValue(int value) {
		switch (value) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	// Unpacks the encoded string table: each entry is a length char followed by that many chars
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 15311;
				break;
			case 1:
				mask = 39689;
				break;
			case 2:
				mask = 63784;
				break;
			case 3:
				mask = 43672;
				break;
			case 4:
				mask = 47129;
				break;
			case 5:
				mask = 33347;
				break;
			default:
				mask = 6430;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[3];
		// Three entries are needed: draw reads indices 0 and 1, and formatTime reads 1 and 2.
		decodeStrings("", 47178, strings, 0);
		"".toCharArray()[1] ^= 10136;
		int unused = 26793 << 16 | 21394;
	}

	public static void clears() {}
}
