/*
 * Animates an Event that flies around the player: a Projectile2 steers the head, the last twelve
 * sampled positions form a trail, and the body is drawn 50 pixels above each ground point. When
 * the projectile dies it is revived and sent toward a new randomly placed point near the player,
 * so the motion keeps going. Every 20 ticks the head may start a beam through SparkNodeMover.
 * Images and the frame table are static, loaded once by cinitclone when the class initializes and
 * shared by every instance; the per-instance byte tables have 8 entries, indexed by direction7 or
 * angleIndex, so both must stay within 0 to 7.
 */
package game.dorrara4;

import e.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SceneAnimation extends Event {
    private static SpriteSheet2 frameTable;
    private static Image sheet;
    private static Image spriteImage;
    /**
     * Slot 0 is the newest sample and slot 11 the oldest; all twelve start at the spawn point, so
     * the first frames draw a collapsed trail.
     */
    private short[] trailX = new short[12];
    private short[] trailY = new short[12];
    private Projectile2 mover;
    private Sprite target14;
    private Sprite tracker;
    private int direction7;
    private int angleIndex;
    /**
     * Per-direction7 offset from idX, idY to where the head is drawn; entries not set in the
     * constructor stay 0.
     */
    private byte[] offsetX17;
    private byte[] offsetY17;
    private byte[] spriteOffsetX;
    private byte[] spriteOffsetY;
    private byte[] regionIndex;
    private byte[] flipFlags;
    private byte[] frameIndex;
    private byte[] regionFlags;
    private static String[] strings;

    public SceneAnimation() {
        new Point();
        byte[] values = new byte[8];
        values[0] = 5;
        values[1] = 3;
        values[2] = -1;
        values[3] = -8;
        values[4] = -8;
        values[7] = 2;
        this.offsetX17 = values;
        values = new byte[8];
        values[0] = -5;
        values[1] = -8;
        values[2] = -10;
        values[3] = -7;
        values[4] = -2;
        values[7] = -3;
        this.offsetY17 = values;
        values = new byte[8];
        values[0] = -12;
        values[1] = -6;
        values[3] = 10;
        values[4] = 10;
        values[5] = 7;
        values[7] = -8;
        this.spriteOffsetX = values;
        values = new byte[8];
        values[0] = 4;
        values[1] = 8;
        values[2] = 12;
        values[3] = 8;
        values[4] = -2;
        values[5] = -8;
        values[6] = -10;
        values[7] = -4;
        this.spriteOffsetY = values;
        values = new byte[8];
        values[0] = 2;
        values[1] = 3;
        values[2] = 4;
        values[3] = 3;
        values[4] = 2;
        values[5] = 1;
        values[7] = 1;
        this.regionIndex = values;
        values = new byte[8];
        values[3] = 2;
        values[4] = 2;
        values[5] = 2;
        this.flipFlags = values;
        values = new byte[8];
        values[0] = 9;
        values[1] = 6;
        values[2] = 9;
        values[3] = 6;
        values[4] = 9;
        values[5] = 6;
        values[6] = 9;
        values[7] = 6;
        this.frameIndex = values;
        values = new byte[8];
        values[0] = 4;
        values[1] = 3;
        values[2] = 3;
        values[3] = 1;
        values[4] = 7;
        values[7] = 2;
        this.regionFlags = values;
        this.target14 = Game.display.player;
        // Spawns 80 pixels left of and above the player's position at construction time.
        this.idX = (short)(this.target14.idX - 80);
        this.idY = (short)(this.target14.idY - 80);

        for(int i = 0; i < this.trailX.length; ++i) {
            this.trailX[i] = this.idX;
            this.trailY[i] = this.idY;
        }

        this.tracker = new NoopPositionSetter(this);
        this.mover = new Projectile2();
        // & binds before ^: 1 & 65 = 1, then 1 ^ 1 ^ 1 = 1, so homing is true.
        this.mover.homing = (1 & 65 ^ 1 ^ 1) != 0;
        this.mover.setAngle(20);
        this.mover.init(7, this.idX, this.idY, 7, this.target14);
    }

    public final void update() {
        this.updateEffects();
        this.mover.update();
        if (this.mover.dead) {
            this.mover.dead = false;
            this.mover.age = 0;
            // The revived mover chases tracker instead, moved to the player's position minus 80
            // plus GameResources.random(160) on each axis; the same tracker object is reused each
            // time.
            this.tracker.idX = (short)(this.target14.idX - 80 + GameResources.random(160));
            this.tracker.idY = (short)(this.target14.idY - 80 + GameResources.random(160));
            this.mover.target = this.tracker;
        }

        this.idX = (short)this.mover.originX;
        this.idY = (short)this.mover.originY;
        // 997 - 996 ^ 10 ^ 9 evaluates as (1 ^ 10) ^ 9 = 2, so mover frames 0 to 15 give
        // direction7 0 to 7; a larger frame would index past the 8-entry tables.
        this.direction7 = this.mover.frame / (997 - 996 ^ 10 ^ 9);
        // Angle points from the oldest slot 11 toward slot 9, with y negated because screen y
        // grows downward; the band is halved to fit the 8-entry tables.
        this.angleIndex = BattleEffect.findAngleBand(TrigMath.angleOf(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
        // Every other tick the trail moves back one slot and the current position enters at slot 0.
        if (Game.tick % 2 == 0) {
            for(int i = this.trailX.length - 1; i > 0; --i) {
                this.trailX[i] = this.trailX[i - 1];
                this.trailY[i] = this.trailY[i - 1];
            }

            this.trailX[0] = this.idX;
            this.trailY[0] = this.idY;
        }

        if (Game.tick % 20 == 10) {
            // Distances and angles run from the player to points lifted 50 pixels, where the body
            // is drawn: trail slot 2 and the head's drawn position.
            int trailDistance = TrigMath.distance(this.target14.idX, this.target14.idY, this.trailX[2], this.trailY[2] - 50);
            int headDistance = TrigMath.distance(this.target14.idX, this.target14.idY, this.idX + this.offsetX17[this.direction7], this.idY + this.offsetY17[this.direction7] - 50);
            int trailAngle = TrigMath.angleOf(this.target14.idX - this.trailX[2], -(this.target14.idY - (this.trailY[2] - 50)));
            int headAngle = TrigMath.angleOf(this.target14.idX - (this.idX + this.offsetX17[this.direction7]), -(this.target14.idY - (this.idY + this.offsetY17[this.direction7] - 50)));
            // Fires only when trail slot 2 is farther from the player than the head and in nearly
            // the same direction (angles under 50 apart), so the head sits between the player and
            // its trail.
            if (trailDistance > headDistance && TrigMath.abs(trailAngle - headAngle) < 50) {
                // Angle from the head toward trail slot 2; stepping -10 along it puts the beam
                // origin 10 units in front of the head, away from the trail.
                int angle = TrigMath.angleOf(this.trailX[2] - (this.idX + this.offsetX17[this.direction7]), -(this.trailY[2] - 50 - (this.idY + this.offsetY17[this.direction7] - 50)));
                // >> 10 divides by 1024, treating cosine and sine as 10-bit fixed point: a cosine
                // of 1024 gives -10240 >> 10 = -10.
                int dx = -10 * TrigMath.cosine(angle) >> 10;
                // Unary minus binds before the shift, so dy = (10 * sine) >> 10; the y sign flips
                // back because angles use upward y.
                int dy = -(-10 * TrigMath.sine(angle)) >> 10;
                SparkNodeMover.addBeamLevel(4, this, this.target14, this.idX + this.offsetX17[this.direction7] + dx, this.idY + this.offsetY17[this.direction7] - 50 + dy, 0, (byte)0, angle);
            }
        }

    }

    public final void paint(Graphics graphics) {
        // Anchor 3 is HCENTER | VCENTER; slot 11 is drawn first, then slots 0 to 10, then the
        // head's own ground point.
        graphics.drawImage(spriteImage, this.trailX[11], this.trailY[11], 3);

        for(int i = 0; i < this.trailX.length - 1; ++i) {
            graphics.drawImage(spriteImage, this.trailX[i], this.trailY[i], 3);
        }

        graphics.drawImage(spriteImage, this.idX, this.idY, 3);
        // negativeEffects draw before the body and positiveEffects after it, so the first sit
        // behind it and the second in front.
        if (this.negativeEffects != null) {
            for(int i = 0; i < this.negativeEffects.size(); ++i) {
                ((SpriteAnimation)this.negativeEffects.elementAt(i)).draw(graphics, this.idX, this.idY);
            }
        }

        // The tail part sits at the oldest slot, lifted 50, with its frame and drawRegion
        // transform picked by angleIndex.
        graphics.drawRegion(sheet, frameTable.srcX[this.frameIndex[this.angleIndex]], frameTable.srcY[this.frameIndex[this.angleIndex]], frameTable.widths[this.frameIndex[this.angleIndex]], frameTable.heights[this.frameIndex[this.angleIndex]], this.regionFlags[this.angleIndex], this.trailX[11] + this.spriteOffsetX[this.angleIndex], this.trailY[11] + this.spriteOffsetY[this.angleIndex] - 50, 3);
        // For direction7 1 to 3 the head is drawn first so the trail covers it; for every other
        // direction the head goes on top.
        if (this.direction7 != 1 && this.direction7 != 2 && this.direction7 != 3) {
            this.paintTrail(graphics);
            this.paintHead(graphics);
        } else {
            this.paintHead(graphics);
            this.paintTrail(graphics);
        }

        if (this.positiveEffects != null) {
            for(int i = 0; i < this.positiveEffects.size(); ++i) {
                ((SpriteAnimation)this.positiveEffects.elementAt(i)).draw(graphics, this.idX, this.idY);
            }
        }

    }

    /**
     * Draws frame 5 at slots 0 to 10, 50 pixels above each ground point; slot 11 carries the tail
     * part instead.
     */
    private void paintTrail(Graphics graphics) {
        for(int i = 0; i < this.trailX.length - 1; ++i) {
            graphics.drawRegion(sheet, frameTable.srcX[5], frameTable.srcY[5], frameTable.widths[5], frameTable.heights[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
        }

    }

    /**
     * Frame and transform come from regionIndex and flipFlags by direction7; a flipFlags value of
     * 2 is the MIDP mirror transform.
     */
    private void paintHead(Graphics graphics) {
        graphics.drawRegion(sheet, frameTable.srcX[this.regionIndex[this.direction7]], frameTable.srcY[this.regionIndex[this.direction7]], frameTable.widths[this.regionIndex[this.direction7]], frameTable.heights[this.regionIndex[this.direction7]], this.flipFlags[this.direction7], this.idX + this.offsetX17[this.direction7], this.idY + this.offsetY17[this.direction7] - 50, 3);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int frameDelay(int value) {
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

    // Decodes the packed table: each entry is a length character followed by that many characters.
    private static void fillStrings(String data, int key, String[] target, int offset) {
        // Each char is XORed with key and a mask that repeats every seven positions, so the result
        // depends on both the key and the char's position.
        char[] chars = data.toCharArray();

        for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch(pos % 7) {
                case 0:
                    mask = 40554;
                    break;
                case 1:
                    mask = 2649;
                    break;
                case 2:
                    mask = 35869;
                    break;
                case 3:
                    mask = 59569;
                    break;
                case 4:
                    mask = 39580;
                    break;
                case 5:
                    mask = 30698;
                    break;
                default:
                    mask = 16386;
            }

            chars[pos] ^= key ^ mask;
        }

        int slot = offset;
        // Entries fill consecutive slots from offset onward, so target needs room for every entry;
        // each string is interned so equal entries share one instance.
        for(int pos = 0; pos < chars.length; ++slot) {
            char length = chars[pos];
            pos += 1;
            target[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(127);
        cinitclone();
    }

    /**
     * Runs from the static initializer, so the images and frame table are set before any instance
     * paints.
     */
    public static void cinitclone() {
        strings = new String[3];
        fillStrings("", 4233, strings, 0);
        "".toCharArray()[19] ^= 698;
        int marker = 111565596;
        frameTable = new SpriteSheet2();

        try {
            spriteImage = Image.createImage(strings[0]);
            sheet = Image.createImage(strings[1]);
            InputStream input = "".getClass().getResourceAsStream(strings[2]);
            // The resource starts with a frame count read as a signed byte, so at most 127 frames
            // fit, then five bytes per frame: id, source x, source y, width and height.
            byte count = (byte)input.read();
            frameTable.frameIds = new byte[count];
            frameTable.srcX = new byte[count];
            frameTable.srcY = new byte[count];
            frameTable.widths = new byte[count];
            frameTable.heights = new byte[count];

            for(int i = 0; i < count; ++i) {
                frameTable.frameIds[i] = (byte)input.read();
                frameTable.srcX[i] = (byte)input.read();
                frameTable.srcY[i] = (byte)input.read();
                frameTable.widths[i] = (byte)input.read();
                frameTable.heights[i] = (byte)input.read();
            }
        } catch (IOException e) {
            // The exception is only printed; fields assigned before the failure keep their values
            // and the rest stay unset.
            e.printStackTrace();
        }

    }
}
