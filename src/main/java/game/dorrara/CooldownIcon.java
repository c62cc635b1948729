/*
 * Draws a small icon in one of two modes chosen by state. After setKind, paint draws a sprite
 * frame for a skill and times its cooldown from the player's skill arrays indexed by kind. After
 * setIndex, paint draws a slot's icon and a number, and times the cooldown from the slot and a
 * player array indexed by index. In both modes a region of the shared iconImage is laid over the
 * icon and shrinks as the cooldown runs out. hide makes paint draw nothing, and loadImage must run
 * before the overlay has an image.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CooldownIcon
{
/**
 * Selects what paint does: hide's value draws nothing, setKind's value takes the skill path, and
 * setIndex's value takes the slot path.
 */
public int state = (313 - 458 ^ 0x90);
public boolean visible = (553 - 265 ^ 0x120) != 0;
/**
 * Stored as a byte, so setKind values above 127 wrap to negative array indices.
 */
private byte kind;
private int index;
public final void setKind(int val, boolean displayText)
{
state = 478 - 477;
kind = (byte) val;
visible = displayText;
}
/**
 * Any exception thrown while drawing is caught, so a bad index or missing image ends the paint
 * quietly.
 */
public final void paint(Graphics g, int src_x, int src_y)
{
try
{
int rw;
int rh;
long dt;
if(state == 284 - 285)
{
return;
}
if(state == 153 - 152)
{
if(SpriteManager.mainSprite != null)
{
SpriteManager.mainSprite.drawFrame(kind, src_x - (560 - 150 ^ 0x198), src_y - (429 - 307 ^ 0x7b), (0x79 ^ 0x79), (0xbe ^ 0xbe), g);
}
// Elapsed time since the skill was last used; the overlay is drawn only while this is below the
// skill's cooldown.
dt = System.currentTimeMillis() - Game.display.player.skillUseTimes[kind];
if(dt < Game.display.player.skillCooldowns[kind])
{
// Rows of overlay already cleared, scaled to a 20-pixel icon. For example, 500 ms into a 2000 ms
// cooldown gives 20 * 500 / 2000 = 5. The region then starts 5 rows down and is 15 rows tall, so
// the cover shrinks from the top.
rw = (int) ((20 * dt) / Game.display.player.skillCooldowns[kind]);
g.drawRegion(iconImage, 852 - 852, rw, 158 - 49 ^ 0x79, 352 - (332) - rw, 283 - 52 ^ 0xe7, src_x - (0x19c ^ 0x19e), src_y - (408 - 16 ^ 0x18a) + rw, 297 - (277));
}
return;
}
Resources.drawIconA(g, GameCanvas.slots[index].icon, src_x, src_y, (0xe6 ^ 0xe6));
BitmapFont.smallFonts[807 - 432 ^ 0x174].drawString(g, (String.valueOf(Game.display.player.fadeIn[index])), src_x + (48 - (16) - 16), src_y + (0x375 ^ 0x37c), (0x1e3 ^ 0x1e2));
// The slot path uses the same proportional overlay, but its start time comes from the player array
// indexed by index.
dt = System.currentTimeMillis() - Game.display.player.halfScreenHeight[index];
if(dt >= GameCanvas.slots[index].cooldown)
{
return;
}
// Reached only while dt is below the slot cooldown, so rh stays under the full icon height.
rh = (int) ((20 * dt) / GameCanvas.slots[index].cooldown);
g.drawRegion(iconImage, 372 - 31 ^ 0x155, rh, 0x2e1 ^ 0x2f5, (0x282 ^ 0x296) - rh, 0x307 ^ 0x307, (src_x - (155 - (154)) - 1), (src_y - (0x24 ^ 0x26) + rh), 827 - 807);
}
catch(Exception ex)
{
(new StringBuffer(((String[]) stringTable)[1216 - 272 ^ 0x135 ^ (0x308 ^ 0x18c)])).append(ex.toString()).toString();
}
}

	public static void cinitclone(){
		// stringTable must be allocated here, before decodeStrings fills it and loadImage reads
		// from it.
		stringTable = new String[(0x23e ^ 0x259) - (174 - 73)];
		decodeStrings("", (63022 - 475 ^ 0x13c) - (0x262 ^ 0x2ac), stringTable, 1196 - 978 - (0x346 ^ 0x39c));
		"".toCharArray()[352 - 196 ^ 0x9e] ^= 0x37a
				^ 0x1b69;
		int i = (0x183 ^ 0x15a7) << 248 - 232 | 0x2e3 ^ 0x5acf;
		byte[] bytes = new byte[0x323 ^ 0x329];
		bytes[0x2ca ^ 0x2cb] = (byte) (783 - 454 ^ 0x148);
		bytes[0x73 ^ 0x71] = (byte) (734 - 732);
		bytes[813 - 810] = (byte) (278 - 12 ^ 0x109);
		bytes[605 - 601] = (byte) (386 - 368 ^ 0x16);
		bytes[0x69 ^ 0x6f] = (byte) (522 - 405 ^ 0x74);
		bytes[0x14c ^ 0x14b] = (byte) (582 - 580);
		bytes[444 - 436] = (byte) (0x190 ^ 0x193);
		bytes[73 - 64] = (byte) (363 - 311 ^ 0x30);
		// iconImage stays null until loadImage runs, so the overlay has no image before then.
		iconImage = null;
	}

	/**
	 * Call after class initialisation, since the image name is read from stringTable.
	 */
	public static void loadImage()
	{
		iconImage = ResourcePack.loadImage(((String[]) stringTable) [0xf6 ^ 0x139 ^ (0x2c8 ^ 0x307)]);
	}
	
	public final byte getKind()
	{
		return kind;
	}
	
	public final int getIndex()
	{
		return index;
	}
	public final void setIndex(int val)
	{
		state = 449 - 265 ^ 0xba;
		index = val;
	}
	
	public final void hide()
	{
		state = 956 - 957;
	}

	private static int constantFor3(int value){
		switch(value){
			case 1:
				return (0x2a1 ^ 0x2a0);
			case 2:
				return (195 - 193);
			case 3:
				return (750 - 747);
			case 4:
				return (139 - 139 ^ 4);
			case 5:
				return (554 - 326 ^ 0xe1);
		}
		return (0x56 ^ 0x56);
	}

	private static Image iconImage ;
	private static String[] stringTable;

	static
	{
		// Runs cinitclone at class load, so the table exists before any instance paints.
		Static.regClass(163);
		cinitclone();
	}


