/*
 * Draws a short-lived beam as a bundle of parallel lines from an origin to an end point, in a
 * color around a white core, and the beam narrows as its life counter falls. Each constructor
 * fixes the endpoints, the dx/dy delta and the angle once, and paint only reads them. countDown
 * and update each lower life on their own schedule. countDown raises active when life runs out,
 * while update removes the effect from Game.display.effects2 and GameWorld.effects. The sprite
 * constructor also adds a background effect and a damage label at the target.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends Effect {

    private int originX;
    private int originY;
    /**
     * Public end point; the sprite constructor aims 28 less than the target's idY.
     */
    public int endX;
    public int endY;
    /**
     * Offsets from origin to end, reused by every drawn line so all copies stay parallel.
     */
    private int dx;
    private int dy;
    /**
     * Result of TrigMath.angleOf(dx, dy); paint uses it only to choose between shifting copies in
     * x or in y.
     */
    private int angle;
    /**
     * Beam colors picked by colorIndex for the outer lines; the core is drawn in white 16777215 in
     * both paint branches.
     */
    private int[] colors;
    private int colorIndex;
    /**
     * Remaining life; it also sets the beam's half-width in paint, so the beam thins as life
     * counts down.
     */
    private int life;
    private int delay;  // thời gian chờ trước khi biến mất
    /**
     * While this is zero or more, paint draws nothing; -1 means no hold.
     */
    private int hold;
    private static String[] strings;

    static {
        Static.regClass(148);
        cinitclone();
    }

    /**
     * Aims from the source's id position plus the offset to 28 above the target, with life 6 and
     * delay left at 0, so the first countDown call already lowers life. It also resets the
     * target's motion, adds background effect 11 at the target and adds a label of strings[0]
     * followed by the damage.
     */
    public BeamEffect(Sprite source, Sprite target, int offsetX, int offsetY, int damage, int colorIndex) {
        this.hold = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;

        // Setup vị trí
        this.originX = source.idX + offsetX;
        this.originY = source.idY + offsetY;

        this.endX = target.idX;
        this.endY = target.idY - 28;
        this.dx = this.endX - this.originX;
        this.dy = this.endY - this.originY;
        this.angle = TrigMath.angleOf(this.dx, this.dy);
        this.life = 6;
        this.colorIndex = colorIndex;
        target.resetMotion();

        EffectList.addBackground(target.idX, target.idY + target.hitBoxX - 10, 11);
        Game.display.addLabel(new StringBuffer(strings[0]).append(damage).toString(), 0, target.idX, target.idY + target.hitBoxX - 15, 1, -2);
    }

    /**
     * Point-to-point beam with colorIndex left at 0; with delay 40 and life 2, countDown first
     * lowers life on call 40 and raises active on call 41.
     */
    public BeamEffect(int x1, int y1, int x2, int y2, int damage, int color) {
        this.hold = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;
        this.originX = x1;
        this.originY = y1;
        this.endX = x2;
        this.endY = y2;
        this.dx = this.endX - x1;
        this.dy = this.endY - y1;
        this.angle = TrigMath.angleOf(this.dx, this.dy);
        this.life = 2;
        this.delay = 40;
    }

    /**
     * Life is 3 and delay is 100, and the hold keeps paint blank; a hold of 3 reaches -1 after
     * four countDown calls, and drawing then begins.
     */
    public BeamEffect(int x1, int y1, int x2, int y2, int damage, int color, int hold) {
        this.hold = -1;
        this.colors = new int[] { 16741818, 8388469, 7710463 };
        this.colorIndex = 0;
        this.originX = x1;
        this.originY = y1;
        this.endX = x2;
        this.endY = y2;
        this.dx = this.endX - x1;
        this.dy = this.endY - y1;
        this.angle = TrigMath.angleOf(this.dx, this.dy);
        this.life = 3;
        this.delay = 100;
        this.hold = hold;
    }

    public final void spawn(int x1, int y1, int x2, int y2, byte type, Sprite source, Sprite target) {
    }

    /**
     * hold and delay each stop one step below zero; life drops only once delay is at or below
     * zero.
     */
    public final void countDown() {
        if (this.hold >= 0) {
            --this.hold;
        }

        if (this.delay >= 0) {
            --this.delay;
        }

        if (this.delay <= 0) {
            --this.life;
        }

        if (this.life <= 0) {
            this.active = true;
        }

    }

    public final void setState(int state) {
    }

    /**
     * Lowers life separately from countDown and, once life is at most zero, removes the effect
     * from whichever of the two lists still holds it.
     */
    public final void update() {
        this.life -= 1;
        if (this.life <= 0) {
            if (Game.display.effects2.contains(this)) {
                Game.display.effects2.removeElement(this);
            }

            if (GameWorld.effects.contains(this)) {
                GameWorld.effects.removeElement(this);
            }
        }

    }

    public final void paint(Graphics graphics) {
        if (this.hold < 0) {
            // Angles in these two bands get their copies shifted in x; all other angles get copies
            // shifted in y.
            if ((this.angle > 60 && this.angle < 120 || this.angle > 240 && this.angle < 300)) {
                graphics.setColor(this.colors[this.colorIndex]);

                int i;
                // With life 6, colored copies sit at offsets 0 to 5 on each side; offset 0 is
                // drawn twice.
                for(i = 0; i < this.life; ++i) {
                    graphics.drawLine(this.originX + i, this.originY, this.originX + i + this.dx, this.originY + this.dy);
                    graphics.drawLine(this.originX - i, this.originY, this.originX - i + this.dx, this.originY + this.dy);
                }

                graphics.setColor(16777215);

                // The white core uses half the life, so life 6 gives offsets 0 to 2 drawn over the
                // color.
                for(i = 0; i < this.life / 2; ++i) {
                    graphics.drawLine(this.originX + i, this.originY, this.originX + i + this.dx, this.originY + this.dy);
                    graphics.drawLine(this.originX - i, this.originY, this.originX - i + this.dx, this.originY + this.dy);
                }

            } else {
                graphics.setColor(this.colors[this.colorIndex]);

                int i;
                for(i = 0; i < this.life; ++i) {
                    graphics.drawLine(this.originX, this.originY + i, this.originX + this.dx, this.originY + this.dy + i);
                    graphics.drawLine(this.originX, this.originY - i, this.originX + this.dx, this.originY + this.dy - i);
                }

                graphics.setColor(16777215);

                for(i = 0; i < this.life / 2; ++i) {
                    graphics.drawLine(this.originX, this.originY + i, this.originX + this.dx, this.originY + this.dy + i);
                    graphics.drawLine(this.originX, this.originY - i, this.originX + this.dx, this.originY + this.dy - i);
                }

            }
        }
    }

    /**
     * Each char is XORed with key ^ mask, and the mask cycles through seven constants by position
     * mod 7. The result is then split into interned strings, which are written to out starting at
     * offset.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xB671;
                    break;
                case 1:
                    mask = 0xAE0A;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 0x7343;
                    break;
                case 4:
                    mask = 0x8901;
                    break;
                case 5:
                    mask = 0x70B1;
                    break;
                default:
                    mask = 0xD08C;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the one-slot string table and decodes into it with key 14014; the static block
     * runs this after registering class id 148.
     */
    public static void cinitclone() {
        strings = new String[1];
        decode("", 14014, strings, 0);
        "".toCharArray()[3] ^= 31877;
        int i = 4476 << 16 | 28901;
    }

    public static void clears() {}
}
