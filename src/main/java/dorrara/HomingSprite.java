/*
 * Moves an animated sprite from a start point toward a SpriteObject, re-aiming at the target's
 * current idX/idY on every update so it follows a moving target. Each update advances the frame
 * cycle, steps along the current bearing, snaps to the target when close and drops a trail
 * particle on even ticks. On arrival it spawns effect 48, shows text built from strings[0] and
 * target.amount above the target, calls target.reset() and sets finished.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class HomingSprite extends AnimatedSprite {

    private int dx, dy, angle, frame, targetX, targetY;
    private int kind;
    private short speed, offsetY, stepX, stepY;
    private SpriteObject target;
    private boolean hitX, hitY;
    private int distX, distY;
    private byte[] frames;
    private byte frameIndex;
    private static String[] strings;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public HomingSprite(int startX, int startY, SpriteObject target) {
        // Each of the four image frames is listed three times, so a frame stays up for three
        // updates and a full cycle takes 12.
        this.frames = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
        this.posX = startX;
        this.posY = startY;
        this.target = target;
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.kind = 17;
        this.speed = 12;
        // The +5 lasts only until the first update, which reloads targetY from target.idY.
        this.targetY += 5;
        this.offsetY = (short) 1;
    }

    @Override
    public final void draw(Graphics g) {
        if (DrawUtil.getImage(kind) != null) {
            // Anchor 3 is HCENTER|VCENTER, so posX/posY is the sprite's centre; frames are stacked
            // vertically, one sprite height apart.
            g.drawRegion(DrawUtil.getImage(kind), 0, frame * Angles.sizes[1][kind],
                    Angles.sizes[0][kind], Angles.sizes[1][kind], 0, posX, posY,
                    3);
        }
    }

    @Override
    public final void update() {
        frameIndex++;
        if (frameIndex > frames.length - 1) {
            frameIndex = 0;
        }
        frame = frames[frameIndex];

        if (target != null) {
            targetX = target.idX;
            targetY = target.idY;
        }

        dx = (short) (targetX - posX);
        // offsetY is 1 and 1 >> 1 is 0, so the aim point is the target's own position.
        dy = (short) (targetY - (offsetY >> 1) - posY);
        angle = GeometryUtils.angleOf(dx, dy);

        // Speed 12 times the trig value, shifted right 10 bits (divided by 1024), gives this
        // update's step on each axis.
        stepX = (short) (speed * GeometryUtils.cos(angle) >> 10);
        stepY = (short) (speed * GeometryUtils.sin(angle) >> 10);

        posX += stepX;
        posY += stepY;

        distX = GeometryUtils.abs(posX - targetX);
        distY = GeometryUtils.abs(posY - targetY);

        // Each axis is compared with this update's step on its own and, once snapped, stays
        // flagged in hitX/hitY.
        if (distX <= stepX) {
            posX = (short) targetX;
            hitX = true;
        }
        if (distY < stepY) {
            posY = (short) targetY;
            hitY = true;
        }

        // Arrival needs both axes snapped or DrawUtil.distance of 10 or less.
        if ((hitX && hitY) || DrawUtil.distance(posX, posY, targetX, targetY) <= 10) {
            posX = targetX;
            posY = targetY;
            SpriteList.spawn(posX, posY, 48);
            finished = true;

            GameCanvas.effects.addText(new StringBuffer(strings[0]).append(target.amount).toString(),
                    0, target.idX, (target.idY + target.height) - 15, 1, -2);

            target.reset();
        }

        // No trail particle is spawned once either coordinate equals the target's.
        if (posX != targetX && posY != targetY && GameCanvas.tick % 2 == 0) {
            SpriteList.spawnFront(posX, posY - 5, 15);
        }
    }

    private static int caseValue(int value) {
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

    // Unmasks the packed text, then splits it into entries that each start with their length.
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] cs = packed.toCharArray();
        for (int n = 0; n < cs.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 63898;
                    break;
                case 1:
                    mask = 19690;
                    break;
                case 2:
                    mask = 34030;
                    break;
                case 3:
                    mask = 22290;
                    break;
                case 4:
                    mask = 62755;
                    break;
                case 5:
                    mask = 57752;
                    break;
                default:
                    mask = 33863;
                    break;
            }
            cs[n] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Entries go to consecutive slots from start, so out must have room for every packed
        // entry.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Runs from the static block after regClass(67) and fills the single slot that update reads as
     * strings[0].
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 64421, strings, 0);
        "".toCharArray()[5] ^= 14848;
        int marker = (0x3965 << 16) | 0xEF0;
    }

    public static void clears() {}
}
