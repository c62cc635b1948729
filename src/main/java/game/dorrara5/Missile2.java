/*
 * Projectile that waits out a delay, rises from 30 pixels below its start to 60 above it, pauses,
 * then steps along a precomputed straight path to a target and ends there. The constructor fills
 * the xs and ys path arrays. update moves the state on by one tick, and draw renders whatever
 * stage that state has reached, so nothing changes on screen unless update runs between draws. On
 * arrival it queues an impact effect, sets finished and may show a label near owner.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile2 extends AnimatedSprite5 {
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    private int index;
    private int timer;
    private int baseY;
    private int targetX;
    private int targetY;
    private int frame33;
    private byte animFrame;
    private byte animTick;
    private int delay28;
    private boolean armed;
    private short imageId;
    private Actor owner = null;
    private static String[] strings;

    static {
        // The static initializer runs once on first use of the class, so strings is filled before
        // any update can read strings[0].
        Static.regClass(124);
        cinitclone();
    }

    public Missile2(int x, int y, int targetX, int targetY, Actor owner, int delay) {
        this.owner = owner;
        this.posX = x;
        this.posY = y + 30;
        this.targetX = targetX;
        this.targetY = targetY;
        this.frame33 = 15;
        this.baseY = y - 60;
        this.delay28 = delay;
        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - this.baseY;
        // The path has one point per 20 pixels of Manhattan distance from the top of the rise to
        // the target, with a minimum of 2. For x=100, y=200 and a target at (160,100): baseY=140,
        // dx=60, dy=-40, steps=5.
        int steps = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (steps < (0x36 ^ 0x34)) {
            steps = 2;
        }
        this.xs = new int[steps];
        this.ys = new int[steps];
        // Point i is the start plus i*d/steps, truncated. For the example, xs is
        // 100,112,124,136,148 and ys is 140,132,124,116,108, so the target itself is not stored
        // until arrival overwrites the last point.
        for (int i = 0x116 ^ 0x116; i < steps; i++) {
            this.xs[i] = this.posX + ((i * this.dx) / steps);
            this.ys[i] = this.baseY + ((i * this.dy) / steps);
        }
        this.imageId = (short) 55;
    }

    public final void draw(Graphics g) {
        // Nothing is drawn until the launch delay has run out.
        if (this.delay28 < 0) {
            if (this.posY > this.baseY) {
                Image image = Resources.getIconImage(this.imageId);
                if (image != null) {
                    // The image holds two frames stacked vertically. animTick (0 or 1) picks the
                    // top or bottom half, which is centred on the rising position (anchor 3 is
                    // HCENTER|VCENTER).
                    g.drawRegion(image, 0x1c ^ 0x1c, (this.animTick * image.getHeight()) / 2, image.getWidth(), image.getHeight() / 2, 0, this.posX, this.posY, 3);
                }
            }
            if (this.armed) {
                Image image2 = Resources.getCellImage(this.frame33);
                if (image2 != null) {
                    // Once armed, frame animFrame (0..2) of cell image 15 is cut out using the
                    // width and height that Angles.frameTable stores for cell 15, then centred on
                    // the current path point.
                    g.drawRegion(image2, 0, this.animFrame * Angles.frameTable[1][this.frame33], Angles.frameTable[0][this.frame33], Angles.frameTable[1][this.frame33], 0x1d5 ^ 0x1d5, this.xs[this.index], this.ys[this.index], 3);
                }
            }
        }
    }

    public final void update() {
        // animFrame cycles 0,1,2 and animTick cycles 0,1 on every tick, including during the
        // delay.
        this.animFrame = (byte) ((this.animFrame + (23 ^ 22)) % 3);
        this.animTick = (byte) ((this.animTick + (0x39b ^ 0x39a)) % (0x5e ^ 0x5c));
        if (this.delay28 >= 0) {
            this.delay28 -= 0x20 ^ 0x21;
        }
        if (this.delay28 < 0) {
            // The rise covers 90 pixels, from y+30 to y-60, at 10 per tick, so it takes 9 ticks.
            if (this.posY > this.baseY) {
                this.posY -= 10;
            }
            // timer counts ticks spent at the top and stops at 7. Tick 2 queues effect 54 at the
            // launch point, tick 6 arms the trail, and from 7 on index advances one path point per
            // tick.
            if (this.posY <= this.baseY && this.timer <= 6) {
                this.timer += 1;
            }
            if (this.timer == 2) {
                EffectList.addToBack(this.posX, this.posY, 54);
            }
            if (this.timer >= 6 && !this.armed) {
                this.armed = true;
            }
            if (this.timer > 6 && this.index < this.xs.length) {
                this.index += 1;
            }
            // On arrival, index is clamped to the last point and that point is set to the exact
            // target so the final frame lands there. Effect 53 is then queued and finished becomes
            // true.
            if (this.index >= this.xs.length) {
                this.index = this.xs.length - 1;
                this.xs[this.index] = this.targetX;
                this.ys[this.index] = this.targetY;
                EffectList.addToFront(this.targetX, this.targetY, 53);
                this.finished = (0xfa ^ 0x49) != 0;
                // The label is shown only when owner exists and its originX is neither 0 nor
                // 2000000. It is placed at the owner's idX, offset vertically by lives minus 15.
                if (this.owner != null && this.owner.originX != 0 && this.owner.originX != 2000000) {
                    Game.display.addLabel(new StringBuffer(strings[0]).append(this.owner.originX).toString(), 0, this.owner.idX, this.owner.idY + this.owner.lives - 15, 1, -2);
                }
            }
        }
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
        switch (index) {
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

    // XOR-decodes a packed string table; each entry is prefixed by its length.
    private static void decodeStrings(String input, int key, String[] result, int offset) {
        int j;
        char[] chars = input.toCharArray();
        // Each char's mask is key XOR a constant chosen by its position modulo 7, so the pattern
        // repeats every 7 chars.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0:
                    j = 4195;
                    break;
                case 1:
                    j = 60881;
                    break;
                case 2:
                    j = 1257;
                    break;
                case 3:
                    j = 9192;
                    break;
                case 4:
                    j = 5748;
                    break;
                case 5:
                    j = 6710;
                    break;
                default:
                    j = 13214;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ j));
        }
        int i = 0;
        int index = offset;
        // Each entry is one length char followed by that many chars, so result needs a free slot
        // from offset for every entry.
        while (i < chars.length) {
            int l = chars[i++];
            result[index] = new String(chars, i, l).intern();
            i += l;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        int i = (0x2635 << 16) | 0x1e48;
    }

    public static void clears() {
    }
}
