/*
 * Moves an entity with a homing Missile3 around the player and keeps a twelve-point trail of its
 * past positions, and it can fire a beam at the player. Static setup loads two images and a frame
 * table of source rectangles from resources. Per-instance byte tables map a direction index to a
 * region, a transform and draw offsets. On each tick, update moves the mover and re-aims it near
 * the player when it dies, and it records a trail point every second tick. When tickCount % 20 ==
 * 10, update checks whether a beam should be fired. render then draws the trail, the head and the
 * attachments from that state.
 */
package game.dorrara6;

import g.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapScene extends Event {

    /**
     * Holds the source rectangles read in cinitclone, one entry per record. All instances share
     * it, and render and the paint helpers index it.
     */
    private static SpriteSheet3 frameTable;

    private static Image tileImage;
    private static Image regionImage;

    /**
     * Holds the last twelve positions, with index 0 the newest. Because update shifts the arrays
     * every second tick, index 11 is about 22 ticks old.
     */
    private short[] xHistory = new short[12];
    private short[] yHistory = new short[12];

    private Sprite target;

    /**
     * Performs the actual motion, and update copies its x and y into idX and idY every tick.
     */
    private Missile3 mover;

    /**
     * Serves as the point the mover is re-aimed at after it dies. Its idX and idY are rewritten
     * just before each use.
     */
    private Sprite followTarget;

    /**
     * Holds half the angle index of the heading from trail point 11 to trail point 9, and it
     * selects the tail region.
     */
    private int frameOffset;
    /**
     * Holds half of mover.frame, and it indexes every head table below.
     */
    private int dirIndex;

    /**
     * Holds the head draw offsets for each dirIndex. Entries that are never assigned stay 0.
     */
    private byte[] offsetX24;
    private byte[] offsetY25;

    /**
     * Holds the tail-region offsets for each frameOffset, added to the oldest trail point.
     */
    private byte[] frameX;
    private byte[] frameY;

    /**
     * Maps each dirIndex to a frame table entry for the head region.
     */
    private byte[] frameSet;

    /**
     * Is passed as the transform argument of drawRegion for the head, one value per dirIndex.
     */
    private byte[] frameWidth;

    /**
     * Maps each frameOffset to a tail region in the frame table, alternating between entries 9 and
     * 6.
     */
    private byte[] frameSeq;

    /**
     * Is passed as the transform argument of the tail-region draw, one value per frameOffset.
     */
    private byte[] frameFlags;

    private static String[] stringTable;
    static {
        Static.regClass(127);
        cinitclone();
    }

    /**
     * Fills the shared images and frame table. The static initializer calls it when the class
     * loads.
     */
    public static void cinitclone() {
        stringTable = new String[3];

        decodeStrings("",
                4233, stringTable, 0);
        ""
                .toCharArray()[19] ^= 698;

        int key = 0x06A65B1C;

        frameTable = new SpriteSheet3();
        try {

            tileImage = Image.createImage(stringTable[0]);

            regionImage = Image.createImage(stringTable[1]);

            InputStream st = null;
            st = "".getClass()
                    .getResourceAsStream(stringTable[2]);

            // The resource starts with a count byte n, followed by n records of five bytes each:
            // image index, source x, source y, width and height.
            byte n = (byte) st.read();

            frameTable.imageIndex = new byte[n];
            frameTable.srcX = new byte[n];
            frameTable.srcY = new byte[n];
            frameTable.regionWidth = new byte[n];
            frameTable.regionHeight = new byte[n];
            for (int i = 0; i < n; i++) {
                frameTable.imageIndex[i] = (byte) st.read();
                frameTable.srcX[i] = (byte) st.read();
                frameTable.srcY[i] = (byte) st.read();
                frameTable.regionWidth[i] = (byte) st.read();
                frameTable.regionHeight[i] = (byte) st.read();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Places the entity 80 pixels left of and above the player. It fills every trail slot with
     * that point, so the trail starts collapsed onto one spot, and then it launches the mover at
     * the player.
     */
    public MapScene() {

        new Point();

        offsetX24 = new byte[8];
        offsetX24[0] = 5;
        offsetX24[1] = 3;
        offsetX24[2] = -1;
        offsetX24[3] = -8;
        offsetX24[4] = -8;
        offsetX24[7] = 2;

        offsetY25 = new byte[8];
        offsetY25[0] = -5;
        offsetY25[1] = -8;
        offsetY25[2] = -10;
        offsetY25[3] = -7;
        offsetY25[4] = -2;
        offsetY25[7] = -3;

        frameX = new byte[8];
        frameX[0] = -12;
        frameX[1] = -6;
        frameX[3] = 10;
        frameX[4] = 10;
        frameX[5] = 7;
        frameX[7] = -8;

        frameY = new byte[8];
        frameY[0] = 4;
        frameY[1] = 8;
        frameY[2] = 12;
        frameY[3] = 8;
        frameY[4] = -2;
        frameY[5] = -8;
        frameY[6] = -10;
        frameY[7] = -4;

        frameSet = new byte[8];
        frameSet[0] = 2;
        frameSet[1] = 3;
        frameSet[2] = 4;
        frameSet[3] = 3;
        frameSet[4] = 2;
        frameSet[5] = 1;
        frameSet[7] = 1;

        frameWidth = new byte[8];
        frameWidth[3] = 2;
        frameWidth[4] = 2;
        frameWidth[5] = 2;

        frameSeq = new byte[8];
        frameSeq[0] = 9;
        frameSeq[1] = 6;
        frameSeq[2] = 9;
        frameSeq[3] = 6;
        frameSeq[4] = 9;
        frameSeq[5] = 6;
        frameSeq[6] = 9;
        frameSeq[7] = 6;

        frameFlags = new byte[8];
        frameFlags[0] = 4;
        frameFlags[1] = 3;
        frameFlags[2] = 3;
        frameFlags[3] = 1;
        frameFlags[4] = 7;
        frameFlags[7] = 2;

        target = Game3.display.player;

        idX = (short) (target.idX - 80);
        idY = (short) (target.idY - 80);

        for (int i = 0; i < xHistory.length; i++) {
            xHistory[i] = idX;
            yHistory[i] = idY;
        }

        // Is used only as a movable point, and update sets its coordinates before making it the
        // mover's target.
        followTarget = new EmptyPositionListener(this);
        mover = new Missile3();
        mover.homing = true;
        mover.setDirection(20);
        mover.launch(7, idX, idY, 7, target);
    }

    public final void update() {

        updateEffects();
        mover.update();

        // A dead mover is revived and re-aimed at a random spot around the player. For example, if
        // randomInt(160) returns 30, the new x is target.idX - 80 + 30, which is target.idX - 50.
        if (mover.dead) {
            mover.dead = false;
            mover.age = 0;

            followTarget.idX = (short) (target.idX - 80 + Resources
                    .randomInt(160));
            followTarget.idY = (short) (target.idY - 80 + Resources
                    .randomInt(160));
            mover.target = followTarget;

        }

        idX = (short) mover.x;
        idY = (short) mover.y;
        dirIndex = mover.frame / 2;
        // The y difference is negated so that up counts as positive. The angle index from trail
        // point 11 toward point 9 is then halved into a tail-frame index.
        frameOffset = Angles.findAngleIndex(GeometryUtil.angleOf((xHistory[9]
                - xHistory[11]), -(yHistory[9]
                - yHistory[11]))) / 2;

        // shift the trail history every second tick
        if (Game3.tickCount % 2 == 0) {
            // The loop runs from the end backwards so each entry is copied before it is
            // overwritten.
            for (int i = xHistory.length - 1; i > 0; i--) {
                xHistory[i] = xHistory[i - 1];
                yHistory[i] = yHistory[i - 1];
            }
            xHistory[0] = idX;
            yHistory[0] = idY;
        }

        // A beam is fired only when trail point 2 is farther from the player than the head and
        // both bearings to the player differ by less than 50. In that case the head lies between
        // the trail and the player. Both points use the same 50-pixel lift that is used when
        // drawing.
        if (Game3.tickCount % 20 == 10) {
            int dd = GeometryUtil.distance(target.idX, target.idY,
                    xHistory[2], yHistory[2] - 50);
            int dc = GeometryUtil.distance(target.idX, target.idY, idX
                    + offsetX24[dirIndex], idY + offsetY25[dirIndex] - 50);
            int angle0 = GeometryUtil.angleOf(target.idX - xHistory[2],
                    -(target.idY - (yHistory[2] - 50)));
            int angle = GeometryUtil.angleOf(target.idX
                    - (idX + offsetX24[dirIndex]), -(target.idY
                    - (idY + offsetY25[dirIndex] - 50)));
            if (dd > dc && GeometryUtil.abs(angle0 - angle) < 50) {
                // Takes the bearing from the head toward trail point 2.
                int a1 = GeometryUtil.angleOf(xHistory[2]
                                - (idX + offsetX24[dirIndex]),
                        -(yHistory[2] - 50 - (idY + offsetY25[dirIndex] - 50)));
                // The >> 10 treats cos and sin as fixed point with ten fractional bits. For
                // example, cos = 1024 gives 1024 * -10 >> 10, which is -10, so the beam starts ten
                // units opposite a1, away from the trail.
                int nextx = GeometryUtil.cos(a1) * -10 >> 10;
                int nexty = -(GeometryUtil.sin(a1) * -10) >> 10;
                MapScreen.addBeamWithLevel(4, this, target, idX
                        + offsetX24[dirIndex] + nextx, idY + offsetY25[dirIndex]
                        - 50 + nexty, 0, (byte) 0, a1);
            }
        }
    }

    /**
     * Draws tileImage at every trail point and at the current position without a lift, and then
     * draws the regions 50 pixels higher.
     */
    public final void render(Graphics g) {

        // Point 11 is drawn here because the loop below covers only indices 0 to 10.
        g.drawImage(tileImage, xHistory[11], yHistory[11], 3);

        for (int n = 0; n < xHistory.length - 1; n++) {
            g.drawImage(tileImage, xHistory[n], yHistory[n], 3);
        }
        g.drawImage(tileImage, idX, idY, 3);
        Attachment spr;
        // Attachments in imgBar are drawn under the regions, and those in imgFrames are drawn
        // after all of them.
        if (imgBar != null) {
            for (int i = 0; i < imgBar.size(); i++) {
                spr = (Attachment) imgBar.elementAt(i);
                spr.drawAt(g, idX, idY);
            }
        }

        // region
        g.drawRegion(regionImage, frameTable.srcX[frameSeq[frameOffset]],
                frameTable.srcY[frameSeq[frameOffset]],
                frameTable.regionWidth[frameSeq[frameOffset]],
                frameTable.regionHeight[frameSeq[frameOffset]],
                frameFlags[frameOffset], xHistory[11] + frameX[frameOffset],
                yHistory[11] + frameY[frameOffset] - 50, 3);

        // For dirIndex 1 to 3 the trail is painted after the head and so covers it. For every
        // other direction the head is painted last and sits on top.
        if (dirIndex == 1 || dirIndex == 2 || dirIndex == 3) {
            paintHead(g);
            paintTrail(g);
        } else {
            paintTrail(g);
            paintHead(g);
        }

        if (imgFrames != null) {
            for (int i = 0; i < imgFrames.size(); i++) {
                spr = (Attachment) imgFrames.elementAt(i);
                spr.drawAt(g, idX, idY);
            }
        }
    }

    /**
     * Draws frame table entry 5 untransformed at trail points 0 to 10, each 50 pixels above its
     * point.
     */
    private void paintTrail(Graphics g) {
        for (int n = 0; n < xHistory.length - 1; n++) {
            g.drawRegion(regionImage, frameTable.srcX[5],
                    frameTable.srcY[5], frameTable.regionWidth[5],
                    frameTable.regionHeight[5], 0,
                    xHistory[n], yHistory[n] - 50, 3);
        }
    }

    /**
     * Chooses the head region and its transform by dirIndex and offsets them from the current
     * position.
     */
    private void paintHead(Graphics g) {
        g.drawRegion(regionImage, frameTable.srcX[frameSet[dirIndex]],
                frameTable.srcY[frameSet[dirIndex]],
                frameTable.regionWidth[frameSet[dirIndex]],
                frameTable.regionHeight[frameSet[dirIndex]],
                frameWidth[dirIndex], idX + offsetX24[dirIndex], idY
                        + offsetY25[dirIndex] - 50, 3);
    }

    /**
     * Returns the index unchanged for 1 through 5 and 0 for any other value.
     */
    private static int frameDelta(int index) {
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

    /**
     * XORs each char with a seven-entry repeating key combined with nameKey. It then reads the
     * result as length-prefixed strings: a char gives the length, and that many chars follow. The
     * strings fill target from offset upward.
     */
    private static void decodeStrings(String bundle, int nameKey, String[] target, int offset) {

        char[] data = bundle.toCharArray();

        // -------- Decrypt --------
        for (int i = 0; i < data.length; i++) {
            int k = switch (i % 7) {
                case 0 -> 40554;
                case 1 -> 2649;
                case 2 -> 35869;
                case 3 -> 59569;
                case 4 -> 39580;
                case 5 -> 30698;
                default -> 16386;
            };
            data[i] ^= (char) (k ^ nameKey);
        }

        // -------- Parse --------
        int read = 0;
        int dst = offset;

        while (read < data.length) {
            // The length char is consumed before the text, so read then points at the first text
            // char.
            int len = data[read++];
            target[dst++] = new String(data, read, len).intern();
            read += len;
        }
    }

    public static void clears() {
    }

}
