/*
 * Moves a projectile sprite toward a target sprite and plays an arrival effect when it gets there.
 * Each update advances a looping animation, aims at the target's current idX/idY, and steps speed
 * pixels along the angle. It snaps an axis when the step would overshoot. On arrival it adds a
 * background effect, sets finished, shows a popup label built from strings[0] and the target's
 * popupValue, and calls resetMotion on the target. draw shows the current frame, cut from a
 * vertical strip image.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite2 extends AnimatedSprite5 {
    private int dx;
    private int dy;
    private int angle;
    private int frame;
    private int targetX;
    private int targetY;
    private int imageIndex;
    private short speed;
    private short offsetY;
    private short stepX;
    private short stepY;
    /**
     * Sprite being chased. While it is non-null, its idX/idY replace the aim point at the start of
     * every update.
     */
    private Sprite target13;
    /**
     * Set once an axis snaps onto the aim point, and nothing shown here clears them.
     */
    private boolean reachedX;
    private boolean reachedY;
    private int remainX;
    private int remainY;
    
    /**
     * Each image frame appears three times, so one cycle takes 12 updates and shows frames 0 to 3
     * for three updates each.
     */
    private byte[] frames;
    private byte frameIndex10;
    private static String[] strings;

    /**
     * The +5 on targetY lasts only until the first update, which re-reads idY whenever the target
     * is non-null.
     */
    public HomingSprite2(int posX, int posY, Sprite target) {

        frames = new byte[] {
            0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3
        };

        this.posX = posX;
        this.posY = posY;
        this.target13 = target;
        targetX = target.idX;
        targetY = target.idY;
        imageIndex = 17;
        speed = 12;
        targetY += 5;
        // With offsetY at 1, the offsetY >> 1 term in update is 0, so the aim point is not raised.
        offsetY = 1;
    }

    /**
     * Row 1 of frameSizes is the frame height, so frame 2 starts at y = 2 * height. Anchor 3 is
     * HCENTER | VCENTER, which centres the frame on posX, posY. Nothing is drawn before the image
     * is loaded.
     */
    public final void draw(Graphics g) {
        if (GameResources.getItemImage(imageIndex) != null) {
            g.drawRegion(
                GameResources.getItemImage(imageIndex),
                0,
                frame * FrameTables.frameSizes[1][imageIndex],
                FrameTables.frameSizes[0][imageIndex],
                FrameTables.frameSizes[1][imageIndex],
                0,
                posX,
                posY,
                3
            );
        }
    }

    public final void update() {
        frameIndex10 += 1;
        if (frameIndex10 > frames.length - 1) {
            frameIndex10 = 0;
        }
        frame = frames[frameIndex10];
        if (target13 != null) {
            targetX = target13.idX;
            targetY = target13.idY;
        }
        dx = (short) (targetX - posX);
        dy = (short) (targetY - (offsetY >> 1) - posY);
        angle = TrigMath.angleOf(dx, dy);
        // Shifting right by 10 bits divides by 1024. For example, if cosine returned 512, stepX
        // would be 12 * 512 >> 10 = 6.
        stepX = (short) (speed * TrigMath.cosine(angle) >> 10);
        stepY = (short) (speed * TrigMath.sine(angle) >> 10);
        posX += stepX;
        posY += stepY;
        remainX = TrigMath.abs(posX - targetX);
        remainY = TrigMath.abs(posY - targetY);
        // The absolute gap is compared with the signed step just taken: X snaps when the gap is at
        // most stepX, Y only when it is strictly below stepY.
        if (remainX <= stepX) {
            posX = (short) targetX;
            reachedX = true;
        }
        if (remainY < stepY) {
            posY = (short) targetY;
            reachedY = true;
        }
        // Arrival happens either when both axes have snapped or when the distance is 10 or less.
        if (
            (reachedX && reachedY) ||
            GameResources.distance(posX, posY, targetX, targetY) <= 10
        ) {
            posX = targetX;
            posY = targetY;
            EffectList.addBackground(posX, posY, 48);
            finished = true;

            GameCanvas.display.addLabel(
                new StringBuffer(strings[0]).append(target13.popupValue).toString(),
                0,
                target13.idX,
                (target13.idY + target13.hitBoxX) - 15,
                1,
                -2
            );
            target13.resetMotion();
        }
        // A trail puff appears on even frame counts while neither coordinate equals the aim point.
        if (posX != targetX && posY != targetY && GameCanvas.frameCount % 2 == 0) {
            EffectList.addForeground(posX, posY - 5, 15);
        }
    }

    // Unpacks the length-prefixed entries of data into out, starting at index start.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        // Each char is XORed with key ^ a mask chosen by pos % 7. The result is read as runs of
        // one length char followed by that many chars, and each run goes into the next slot of
        // out.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
    
public static void clears(){}

        static { Static.regClass(67); cinitclone(); }public static void cinitclone(){
        // One slot, read by the arrival label in update.
        strings = new String[1];
        decodeStrings("", 64421, strings, 0);
        "".toCharArray()[5] ^= 14848;
    }
}
