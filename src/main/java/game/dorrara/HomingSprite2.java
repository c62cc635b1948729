/*
 * Moves a sprite a fixed distance per update toward an Actor's current position, cycling four
 * animation frames as it goes. Each update re-reads the target, computes the angle, and steps
 * along it with scaled trig values. Each axis snaps to the target once it is within one step. Near
 * arrival, the sprite spawns an effect, sets finished, shows text built from the decoded prefix
 * and the target's label, and calls onHit. While travelling, it leaves trail effects on even
 * ticks.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite2 extends AnimatedSprite5 {

    private int            distX;
    private int            distY;
    private int            angle;
    private int            frame3;
    private int            targetX;
    private int            targetY;
    private int            imageId;
    private short          speed;
    private short          offsetY;
    private short          stepX;
    private short          stepY;
    private Actor          target;
    private boolean        arrivedX;
    private boolean        arrivedY;
    private int            remainX;
    private int            remainY;
    /**
     * Twelve entries, each frame number repeated three times, so each of the four frames shows for
     * three updates.
     */
    private byte[]         frameBytes = new byte[] { 0, 0, 0, 1, 1, 1, 2, 2,
            2, 3, 3, 3 };

    private byte           frameIndex;

    static {
        Static.regClass(67);
        cinitclone();
    }

    /**
     * targetX and targetY are copied from the actor at creation, with 5 added to Y, but update
     * overwrites both from the actor each tick while target is set.
     */
    public HomingSprite2(int startX, int startY, Actor actor) {
        this.idX = startX;
        this.idY = startY;
        this.target = actor;
        this.targetX = actor.idX;
        this.targetY = actor.idY;
        this.imageId = 17;
        this.speed = (short) 12;
        this.targetY += 5;
        this.offsetY = (short) 1;
    }

    /**
     * Returns its argument for 1 through 5, and 0 otherwise.
     */
    private static int frameDelay(int frame) {
        switch(frame) {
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
        }
        return 0;
    }

    @Override
    public final void render(Graphics g) {
        // Draws only once the image is available. The source rectangle is one frame tall, chosen
        // by frame3 times the frame height from frameTable[1], with width from frameTable[0], and
        // centred on idX, idY by anchor 3.
        if(AssetCache.getTileImage(imageId) != null)
            g.drawRegion(
                    AssetCache.getTileImage(imageId),
                    0,
                    (TrajectorySprite.frameTable[1][imageId])
            * frame3,
                    TrajectorySprite.frameTable[0][imageId],
                    TrajectorySprite.frameTable[1][imageId],
                    0, this.idX,
                    this.idY,
                    3);
    }

    @Override
    public final void update() {
        // Advances the animation, wrapping after index 11.
        this.frameIndex += 1;
        if(((int) this.frameIndex) > this.frameBytes.length - 1)
            this.frameIndex = 0;
        this.frame3 = this.frameBytes[(int) this.frameIndex];

        if(this.target != null) {
            this.targetX = target.idX;
            this.targetY = target.idY;
        }
        distX = (short) (this.targetX - this.idX);
        // offsetY is 1, so offsetY >> 1 is 0 and the aim is the target's own Y.
        distY = (short) ((this.targetY - (this.offsetY >> 1)) - this.idY);
        this.angle = GeometryUtils.atan2Degrees(distX, distY);

        // Step length is speed 12 scaled by the trig value over 1024; a trig value of 1024 moves
        // 12 pixels on that axis.
        stepX = (short) (GeometryUtils
                .cos(this.angle) * (this.speed) >> 10);
        stepY = (short) (GeometryUtils
                .sin(this.angle) * (this.speed) >> 10);

        this.idX += stepX;
        this.idY += stepY;

        remainX = GeometryUtils.abs(this.idX - this.targetX);

        remainY = GeometryUtils.abs(this.idY - this.targetY);

        // Compares each axis's remaining distance with this update's step and snaps that axis to
        // the target; the arrived flags are never cleared, so they latch.
        if(remainX <= this.stepX) {

            this.idX = (short) this.targetX;
            arrivedX = true;

        }
        if(remainY < this.stepY) {

            this.idY = (short) this.targetY;
            arrivedY = true;

        }

        // Finishes when both axes have snapped or the squared-distance check gives 10 or less. The
        // sprite is placed on the target, effect 48 is spawned, and the hit text appears 15 pixels
        // above the target's bottom before onHit runs.
        if((arrivedX && arrivedY)
                || (AssetCache
                        .distanceSquared(this.idX, this.idY,
                                this.targetX, this.targetY) <= 10)) {
            this.idX = (int) this.targetX;
            this.idY = (int) this.targetY;
            EffectList.addFlying(this.idX, this.idY, 48);
            this.finished = true;
            Game.display.showText(strsplit[0] + this.target.label, 0, this.target.idX,
                    (this.target.idY + this.target.height - 15), 1, (int) -2);
            this.target.onHit();
        }
        // Trail effects spawn 5 pixels above on even ticks, only while neither coordinate matches
        // the target.
        if(!(this.idX == this.targetX)
                && !(this.idY == this.targetY)) {
            if((Game.tickCount % 2) == 0) {
                EffectList.addSettled(this.idX,
                        this.idY - 5, 15);
            }

        }
    }

    // Decodes length-prefixed strings into the target array, starting at the given slot.
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] charArray = encoded.toCharArray();
        // Uses its own seven-key cycle for the XOR, then splits length-prefixed entries into out
        // from start, interning each one.
        for(int i = 0; i < charArray.length; i++) {
            int key;
            switch(i % 7) {
                case 0:
                key = 63898;
                break;

                case 1:
                key = 19690;
                break;

                case 2:
                key = 34030;
                break;

                case 3:
                key = 22290;
                break;

                case 4:
                key = 62755;
                break;

                case 5:
                key = 57752;
                break;

                default:
                key = 33863;
            }
            charArray[i] ^= seed ^ key;
        }
        int index = 0;
        int pos = start;
        while(index < charArray.length) {

            char len = charArray[index++];
            out[pos] = String.valueOf(charArray, index, len).intern();
            index += len;
            pos++;
        }
    }

    public static void cinitclone() {
        // One slot, holding the prefix for the hit text.
        strsplit = new String[1];
        decodeStrings("", 64421, strsplit, 0);
        "".toCharArray()[5] ^= 14848;
        int i = 0x39650EF0;
    }

    public static void clears() {}

    private static String[] strsplit;

}
