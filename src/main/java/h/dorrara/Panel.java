/*
 * Loads a panel sprite and its layout tables, then draws parts of it through MIDP
 * Graphics.drawRegion. The constructor records the kind and variant, sizes the source tables (four
 * rows, with a frame count per row set by kind) and the four-by-six offset tables, and only then
 * calls one of two resource loaders, which fill those arrays in place. loadBytes reads the same
 * format from a caller's buffer and also relies on the arrays the constructor allocated. The
 * drawing methods pick a row, map a slot to a frame through the static frameMap, clip the source
 * rectangle to the image and draw it. The static initializer decodes the string table and builds
 * frameMap before any Panel can exist.
 */
package h.dorrara;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Panel {
    /**
     * Selects the frameMap table used for drawing and, in the constructor, which loader runs;
     * drawFrame returns at once when it is negative.
     */
    private int kind;
    /**
     * Variant number appended to the resource name when loading, and printed when drawFrameAt
     * fails.
     */
    private int index;
    public int anchor = 660 - 199 ^ 0x1cd;

    /** Per-row, per-frame source rectangles inside {@link #image}. */
    private int[][] srcX;
    private int[][] srcY;
    private int[][] srcWidth;
    private int[][] srcHeight;
    /** Per-row, per-slot draw offsets. */
    private int[][] offsetX;
    private int[][] offsetY;
    /** The panel's source sprite. */
    public Image image;
    /**
     * Offset added to the caller's position by drawImageRegion, read from the table right after
     * the region rectangle.
     */
    private int drawX;
    private int drawY;
    /**
     * Whole-image source rectangle, the first four values of every table, used only by
     * drawImageRegion.
     */
    private int regionX;
    private int regionY;
    private int regionWidth;
    private int regionHeight;
    public int count;
    /** Slot-to-frame index tables, one per panel kind. */
    private static byte[][] frameMap;
    /** Encoded string table; see cinitclone(). */
    private static String[] strings;

    static {
        Static.regClass(41);
        // Class initialization fills strings and frameMap here, so drawFrame and drawFrameAt can
        // index them from the first Panel on.
        cinitclone();
    }

    /**
     * Decodes the string table and builds the slot-to-frame tables.
     */
    public static void cinitclone() {
        strings = new String[(0x293 ^ 0x38f) - (0x18c ^ 0x97)];
        // Unpacks the length-prefixed records into strings; drawFrameAt later reads entry 0 as the
        // prefix of its error message.
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508",
                23022 - 460 - (0x19b ^ 0x15b),
                strings,
                (345 - 293 ^ 0x193) - (411 - 411 ^ 0xbd) ^ (0x3b7 ^ 0x35d));
        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916"
                .toCharArray()[347 - 136 ^ 0xd4] ^= 3044 - 414 ^ 0x1d9;
        int seed = 26762 - 898 << (0x8b ^ 0x9b) | 31480 - 445;
        // Holds one six-entry table for each of kinds 0 to 4, indexed as frameMap[kind][slot], so
        // drawing needs kind below 5 and slot below 6.
        byte[][] tables = new byte[0x2e0 ^ 0x2e5][];
        byte[] t1 = new byte[863 - 857];
        t1[0x318 ^ 0x31a] = (byte) (935 - 444 ^ 0x1ea);
        t1[705 - 411 ^ 0x125] = (byte) (74 - 57 ^ 0x13);
        t1[0x112 ^ 0x116] = (byte) (796 - 396 ^ 0x193);
        t1[843 - 441 ^ 0x197] = (byte) (360 - 47 ^ 0x13d);
        // Kind 0 maps slots 0 to 5 to frames 0, 0, 1, 2, 3, 4, which stays below the five frames
        // per row the constructor gives kinds 0 and 1.
        tables[24 - 24] = t1;
        byte[] t2 = new byte[766 - 309 ^ 0x1cf];
        t2[520 - 518] = (byte) (544 - 96 ^ 0x1c1);
        t2[0x57 ^ 0x54] = (byte) (0x3ce ^ 0x3cc);
        t2[857 - 853] = (byte) (0x194 ^ 0x197);
        t2[0x38b ^ 0x38e] = (byte) (915 - 911);
        // Kind 1 gets the same mapping as kind 0: 0, 0, 1, 2, 3, 4.
        tables[378 - 53 ^ 0x144] = t2;
        // Kinds 2 and 3 get one frame per row from the constructor, so their all-zero tables send
        // every slot to frame 0.
        tables[0x12a ^ 0x128] = new byte[687 - 681];
        tables[0x175 ^ 0x176] = new byte[153 - 147];
        byte[] t3 = new byte[309 - 303];
        t3[849 - 497 ^ 0x161] = (byte) (0x241 ^ 0x240);
        t3[175 - 172] = (byte) (11 - 10);
        t3[0x3a ^ 0x3f] = (byte) (942 - 473 ^ 0x1d4);
        // Kind 4 sends slots 1, 3 and 5 to frame 1 and slots 0, 2 and 4 to frame 0, matching the
        // two frames per row the constructor gives that kind.
        tables[617 - 372 ^ 0xf1] = t3;
        frameMap = tables;
        int[] ints = new int[429 - 332 ^ 0x62];
        ints[904 - 903] = 249 - 247;
        ints[0x127 ^ 0x125] = 784 - 783;
    }


    /**
     * Populates this Panel from a packed buffer: a length-prefixed image, then a
     * length-prefixed table holding the whole-image region, the per-frame source
     * rectangles and the per-slot draw offsets. Modes below 4 read four source rows,
     * other modes three. Stream-close failures are swallowed in every path.
     */
    public final void loadBytes(byte[] data, int mode) {
        ByteArrayInputStream byteIn = null;
        DataInputStream dataIn = null;
        ByteArrayInputStream tableIn = null;
        DataInputStream tableData = null;
        load: {
            try {
                // Both sections carry a signed 16-bit length from readShort, so a prefix of 0x8000
                // or more gives a negative array size, and the resulting exception goes to the
                // outer handler, which closes the streams and returns.
                byte[] imageBytes = new byte[(dataIn = new DataInputStream(byteIn = new ByteArrayInputStream(data))).readShort()];
                dataIn.read(imageBytes, 609 - 367 ^ 0xf2, imageBytes.length);
                // If createImage throws, image keeps its previous value and none of the table
                // fields change.
                image = Image.createImage(imageBytes, 663 - 190 ^ 0x1d9, imageBytes.length);

                // The table section is copied out and parsed through its own stream, so reads past
                // its end stop at the table and never reach later bytes of data.
                byte[] tableBytes = new byte[dataIn.readShort()];
                dataIn.read(tableBytes, 0xed ^ 0xed, tableBytes.length);
                tableIn = new ByteArrayInputStream(tableBytes);
                tableData = new DataInputStream(tableIn);

                // These six header values come before the mode split, so every layout starts with
                // the region rectangle followed by drawX and drawY.
                regionX = Resources.readByteFromStream(tableData);
                regionY = Resources.readByteFromStream(tableData);
                regionWidth = Resources.readByteFromStream(tableData);
                regionHeight = Resources.readByteFromStream(tableData);
                drawX = Resources.readByteFromStream(tableData);
                drawY = Resources.readByteFromStream(tableData);
                try {
                    int row;
                    // Mode decides only the row count and order; the number of frames per row
                    // comes from srcX as the constructor sized it for this panel's kind.
                    if (mode < 497 - 493) {
                        // 4 rows, each followed by its 6 offset slots
                        row = 237 - 237;
                        // This loop can only leave through break load or an exception, so the
                        // three-row code below runs only when mode is 4 or more.
                        rows: while (true) {
                            if (row >= (0xb8 ^ 0xbc)) {
                                break load;
                            }
                            int col = 0x3a6 ^ 0x3a6;
                            while (true) {
                                if (col >= srcX[row].length) {
                                    int k = 0x13e ^ 0x13e;
                                    while (true) {
                                        if (k >= 483 - 477) {
                                            row++;
                                            continue rows;
                                        }
                                        offsetX[row][k] = Resources.readByteFromStream(tableData);
                                        offsetY[row][k] = Resources.readByteFromStream(tableData);
                                        k++;
                                    }
                                }
                                // read() returns 0 to 255, or -1 at the end of the table without
                                // throwing, so a short table stores -1 in the remaining source
                                // fields instead of stopping.
                                srcX[row][col] = tableData.read();
                                srcY[row][col] = tableData.read();
                                srcWidth[row][col] = tableData.read();
                                srcHeight[row][col] = tableData.read();
                                col++;
                            }
                        }
                    }
                    // 3 source rows first, then 4 rows of 6 offset slots
                    row = 0x163 ^ 0x163;
                    while (true) {
                        if (row >= (479 - 403 ^ 0x4f)) {
                            // Row 3 of the source tables is not read in this layout and keeps
                            // whatever it held before.
                            int offRow = 707 - 258 ^ 0x1c1;
                            while (true) {
                                if (offRow >= (0x286 ^ 0x282)) {
                                    break load;
                                }
                                int offCol = 0x25 ^ 0x25;
                                while (true) {
                                    if (offCol >= (322 - 214 ^ 0x6a)) {
                                        offRow++;
                                        break;
                                    }
                                    // Offsets are indexed by slot directly, not through frameMap,
                                    // so all six slots of each of the four rows are stored.
                                    offsetX[offRow][offCol] = Resources.readByteFromStream(tableData);
                                    offsetY[offRow][offCol] = Resources.readByteFromStream(tableData);
                                    offCol++;
                                }
                            }
                        }
                        int col = 0x1a7 ^ 0x1a7;
                        while (true) {
                            if (col >= srcX[row].length) {
                                row++;
                                break;
                            }
                            srcX[row][col] = tableData.read();
                            srcY[row][col] = tableData.read();
                            srcWidth[row][col] = tableData.read();
                            srcHeight[row][col] = tableData.read();
                            col++;
                        }
                    }
                } catch (Exception ex) {
                    // keep the fields decoded so far
                }
            } catch (Exception ex) {
                // Streams created before the failure are closed; ones still null throw inside
                // their own try and are ignored.
                try {
                    byteIn.close();
                } catch (Exception ex1) {
                }
                try {
                    tableIn.close();
                } catch (Exception ex1) {
                }
                try {
                    tableData.close();
                } catch (Exception ex1) {
                }
                try {
                    dataIn.close();
                } catch (Exception ex1) {
                }
                return;
            } catch (Throwable t) {
                // Errors that are not Exceptions get the same closing and are then rethrown.
                try {
                    byteIn.close();
                } catch (Exception ex1) {
                }
                try {
                    tableIn.close();
                } catch (Exception ex1) {
                }
                try {
                    tableData.close();
                } catch (Exception ex1) {
                }
                try {
                    dataIn.close();
                } catch (Exception ex1) {
                }
                throw t;
            }
        }
        // Normal completion, including every break load and the inner handler's fall-through, ends
        // here and closes all four streams.
        try {
            byteIn.close();
        } catch (Exception ex) {
        }
        try {
            tableIn.close();
        } catch (Exception ex) {
        }
        try {
            tableData.close();
        } catch (Exception ex) {
        }
        try {
            dataIn.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads the panel sprite and its tables from the resource
     * {@code ResourcePack.strings[nameIndex] + variant}, in the same format as
     * {@link #loadBytes}, reading three source rows and four offset rows.
     */
    private void loadResource(int nameIndex, int variant) {
        DataInputStream res = null;
        ByteArrayInputStream resBytes = null;
        DataInputStream resData = null;
        load: {
            try {
                // The resource name is the string at nameIndex followed by the decimal variant, so
                // variant 12 appends "12"; a missing resource gives a null stream, the first
                // readShort then fails into the outer handler, and image stays null for a new
                // Panel.
                byte[] imageBytes = new byte[(res = new DataInputStream("".getClass()
                        .getResourceAsStream(new StringBuffer(String.valueOf(ResourcePack.strings[nameIndex])).append(variant)
                                .toString()))).readShort()];
                res.read(imageBytes, 67 - 67 ^ 72 - 72, imageBytes.length);
                image = Image.createImage(imageBytes, 172 - 172 ^ 283 - 283, imageBytes.length);

                byte[] tableBytes = new byte[res.readShort()];
                res.read(tableBytes, 528 - 528 ^ 6 - 6, tableBytes.length);
                resBytes = new ByteArrayInputStream(tableBytes);
                resData = new DataInputStream(resBytes);

                regionX = Resources.readByteFromStream(resData);
                regionY = Resources.readByteFromStream(resData);
                regionWidth = Resources.readByteFromStream(resData);
                regionHeight = Resources.readByteFromStream(resData);
                drawX = Resources.readByteFromStream(resData);
                drawY = Resources.readByteFromStream(resData);

                // Three source rows come first, each with the constructor's frame count, then four
                // rows of six offsets; there is no inner handler, so a read that throws goes to
                // the outer handler and returns with only the fields read so far set.
                int row = 62 - 62 ^ 86 - 86;
                while (true) {
                    if (row >= 693 - 690) {
                        int col = 0x252 ^ 0x252;
                        while (true) {
                            if (col >= (0x3ab ^ 0x3af)) {
                                resData.close();
                                break load;
                            }
                            int k = 645 - 645 ^ 36 - 36;
                            while (true) {
                                if (k >= 446 - 440) {
                                    col++;
                                    break;
                                }
                                // Here col counts offset rows and k counts slots within a row.
                                offsetX[col][k] = Resources.readByteFromStream(resData);
                                offsetY[col][k] = Resources.readByteFromStream(resData);
                                k++;
                            }
                        }
                    }
                    int col = 259 - 159 ^ 0x64;
                    while (true) {
                        if (col >= srcX[row].length) {
                            row++;
                            break;
                        }
                        srcX[row][col] = resData.read();
                        srcY[row][col] = resData.read();
                        srcWidth[row][col] = resData.read();
                        srcHeight[row][col] = resData.read();
                        col++;
                    }
                }
            } catch (Exception ex) {
                // Any exception, such as a missing resource or a failed image decode, ends the
                // load after closing whichever streams were opened.
                try {
                    ((ByteArrayInputStream) null).close();
                } catch (Exception ex1) {
                }
                try {
                    resBytes.close();
                } catch (Exception ex1) {
                }
                try {
                    resData.close();
                } catch (Exception ex1) {
                }
                try {
                    res.close();
                } catch (Exception ex1) {
                }
                return;
            } catch (Throwable t) {
                try {
                    ((ByteArrayInputStream) null).close();
                } catch (Exception ex1) {
                }
                try {
                    resBytes.close();
                } catch (Exception ex1) {
                }
                try {
                    resData.close();
                } catch (Exception ex1) {
                }
                try {
                    res.close();
                } catch (Exception ex1) {
                }
                throw t;
            }
        }
        try {
            ((ByteArrayInputStream) null).close();
        } catch (Exception ex) {
        }
        try {
            resBytes.close();
        } catch (Exception ex) {
        }
        try {
            resData.close();
        } catch (Exception ex) {
        }
        try {
            res.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Loads the panel sprite and its tables from the resource
     * {@code ResourcePack.strings[nameIndex] + variant}, reading four rows, each
     * followed by its six offset slots. A short table keeps what was read so far.
     */
    private void loadResourceVariant(int nameIndex, int variant) {
        DataInputStream res = null;
        ByteArrayInputStream resBytes = null;
        DataInputStream resData = null;
        load: {
            try {
                // Uses the same resource naming and section format as loadResource; only the table
                // layout after the six header values differs.
                byte[] imageBytes = new byte[(res = new DataInputStream("".getClass()
                        .getResourceAsStream(new StringBuffer(String.valueOf(ResourcePack.strings[nameIndex])).append(variant)
                                .toString()))).readShort()];
                res.read(imageBytes, 0x32b ^ 0x32b, imageBytes.length);
                image = Image.createImage(imageBytes, 464 - 464, imageBytes.length);

                byte[] tableBytes = new byte[res.readShort()];
                res.read(tableBytes, 0xa3 ^ 0xa3, tableBytes.length);
                resBytes = new ByteArrayInputStream(tableBytes);
                resData = new DataInputStream(resBytes);

                regionX = Resources.readByteFromStream(resData);
                regionY = Resources.readByteFromStream(resData);
                regionWidth = Resources.readByteFromStream(resData);
                regionHeight = Resources.readByteFromStream(resData);
                drawX = Resources.readByteFromStream(resData);
                drawY = Resources.readByteFromStream(resData);
                // This inner handler keeps everything read before a failure and then falls through
                // to the normal closing below.
                try {
                    int row = 0x15a ^ 0x15a;
                    // Each row reads its frame rectangles and then its six offsets, so a table
                    // that ends early leaves later rows at the zeros the constructor allocated.
                    rows: while (true) {
                        if (row >= 185 - 181) {
                            break load;
                        }
                        int col = 27 - 27;
                        while (true) {
                            if (col >= srcX[row].length) {
                                int k = 0x2b0 ^ 0x2b0;
                                while (true) {
                                    if (k >= (0x338 ^ 0x33e)) {
                                        row++;
                                        continue rows;
                                    }
                                    offsetX[row][k] = Resources.readByteFromStream(resData);
                                    offsetY[row][k] = Resources.readByteFromStream(resData);
                                    k++;
                                }
                            }
                            srcX[row][col] = resData.read();
                            srcY[row][col] = resData.read();
                            srcWidth[row][col] = resData.read();
                            srcHeight[row][col] = resData.read();
                            col++;
                        }
                    }
                } catch (Exception ex) {
                }
            } catch (Exception ex) {
                try {
                    ((ByteArrayInputStream) null).close();
                } catch (Exception ex1) {
                }
                try {
                    resBytes.close();
                } catch (Exception ex1) {
                }
                try {
                    resData.close();
                } catch (Exception ex1) {
                }
                try {
                    res.close();
                } catch (Exception ex1) {
                }
                return;
            } catch (Throwable t) {
                try {
                    ((ByteArrayInputStream) null).close();
                } catch (Exception ex1) {
                }
                try {
                    resBytes.close();
                } catch (Exception ex1) {
                }
                try {
                    resData.close();
                } catch (Exception ex1) {
                }
                try {
                    res.close();
                } catch (Exception ex1) {
                }
                throw t;
            }
        }
        try {
            ((ByteArrayInputStream) null).close();
        } catch (Exception ex) {
        }
        try {
            resBytes.close();
        } catch (Exception ex) {
        }
        try {
            resData.close();
        } catch (Exception ex) {
        }
        try {
            res.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a Panel of the given kind and variant; kinds below 4 load through
     * {@link #loadResourceVariant}, the others through {@link #loadResource}.
     */
    public Panel(int nameIndex, int variant) {
        int[][] src = new int[][]{{1, 1, 0}, {1, 1, 0}};
        int[][] dest = new int[][]{{3, 2, 2}, {3, 2, 2}};
        kind = nameIndex;
        index = variant;
        // Offsets are four rows by six slots for every kind, matching the six-entry frameMap
        // tables.
        offsetX = new int[0x62 ^ 0x66][537 - 421 ^ 0x72];
        offsetY = new int[695 - 691][0x81 ^ 0x87];
        int base = 224 - 224 ^ 143 - 143;
        int cols;
        // Sets frames per source row: five for kinds 0 and 1, one for kinds 2 and 3, and two for
        // any other kind; every loader reads exactly this many rectangles per row.
        switch (nameIndex) {
            default:
                cols = 274 - 272 ^ 245 - 245;
                break;
            case 2:
            case 3:
                cols = 0x345 ^ 0x344;
                break;
            case 0:
            case 1:
                cols = 35 - 30;
                break;
        }
        // Four rows are allocated even when the loader reads only three, so drawFrameAt can index
        // row 3 for any kind.
        srcX = new int[112 - 46 ^ 0x46][cols];
        srcY = new int[463 - 459][cols];
        srcWidth = new int[179 - 84 ^ 0x5b][cols];
        srcHeight = new int[0x97 ^ 0x93][cols];
        // Loading happens last because both loaders write into the arrays allocated above.
        if (nameIndex < (720 - 391 ^ 0x14d)) {
            loadResourceVariant(nameIndex, variant);
        } else {
            loadResource(nameIndex, variant);
        }
    }

    /**
     * Draws one slot of this panel. Frames above 2 use row 2 mirrored. The source
     * rectangle is looked up through {@link #frameMap} and clipped to the image;
     * without an image the drawing falls back to {@code Resources.drawPanels}.
     */
    public final void drawFrame(Graphics graphics, int x, int y, int frame, int slot) {
        int h;
        // A negative kind draws nothing, not even the fallback.
        if (kind < 0) {
            return;
        }
        int transform = 0x250 ^ 0x250;
        int row = frame;
        // Frames 0 to 2 draw their own row; any higher frame reuses row 2 with the MIDP mirror
        // transform (value 2), so row 3 is never reached from here.
        if (frame > (453 - 404 ^ 0x33)) {
            transform = 0x3b ^ 0x39;
            row = 0x1b5 ^ 0x1b7;
        }
        if (image != null) {
            int dx = offsetX[row][slot];
            int dy = offsetY[row][slot];
            // The slot chooses a frame through this kind's frameMap table, and that frame chooses
            // the rectangle within the row.
            int w = srcWidth[row][frameMap[kind][slot]];
            h = srcHeight[row][frameMap[kind][slot]];
            int sx = srcX[row][frameMap[kind][slot]];
            int sy = srcY[row][frameMap[kind][slot]];
            // A start past the image edge is reset to 0; a start exactly at the edge is kept and
            // then clipped to zero width below.
            if (sx > image.getWidth()) {
                sx = 0x31c ^ 0x31c;
            }
            if (sy > image.getHeight()) {
                sy = 811 - 811 ^ 722 - 722;
            }
            // Width is cut to fit the image: with an image 40 wide, sx 30 and w 16, w becomes 10.
            if (sx + w > image.getWidth()) {
                w = image.getWidth() - sx;
            }
            if (sy + h > image.getHeight()) {
                h = image.getHeight() - sy;
            }
            // Mirrored frames reflect the offset across x: offsetX 5 with w 10 normally covers x+5
            // to x+15, and mirrored it covers x-15 to x-5.
            if (frame > (829 - 338 ^ 0x1e9)) {
                dx = -offsetX[row][slot] - w;
                dy = offsetY[row][slot];
            }
            // MIDP treats anchor 0 as top-left, so (x + dx, y + dy) is the top-left corner of the
            // drawn region.
            graphics.drawRegion(image, sx, sy, w, h, transform, x + dx, y + dy, 455 - 95 ^ 0x168);
        } else {
            // With no image, drawing is handed off with x, the unmapped frame, slot and kind.
            Resources.drawPanels(graphics, x, frame, slot, kind);
        }
        System.currentTimeMillis();
    }

    /**
     * Draws the frame that slot maps to in the given row, centered on (x, y) by anchor 3
     * (horizontal plus vertical center), with no transform and without the stored offsets; row is
     * used as given, so row 3 can be drawn here.
     */
    public final void drawFrameAt(Graphics graphics, short x, short y, int row, int slot) {
        try {
            // Without an image nothing is drawn, and there is no fallback.
            if (image == null) {
                return;
            }
            int w = srcWidth[row][frameMap[kind][slot]];
            int h = srcHeight[row][frameMap[kind][slot]];
            int sx = srcX[row][frameMap[kind][slot]];
            int sy = srcY[row][frameMap[kind][slot]];
            if (sx > image.getWidth()) {
                sx = 975 - 975 ^ 167 - 167;
            }
            if (sy > image.getHeight()) {
                sy = 0x282 ^ 0x282;
            }
            if (sx + w > image.getWidth()) {
                w = image.getWidth() - sx;
            }
            if (sy + h > image.getHeight()) {
                h = image.getHeight() - sy;
            }
            graphics.drawRegion(image, sx, sy, w, h, 216 - 104 ^ 0x70, x, y, 3);
        } catch (Exception ex) {
            // Any failure, such as a row, slot or kind out of range, is printed as string-table
            // entry 0 followed by this panel's variant and is not rethrown.
            System.out.println(new StringBuffer(strings[1077 - 991 - (0x155 ^ 0x103)]).append(index).toString());
        }
    }

    /**
     * Draws this panel's whole image region (regionX/regionY/regionWidth/
     * regionHeight) at ({@code x + drawX}, {@code y + drawY}). Returns silently
     * when no image is loaded.
     */
    public final void drawImageRegion(Graphics graphics, short x, short y) {
        try {
            if (image == null) {
                return;
            }
            // Transform 0 and anchor 0 draw the region unmirrored, with its top-left corner at the
            // offset position.
            graphics.drawRegion(image, regionX, regionY, regionWidth, regionHeight, 339 - 216 ^ 0x7b, x + drawX, y + drawY,
                    702 - 702);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other code, including negatives.
     */
    private static int mapCode(int code) {
        switch (code) {
            case 1:
                return 777 - 776;
            case 2:
                return 496 - 494;
            case 3:
                return 0x215 ^ 0x216;
            case 4:
                return 0x85 ^ 0x81;
            case 5:
                return 0xb7 ^ 0xb2;
            default:
                return 250 - 250 ^ 122 - 122;
        }
    }

    /**
     * Fills out[start], out[start+1] and so on from encoded: each char is first XORed with key and
     * a mask that cycles by position, then the result is read as records, each one length char
     * followed by that many chars; a length running past the end throws, and out must have room
     * for every record.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 959 - 959 ^ 200 - 200; idx < chars.length; idx++) {
            int mask;
            // Cases 0 to 5 plus the default give seven masks, so position 7 uses the same mask as
            // position 0.
            switch (idx % (693 - 299 ^ 0x18d)) {
                case 0:
                    mask = 29621 - 138;
                    break;
                case 1:
                    mask = 8 ^ 0xc0ff;
                    break;
                case 2:
                    mask = 9007 - 229;
                    break;
                case 3:
                    mask = 0x11d ^ 0x7775;
                    break;
                case 4:
                    mask = 25963 - 623;
                    break;
                case 5:
                    mask = 5628 - 221 ^ 0x9e;
                    break;
                default:
                    mask = 0xf2 ^ 0x1c05;
                    break;
            }
            // XOR with key ^ mask is its own inverse, so applying the same key and positions twice
            // restores the input.
            chars[idx] ^= key ^ mask;
        }
        int idx = 0x1a ^ 0x1a;
        int outIdx = start;
        while (idx < chars.length) {
            char len = chars[idx];
            // The char before each record is its length; ++idx skips past it, and idx += len then
            // skips the record body, and each record is interned.
            out[outIdx] = new String(chars, ++idx, len).intern();
            idx += len;
            outIdx++;
        }
    }

    /**
     * Has an empty body, so calling it leaves strings and frameMap as they are.
     */
    public static void clears() {}
}
