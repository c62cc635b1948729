package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A multi-frame animation sprite sheet loaded from packed binary data.
 *
 * <p>Each sheet contains a source image cropped into sprite rectangles,
 * indexed by action row and frame. Supports loading from either an embedded
 * JAR resource path or from serialized byte data.
 */
public final class SpriteSheet {

    /** Type identifier used at construction time to choose initialization path. */
    private int kind;

    /** Resource tag used for logging and resource lookup. */
    private int tag;

    public int state = 0;

    /* Per-cell pixel column X in the source image. [action][frame] */
    private int[][] regionX;

    /* Per-cell pixel row Y in the source image. [action][frame] */
    private int[][] regionY;

    /* Per-cell pixel width in the source image. [action][frame] */
    private int[][] regionW;

    /* Per-cell pixel height in the source image. [action][frame] */
    private int[][] regionH;

    /* Per-cell drawing X offset relative to the sheet origin. [action][frame] */
    private int[][] offsetX;

    /* Per-cell drawing Y offset relative to the sheet origin. [action][frame] */
    private int[][] offsetY;

    /** The source image decoded from the packed data. */
    public Image image;

    /** Drawing X offset used by {@link #drawAt}. */
    private int frameX;

    /** Drawing Y offset used by {@link #drawAt}. */
    private int frameY;

    /** Crop rectangle used by {@link #drawAt}. */
    private int cropX;

    private int cropY;

    private int cropW;

    private int cropH;

    public int counter;

    /* Maps [kind][frame] to the region column used for that frame. */
    private static byte[][] RAIDS;

    private static String[] strings;

