/*
 * A painter whose update steps a phase and an offset around a 360-step circle in a randomly chosen
 * direction. It emits a display effect at the origin sprite's position on updates where the offset
 * is a multiple of 30. After the offset has wrapped lifetime times, the painter removes itself
 * from GameScreen2.dimensions. When given a target, the constructor resets that sprite's velocity,
 * queues an effect near its bottom edge and adds a text sprite made of a table prefix and the
 * target's value.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingTextEffect extends AbstractPainter {
	private int originX;
	private int originY;
    /**
     * phase moves 30 per update, and offset chases it by speed. Both are kept in the 0 to 360
     * range.
     */
    private int phase;
    private int offset;
    private int cycles;
    private int speed;
    /**
     * lifetime is one more than a clamped random value, and it counts offset wraps before removal.
     */
    private int lifetime;
    private boolean rising;
    private static String[] textTable;

    static {
	Static.regClass(278);
	cinitclone();
    }

    public FloatingTextEffect(Sprite origin, Sprite target, int speed)  {
	this.originX = origin.idX;
	originY = origin.idY;
	this.speed = speed;
	int direction = Game.clampLevel(Game.random.nextInt(2));
	lifetime = Game.clampLevel(Game.random.nextInt(3)) + 1;
	rising = direction == 0;
	// The rising direction starts both values at 0 and counts up. The other direction starts them
	// at 360 and counts down.
	phase = offset = rising ? 0 : 360;
	if (target != null) {
	    // The value is read before resetVelocity is called, so any change that call makes to value
	    // does not reach the text.
	    int shownValue = target.value;
	    target.resetVelocity();
	    EffectList.addBack(target.idX, target.idY + target.height - 10, 11);
	    Game.display.addSprite(new StringBuffer(textTable[0]).append(shownValue).toString(),
		    0, target.idX, target.idY + target.height - 15, 1, -2);
	}
    }

    public final void draw (Graphics graphics) {
    }

    public final void spawn (int x, int y, int width, int height, byte kind, Sprite source, Sprite target) {
    }

    public final void setState (int state) {
    }

    public final void update () {
	// Phase and offset run around a 360 step circle; each full turn of the offset counts a cycle
	if (rising) {
	    phase += 30;
	    if (phase > 360)
		phase -= 360;
	    // offset moves only while it differs from phase. With speed 30 and both starting at 0, the
	    // two stay level, and a cycle is counted every twelve updates as offset steps past 360
	    // back to 30.
	    if (offset != phase) {
		offset += speed;
		if (offset > 360) {
		    offset -= 360;
		    cycles += 1;
		}
	    }
	} else {
	    phase -= 30;
	    if (phase < 0)
		phase += 360;
	    if (offset != phase) {
		offset -= speed;
		if (offset < 0) {
		    offset += 360;
		    cycles += 1;
		}
	    }
	}
	// cycles is reset after removal, so the check fires again only after another lifetime of
	// wraps. removeElement runs only if the painter is still in the list.
	if (cycles >= lifetime) {
	    if (GameScreen2.dimensions.contains(this)) {
		GameScreen2.dimensions.removeElement(this);
	    }
	    cycles = 0;
	}
	// This test uses offset as it stands, so it also fires on updates where offset did not move.
	if (offset % 30 == 0) {
	    Game.display.spawnEffect(offset, 10, null, null, 1, false, 0, 0, originX, originY, true);
	}
    }

    private static int mapFrameStep (int step) {
	switch (step) {
	    case 1: return 1;
	    case 2: return 2;
	    case 3: return 3;
	    case 4: return 4;
	    case 5: return 5;
	    default: return 0;
	}
    }

    // Unmasks the packed text and splits it into length-prefixed entries
    private static void decodeTable (String packed, int key, String[] table, int start) {
	char[] chars = packed.toCharArray();
	for (int index = 0; index < chars.length; index++) {
	    int mask;
	    switch (index % 7) {
		case 0:
		    mask = 0xb209;
		    break;
		case 1:
		    mask = 0xcc29;
		    break;
		case 2:
		    mask = 13729;
		    break;
		case 3:
		    mask = 0x806a;
		    break;
		case 4:
		    mask = 0x8aa5;
		    break;
		case 5:
		    mask = 0x3f26;
		    break;
		default:
		    mask = 0xa248;
		    break;
	    }
	    chars[index] ^= key ^ mask;
	}
	int pos = 0;
	int slot = start;
	while (pos < chars.length) {
	    char length = chars[pos];
	    pos++;
	    table[slot] = new String(chars, pos, length).intern();
	    pos += length;
	    slot++;
	}
    }

    public static void cinitclone () {
	// The table has one slot, holding the prefix that the constructor puts before the target's
	// value.
	textTable = new String[1];
	decodeTable("", 0x5981, textTable, 0);
	"".toCharArray()[5] ^= 30773;
	int i = 0x79376cad;
    }

    public static void clears () {
    }
}
