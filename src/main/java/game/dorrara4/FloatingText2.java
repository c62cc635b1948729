/*
 * Effect that can mark a target sprite with a background effect and a numeric label when it is
 * constructed. On each update it then walks an angle through 0..360 and emits a display effect at
 * its origin whenever that angle lands on a multiple of 30. The constructor picks the direction
 * and the number of full turns at random. Once that many turns have wrapped, update removes the
 * object from GameWorld.effects.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText2 extends Effect
{
    /**
     * Anchor taken from the source sprite's idX and idY; every effect emitted by update is placed
     * here.
     */
    private int originX;

    private int originY;

    /**
     * Target angle that update moves by 30 on each tick in the chosen direction, wrapping within
     * 0..360.
     */
    private int offset;

    /**
     * Angle that chases offset by speed on each tick and is passed to addEffect; each wrap past
     * 360 or below 0 counts one cycle.
     */
    private int position;

    /** Current cycle/phase counter */
    private int cycles;

    private int speed;

    private int maxCycles;
    private boolean rising;

    public FloatingText2(Sprite source, Sprite target, int speed) {
        this.originX = source.idX;
        this.originY = source.idY;
        this.speed = speed;
        // A direction of 0 makes the effect rise; any other pickIndex result makes it fall.
        int direction = Game.pickIndex(Game.random.nextInt(2));
        this.maxCycles = Game.pickIndex(Game.random.nextInt(3)) + 1;
        this.rising = direction == 0;
        // Rising starts both angles at 0 and falling starts them at 360, so the first step in
        // either direction moves into the 0..360 range.
        this.position = this.offset = this.rising ? 0 : 360;
        if (target != null) {
            // The number appended to the label is hitBoxY as read before resetMotion is called on
            // the target.
            int hitBoxY = target.hitBoxY;
            target.resetMotion();
            EffectList.addBackground(target.idX, target.idY + target.hitBoxX - 10, 11);
            Game.display.addLabel((new StringBuffer(strings[0])).append(hitBoxY).toString(), 0, target.idX, target.idY + target.hitBoxX - 15, 1, -2);
        }
    }

    public final void spawn(int x, int y, int width, int height, byte kind, Sprite source, Sprite target) {}

    public final void update() {
        if (this.rising) {
            this.offset += 30;
            if (this.offset > 360) {
                this.offset -= 360;
            }

            // position only moves while it differs from offset. A rising trace with speed 45:
            // offset becomes 30 and position 45. Next, offset becomes 60 and position 90, a
            // multiple of 30, so an effect is emitted. When position reaches 405 it wraps to 45
            // and cycles becomes 1.
            if (this.position != this.offset) {
                this.position += this.speed;
                if (this.position > 360) {
                    this.position -= 360;
                    ++this.cycles;
                }
            }
        } else {
            this.offset -= 30;
            if (this.offset < 0) {
                this.offset += 360;
            }

            if (this.position != this.offset) {
                this.position -= this.speed;
                if (this.position < 0) {
                    this.position += 360;
                    ++this.cycles;
                }
            }
        }

        if (this.cycles >= this.maxCycles) {
            if (GameWorld.effects.contains(this)) {
                GameWorld.effects.removeElement(this);
            }

            this.cycles = 0;
        }

        if (this.position % 30 == 0) {
            Game.display.addEffect(this.position, 10, null, null, 1, false, 0, 0, this.originX, this.originY, true);
        }

    }

    public final void setState(int state) {
    }

    public final void paint(Graphics g) {
    }

    private static int getFrameDelay(int value) {
        switch(value) {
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
    static {
        Static.regClass(278);
        cinitclone();

    }

    private static String[] strings;

    // XOR-decodes length-prefixed strings into strArray, starting at offset
    private static void decodeStrings(String str, int key, String[] strArray, int offset) 
    {
        char[] arr = str.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            int mask;
            switch (j % 7) {
                case 0:
                    mask = 45577;
                    break;
                case 1:
                    mask = 52265;
                    break;
                case 2:
                    mask = 13729;
                    break;
                case 3:
                    mask = 32874;
                    break;
                case 4:
                    mask = 35493;
                    break;
                case 5:
                    mask = 16166;
                    break;
                default:
                    mask = 41544;
                    break;
            }
            arr[j] ^= key ^ mask;
        }
        int idx = 0;
        int saveOffset = offset;
        while (idx < arr.length)
        {
            char length = arr[idx];
            idx++;
            strArray[saveOffset] = new String(arr, idx, length).intern();
            idx += length;
            saveOffset++;
        }
    }

    public static void cinitclone() 
    {
        strings = new String[1];
        decodeStrings("", 22913, strings, 0);
        "".toCharArray()[5] ^= 30773;
        int key = 31031 << 16 | 27821;
    }

    public static void clears() {}
}
