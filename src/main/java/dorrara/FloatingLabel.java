/*
 * Runs a falling label that starts at a random point near a base position and drops faster each
 * frame. Each update it draws a text line from its string table, appending count when count is
 * non-zero. paint draws a sprite region at the same point. Once the label falls near screen.idY,
 * it removes itself from GameScr.back and calls GameScr.spawnBack at its position.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class FloatingLabel extends AnimatedSprite5
{ 
	private int x;
	private int y;
	/**
	 * Downward step per update; it starts at 5 and grows by 2 each call, so the first three
	 * updates move y by 5, 7 and 9 pixels (21 in all).
	 */
	private int velocity = 5;
	public int count;
	private SpriteObject screen;
	private int[] regionArgs;
   private static String[] stringTable;
   
   static
   {
      Static.regClass(261);
      cinitclone();
   }

	public FloatingLabel(final AnimatedSprite3 owner, final int baseX, final int baseY, final SpriteObject screen) {
		int[] regionArgs = new int[4];
		regionArgs[2] = 24;
		regionArgs[3] = 24;
		this.regionArgs = regionArgs;
		this.x = Game.randomInRange(baseX - 15, baseX + 15);
		this.y = Game.randomInRange(baseY - 20, baseY + 20);
		this.screen = screen;
	}
	
	public final void update() {
		this.y += this.velocity;
		this.velocity += 2;
		// Once y passes 15 pixels above screen.idY the label leaves GameScr.back, but the rest of
		// this call still draws its text one more time.
		if (this.y > this.screen.idY - 15) {
			GameScr.back.removeElement(this);
			GameScr.spawnBack(this.x, this.y - 5, 30);
		}
		if (this.count != 0) {
			Game.display.drawString(new StringBuffer(FloatingLabel.stringTable[0]).append(this.count).toString(), 0, this.x, this.y - 15, 1, -2);
			return;
		}
		Game.display.drawString(FloatingLabel.stringTable[1], 0, this.x, this.y - 15, 1, -2);
	}
	
	public final void paint(final Graphics graphics) {
		if (GameResources.getImageById(4) != null) {
			// Draws the 24 by 24 region at the image origin with transform 5 (Sprite.TRANS_ROT90)
			// centred on x, y, since anchor 3 is HCENTER|VCENTER.
			graphics.drawRegion(GameResources.getImageById(4), this.regionArgs[0], this.regionArgs[1], this.regionArgs[2], this.regionArgs[3], 5, this.x, this.y, 3);
		}
	}
	
	/**
	 * Returns index unchanged for 1 through 5 and 0 for anything else, so 7 gives 0.
	 */
	private static int valueForIndex(final int index) {
		switch (index) {
			case 2:
			{
				return 2;
			}
			case 4:
			{
				return 4;
			}
			case 3:
			{
				return 3;
			}
			case 5:
			{
				return 5;
			}
			case 1:
			{
				return 1;
			}
			default:
			{
				return 0;
			}
		}
	}
	
	// Decodes length-prefixed strings from an XOR-obfuscated char block into the table.
	private static void decodeStrings(String encoded, final int key, final String[] table, final int start) {
		final char[] charArray = encoded.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			int n = 0;
			switch (i % 7) {
				case 0:
				{
					n = 57741;
					break;
				}
				case 1:
				{
					n = 3485;
					break;
				}
				case 2:
				{
					n = 59838;
					break;
				}
				case 3:
				{
					n = 6873;
					break;
				}
				case 4:
				{
					n = 2125;
					break;
				}
				case 5:
				{
					n = 55575;
					break;
				}
				default:
				{
					n = 55341;
					break;
				}
			}
			charArray[i] ^= (key ^ n);
		}
		// Each entry begins with a char holding its length, so a length of 3 at index 0 puts the
		// next length at index 4.
		for (int i = 0, slot = start; i < charArray.length; ++i, ++slot) {
			table[slot] = new String(charArray, i + 1, charArray[i]).intern();
			i += charArray[i];
		}
	}
	
	public static void clears() {
	}
	
	public static void cinitclone() {
		FloatingLabel.stringTable = new String[2];
		decodeStrings("", 31184, FloatingLabel.stringTable, 0);
		"".toCharArray()[1] ^= 30423;
		int mixed = 15677 << 16 | 0x5CF2;
	}
}
