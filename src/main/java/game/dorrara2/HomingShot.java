/*
 * Projectile effect that starts 100 pixels left of and 200 above a target point and speeds up
 * toward it, dropping a trail mark into the back list on each update. When it arrives it may show
 * a value text, removes itself from backList and adds a particle burst at the target to frontList.
 * render alternates between two sprite frames, and the string table is filled once at class load.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingShot extends AnimEffect {


	/**
	 * speed grows by one per update and serves both as the step length and as the arrival radius.
	 */
	private int targetX, targetY, speed, level;

	private byte frame18;

    private static String[] stringTable;
    static {
        Static.regClass(229);
        HomingShot.cinitclone();
    }
	public HomingShot(int x, int y, int lvl) {
		targetX = x;
		targetY = y;
		posX = targetX - 100;
		posY = targetY - 200;
		speed = 1;
		level = lvl;
	}

	public final void update() {
		speed += 1;
		EffectList.addBack(posX, posY, 32);
		int angle = MathUtil.atan2Degrees(targetX - posX, -(targetY - posY));
		// The product is shifted right by 10, so for speed 5 the step is 5 times the cos value
		// divided by 1024.
		int distX = speed * MathUtil.cos(angle) >> 10;
		int distY = -(speed * MathUtil.sin(angle)) >> 10;
		posX += distX;
		posY += distY;
		// Because the radius is the current step length, the shot counts as arrived once it is
		// within one step of the target.
		if (MathUtil.distance(posX, posY, targetX, targetY) <= speed) {
			// 2000000 means no value text
			if (level != 2000000) {
				// The prefix from the string table is joined with the level number and drawn 15
				// pixels above the arrival point.
				Game.display.showText((stringTable[0] + level), 0, posX, posY - 15, 1, -2);
			}
			EffectList.backList.removeElement(this);
			// The burst is placed at the exact target point, not at the shot's last position.
			ParticleEffect2 particle = new ParticleEffect2(targetX, targetY, 28, 3, 32, 31, false, false);
			EffectList.frontList.addElement(particle);
		}
	}

	public final void render(Graphics g) {
		// frame18 / 3 * 20 picks the source offset: frames 0 to 2 give 0 and frames 3 to 5 give
		// 20, so each of two 20-pixel frames shows for three renders.
		GameAssets.drawRegionClipped(g, 31, 0, this.frame18 / 3 * 20, 20, 20, posX, posY, 3);
		frame18 += 1;
		if (frame18 >= 6) {
			frame18 = 0;
		}
	}

    private static int lookupValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    /**
     * Same scheme as the other classes but with its own seven position keys: chars are XORed, then
     * read as a length char followed by that many chars, each run interned into stringTable.
     */
    private static void decodeStrings(String encoded, int xorKey, String[] dict, int dictSize) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int modKey;
            switch(i % 7) {
                case 0: modKey = 36375; break;
                case 1: modKey = 40965; break;
                case 2: modKey = 24392; break;
                case 3: modKey = 28226; break;
                case 4: modKey = 32011; break;
                case 5: modKey = 9735; break;
                default: modKey = 7939; break;
            }
            chars[i] ^= xorKey ^ modKey;
        }
        int pos = 0;
        int idx = dictSize;
        while(pos < chars.length) {
            int len = chars[pos++];
            dict[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        HomingShot.stringTable = new String[1];
        
        // decode the string table
        java.lang.String encoded = "";
        decodeStrings(encoded, 27590, HomingShot.stringTable, 0);
        encoded.toCharArray()[12] ^= 10137;
        int packed = (31608 << 16) | 27710;
    }
    public static void clears() {}
}
