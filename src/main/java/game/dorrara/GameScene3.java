/*
 * Moves and draws a monster that roams near the player. A Projectile3 steers its position toward
 * random waypoints held in an EmptyPositionListener, and a 12-point trail records where it has
 * been. The static initialiser loads a shadow image, a sprite sheet and a region table once for
 * the class, and every paint call indexes them. update must run before paint, because it sets the
 * position, frame and phase that paint reads. Every 20 frames update may also spawn a sprite
 * effect from the head toward the player.
 */
package game.dorrara;

import b.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScene3
extends Monster {
    /**
     * Shared by all instances and loaded once by cinitclone.
     */
    private static Image spriteSheet;
    private static SpriteSheet3 frameTable4;
    private static Image shadowImage;
    /**
     * The player, captured in the constructor and used as the reference point for waypoints and
     * attacks.
     */
    private Actor target2;
    /**
     * Moved to a new random point near the player each time the mover's alive flag is set, and
     * used as the mover's target.
     */
    private Actor follower;
    private Projectile3 mover;
    /**
     * mover.cellIndex / 2, used as the index into the 8-entry head tables. With cellIndex 5 this
     * gives frame 2, so cellIndex must stay below 16.
     */
    private int frame;
    /**
     * Heading of the tail, taken from trail points 9 and 11 and halved, and used as the index into
     * the 8-entry tail tables.
     */
    private int phase;
    /**
     * Per-frame head offsets from the body position, also used as the point effects spawn from.
     */
    private byte[] offsetX3;
    private byte[] offsetY3;
    /**
     * Per-phase offsets of the tail sprite from the oldest trail point.
     */
    private byte[] drawX;
    private byte[] drawY;
    private byte[] headRegionIndex;
    private byte[] headRegionFlip;
    private byte[] trailRegionIndex;
    private byte[] trailRegionFlip;
    /**
     * Trail positions, with index 0 the newest and index 11 the oldest.
     */
    private short[] trailX = new short[12];
    private short[] trailY = new short[12];
    private static String[] stringTable;

    static {
        // Runs when the class is initialised, so the images and region table exist before any
        // instance paints.
        Static.regClass(127);
        cinitclone();
    }

    /**
     * Fills the per-frame and per-phase tables, places the monster 80 units left of and above the
     * player, and aims the mover at the player. Game.display.player must already be set.
     */
    public GameScene3() {
        new PointData();
        byte[] offsetXInit = new byte[8];
        offsetXInit[0] = (byte)(-102 + 107);
        offsetXInit[1] = (byte)(326 - 323);
        offsetXInit[2] = (byte)(-1);
        offsetXInit[3] = (byte)(-8);
        offsetXInit[4] = (byte)(-348 + 340);
        offsetXInit[7] = (byte)(515 - 513);
        this.offsetX3 = offsetXInit;
        byte[] offsetYInit = new byte[8];
        offsetYInit[0] = (byte)(-5);
        offsetYInit[1] = (byte)(-8);
        offsetYInit[2] = (byte)(-10);
        offsetYInit[3] = (byte)(-7);
        offsetYInit[4] = (byte)(-2);
        offsetYInit[7] = (byte)(-97 + 94);
        this.offsetY3 = offsetYInit;
        byte[] drawXInit = new byte[8];
        drawXInit[0] = (byte)(-12);
        drawXInit[1] = (byte)(-6);
        drawXInit[3] = (byte)(379 - 369);
        drawXInit[4] = (byte)(10);
        drawXInit[5] = (byte)(7);
        drawXInit[7] = (byte)(-8);
        this.drawX = drawXInit;
        byte[] drawYInit = new byte[8];
        drawYInit[0] = (byte)(4);
        drawYInit[1] = (byte)(8);
        drawYInit[2] = (byte)(12);
        drawYInit[3] = (byte)(8);
        drawYInit[4] = (byte)(-2);
        drawYInit[5] = (byte)(-8);
        drawYInit[6] = (byte)(-10);
        drawYInit[7] = (byte)(-4);
        this.drawY = drawYInit;
        byte[] headIndexInit = new byte[8];
        headIndexInit[0] = (byte)(2);
        headIndexInit[1] = (byte)(3);
        headIndexInit[2] = (byte)(4);
        headIndexInit[3] = (byte)(11 - 8);
        headIndexInit[4] = (byte)(2);
        headIndexInit[5] = (byte)(1);
        headIndexInit[7] = (byte)(1);
        this.headRegionIndex = headIndexInit;
        byte[] headFlipInit = new byte[8];
        headFlipInit[3] = (byte)(2);
        headFlipInit[4] = (byte)(2);
        headFlipInit[5] = (byte)(2);
        this.headRegionFlip = headFlipInit;
        byte[] trailIndexInit = new byte[8];
        trailIndexInit[0] = (byte)(9);
        trailIndexInit[1] = (byte)(6);
        trailIndexInit[2] = (byte)(9);
        trailIndexInit[3] = (byte)(6);
        trailIndexInit[4] = (byte)(9);
        trailIndexInit[5] = (byte)(6);
        trailIndexInit[6] = (byte)(9);
        trailIndexInit[7] = (byte)(6);
        this.trailRegionIndex = trailIndexInit;
        byte[] trailFlipInit = new byte[8];
        trailFlipInit[0] = (byte)(4);
        trailFlipInit[1] = (byte)(3);
        trailFlipInit[2] = (byte)(3);
        trailFlipInit[3] = (byte)(1);
        trailFlipInit[4] = (byte)(7);
        trailFlipInit[7] = (byte)(2);
        this.trailRegionFlip = trailFlipInit;
        this.target2 = Game.display.player;
        this.idX = (short)(this.target2.idX - 80);
        this.idY = (short)(this.target2.idY - 80);
        // Every trail point starts at the spawn position, so the first paints draw no points at
        // the origin.
        for (int i = 0; i < this.trailX.length; ++i) {
            this.trailX[i] = this.idX;
            this.trailY[i] = this.idY;
        }
        this.follower = new EmptyPositionListener(this);
        this.mover = new Projectile3();
        this.mover.done = true;
        this.mover.setAngle(20);
        // The mover starts at the spawn point and heads for target2.
        this.mover.init(7, this.idX, this.idY, 7, this.target2);
    }

    /**
     * Fills stringTable and then loads two images and a binary region table named by its entries.
     * Decoding has to come first, because the three resource names are read from stringTable.
     */
    public static void cinitclone() {
        stringTable = new String[3];
        GameScene3.decodeStrings("", 4233, stringTable, 0);
        "".toCharArray()[19] = (char)((int)"".toCharArray()[19] ^ 698);
        int padding = 1702 << 16 | 23324;
        frameTable4 = new SpriteSheet3();
        try {
            InputStream stream;
            shadowImage = Image.createImage(stringTable[0]);
            spriteSheet = Image.createImage(stringTable[1]);
            // The stream starts with one count byte, followed by five bytes per region: id, x, y,
            // width and height.
            byte count = (byte)(stream = "".getClass().getResourceAsStream(stringTable[2])).read();
            frameTable4.regionId = new byte[count];
            frameTable4.regionX = new byte[count];
            frameTable4.regionY = new byte[count];
            frameTable4.regionWidth = new byte[count];
            frameTable4.regionHeight = new byte[count];
            for (int i = 0; i < count; ++i) {
                frameTable4.regionId[i] = (byte)stream.read();
                frameTable4.regionX[i] = (byte)stream.read();
                frameTable4.regionY[i] = (byte)stream.read();
                frameTable4.regionWidth[i] = (byte)stream.read();
                frameTable4.regionHeight[i] = (byte)stream.read();
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    @Override
    public final void update() {
        // Base Monster update runs before this class moves the monster.
        this.baseUpdate();
        this.mover.update();
        // Whenever the mover sets alive, the flag and age are cleared and the waypoint is moved to
        // the player's position offset by -80 plus nextRandom(160) on each axis, so the monster
        // keeps wandering around the player.
        if (this.mover.alive) {
            this.mover.alive = false;
            this.mover.age = 0xd6 ^ 0xd6;
            this.follower.idX = (short)(this.target2.idX - 80 + Resources.nextRandom(160));
            this.follower.idY = (short)(this.target2.idY - 80 + Resources.nextRandom(160));
            this.mover.target = this.follower;
        }
        // The body position follows the mover each frame.
        this.idX = (short)this.mover.x;
        this.idY = (short)this.mover.y;
        this.frame = this.mover.cellIndex / 2;
        // Y differences are negated here and in the other direction calls so that up on screen
        // counts as positive.
        this.phase = Angles.findIndex(GeometryUtils.direction(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
        // The trail shifts only on even frames, so point 11 holds the position from 11 shifts ago,
        // about 22 frames back.
        if (Game.frameCounter % 2 == 0) {
            // move every trail point one step back and put the current position at the front
            for (int i = this.trailX.length - 1; i > 0; --i) {
                this.trailX[i] = this.trailX[i - 1];
                this.trailY[i] = this.trailY[i - 1];
            }
            this.trailX[0] = this.idX;
            this.trailY[0] = this.idY;
        }
        // The attack check runs once every 20 frames, when the counter modulo 20 is 10. All head
        // and trail points are lifted 50 units to match where the body is drawn.
        if (Game.frameCounter % 20 == 10) {
            int hypot1 = GeometryUtils.distance(this.target2.idX, this.target2.idY, this.trailX[2], this.trailY[2] - 50);
            int hypot2 = GeometryUtils.distance(this.target2.idX, this.target2.idY, this.idX + this.offsetX3[this.frame], this.idY + this.offsetY3[this.frame] - 50);
            int dir1 = GeometryUtils.direction(this.target2.idX - this.trailX[2], -(this.target2.idY - (this.trailY[2] - 50)));
            int dir2 = GeometryUtils.direction(this.target2.idX - (this.idX + this.offsetX3[this.frame]), -(this.target2.idY - (this.idY + this.offsetY3[this.frame] - 50)));
            // An effect spawns only when trail point 2 is farther from the player than the head
            // and both point in directions within 50 of each other.
            if (hypot1 > hypot2 && GeometryUtils.abs(dir1 - dir2) < 50) {
                // Direction from the head toward trail point 2. The negated cosine and sine below
                // move the spawn point 10 units the other way, ahead of the head.
                int angle = GeometryUtils.direction(this.trailX[2] - (this.idX + this.offsetX3[this.frame]), -(this.trailY[2] - 50 - (this.idY + this.offsetY3[this.frame] - 50)));
                // The right shift by 10 divides the product by 1024 after multiplying by the trig
                // value.
                int dx = -10 * GeometryUtils.cos(angle) >> 10;
                int dy = -(-10 * GeometryUtils.sin(angle)) >> 10;
                GameScene.addSpriteWithFrame(4, this, this.target2, this.idX + this.offsetX3[this.frame] + dx, this.idY + this.offsetY3[this.frame] - 50 + dy, 0, (byte)0, angle);
            }
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        // Shadows go at ground level on every trail point, oldest first, then at the body
        // position. The body sprites are later drawn 50 units higher.
        graphics.drawImage(shadowImage, this.trailX[11], this.trailY[11], 3);
        for (int i = 0; i < this.trailX.length - 1; ++i) {
            graphics.drawImage(shadowImage, this.trailX[i], this.trailY[i], 3);
        }
        graphics.drawImage(shadowImage, this.idX, this.idY, 3);
        // The imgBar effects are drawn under the body.
        if (this.imgBar != null) {
            for (int i = 0; i < this.imgBar.size(); ++i) {
                ((SpriteEffect)this.imgBar.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
            }
        }
        // The tail sprite is drawn at the oldest trail point, with its region, transform and
        // offset chosen by phase.
        graphics.drawRegion(spriteSheet, frameTable4.regionX[this.trailRegionIndex[this.phase]], frameTable4.regionY[this.trailRegionIndex[this.phase]], frameTable4.regionWidth[this.trailRegionIndex[this.phase]], frameTable4.regionHeight[this.trailRegionIndex[this.phase]], this.trailRegionFlip[this.phase], this.trailX[11] + this.drawX[this.phase], this.trailY[11] + this.drawY[this.phase] - 50, 3);
        // For frames 1 to 3 the head is drawn first so the trail covers it. For other frames the
        // head is drawn on top.
        if (this.frame == 1 || this.frame == 2 || this.frame == 3) {
            this.paintHead(graphics);
            this.paintTrail(graphics);
        } else {
            this.paintTrail(graphics);
            this.paintHead(graphics);
        }
        // The imgFrames effects are drawn last, over the body.
        if (this.imgFrames != null) {
            for (int i = 0; i < this.imgFrames.size(); ++i) {
                ((SpriteEffect)this.imgFrames.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
            }
        }
    }

    /**
     * Draws region 5 centred at trail points 0 to 10. The anchor expression evaluates to 3, the
     * same centred anchor used elsewhere. Point 11 gets the tail sprite instead.
     */
    private void paintTrail(Graphics graphics) {
        for (int i = 0; i < this.trailX.length - 1; ++i) {
            graphics.drawRegion(spriteSheet, frameTable4.regionX[5], frameTable4.regionY[5], frameTable4.regionWidth[5], frameTable4.regionHeight[5], 0, this.trailX[i], this.trailY[i] - 50, 0x98 ^ 0x9B);
        }
    }

    /**
     * Draws the head region for the current frame at the body position, shifted by the per-frame
     * offset.
     */
    private void paintHead(Graphics graphics) {
        graphics.drawRegion(spriteSheet, frameTable4.regionX[this.headRegionIndex[this.frame]], frameTable4.regionY[this.headRegionIndex[this.frame]], frameTable4.regionWidth[this.headRegionIndex[this.frame]], frameTable4.regionHeight[this.headRegionIndex[this.frame]], this.headRegionFlip[this.frame], this.idX + this.offsetX3[this.frame], this.idY + this.offsetY3[this.frame] - 50, 3);
    }

    /**
     * Returns the key itself for 1 through 5 and 0 for any other value.
     */
    private static int lookupRegion(int key) {
        switch (key) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * XORs every character with key and with one of seven masks chosen by its index modulo 7, so
     * index 9 uses the mask for case 2. The decoded characters are then split into length-prefixed
     * strings, which are interned into out starting at offset.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is stored as a length character followed by its characters
        int pos = 0;
        int index = offset;
        // Each pass reads one length character, copies that many characters into a string and
        // advances past them, so each entry fills one slot of out.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Empty: it releases nothing.
     */
    public static void clears() {
    }
}