    static {
        Static.regClass(41);
        // This runs at class load, so RAIDS and strings are set before any sheet draws.
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508",
                22370, strings, 0);
        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;
        int mask = 25864 << 16 | 31035;
        // Each row has six frames and is picked by kind, so drawing needs kind 0-4. The largest
        // value in a row must stay below the region column count the constructor gives that kind
        // (5, 1 or 2).
        RAIDS = new byte[][]{{0, 0, 1, 2, 3, 4}, {0, 0, 1, 2, 3, 4},
                new byte[6], new byte[6], {0, 1, 0, 1, 0, 1}};
        int[] order = new int[]{0, 2, 1};
    }

    /** Constructor: loads the sheet for a given type and resource tag. */
    public SpriteSheet(int type, int tag) {
        int[][] smallTable = {{1, 1, 0}, {1, 1, 0}};
        int[][] largeTable = {{3, 2, 2}, {3, 2, 2}};
        this.kind = type;
        this.tag = tag;
        // Offset rows always hold six entries, one per frame, whatever the kind.
        offsetX = new int[4][6];
        offsetY = new int[4][6];
        int index = 0;
        int frames;
        // This sets the region columns per row: 5 for kinds 0-1, 1 for kinds 2-3 and 2 otherwise.
        // Each is the highest RAIDS entry for that kind plus one.
        switch(type){
            case 1:
            case 0:
                frames = 4 + 1;
                break;
            case 2:
            case 3:
                frames = 7 - 6;
                break;
            default:
                frames = 6 - 4;
        }
        // The loaders take the cell count from regionX[r].length. These arrays must be sized
        // before loading, and the packed table must match the kind's column count.
        regionX = new int[4][frames];
        regionY = new int[4][frames];
        regionW = new int[4][frames];
        regionH = new int[4][frames];
        // Types below 4 use the indexed layout; the rest use the linear layout.
        if(type < 4) {
            loadIndexedResource(type, tag);
        } else {
            loadResource(type, tag);
        }
    }

    /**
     * Draws a single animation frame at the given screen position.
     *
     * @param g     graphics context
     * @param x     screen X position (top-left anchor)
     * @param y     screen Y position (top-left anchor)
     * @param aId   action row index
     * @param frame frame index within the action
     */
    public final void drawFrame(Graphics g, int x, int y, int aId, int frame) {
        // A negative kind draws nothing, not even the fallback panels.
        if(this.kind < 0) {
            return;
        }
        int bakX = 236 + 540 - 776;
        int dir = aId;
        if(aId > 2) {
            // Rows above 2 reuse row 2, mirrored.
            bakX = 2;
            dir = 2;
        }
        if(image != null) {
            // Offsets are indexed by the raw frame (0-5), but the crop rectangle goes through
            // RAIDS. Several frames can share one region while keeping separate offsets.
            int offX = offsetX[dir][frame],
                    offY = offsetY[dir][frame],
                    w = regionW[dir][RAIDS[kind][frame]],
                    h = regionH[dir][RAIDS[kind][frame]],
                    cx = regionX[dir][RAIDS[kind][frame]],
                    cy = regionY[dir][RAIDS[kind][frame]];
            // drawRegion throws if the source rectangle leaves the image. A start past the edge
            // therefore resets to 0 and the size is trimmed: with image width 100, cx 90 and w 20,
            // w becomes 10.
            if(cx > image.getWidth()) {
                cx = 668 - 668;
            }
            if(cy > image.getHeight()) {
                cy = 556 - 556;
            }
            if(cx + w > image.getWidth())
                w = image.getWidth() - cx;
            if(cy + h > image.getHeight())
                h = image.getHeight() - cy;
            if(aId > 2) {
                // Mirroring flips the region within its own width, so the offset is reflected
                // about x. With offsetX 5 and w 20 the region is drawn at x - 25 and covers
                // x-25..x-5 instead of x+5..x+25.
                offX = -offsetX[dir][frame] - w;
                offY = offsetY[dir][frame];
            }
            // MIDP treats anchor 0 as top-left.
            g.drawRegion(image, cx, cy, w, h, bakX, x + offX, y + offY, 0);
        } else Resources.drawPanels(g, x, aId, frame, this.kind);
        System.currentTimeMillis();
    }

    /**
     * Draws an animation frame centred on the given position, without per-cell offsets.
     *
     * @param g     graphics context
     * @param x     screen X position (centre anchor)
     * @param y     screen Y position (centre anchor)
     * @param id    action row index
     * @param frame frame index within the action
     */
    public final void drawPart(Graphics g, short x, short y, int id, int frame) {
        try {
            if(image == null) {
                return;
            }
            int w = regionW[id][RAIDS[kind][frame]],
                    h = regionH[id][RAIDS[kind][frame]],
                    cropX = regionX[id][RAIDS[kind][frame]],
                    cropY = regionY[id][RAIDS[kind][frame]];
            if(cropX > image.getWidth()) {
                cropX = 966 - 966;
            }
            if(cropY > image.getHeight()) {
                cropY = 646 - 646;
            }
            if(cropX + w > image.getWidth())
                w = image.getWidth() - cropX;
            if(cropY + h > image.getHeight())
                h = image.getHeight() - cropY;
            // Anchor 3 is HCENTER | VCENTER, which centres the region on (x, y).
            g.drawRegion(image, cropX, cropY, w, h, 0, x, y, 815 - 812);
        } catch(Exception e) {
            // Any failure here, such as a row or frame out of range, only logs the first decoded
            // string with the tag. Nothing is drawn.
            System.out.println(strings[0] + tag);
        }
    }

    /**
     * Draws the sheet's crop rectangle shifted by its stored offset.
     *
     * @param g   graphics context
     * @param x   screen X position
     * @param y   screen Y position
     */
    public final void drawAt(Graphics g, short x, short y) {
        try {
            if(image == null) {
                return;
            }
            // Anchor 0 means top-left here; frameX and frameY come from the table header.
            g.drawRegion(image, cropX, cropY, cropW, cropH, 0,
                    x + frameX, y + frameY, 257 - 257);
        } catch(Exception e) {
        }
    }

    // -----------------------------------------------------------------------
    // load data: byte-array format (caller-supplied)
    //
    // Packed format: [i16 imgLen][bytes...][i16 tblLen][bytes...]
    // -----------------------------------------------------------------------
    /**
     * Loads sheet data from a raw byte array.
     *
     * <p>The first half contains the source image (prefixed by short length);
     * the second half is a byte-encoded coordinate table read via
     * {@link DataInputStream}.
     *
     * @param data          packed sheet data
     * @param resourceIndex below 4 selects the indexed table layout, otherwise the linear one
     */
    public final void loadData(byte[] data, int resourceIndex) {
        ByteArrayInputStream raw = null;
        DataInputStream in = null;
        ByteArrayInputStream tableRaw = null;
        DataInputStream s = null;
        try {
            // 1. Read image portion.
            in = new DataInputStream(raw = new ByteArrayInputStream(data));
            // readShort is signed, so each block can hold at most 32767 bytes. A larger length
            // reads as negative and the array allocation fails into the outer catch.
            short imgLen = in.readShort();
            byte[] imgBytes = new byte[imgLen];
            in.read(imgBytes, 0, imgBytes.length);
            // The image is assigned before the table is parsed. A bad table still leaves this
            // image in place alongside the earlier region and offset values.
            this.image = Image.createImage(imgBytes, 0, imgBytes.length);
            // 2. Read region/offset table.
            short tblLen = in.readShort();
            byte[] tblBytes = new byte[tblLen];
            in.read(tblBytes, 0, tblBytes.length);
            tableRaw = new ByteArrayInputStream(tblBytes);
            s = new DataInputStream(tableRaw);
            // Six-field header: crop rectangle, then draw offset.
            this.cropX = Resources.readByteFrom(s);
            this.cropY = Resources.readByteFrom(s);
            this.cropW = Resources.readByteFrom(s);
            this.cropH = Resources.readByteFrom(s);
            this.frameX = Resources.readByteFrom(s);
            this.frameY = Resources.readByteFrom(s);
            try {
                // The layout is chosen by resourceIndex, but the column count per row comes from
                // the kind given to the constructor. Both must agree with the data.
                if(resourceIndex < 0 + (587 - 583)) {
                    // Indexed format: per-region header + per-offset pairs.
                    for(int regionIndex = (478 - 478) ^ 0x00; regionIndex < 0x4; regionIndex++) {
                        for(int regionField = 0 ^ 0x0; regionField < regionX[regionIndex].length; regionField++) {
                            // DataInputStream.read returns -1 at the end of data instead of
                            // throwing, so a short table leaves -1 in region fields. Otherwise
                            // region bytes are unsigned, 0-255.
                            regionX[regionIndex][regionField] = s.read();
                            regionY[regionIndex][regionField] = s.read();
                            regionW[regionIndex][regionField] = s.read();
                            regionH[regionIndex][regionField] = s.read();
                        }
                        for(int offsetIndex = 0;
                            offsetIndex < 6;
                            offsetIndex++) {
                            offsetX[regionIndex][offsetIndex] = Resources.readByteFrom(s);
                            offsetY[regionIndex][offsetIndex] = Resources.readByteFrom(s);
                        }
                    }
                } else {
                    // Linear format.
                    for(int regionIndex = (190 - 190) ^ 0x00; regionIndex < 3; regionIndex++) {
                        for(int regionField = 0 ^ 0x0; regionField < regionX[regionIndex].length; regionField++) {
                            regionX[regionIndex][regionField] = s.read();
                            regionY[regionIndex][regionField] = s.read();
                            regionW[regionIndex][regionField] = s.read();
                            regionH[regionIndex][regionField] = s.read();
                        }
                    }
                    for(int offsetIndex = (179 - 179) ^ 0x00; offsetIndex < 0x4; offsetIndex++) {
                        for(int offsetField = 0; offsetField < 6; offsetField++) {
                            offsetX[offsetIndex][offsetField] = Resources.readByteFrom(s);
                            offsetY[offsetIndex][offsetField] = Resources.readByteFrom(s);
                        }
                    }
                }
            } catch(Exception e) {
                // Missing or truncated table data is ignored.
            }
        } catch(Exception e) {
            // Image / table read failure.
        } finally {
            // Each close has its own try because any of these streams can still be null when an
            // earlier step failed.
            try {
                raw.close();
            } catch(Exception e) {
            }
            try {
                tableRaw.close();
            } catch(Exception e) {
            }
            try {
                s.close();
            } catch(Exception e) {
            }
            try {
                in.close();
            } catch(Exception e) {
            }
        }
    }

    // -----------------------------------------------------------------------
    // load resource: linear layout
    //
    // Reads the resource named by the label for this type plus the tag:
    // image, six-field header, three region rows, then four offset rows.
    // -----------------------------------------------------------------------
    private void loadResource(int id, int type) {
        // The id parameter is the sheet kind and picks the label. The type parameter is the tag,
        // appended as decimal text to form the resource name.
        DataInputStream in = null;
        ByteArrayInputStream tableRaw = null;
        DataInputStream table = null;
        try {
            in = new DataInputStream("".getClass()
                    .getResourceAsStream(String.valueOf(ResourcePack.labels[id])
                            + type));
            // A missing resource makes this first read fail. The catch then leaves image null, and
            // drawFrame falls back to Resources.drawPanels.
            byte[] imgBytes = new byte[in.readShort()];
            in.readFully(imgBytes, 0, imgBytes.length);
            image = Image.createImage(imgBytes, 0, imgBytes.length);
            byte[] tblBytes = new byte[in.readShort()];
            in.readFully(tblBytes, 0, tblBytes.length);
            tableRaw = new ByteArrayInputStream(tblBytes);
            table = new DataInputStream(tableRaw);
            cropX = Resources.readByteFrom(table);
            cropY = Resources.readByteFrom(table);
            cropW = Resources.readByteFrom(table);
            cropH = Resources.readByteFrom(table);
            frameX = Resources.readByteFrom(table);
            frameY = Resources.readByteFrom(table);
            for(int r = 0 ^ 0x0; r < 4 - 1; r++) {
                for(int c = (645 - 645) ^ 0x00; c < regionX[r].length; c++) {
                    regionX[r][c] = table.read();
                    regionY[r][c] = table.read();
                    regionW[r][c] = table.read();
                    regionH[r][c] = table.read();
                }
            }
            // Linear format: per-region data + per-offset data.
            for(int r = 0; r < 4; r++) {
                for(int k = 0; k < 6; k++) {
                    offsetX[r][k] = Resources.readByteFrom(table);
                    offsetY[r][k] = Resources.readByteFrom(table);
                }
            }
            table.close();
        } catch(Exception e) {
            // Missing resource or parse failure.
        } finally {
            try {
                tableRaw.close();
            } catch(Exception e) {
            }
            try {
                table.close();
            } catch(Exception e) {
            }
            try {
                in.close();
            } catch(Exception e) {
            }
        }
    }

    // -----------------------------------------------------------------------
    // load indexed resource: indexed layout
    //
    // Reads the resource named by the label for this type plus the tag:
    // image, six-field header, then four rows of region data each followed
    // by its offset data.
    // -----------------------------------------------------------------------
    private void loadIndexedResource(int id, int type) {
        DataInputStream in = null;
        ByteArrayInputStream tableRaw = null;
        DataInputStream table = null;
        try {
            in = new DataInputStream("".getClass()
                    .getResourceAsStream(String.valueOf(ResourcePack.labels[id])
                            + type));
            byte[] imgBytes = new byte[in.readShort()];
            in.readFully(imgBytes, 0 + (179 - 179), imgBytes.length);
            image = Image.createImage(imgBytes, 0 + (600 - 600), imgBytes.length);
            byte[] tblBytes = new byte[in.readShort()];
            in.readFully(tblBytes, id ^ id, tblBytes.length);
            tableRaw = new ByteArrayInputStream(tblBytes);
            table = new DataInputStream(tableRaw);
            cropX = Resources.readByteFrom(table);
            cropY = Resources.readByteFrom(table);
            cropW = Resources.readByteFrom(table);
            cropH = Resources.readByteFrom(table);
            frameX = Resources.readByteFrom(table);
            frameY = Resources.readByteFrom(table);
            // A truncated region or offset block keeps the image and header already read.
            try {
                // The indexed layout interleaves: each of the four rows stores its region cells,
                // then its six offset pairs.
                for(int r = (556 - 556) ^ 0x0; r < 4; r++) {
                    for(int k = id ^ id; k < regionX[r].length; k++) {
                        regionX[r][k] = table.read();
                        regionY[r][k] = table.read();
                        regionW[r][k] = table.read();
                        regionH[r][k] = table.read();
                    }
                    for(int k = id ^ id; k < 6; k++) {
                        offsetX[r][k] = Resources.readByteFrom(table);
                        offsetY[r][k] = Resources.readByteFrom(table);
                    }
                }
            } catch(Exception e) {
            }
        } catch(Exception e) {
            // Missing resource or parse failure.
        } finally {
            try {
                tableRaw.close();
            } catch(Exception e) {
            }
            try {
                table.close();
            } catch(Exception e) {
            }
            try {
                in.close();
            } catch(Exception e) {
            }
        }
    }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int normalizeIndex(int value) {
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

    /** Decodes length-prefixed strings from an encoded block into {@code out}, starting at {@code start}. */
    private static void decodeStrings(String s, int key, String[] out, int start) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mix;
            switch (pos % 7) {
                case 0:
                    mix = 29483;
                    break;
                case 1:
                    mix = 49399;
                    break;
                case 2:
                    mix = 8778;
                    break;
                case 3:
                    mix = 30312;
                    break;
                case 4:
                    mix = 25340;
                    break;
                case 5:
                    mix = 5505;
                    break;
                default:
                    mix = 7415;
                    break;
            }
            // The mix value cycles with period 7, so positions 0, 7 and 14 share a value.
            cs[pos] ^= key ^ mix;
        }
        int pos = 0;
        int slot = start;
        while (pos < cs.length) {
            // After unmasking, each entry is a length char followed by that many chars. out needs
            // one slot per entry, counting from start.
            char len = cs[pos];
            pos++;
            out[slot] = new String(cs, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void clears() {}
}
