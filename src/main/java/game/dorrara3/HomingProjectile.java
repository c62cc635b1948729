/*
 * Steers a sprite toward a MovingSprite, re-aiming every update at the target's current idX/idY
 * and stepping a fixed speed along that bearing while it cycles a four-frame animation. On arrival
 * it snaps onto the target, adds an effect, sets finished, shows a label built from the target's
 * text, and calls resetSpeed on the target. draw reads the frame that update last chose, and the
 * label text comes from the table that the static initializer fills.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingProjectile extends AnimatedSprite4 {
    private int dx;
    private int dy;
    private int angle;
    private int frameIndexValue;
    private int targetX;
    private int targetY;
    private int frameType;
    private short speed;
    private short heightOffset;
    private short velocityX;
    private short velocityY;
    private MovingSprite target;
    private boolean hitX;
    private boolean hitY;
    private int distanceX;
    private int distanceY;
    private byte[] frameData;
    private byte frameCursor;
    private static String[] lookupStrings;

    static {
        Static.regClass(67);
        cinitclone();
    }

    public HomingProjectile(int x, int y, MovingSprite target) {
        // Each of the four frames is held for three ticks, so the animation repeats every 12
        // updates.
        this.frameData = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
        this.x = x;
        this.y = y;
        this.target = target;
        this.targetX = target.idX;
        this.targetY = target.idY;
        this.frameType = 17;
        this.speed = (short) 12;
        this.targetY += 5;
        // heightOffset is halved in update, so 1 >> 1 = 0 and the aim point is not raised.
        this.heightOffset = (short) 1;
    }

    public final void draw(Graphics graphics) {
        if (GameAssets.getCachedImage(this.frameType) != null) {
            // The source image is a vertical strip of frames, so frame n starts at y = n times the
            // frame height from frameTable[1]; anchor 3 centers the frame on x,y.
            graphics.drawRegion(GameAssets.getCachedImage(this.frameType), 0, this.frameIndexValue * AnimatedSprite7.frameTable[1][this.frameType], AnimatedSprite7.frameTable[0][this.frameType], AnimatedSprite7.frameTable[1][this.frameType], 0, this.x, this.y, 3);
        }

    }

    public final void update() {
        ++this.frameCursor;
        // The cursor wraps from 12 back to 0 before it is used as an index.
        if (this.frameCursor > this.frameData.length - 1) {
            this.frameCursor = (byte) 0;
        }

        this.frameIndexValue = this.frameData[this.frameCursor];
        // The aim point follows the live target each tick, which replaces the values set in the
        // constructor.
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }

        this.dx = (short) (this.targetX - this.x);
        this.dy = (short) (this.targetY - (this.heightOffset >> 1) - this.y);
        this.angle = GameMath.atan2(this.dx, this.dy);
        // The >> 10 divides by 1024; for example, a cos result of 512 gives 12 * 512 >> 10 = 6
        // pixels this tick.
        this.velocityX = (short) (this.speed * GameMath.cos(this.angle) >> 10);
        this.velocityY = (short) (this.speed * GameMath.sin(this.angle) >> 10);
        this.x += this.velocityX;
        this.y += this.velocityY;
        this.distanceX = GameMath.abs(this.x - this.targetX);
        this.distanceY = GameMath.abs(this.y - this.targetY);
        // When the remaining x gap is no larger than this tick's x step, x is pinned to the target
        // and hitX latches; neither flag is ever reset, and the y test uses a strict comparison.
        if (this.distanceX <= this.velocityX) {
            this.x = (short) this.targetX;
            this.hitX = true;
        }

        if (this.distanceY < this.velocityY) {
            this.y = (short) this.targetY;
            this.hitY = true;
        }

        // Arrival needs either both axes latched or a distance of at most 10, so a near miss still
        // counts as a hit.
        if (this.hitX && this.hitY || GameAssets.distance(this.x, this.y, this.targetX, this.targetY) <= 10) {
            this.x = this.targetX;
            this.y = this.targetY;
            EffectList.addBack(this.x, this.y, 48);
            this.finished = true;
            // The label sits at the target's x, 15 pixels above its bottom edge.
            Game2.display.addLabel(lookupStrings[0] + this.target.text, 0, this.target.idX, this.target.idY + this.target.height - 15, 1, -2);
            this.target.resetSpeed();
        }

        // A trail effect 5 pixels above the projectile is added on even ticks only while it lines
        // up with the target on neither axis.
        if (this.x != this.targetX && this.y != this.targetY && Game2.tick % 2 == 0) {
            EffectList.addFront(this.x, this.y - 5, 15);
        }

    }

    /**
     * Returns indexes 1 to 5 unchanged and 0 for anything else.
     */
    private static int lookupString(int index) {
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

    // Decodes length-prefixed strings that were XOR-ed with a position-dependent key.
    private static void stringInit2(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The mask cycles with period 7, so the key stream repeats every seven characters.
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
            }

            chars[pos] ^= key ^ mask;
        }

        // After unmasking, each record is one length character followed by that many characters;
        // the records are stored from offset onward.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            target[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }

    }

    /**
     * The static initializer runs this after registering id 67, so lookupStrings[0] is filled
     * before update builds the label.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        stringInit2("", 64421, lookupStrings, 0);
        "".toCharArray()[5] ^= 14848;
        int marker = 0x39650EF0;
    }

    public static void clears() {
    }
}
