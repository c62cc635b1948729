/*
 * Data record for a labelled entry. Its draw method renders sprite id layer + 7500 at the given
 * coordinates through SpriteCache.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class LabelSprite {
	public byte kind;
	public byte layer;
	public short offset;
	public long timestamp;
	public int score;
	public String name;
	public String description;
	public byte level;
	
	static {
		Static.regClass(157);
		cinitclone();
	}
	public LabelSprite()
	{
		// layer starts at 0, and name and description start as empty strings, so neither text
		// field is null after construction.
		this.layer = (byte) (0x26e ^ 0x26e);
		this.name = "";
		this.description = "";
	}

	public static void cinitclone()
	{
	}
	public final void draw(Graphics graphics, int n, int n2) {
		// The id is layer + 7500. A byte layer keeps the sum inside short range, from 7372 to
		// 7627.
		SpriteCache.drawSprite(graphics, (short) (this.layer + (0x50 ^ 0x1d1c)), n, n2);
	}

	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int decodeIndex(int i) {
		switch (i) {
		case 1:
			return 454 - 453;
		case 2:
			return 505 - 9 ^ 0x1f2;
		case 3:
			return 752 - 330 ^ 0x1a5;
		case 4:
			return 505 - 368 ^ 0x8d;
		case 5:
			return 304 - 299;
		default:
			return 464 - 25 ^ 0x1b7;
		}
	}

	public static void clears()
	{
	}
}
