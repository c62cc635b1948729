/*
 * Loads a sprite sheet from a byte array or a classpath resource and draws single frames or one
 * fixed region of it. A sheet is one packed image plus tables of per-frame source rectangles and
 * per-cell draw offsets. The constructor sizes the frame tables from sheetId and picks a loader.
 * Each loader reads a short-prefixed image block, then a short-prefixed info block, and uses them
 * to fill the image, the region and origin, the source rectangles and the offsets. The draw
 * methods send a column through the static frameMap to pick a source rectangle, clip it to the
 * image and call Graphics.drawRegion. Load errors are swallowed, so a failed load can leave image
 * null or tables partly zero, and drawing then skips or falls back.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteSheet {

    /**
     * Picks the frame table size and the loader in the constructor, and is the row index into
     * frameMap, whose rows run 0 to 4; a negative value makes drawFrame draw nothing.
     */
    private int sheetId;
    /**
     * Appended in decimal to the resource name as the variant, and printed when drawRegionAt
     * fails.
     */
    private int sheetIndex;
    public int flags = 0;
    /**
     * Indexed [row][frame]: four rows, each with as many frames as the constructor derived from
     * sheetId; these four tables together hold each frame's source rectangle within image.
     */
    private int[][] srcX;
    private int[][] srcY;
    private int[][] srcWidths;
    private int[][] srcHeights;
    /**
     * Indexed [row][col] and always 4 by 6, whatever the frame count; drawFrame adds it to the
     * target position before drawing.
     */
    private int[][] offsetX;
    private int[][] offsetY;
    public Image image;
    /**
     * Added to the target position only by drawImageAt.
     */
    private int originX;
    private int originY;
    /**
     * Together with regionY, regionWidth and regionHeight this is the fixed rectangle that
     * drawImageAt draws.
     */
    private int regionX;
    private int regionY;
    private int regionWidth;
    private int regionHeight;
    public int count;
    // frame index per sheet type and column
    private static byte[][] frameMap;
    /**
     * Holds one message prefix, filled at class init and used only by drawRegionAt's error print.
     */
    private static String[] strings;

    static {
        Static.regClass(41);
        // Runs at class load, so frameMap and strings are ready before any instance draws.
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        // Fills strings[0]; the encoded form holds one length-prefixed record, so one slot is
        // enough.
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 22370, strings, 0);

        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;

        int key = 25864 << 16 | 31035;
        // Each row maps columns 0 to 5 onto frame indices, sized to the sheet's frame count. Rows
        // 0 and 1 give 0,0,1,2,3,4, which fits the 5 frames of sheets 0 and 1. Rows 2 and 3 are
        // all 0, for the single frame of sheets 2 and 3. Row 4 alternates 0,1,0,1,0,1, for the 2
        // frames of other sheets.
        byte[][] bs = new byte[5][];
        byte[] bs1 = new byte[6];
        bs1[2] = (byte) 1;
        bs1[3] = (byte) 2;
        bs1[4] = (byte) 3;
        bs1[5] = (byte) 4;

        bs[0] = bs1;
        byte[] bs2 = new byte[6];
        bs2[2] = (byte) 1;
        bs2[3] = (byte) 2;
        bs2[4] = (byte) 3;
        bs2[5] = (byte) 4;
        bs[1] = bs2;
        bs[2] = new byte[6];
        bs[3] = new byte[6];
        byte[] bs3 = new byte[6];
        bs3[1] = (byte) 1;
        bs3[3] = (byte) 1;
        bs3[5] = (byte) 1;
        bs[4] = bs3;
        frameMap = bs;
        int[] is = new int[3];
        is[1] = 2;
        is[2] = 1;
    }

    /**
     * The format picks the info layout. Below 4, each of the four rows stores its source
     * rectangles and then its six offset pairs. At 4 or above, three rows of rectangles come
     * first, then the full 4 by 6 offset block, and row 3's rectangles stay zero.
     */
    public final void loadFromBytes(byte[] data, int format) {
        ByteArrayInputStream byteStream = null;
        DataInputStream dataStream = null;
        ByteArrayInputStream infoByteStream = null;
        DataInputStream infoStream = null;
        try {
            byteStream = new ByteArrayInputStream(data);
            dataStream = new DataInputStream(byteStream);
            // readShort is signed, so a block over 32767 bytes yields a negative length; the
            // NegativeArraySizeException lands in the outer catch and image stays unchanged.
            byte[] imageBytes = new byte[dataStream.readShort()];
            dataStream.read(imageBytes, 0, imageBytes.length);
            this.image = Image.createImage(imageBytes, 0, imageBytes.length);

            byte[] infoBytes = new byte[dataStream.readShort()];
            dataStream.read(infoBytes, 0, infoBytes.length);
            infoByteStream = new ByteArrayInputStream(infoBytes);
            infoStream = new DataInputStream(infoByteStream);

            // The info block starts with six values in this order: region x, y, width and height,
            // then origin x and y.
            this.regionX = GameResources.readByteFrom(infoStream);
            this.regionY = GameResources.readByteFrom(infoStream);
            this.regionWidth = GameResources.readByteFrom(infoStream);
            this.regionHeight = GameResources.readByteFrom(infoStream);
            this.originX = GameResources.readByteFrom(infoStream);
            this.originY = GameResources.readByteFrom(infoStream);

            // The inner try keeps the image, the region and any entries already read when the
            // tables fail partway; entries never reached keep their earlier values.
            try {
                if (format < 4) {
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < this.srcX[i].length; j++) {
                            // Once the info block is used up, read() returns -1 instead of
                            // throwing, so a short table leaves -1 in the rest of the rectangle
                            // entries.
                            this.srcX[i][j] = infoStream.read();
                            this.srcY[i][j] = infoStream.read();
                            this.srcWidths[i][j] = infoStream.read();
                            this.srcHeights[i][j] = infoStream.read();
                        }
                        for (int j = 0; j < 6; j++) {
                            this.offsetX[i][j] = GameResources.readByteFrom(infoStream);
                            this.offsetY[i][j] = GameResources.readByteFrom(infoStream);
                        }
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        for (int j = 0; j < this.srcX[i].length; j++) {
                            this.srcX[i][j] = infoStream.read();
                            this.srcY[i][j] = infoStream.read();
                            this.srcWidths[i][j] = infoStream.read();
                            this.srcHeights[i][j] = infoStream.read();
                        }
                    }
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 6; j++) {
                            this.offsetX[i][j] = GameResources.readByteFrom(infoStream);
                            this.offsetY[i][j] = GameResources.readByteFrom(infoStream);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
        } finally {
            // Each close has its own try because any of these streams may still be null if
            // construction failed early; one failure must not skip the remaining closes.
            try {
                byteStream.close();
            } catch (Exception e2) {
            }
            try {
                infoByteStream.close();
            } catch (Exception e2) {
            }
            try {
                infoStream.close();
            } catch (Exception e2) {
            }
            try {
                dataStream.close();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * The layout is three rows of source rectangles followed by the 4 by 6 offset block, the same
     * as loadFromBytes with a format of 4 or more. With no inner try, any read failure abandons
     * the rest of the tables.
     */
    private void loadFromResource(int resourceId, int variant) {
        DataInputStream resStream = null;
        ByteArrayInputStream infoByteStream = null;
        DataInputStream infoStream = null;
        try {
            // The resource name is ResourcePack.strings[resourceId] followed by the variant in
            // decimal, so variant 3 appends "3". A missing resource makes getResourceAsStream
            // return null, and the first readShort then throws into the catch.
            resStream = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ResourcePack.strings[resourceId])).append(variant).toString()));
            byte[] imageBytes = new byte[resStream.readShort()];
            // readFully throws EOFException if the resource is shorter than the declared length,
            // instead of leaving part of the array unread.
            resStream.readFully(imageBytes, 0, imageBytes.length);
            this.image = Image.createImage(imageBytes, 0, imageBytes.length);

            byte[] infoBytes = new byte[resStream.readShort()];
            resStream.readFully(infoBytes, 0, infoBytes.length);
            infoByteStream = new ByteArrayInputStream(infoBytes);
            infoStream = new DataInputStream(infoByteStream);

            this.regionX = GameResources.readByteFrom(infoStream);
            this.regionY = GameResources.readByteFrom(infoStream);
            this.regionWidth = GameResources.readByteFrom(infoStream);
            this.regionHeight = GameResources.readByteFrom(infoStream);
            this.originX = GameResources.readByteFrom(infoStream);
            this.originY = GameResources.readByteFrom(infoStream);

            // Only rows 0 to 2 receive rectangles; drawFrame never reads row 3 because it folds
            // rows above 2 onto row 2.
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < this.srcX[i].length; j++) {
                    this.srcX[i][j] = infoStream.read();
                    this.srcY[i][j] = infoStream.read();
                    this.srcWidths[i][j] = infoStream.read();
                    this.srcHeights[i][j] = infoStream.read();
                }
            }
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    this.offsetX[i][j] = GameResources.readByteFrom(infoStream);
                    this.offsetY[i][j] = GameResources.readByteFrom(infoStream);
                }
            }
            infoStream.close();
        } catch (Exception e) {
        } finally {
            try {
                ((ByteArrayInputStream) null).close();
            } catch (Exception e3) {
            }
            try {
                infoByteStream.close();
            } catch (Exception e3) {
            }
            try {
                infoStream.close();
            } catch (Exception e3) {
            }
            try {
                resStream.close();
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Reads the interleaved layout, where each row is followed by its six offset pairs; the
     * constructor uses this loader for sheets 0 to 3. For those sheets srcX[i].length is 5 for
     * sheets 0 and 1 and 1 for sheets 2 and 3.
     */
    private void loadFromResourceCompact(int resourceId, int variant) {
        DataInputStream resStream = null;
        ByteArrayInputStream infoByteStream = null;
        DataInputStream infoStream = null;
        try {
            resStream = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(String.valueOf(ResourcePack.strings[resourceId])).append(variant).toString()));
            byte[] imageBytes = new byte[resStream.readShort()];
            resStream.readFully(imageBytes, 0, imageBytes.length);
            this.image = Image.createImage(imageBytes, 0, imageBytes.length);

            byte[] infoBytes = new byte[resStream.readShort()];
            resStream.readFully(infoBytes, 0, infoBytes.length);
            infoByteStream = new ByteArrayInputStream(infoBytes);
            infoStream = new DataInputStream(infoByteStream);

            this.regionX = GameResources.readByteFrom(infoStream);
            this.regionY = GameResources.readByteFrom(infoStream);
            this.regionWidth = GameResources.readByteFrom(infoStream);
            this.regionHeight = GameResources.readByteFrom(infoStream);
            this.originX = GameResources.readByteFrom(infoStream);
            this.originY = GameResources.readByteFrom(infoStream);

            // As in loadFromBytes, a failure partway through the tables keeps the image and the
            // entries already filled.
            try {
                for (int i = 0; i < 4; i++) {
                    for (int j = 0; j < this.srcX[i].length; j++) {
                        this.srcX[i][j] = infoStream.read();
                        this.srcY[i][j] = infoStream.read();
                        this.srcWidths[i][j] = infoStream.read();
                        this.srcHeights[i][j] = infoStream.read();
                    }
                    for (int j = 0; j < 6; j++) {
                        this.offsetX[i][j] = GameResources.readByteFrom(infoStream);
                        this.offsetY[i][j] = GameResources.readByteFrom(infoStream);
                    }
                }
            } catch (Exception e2) {
            }
        } catch (Exception e2) {
        } finally {
            try {
                ((ByteArrayInputStream) null).close();
            } catch (Exception e3) {
            }
            try {
                infoByteStream.close();
            } catch (Exception e3) {
            }
            try {
                infoStream.close();
            } catch (Exception e3) {
            }
            try {
                resStream.close();
            } catch (Exception e3) {
            }
        }
    }

    public SpriteSheet(int sheetId, int sheetIndex) {
        int[][] dummy = new int[2][];
        int[] dummy1 = new int[3];
        dummy1[0] = 1;
        dummy1[1] = 1;
        dummy[0] = dummy1;
        int[] dummy2 = new int[3];
        dummy2[0] = 1;
        dummy2[1] = 1;
        dummy[1] = dummy2;
        int[][] dummy3 = new int[2][];
        int[] dummy4 = new int[3];
        dummy4[0] = 3;
        dummy4[1] = 2;
        dummy4[2] = 2;
        dummy3[0] = dummy4;
        int[] dummy5 = new int[3];
        dummy5[0] = 3;
        dummy5[1] = 2;
        dummy5[2] = 2;
        dummy3[1] = dummy5;
        this.sheetId = sheetId;
        this.sheetIndex = sheetIndex;
        // The offset tables have a fixed size because drawFrame indexes them by column, 0 to 5,
        // not by frame.
        this.offsetX = new int[4][6];
        this.offsetY = new int[4][6];
        int maxFrames = 0;
        // The frame count per row follows sheetId: sheet 0 gives 5, sheet 2 gives 1, sheet 7 gives
        // 2. These counts match the largest frame index that the sheet's frameMap row produces.
        switch (sheetId) {
            case 0:
            case 1:
                maxFrames = 5;
                break;
            case 2:
            case 3:
                maxFrames = 1;
                break;
            default:
                maxFrames = 2;
                break;
        }
        // All four rows are allocated even when the chosen loader fills only three.
        this.srcX = new int[4][maxFrames];
        this.srcY = new int[4][maxFrames];
        this.srcWidths = new int[4][maxFrames];
        this.srcHeights = new int[4][maxFrames];
        // Sheets 0 to 3 use the interleaved layout; every other id uses the split layout.
        if (sheetId < 4) {
            loadFromResourceCompact(sheetId, sheetIndex);
        } else {
            loadFromResource(sheetId, sheetIndex);
        }
    }

    /**
     * Rows 0 to 2 draw as stored. A col from 0 to 5 picks both the offset pair and, through
     * frameMap, the source rectangle.
     */
    public final void drawFrame(Graphics graphics, int x, int y, int row, int col) {
        if (this.sheetId < 0) {
            return;
        }
        int transform = 0;
        int actualRow = row;
        // rows past 2 reuse row 2 with a mirrored transform
        if (row > 2) {
            // Transform 2 is the MIDP mirror transform, which flips the region horizontally.
            transform = 2;
            actualRow = 2;
        }
        if (this.image != null) {
            int offX = this.offsetX[actualRow][col];
            int offY = this.offsetY[actualRow][col];
            int w = this.srcWidths[actualRow][frameMap[this.sheetId][col]];
            int h = this.srcHeights[actualRow][frameMap[this.sheetId][col]];
            int sx = this.srcX[actualRow][frameMap[this.sheetId][col]];
            int sy = this.srcY[actualRow][frameMap[this.sheetId][col]];
            // A start past the image edge is reset to 0, then the width or height is trimmed to
            // fit. With image width 64, sx 60 and w 10, w becomes 4.
            if (sx > this.image.getWidth()) {
                sx = 0;
            }
            if (sy > this.image.getHeight()) {
                sy = 0;
            }
            if (sx + w > this.image.getWidth()) {
                w = this.image.getWidth() - sx;
            }
            if (sy + h > this.image.getHeight()) {
                h = this.image.getHeight() - sy;
            }
            if (row > 2) {
                // When mirrored, the x offset is negated and the width subtracted so the frame
                // lands on the opposite side of x. With offsetX 4 and w 10, the frame spans x-14
                // to x-4 instead of x+4 to x+14.
                offX = -this.offsetX[actualRow][col] - w;
                offY = this.offsetY[actualRow][col];
            }
            graphics.drawRegion(this.image, sx, sy, w, h, transform, x + offX, y + offY, 0);
        } else {
            // With no image loaded, a highlight from GameResources is drawn in its place.
            GameResources.drawSelectionHighlight(graphics, x, row, col, this.sheetId);
        }
        System.currentTimeMillis();
    }

    /**
     * Unlike drawFrame, this uses row directly with no mirroring and no offsets. The anchor
     * (1^0)|2 equals HCENTER|VCENTER, so the frame is centred on x and y.
     */
    public final void drawRegionAt(Graphics graphics, short x, short y, int row, int col) {
        try {
            if (this.image == null) {
                return;
            }
            int w = this.srcWidths[row][frameMap[this.sheetId][col]];
            int h = this.srcHeights[row][frameMap[this.sheetId][col]];
            int sx = this.srcX[row][frameMap[this.sheetId][col]];
            int sy = this.srcY[row][frameMap[this.sheetId][col]];
            if (sx > this.image.getWidth()) {
                sx = 0;
            }
            if (sy > this.image.getHeight()) {
                sy = 0;
            }
            if (sx + w > this.image.getWidth()) {
                w = this.image.getWidth() - sx;
            }
            if (sy + h > this.image.getHeight()) {
                h = this.image.getHeight() - sy;
            }
            graphics.drawRegion(this.image, sx, sy, w, h, 0, x, y, (1 ^ 0) | 2);
        } catch (Exception e) {
            // Any failure, such as a row or column outside the tables, prints the message prefix
            // followed by sheetIndex instead of propagating.
            System.out.println(new StringBuffer(strings[0]).append(this.sheetIndex).toString());
        }
    }

    public final void drawImageAt(Graphics graphics, short x, short y) {
        try {
            if (this.image == null) {
                return;
            }
            // Draws the fixed region from the info block, shifted by the origin and anchored at
            // its top-left.
            graphics.drawRegion(this.image, this.regionX, this.regionY, this.regionWidth, this.regionHeight, 0, x + this.originX, y + this.originY, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value to 0, so 7 and -1 both give 0.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    // XOR-decodes length-prefixed strings into target starting at index
    private static void decodeStrings(String encoded, int key, String[] target, int index) {
        // Each char is XORed with key ^ mask, where the mask cycles with period 7 over the char
        // position.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 1:
                    mask = 49399;
                    break;
                case 0:
                    mask = 29483;
                    break;
                case 2:
                    mask = 8778;
                    break;
                case 4:
                    mask = 25340;
                    break;
                case 3:
                    mask = 30312;
                    break;
                case 5:
                    mask = 5505;
                    break;
                default:
                    mask = 7415;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int i = 0;
        int slot = index;
        // The decoded chars form records, each a length char followed by that many chars. Each
        // record is interned into the next target slot starting at index, so two records fill
        // index and index+1.
        while (i < chars.length) {
            int len = (char) chars[i];
            i++;
            target[slot] = new String(chars, i, len).intern();
            i += len;
            slot++;
        }
    }

    public static void clears() {
    }
}