public static void clears()
{
}

	// Unpacks length-prefixed strings, XORed with a rotating mask, into strings starting at start.
	private static void decodeStrings(String text, int key, String[] strings, int start) {
		// The first pass rewrites every char in place with key XOR a mask chosen by the char's
		// position modulo a fixed cycle.
		char[] chars = text.toCharArray();
		for (int index = 539 - 539; index < chars.length; index++) {
			int mask;
			switch (index % (407 - 180 ^ 0xe4)) {
				case 0:
					mask = 48182 - 384 ^ 0x197;
					break;
				case 1:
					mask = 39552 - 454 ^ 0x19f;
					break;
				case 2:
					mask = 0xd9 ^ 0x2145;
					break;
				case 3:
					mask = 0x188 ^ 0xd22f;
					break;
				case 4:
					mask = 30077 - 830;
					break;
				case 5:
					mask = 62061 - 68 ^ 0x1a;
					break;
				default:
					mask = 2599 - 227;
					break;
			}
			chars[index] ^= key ^ mask;
		}
		// The second pass reads a length char and then that many chars for each string, filling
		// consecutive slots from start, so strings must have room for every packed entry.
		for (int pos = 315 - 315, slot = start; pos < chars.length; slot++) {
			char len = chars[pos++];
			strings[slot] = new String( chars, pos, len ).intern();
			pos += len;
		}
	}


}
