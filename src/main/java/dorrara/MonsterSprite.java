/*
 * Holds a map creature that is placed on a tile, draws a base image with an optional bobbing
 * overlay and a menu icon, and reports a name per type. The static initializer calls cinitclone
 * once to fill the shared string, name, variant-code and offset tables, so every constructor and
 * render call can rely on them. The tile constructor derives pixel coordinates and loads both
 * images from the resource pack, using file names built from string-table pieces and the type's
 * variant code. tick advances the overlay's bob counter and a short cooldown while cursor2 is
 * near, and render uses that counter to shift the overlay.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public class MonsterSprite extends Entity {

    /**
     * Indexes both names and variants, so it must lie within both arrays.
     */
    public int typeIndex;
    public int sequenceId;
    /**
     * When non-null, getName returns this instead of the per-type name.
     */
    public String nameOverride;
    public byte layer;
    /**
     * Slot 1 is the base image that render draws unconditionally; slot 0 is the optional overlay,
     * and whether it is present also decides whether frameTick advances.
     */
    private Image[] images;
    private static String[] names;
    private static byte[] variants;
    /**
     * offsetX and offsetY are indexed by a type's variant code, not by the type index, so types
     * sharing a code share the overlay offset.
     */
    private static byte[] offsetX;
    private static byte[] offsetY;
    /**
     * Counts down from 0 while cursor2 is within one tile and resets once it passes the lower
     * bound checked in tick.
     */
    private int cooldown;
    /**
     * Cycles from 0 to 9 in tick; render divides it by 5 to give a one-pixel vertical bob.
     */
    private int frameTick;

    /**
     * Pieces written by decodeInto and read both for the names table and for image file names.
     */
    private static String[] stringTable;
    static {
        // Registration comes first, then table setup, and both run before any constructor reads
        // stringTable or variants.
        Static.regClass(297);
        cinitclone();
    }
    
    /**
     * Replaces every shared table when called again, so existing sprites see the new tables on
     * their next render.
     */
    public static void cinitclone(){
    	// decodeInto writes consecutive entries from its start index, so this length must cover
    	// every decoded string.
    	stringTable = new String[(529 - 28 ^ 0x1ae) - (825 - 742) ^ (497 - 488 ^ 0x25)];
		decodeInto(
				"",
				50052 - 231 - (0x302 ^ 0x156), stringTable,
				1745 - 805 - (0x1f0 ^ 0x25c));
		""
		.toCharArray()[874 - 870] ^= 24671 - 107 ^ 0x7c;
		int mask = 4627 - 298 << (988 - 486 ^ 0x1e6) | 17766 - 883;
		// Built only from stringTable entries, so it must be filled after decodeInto has run.
		String[] nameTable = new String[297 - 266 ^ 0x3f];
		nameTable[124 - 108 ^ 0x10] = stringTable[0x1fc ^ 0x156 ^ (0x185 ^ 0x12f)];
		nameTable[471 - 470] = stringTable[929 - 910 - (809 - 437 ^ 0x166)];
		nameTable[0x27 ^ 0x25] = stringTable[1325 - 410 ^ (1190 - 304 ^ 0xe7)];
		nameTable[130 - 127] = stringTable[(0x12 ^ 0x9f) - (0x2df ^ 0x255)];
		nameTable[875 - 871] = stringTable[(873 - 463 ^ 0x26) - (770 - 515) ^ 720 - 535];
		nameTable[0x37c ^ 0x379] = stringTable[785 - 275 ^ 0x3b ^ (0x19e ^ 0x5e)];
		nameTable[854 - 445 ^ 0x19f] = stringTable[(717 - 307 ^ 0x1e9) - (617 - 281 ^ 0x13d)];
		nameTable[183 - 176] = stringTable[0x224 ^ 0x63 ^ (0x142 ^ 0x302)];
		nameTable[120 - 112] = stringTable[(0x2c1 ^ 0x26c) - (690 - 219 ^ 0x172)];
		nameTable[219 - 27 ^ 0xc9] = stringTable[582 - 200 - (1162 - 930) ^ 896 - 737];
		nameTable[911 - 901] = stringTable[1132 - 184 ^ 1365 - 407];
		nameTable[0x303 ^ 0x308] = stringTable[0x3b ^ 0x101 ^ (0x2b2 ^ 0x383)];
		nameTable[0x1fe ^ 0x1f2] = stringTable[(0x3d8 ^ 0x340) - (0x2bb ^ 0x237)];
		nameTable[204 - 191] = stringTable[(1298 - 453 ^ 0xec) - (1650 - 734)];
		nameTable[0x131 ^ 0x13f] = stringTable[900 - 249 ^ 0x1f ^  (0x121 ^ 0x3bb)];
		nameTable[343 - 64 ^ 0x118] = stringTable[0x10b ^ 0xa9 ^ (379 - 22 ^ 0xc8)];
		nameTable[751 - 329 ^ 0x1b6] = stringTable[(0x3d9 ^ 0x269) - (6 ^ 0x5e)
				^ (426 - 207 ^ 0x193)];
		nameTable[303 - 286] = stringTable[(850 - 381 ^ 0x1a7)
				- (0x26a ^ 0x260) ^ (444 - 61 ^ 0x106)];
		nameTable[0x322 ^ 0x330] = stringTable[1638 - 879 - (1348 - 607)];
		nameTable[218 - 97 ^ 0x6a] = stringTable[(815 - 433 ^ 0x18a)
				- (335 - 192 ^ 0xb5) ^ 1164 - 995];
		nameTable[294 - 274] = stringTable[857 - 25 ^ 0x123 ^ (875 - 1 ^ 0x11d)];
		nameTable[225 - 170 ^ 0x22] = stringTable[(0x3c5 ^ 0x174)
				- (692 - 42 ^ 0x16)];
		nameTable[200 - 160 ^ 0x3e] = stringTable[(0x2ca ^ 0x248)
				- (0x3d6 ^ 0x3bc) ^ 82 - 68];
		nameTable[575 - 307 ^ 0x11b] = stringTable[897 - 501 - (0x114 ^ 0x2f)
				^ (599 - 270 ^ 0x10f)];
		nameTable[519 - 470 ^ 0x29] = stringTable[(1205 - 316 ^ 0x107)
				- (459 - 207) ^ (153 - 85 ^ 0x1de)];
		nameTable[36 - 11] = stringTable[0x32e ^ 0xe5 ^ 1847 - 869];
		nameTable[451 - 116 ^ 0x155] = stringTable[(713 - 131 ^ 0x1aa)
				- (0x206 ^ 0x1d4)];
		nameTable[481 - 153 ^ 0x153] = stringTable[(0x1c2 ^ 0x35a)
				- (0x3b5 ^ 0x2cf) ^ (0x156 ^ 0x53)];
		nameTable[738 - 710] = stringTable[0x349 ^ 0x31f ^ (439 - 260 ^ 0xf9)];
		nameTable[0xd6 ^ 0xcb] = stringTable[375 - 169 ^ 0x1aa
				^ (582 - 249 ^ 0x34)];
		nameTable[0x3cb ^ 0x3d5] = stringTable[1146 - 356 - (590 - 215)
				^ (0x3ca ^ 0x24b)];
		nameTable[0x294 ^ 0x28b] = stringTable[(0x2c8 ^ 0x3cc)
				- (943 - 433 ^ 0x11b)];
		names = nameTable;
		// One code per type index; each code is appended to image file names and used as an index
		// into offsetX and offsetY, so it must be within those arrays.
		byte[] codes = new byte[937 - 905];
		codes[583 - 282 ^ 0x12c] = (byte) (469 - 468);
		codes[0x227 ^ 0x225] = (byte) (0x25f ^ 0x25d);
		codes[661 - 498 ^ 0xa0] = (byte) (0x40 ^ 0x43);
		codes[538 - 534] = (byte) (0x394 ^ 0x390);
		codes[691 - 686] = (byte) (521 - 324 ^ 0xc0);
		codes[0x1cb ^ 0x1cd] = (byte) (87 - 81);
		codes[435 - 325 ^ 0x69] = (byte) (0x331 ^ 0x336);
		codes[925 - 447 ^ 0x1d6] = (byte) (0xef ^ 0xe7);
		codes[978 - 494 ^ 0x1ed] = (byte) (472 - 315 ^ 0x94);
		codes[597 - 587] = (byte) (361 - 351);
		codes[0x1f ^ 0x14] = (byte) (918 - 907);
		codes[396 - 211 ^ 0xb5] = (byte) (348 - 3 ^ 0x152);
		codes[0x3db ^ 0x3d6] = (byte) (422 - 346 ^ 0x47);
		codes[0xfb ^ 0xf5] = (byte) (736 - 725);
		codes[253 - 235 ^ 0x1d] = (byte) (0x283 ^ 0x288);
		codes[603 - 270 ^ 0x15d] = (byte) (174 - 162);
		codes[0x292 ^ 0x283] = (byte) (0x163 ^ 0x16f);
		codes[0x354 ^ 0x346] = (byte) (321 - 131 ^ 0xb2);
		codes[580 - 561] = (byte) (198 - 24 ^ 0xa2);
		codes[0x226 ^ 0x232] = (byte) (464 - 114 ^ 0x152);
		codes[91 - 70] = (byte) (466 - 452);
		codes[601 - 355 ^ 0xe0] = (byte) (254 - 70 ^ 0xb5);
		codes[392 - 369] = (byte) (485 - 470);
		codes[612 - 588] = (byte) (86 - 70);
		codes[618 - 352 ^ 0x113] = (byte) (368 - 351);
		codes[515 - 358 ^ 0x87] = (byte) (0x3d0 ^ 0x3d1);
		codes[0xbe ^ 0xa5] = (byte) (0x2a5 ^ 0x2a6);
		codes[0x3ba ^ 0x3a6] = (byte) (251 - 249);
		codes[260 - 231] = (byte) (389 - 277 ^ 0x76);
		codes[357 - 211 ^ 0x8c] = (byte) (149 - 37 ^ 0x79);
		codes[515 - 117 ^ 0x191] = (byte) (742 - 729);
		variants = codes;
		// Entries not assigned here keep Java's default of zero, giving no horizontal shift for
		// those variant codes.
		byte[] offsetXs = new byte[0x19d ^ 0x18f];
		offsetXs[0x141 ^ 0x143] = (byte) (610 - 608);
		offsetXs[502 - 27 ^ 0x1df] = (byte) (338 - 337);
		offsetXs[104 - 97] = (byte) (0x2a0 ^ 0x2a2);
		offsetX = offsetXs;
		byte[] offsetYs = new byte[0x208 ^ 0x21a];
		offsetYs[0x3e6 ^ 0x3e6] = (byte) (0x119 ^ 0xfffffee0);
		offsetYs[0x20f ^ 0x20e] = (byte) (313 - 458 ^ 0x93);
		offsetYs[0xab ^ 0xa9] = (byte) (235 - 240);
		offsetYs[572 - 80 ^ 0x1ef] = (byte) (111 - 116);
		offsetYs[387 - 240 ^ 0x97] = (byte) (504 - 509);
		offsetYs[0x276 ^ 0x273] = (byte) (0x182 ^ 0xfffffe75);
		offsetYs[916 - 910] = (byte) (400 - 409);
		offsetYs[480 - 121 ^ 0x160] = (byte) (0x373 ^ 0xfffffc85);
		offsetYs[0x58 ^ 0x50] = (byte) (192 - 330 ^ 0x8f);
		offsetYs[0x250 ^ 0x25a] = (byte) (0x3d5 ^ 0xfffffc20);
		offsetYs[0x384 ^ 0x38f] = (byte) (603 - 613);
		offsetYs[567 - 300 ^ 0x107] = (byte) (0x15c ^ 0xfffffeab);
		offsetYs[944 - 931] = (byte) (210 - 300 ^ 0x50);
		offsetYs[0x29f ^ 0x290] = (byte) (0xfd ^ 0xffffff06);
		offsetYs[445 - 6 ^ 0x1a7] = (byte) (161 - 201 ^ 0x2f);
		offsetYs[526 - 466 ^ 0x2d] = (byte) (-112 - 377 ^ 0x1ec);
		offsetY = offsetYs;
    }

    /**
     * Leaves the type, the position and the images array at Java defaults.
     */
    public MonsterSprite() {
    	layer = (byte)(246 - 246);
        cooldown = 188 - 188;
        frameTick = 0x318 ^ 0x318;
    }

    public MonsterSprite(int tileX, int tileY, int typeIndex, ResourcePack pack) {
    	layer = (byte)(570 - 221 ^ 0x15d);
        cooldown = 0x33 ^ 0x33;
        this.frameTick = 539 - 539;
        frameIndex2 = (byte)(404 - 402);
        // Shifting by 4 multiplies by 16 and adds 8: tile 3 gives pixel 56, and tick's division by
        // 16 maps 56 back to tile 3.
        posX = (short)(((tileX << 714 - 710) + (0x191 ^ 0x199)));
        posY = (short)(((tileY << (0x85 ^ 0x81)) + (559 - 440 ^ 0x7f)));
        // eventQueue lifts the menu icon in render and sets the clip top and the image top in
        // renderAt.
        eventQueue = 30;
        deferredQueue = 40;
        this.typeIndex = typeIndex;
        images = new Image[0x99 ^ 0x9b];
        // The file name is a prefix piece, then the variant code, then two suffix pieces; slot 1
        // uses different pieces but the same code.
        images[71 - 71] =
                pack.getImage(new StringBuffer(stringTable[(551 - 149 ^ 0x159) - (575 - 415 ^ 0xb)])
                        .append(variants[typeIndex])
                        .append(stringTable[(0x94 ^ 0x78) - (1007 - 804)])
                        .append(stringTable[0x21e ^ 0x22e ^ 523 - 505])
                        .toString());
        images[910 - 434 ^ 0x1dd] =
                pack.getImage(new StringBuffer(stringTable[1084 - 742 - (881 - 571)])
                        .append(variants[typeIndex])
                        .append(stringTable[970 - 416 ^ 0x37 ^ (0x1b5 ^ 0x38b)])
                        .append(stringTable[(928 - 365 ^ 0x165) - (0x2e2 ^ 0x1d6)]).toString());
        // Only this type bumps the shared TileMap.counter by 1 and keeps the new value, so such
        // sprites are numbered in construction order.
        if (typeIndex == (254 - 196 ^ 0x3e)) {
            TileMap.counter += 608 - 325 ^ 0x11a;
            sequenceId = TileMap.counter;
        }
    }

    public final String getName() {
        if (nameOverride != null) return nameOverride;
        return names[typeIndex];
    }

    public void render(Graphics g) {
        // Anchor 33 is Graphics.HCENTER|BOTTOM, so posX, posY is the bottom centre of the base
        // image.
        g.drawImage(images[462 - 461], posX, posY, 670 - 637);
        if (images[331 - 206 ^ 0x7d] != null) {
            // For example, with frameTick at 7 the overlay is drawn 7/5 = 1 pixel lower than at
            // frameTick 0 to 4.
            g.drawImage(images[0xa3 ^ 0xa3], posX + offsetX[variants[typeIndex]], posY + offsetY[variants[typeIndex]] + frameTick / (0x12c ^ 0x129), 0x2da ^ 0x2fb);
        }
        Image menuIcon = GameScreen.getMenuIcon(typeIndex);
        // When getMenuIcon returns GameResources.panelImageL, no icon is drawn; otherwise the icon
        // sits 5 pixels above the eventQueue offset.
        if (!menuIcon.equals(GameResources.panelImageL)) {
            g.drawImage(menuIcon, posX, posY - eventQueue - (925 - 920), 129 - 96);
        }
    }

    public void renderAt(Graphics g, int x, int y) {
        // Clips a 20 by 22 box starting 10 pixels left of x, whose top is 32 minus eventQueue.
        g.setClip(x - (209 - 199), 537 - 505 - eventQueue, 0x210 ^ 0x204, 392 - 370);
        if (images[599 - 494 ^ 0x69] != null) {
            // Prefers the overlay and falls back to the base image; either is drawn with anchor 17
            // (HCENTER|TOP) at the clip top, so only its top 22 pixels show.
            g.drawImage(images[0x391 ^ 0x391], x, (41 - 18 ^ 0x37) - eventQueue, 537 - 520);
        } else if (images[650 - 649] != null) {
            g.drawImage(images[0x271 ^ 0x270], x, (0x2e9 ^ 0x2c9) - eventQueue, 796 - 480 ^ 0x12d);
        }
    }

    /**
     * Takes pixel coordinates directly, skipping the tile-to-pixel conversion done in the
     * constructor.
     */
    public void setPosition(short x, short y) {
        this.posX = x;
        this.posY = y;
    }

    public void tick() {
        super.tick();
        // Only the sprite that is Game.display.hud keeps its linkedTarget across ticks.
        if (linkedTarget != null && this != Game.display.hud) {
            linkedTarget = null;
        }
        if (images[0x2e ^ 0x2e] != null) {
            frameTick += 1;
            if (frameTick > 655 - 646) frameTick = 5 ^ 5;
        }
        // Converts both positions to tiles by dividing by 16 and passes only when the tiles differ
        // by at most one on each axis, comparing posX with cursor2.label and posY with
        // cursor2.posX.
        if(Game.display.cursor2 != null && GeometryUtils.abs(posX / (277 - 261) - Game.display.cursor2.label / (0x282 ^ 0x292)) <= (0xb9 ^ 0xb8) && 
        		GeometryUtils.abs(posY / (382 - 366) - Game.display.cursor2.posX / (996 - 980)) <= 376 - 375){
        	// The bound is -2, so while the cursor stays near, cooldown runs 0, -1, -2 and then
        	// resets to 0.
        	if(cooldown > 94 - 96){
        		cooldown--;
        		return;
        	}
        	cooldown = 289 - 289;
        }
    }

    public boolean isVisible() {
        // The expression evaluates to 1, so this returns true for every sprite.
        return (182 - 77 ^ 0x68) != 0;
    }

    public int getLayer() {
        return layer;
    }

    public final int getType() {
        return typeIndex;
    }

    /**
     * Returns kind unchanged for 1 to 5 and 0 for anything else; for example, codeFor(7) is 0.
     */
    private static int codeFor(int kind){
		switch(kind) {
		case 1: return 817 - 453 ^ 0x16d;
		case 2: return 393 - 391;
		case 3: return 0x2de ^ 0x2dd;
		case 4: return 416 - 339 ^ 0x49;
		case 5: return 0x25d ^ 0x258;
		default : return 253 - 253;
		}
	}

	// Unpacks length-prefixed strings from s into out, starting at index start.
	private static void decodeInto(String s, int key, String[] out, int start) {
		int i;
		char[] buf = s.toCharArray();
		for (i = 0x64 ^ 0x64; i < buf.length; i++) {
			int salt = key;
			switch (i % (402 - 28 ^ 0x171)) {

			case 1:
				salt ^= 0xa7 ^ 0x2cf;
				break;
			case 2:
				salt ^= 0x1fa ^ 0x6ac3;
				break;
			case 3:
				salt ^= 60969 - 273 ^ 0x7e;
				break;
			case 4:
				salt ^= 0x2a6 ^ 0x34cd;
				break;
			case 5:
				salt ^= 48567 - 391 ^ 0xb9;
				break;
			case 6:
				salt ^= 41356 - 237 ^ 0xc7;
				break;
			default:
				salt ^= 39487 - 552;

			}
			buf[i] ^= salt;
		}
		int pos = 0x336 ^ 0x336;
		int idx = start;
		while (pos < buf.length) {
			// The length comes from a decoded char; for example, chars [2,'a','b',1,'c'] give "ab"
			// and then "c".
			int len = buf[pos++];
			out[idx++] = (new String(buf, pos, len)).intern();
			pos += len;
		}
	}
    
	public static void clears() {
	}
}
