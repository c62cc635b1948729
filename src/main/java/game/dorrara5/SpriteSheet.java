/*
 * Loads a sprite sheet stored as a length-prefixed image followed by a length-prefixed metadata
 * block, and draws regions of it with MIDP Graphics.drawRegion. The constructor sizes the offset
 * grids at 4 rows by 6 slots and the region grids at 4 rows by a column count chosen from the
 * type. It then reads a class resource named ImageLoader.splitContent[type] plus the variant.
 * Types below 4 read regions and offsets interleaved per row; the others read 3 region rows and
 * then 4 offset rows. drawFrame picks a row from the direction and a region column through
 * frameMap[type][animSlot], clamps the region to the image and adds the per-slot offset;
 * directions above 2 reuse row 2 mirrored. A failure before the image is decoded leaves image
 * null, so drawFrame falls back to Resources.drawPanels while drawTile and drawImage return
 * without drawing.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds one loaded sheet: the decoded image, a single header rectangle with its origin, and
 * per-row region and offset grids that the draw methods index by direction and animation slot.
 */
public final class SpriteSheet {

    // -----------------------------------------------------------------------
    // Static string table (encoded)
    // -----------------------------------------------------------------------
    private static String[] strings;

    // -----------------------------------------------------------------------
    // Instance fields
    // -----------------------------------------------------------------------
    private int type;       // sprite type / resource group index
    /**
     * Read only by drawTile's failure message; the resource name is built from the constructor
     * argument directly.
     */
    private int variant;    // frame set variant

    /**
     * The initialiser evaluates to 0.
     */
    public int flags = 660 - 199 ^ 0x1CD;

    // Sub-frame offsets and region rectangles
    private int[][] offsetX;
    /**
     * Both offset grids are allocated as 4 rows by 6 slots and are indexed [row][animSlot]
     * directly, without going through frameMap.
     */
    private int[][] offsetY;
    /**
     * Region grids have 4 rows and a type-dependent column count: 5 for types 0 and 1, 1 for types
     * 2 and 3, and 2 otherwise. Columns are reached through frameMap, so several slots can share
     * one rectangle.
     */
    private int[][] regionX;
    private int[][] regionY;
    private int[][] regionWidth;
    private int[][] regionHeight;

    // The loaded sprite sheet image
    public Image image;

    // Single-frame draw info (used by drawImage)
    private int originX;       // draw origin X offset
    /**
     * These six values are the first six of the metadata block, read in the order frameX, frameY,
     * frameWidth, frameHeight, originX, originY; only drawImage uses them.
     */
    private int originY;       // draw origin Y offset
    private int frameX;        // source rect X in the image
    private int frameY;        // source rect Y in the image
    private int frameWidth;    // source rect width
    private int frameHeight;   // source rect height

    public int count;

    // Per type: maps an animation slot to a column of the region arrays
    // 5 types × 6 entries
    private static byte[][] frameMap;

    // -----------------------------------------------------------------------
    // Static initialiser
    // -----------------------------------------------------------------------
    static {
        Static.regClass(41);
        // Runs once at class initialisation, so frameMap and strings are filled before any
        // instance draws; a later public call rebuilds them with the same contents.
        cinitclone();
    }

    public static void cinitclone() {
        // ----------------------------------------------------------------
        // Decode and register obfuscated string constants
        // ----------------------------------------------------------------
        strings = new String[(0x293 ^ 0x38F) - (0x18C ^ 0x97)];

        // The last argument evaluates to 0, so the decoded string lands in strings[0].
        decodeStrings(
            "\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508",
            (23022 - 460 - (0x19B ^ 0x15B)),
            strings,
            (345 - 293 ^ 0x193) - (411 - 411 ^ 0xBD) ^ (0x3B7 ^ 0x35D)
        );

        // Has no lasting effect: the patched array is discarded
        char[] patched = "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray();
        patched[347 - 136 ^ 0xD4] ^= 3044 - 414 ^ 0x1D9;

        int shift = 26762 - 898 << (0x8B ^ 0x9B) | 31480 - 445;

        // ----------------------------------------------------------------
        // Slot-to-column tables, one per type
        // ----------------------------------------------------------------
        byte[][] map = new byte[0x2E0 ^ 0x2E5][];

        // One table per type 0 to 4. The index expressions evaluate to map0 = {0,0,1,2,3,4}: slots
        // 0 and 1 share column 0, and slots 2 to 5 use columns 1 to 4, which fits the five region
        // columns of types 0 and 1.
        byte[] map0 = new byte[863 - 857];
        map0[0x318 ^ 0x31A] = (byte) (935 - 444 ^ 0x1EA);
        map0[705 - 411 ^ 0x125] = (byte) (74 - 57 ^ 0x13);
        map0[0x112 ^ 0x116] = (byte) (796 - 396 ^ 0x193);
        map0[843 - 441 ^ 0x197] = (byte) (360 - 47 ^ 0x13D);
        map[24 - 24]              = map0;

        // Evaluates to the same contents as map0, for type 1.
        byte[] map1 = new byte[766 - 309 ^ 0x1CF];
        map1[520 - 518] = (byte) (544 - 96 ^ 0x1C1);
        map1[0x57 ^ 0x54] = (byte) (0x3CE ^ 0x3CC);
        map1[857 - 853] = (byte) (0x194 ^ 0x197);
        map1[0x38B ^ 0x38E] = (byte) (915 - 911);
        map[378 - 53 ^ 0x144]     = map1;

        // Types 2 and 3 have a single region column, so every slot maps to column 0.
        map[0x12A ^ 0x128]        = new byte[687 - 681];   // all zero
        map[0x175 ^ 0x176]        = new byte[153 - 147];   // all zero

        // Evaluates to {0,1,0,1,0,1}, alternating between the two columns allocated for types 4
        // and above. frameMap has no row for types above 4, so indexing it for such a type throws
        // ArrayIndexOutOfBoundsException.
        byte[] map4 = new byte[309 - 303];
        map4[849 - 497 ^ 0x161] = (byte) (0x241 ^ 0x240);
        map4[175 - 172] = (byte) (11 - 10);
        map4[0x3A ^ 0x3F] = (byte) (942 - 473 ^ 0x1D4);
        map[617 - 372 ^ 0xF1]     = map4;
        frameMap = map;

        // Unused table
        int[] stepSounds = new int[429 - 332 ^ 0x62];
        stepSounds[904 - 903]     = 249 - 247;
        stepSounds[0x127 ^ 0x125] = 784 - 783;
    }

    // -----------------------------------------------------------------------
    // Resource loading: from a byte array
    // -----------------------------------------------------------------------
    /**
     * Loads a sprite sheet from a byte array.
     *
     * Data layout:
     *   [u16 size] [image bytes]
     *   [u16 size] [frame data]
     *     six header values, then region rectangles and offsets
     */
    public final void loadFromBytes(byte[] rawData, int resourceType) {
        // Streams start null so the finally block can try to close each one; closing one still
        // null throws NullPointerException, which its own catch absorbs.
        ByteArrayInputStream byteIn    = null;
        DataInputStream      dataIn    = null;
        ByteArrayInputStream frameIn   = null;
        DataInputStream      frameData = null;
        try {
            // --- Stage 1: read embedded image ---
            byteIn = new ByteArrayInputStream(rawData);
            dataIn = new DataInputStream(byteIn);

            // Lengths are signed big-endian 16-bit values. A length above 32767 reads negative,
            // the allocation throws, and the outer catch returns before image is assigned.
            byte[] imgBytes = new byte[dataIn.readShort()];
            dataIn.read(imgBytes, 609 - 367 ^ 0xF2, imgBytes.length);
            // The offset evaluates to 0. A decode failure here throws past the metadata, leaving
            // the header and grids as they were.
            image = Image.createImage(imgBytes, 663 - 190 ^ 0x1D9, imgBytes.length);

            // --- Stage 2: read frame metadata ---
            byte[] metaBytes = new byte[dataIn.readShort()];
            dataIn.read(metaBytes, 0xED ^ 0xED, metaBytes.length);
            frameIn   = new ByteArrayInputStream(metaBytes);
            frameData = new DataInputStream(frameIn);

            // --- Frame header ---
            frameX      = Resources.readByte(frameData);
            frameY      = Resources.readByte(frameData);
            frameWidth  = Resources.readByte(frameData);
            frameHeight = Resources.readByte(frameData);
            originX     = Resources.readByte(frameData);
            originY     = Resources.readByte(frameData);

            // This inner catch keeps the new image and header when grid parsing fails.
            // frameData.read() returns -1 at the end of the block instead of throwing, so short
            // region data writes -1 into the remaining fields.
            try {
                // Load region rectangles
                // resourceType < 4  → regions and offsets interleaved, 4 rows
                // resourceType >= 4 → 3 rows of regions, then 4 rows of offsets
                if (resourceType < 4) {
                    // Interleaved layout: for each of 4 rows, four unsigned bytes (x, y, width,
                    // height) per column, then 6 offset pairs. Column counts come from the grids
                    // the constructor built, so the data must match this sheet's type;
                    // resourceType only selects the layout.
                    for (int row = 0; row < (0xB8 ^ 0xBC); row++) {
                        for (int col = 0; col < regionX[row].length; col++) {
                            regionX[row][col]      = frameData.read();
                            regionY[row][col]      = frameData.read();
                            regionWidth[row][col]  = frameData.read();
                            regionHeight[row][col] = frameData.read();
                        }
                        for (int dir = 0; dir < 483 - 477; dir++) {
                            offsetX[row][dir] = Resources.readByte(frameData);
                            offsetY[row][dir] = Resources.readByte(frameData);
                        }
                    }
                } else {
                    // Split layout: 3 region rows, then 4 rows of 6 offset pairs; row 3 of the
                    // region grids is not written by this branch.
                    for (int row = 0x163 ^ 0x163; row < (479 - 403 ^ 0x4F); row++) {
                        for (int col = 0; col < regionX[row].length; col++) {
                            regionX[row][col]      = frameData.read();
                            regionY[row][col]      = frameData.read();
                            regionWidth[row][col]  = frameData.read();
                            regionHeight[row][col] = frameData.read();
                        }
                    }
                    for (int col = 0x1C1 ^ 0x1C1; col < (0x286 ^ 0x282); col++) {
                        for (int dir = 0; dir < (322 - 214 ^ 0x6A); dir++) {
                            offsetX[col][dir] = Resources.readByte(frameData);
                            offsetY[col][dir] = Resources.readByte(frameData);
                        }
                    }
                }
            } catch (Exception ignored) {}

        } catch (Exception ignored) {
        } finally {
            // Each close has its own try, so a null or failing stream does not stop the others
            // from closing.
            try { byteIn.close();    } catch (Exception ignored) {}
            try { frameIn.close();   } catch (Exception ignored) {}
            try { frameData.close(); } catch (Exception ignored) {}
            try { dataIn.close();    } catch (Exception ignored) {}
        }
    }

    // -----------------------------------------------------------------------
    // Resource loading: class-resource based (resourceType >= 4)
    // -----------------------------------------------------------------------
    private void loadFromResource(int resourceType, int variant) {
        DataInputStream      resIn     = null;
        ByteArrayInputStream frameIn   = null;
        DataInputStream      frameData = null;
        try {
            // --- Stage 1: read embedded image ---
            resIn = new DataInputStream(
                "".getClass().getResourceAsStream(ImageLoader.splitContent[resourceType] + variant));

            // If the resource is missing, getResourceAsStream returns null and this first
            // readShort throws, so the catch leaves image null. With variant 3, for example, the
            // name is splitContent[resourceType] followed by "3".
            byte[] imgBytes = new byte[resIn.readShort()];
            // readFully reads the whole length or throws EOFException, so a truncated image aborts
            // the load.
            resIn.readFully(imgBytes, 67 - 67, imgBytes.length);
            image = Image.createImage(imgBytes, 172 - 172, imgBytes.length);

            // --- Stage 2: read frame metadata ---
            byte[] metaBytes = new byte[resIn.readShort()];
            resIn.readFully(metaBytes, 528 - 528, metaBytes.length);
            frameIn   = new ByteArrayInputStream(metaBytes);
            frameData = new DataInputStream(frameIn);

            frameX      = Resources.readByte(frameData);
            frameY      = Resources.readByte(frameData);
            frameWidth  = Resources.readByte(frameData);
            frameHeight = Resources.readByte(frameData);
            originX     = Resources.readByte(frameData);
            originY     = Resources.readByte(frameData);

            // Only loads 3 groups here (note: < 693-690), leaving extra slots zero
            for (int row = 62 - 62; row < 693 - 690; row++) {
                // Only rows 0 to 2 receive region data, so row 3 keeps its zero fill. drawFrame
                // never reads row 3 because directions above 2 map to row 2.
                for (int col = 259 - 159 ^ 0x64; col < regionX[row].length; col++) {
                    regionX[row][col]      = frameData.read();
                    regionY[row][col]      = frameData.read();
                    regionWidth[row][col]  = frameData.read();
                    regionHeight[row][col] = frameData.read();
                }
            }
            // All 4 offset rows are read, 6 slots each, after all the region data.
            for (int row = 0x252 ^ 0x252; row < (0x3AB ^ 0x3AF); row++) {
                for (int dir = 0; dir < 446 - 440; dir++) {
                    offsetX[row][dir] = Resources.readByte(frameData);
                    offsetY[row][dir] = Resources.readByte(frameData);
                }
            }
            frameData.close();

        } catch (Exception ignored) {
        } finally {
            try { frameIn.close();   } catch (Exception ignored) {}
            try { frameData.close(); } catch (Exception ignored) {}
            try { resIn.close();     } catch (Exception ignored) {}
        }
    }

    /**
     * Used for types 0 to 3, reading the same interleaved 4-row layout as loadFromBytes' first
     * branch from a class resource.
     */
    private void loadFromResourceAlt(int resourceType, int variant) {
        DataInputStream      resIn     = null;
        ByteArrayInputStream frameIn   = null;
        DataInputStream      frameData = null;
        try {
            resIn = new DataInputStream(
                "".getClass().getResourceAsStream(ImageLoader.splitContent[resourceType] + variant));

            byte[] imgBytes = new byte[resIn.readShort()];
            resIn.readFully(imgBytes, 0x32B ^ 0x32B, imgBytes.length);
            image = Image.createImage(imgBytes, 464 - 464, imgBytes.length);

            byte[] metaBytes = new byte[resIn.readShort()];
            resIn.readFully(metaBytes, 0xA3 ^ 0xA3, metaBytes.length);
            frameIn   = new ByteArrayInputStream(metaBytes);
            frameData = new DataInputStream(frameIn);

            frameX      = Resources.readByte(frameData);
            frameY      = Resources.readByte(frameData);
            frameWidth  = Resources.readByte(frameData);
            frameHeight = Resources.readByte(frameData);
            originX     = Resources.readByte(frameData);
            originY     = Resources.readByte(frameData);

            // Keeps the decoded image and header when grid parsing throws partway; rows already
            // read keep their new values.
            try {
                for (int row = 0x15A ^ 0x15A; row < 185 - 181; row++) {
                    for (int col = 27 - 27; col < regionX[row].length; col++) {
                        regionX[row][col]      = frameData.read();
                        regionY[row][col]      = frameData.read();
                        regionWidth[row][col]  = frameData.read();
                        regionHeight[row][col] = frameData.read();
                    }
                    for (int dir = 0x2B0 ^ 0x2B0; dir < (0x338 ^ 0x33E); dir++) {
                        offsetX[row][dir] = Resources.readByte(frameData);
                        offsetY[row][dir] = Resources.readByte(frameData);
                    }
                }
            } catch (Exception ignored) {}

        } catch (Exception ignored) {
        } finally {
            try { frameIn.close();   } catch (Exception ignored) {}
            try { frameData.close(); } catch (Exception ignored) {}
            try { resIn.close();     } catch (Exception ignored) {}
        }
    }

    // -----------------------------------------------------------------------
    // Constructor — allocate arrays, select load path
    // -----------------------------------------------------------------------
    /**
     * @param resourceType  identifies which resource group to load
     * @param variant       variant index used to select the correct file
     */
    public SpriteSheet(int resourceType, int variant) {
        int[][] dummyMap = new int[810 - 353 ^ 0x1CB][];
        int[] arr0 = new int[693 - 690]; arr0[943 - 943]  = 518 - 276 ^ 0xF3; arr0[447 - 157 ^ 0x123] = 441 - 191 ^ 0xFB;
        int[] arr1 = new int[734 - 384 ^ 0x15D]; arr1[526 - 526] = 891 - 890;                         arr1[0x1EA ^ 0x1EB] = 0x278 ^ 0x279;
                                                                                     dummyMap[526 - 526] = arr0;  dummyMap[0x1BA ^ 0x1BB] = arr1;

        int[][] dummyMap2 = new int[617 - 271 ^ 0x158][];
        int[] arr2 = new int[0x146 ^ 0x145]; arr2[382 - 175 ^ 0xCF] = 638 - 192 ^ 0x1BD; arr2[435 - 434] = 497 - 485 ^ 0x0E; arr2[909 - 907] = 410 - 408;
        int[] arr3 = new int[0x399 ^ 0x39A]; arr3[532 - 532]         = 255 - 252;       arr3[0xF7 ^ 0xF6] = 0x3C2 ^ 0x3C0;  arr3[476 - 474] = 504 - 5 ^ 0x1F1;
                                                                                    dummyMap2[366 - 366] = arr2;  dummyMap2[0x170 ^ 0x171] = arr3;

        // A negative type fails the splitContent lookup inside the loader's try, so image stays
        // null, and drawFrame then returns at its type check.
        type    = resourceType;
        this.variant = variant;

        // Allocate directional offset arrays: 4 directions × 6 sub-frames
        offsetX = new int[0x62 ^ 0x66][537 - 421 ^ 0x72];
        offsetY = new int[695 - 691][0x81 ^ 0x87];

        int secondary = 0x1E0 ^ 0x1E0;  // 0
        // The column count must exceed every value in frameMap[type]: at most 4 for types 0 and 1,
        // 0 for types 2 and 3, and 1 for type 4.
        switch (resourceType) {
            case 0:
            case 1:  secondary = 35 - 30;       break;  // 5 secondary frames
            case 2:
            case 3:  secondary = 0x345 ^ 0x344; break;  // 1 secondary frame
            default: secondary = 274 - 272;      break;  // 2 secondary frames
        }

        // 4 region rows, column count depends on the resource group
        regionX      = new int[112 - 46 ^ 0x46][secondary];
        regionY      = new int[463 - 459][secondary];
        regionWidth  = new int[179 - 84 ^ 0x5B][secondary];
        regionHeight = new int[0x97 ^ 0x93][secondary];

        // The bound evaluates to 4.
        if (resourceType < (720 - 391 ^ 0x14D)) {
            loadFromResourceAlt(resourceType, variant);
        } else {
            loadFromResource(resourceType, variant);
        }
    }

    // -----------------------------------------------------------------------
    // Drawing — tile/frame mode
    // -----------------------------------------------------------------------
    /**
     * Draws a single frame from this sprite sheet.
     *
     * @param g          destination Graphics
     * @param screenX    screen X position
     * @param screenY    screen Y position
     * @param direction  row to draw; values above 2 draw row 2 mirrored
     * @param animSlot   animation slot 0..5
     */
    public final void drawFrame(Graphics g, int screenX, int screenY, int direction, int animSlot) {
        // Negative types return before any array access; drawTile has no such check.
        if (type < 0) return;

        int frameIdx = direction;
        int mirror   = 0x2C3 ^ 0x2C3;  // 0 — no mirror by default

        // The bound evaluates to 2. Direction 3 gives frameIdx 2 and transform 2, MIDP's
        // Sprite.TRANS_MIRROR, while direction 1 draws row 1 unmirrored.
        if (direction > (453 - 404 ^ 0x33)) {
            // Directions past 2 reuse row 2, drawn mirrored
            frameIdx = 0x1B5 ^ 0x1B7;
            mirror   = 0x3B ^ 0x39;     // TRANS_MIRROR
        }

        if (image != null) {
            // --- Per-frame render from sprite sheet ---
            int offX = offsetX[frameIdx][animSlot];
            int offY = offsetY[frameIdx][animSlot];
            int regW = regionWidth[frameIdx][frameMap[type][animSlot]];
            int regH = regionHeight[frameIdx][frameMap[type][animSlot]];
            int regX = regionX[frameIdx][frameMap[type][animSlot]];
            int regY = regionY[frameIdx][frameMap[type][animSlot]];

            // Bounds clamp
            if (regX > image.getWidth())    regX = 571 - 571;
            if (regY > image.getHeight())   regY = 811 - 811;
            if (regX + regW > image.getWidth())  regW = image.getWidth()  - regX;
            if (regY + regH > image.getHeight()) regH = image.getHeight() - regY;

            // Same test as above. Mirroring flips the region inside its box, so the offset is
            // reflected about screenX: offsetX -4 with width 20 normally covers screenX-4 to
            // screenX+16, and here offX = 4 - 20 = -16 covers screenX-16 to screenX+4.
            if (direction > (829 - 338 ^ 0x1E9)) {
                // Mirror: pre-negate offsets for flipped drawing
                offX = -offsetX[frameIdx][animSlot] - regW;
                offY =  offsetY[frameIdx][animSlot];
            }

            // The anchor evaluates to 0, which MIDP treats as TOP|LEFT, so screenX + offX is the
            // left edge.
            g.drawRegion(image, regX, regY, regW, regH,
                mirror, screenX + offX, screenY + offY,
                455 - 95 ^ 0x168);
        } else {
            // --- Fallback when image is null ---
            Resources.drawPanels(g, screenX, direction, animSlot, type);
        }

        System.currentTimeMillis();
    }

    // -----------------------------------------------------------------------
    // Drawing — single tile mode
    // -----------------------------------------------------------------------
    /**
     * Draws one tile from the sheet at an explicit screen position.
     * Any exception while drawing is logged with the variant.
     */
    public final void drawTile(Graphics g, short dstX, short dstY, int direction, int animSlot) {
        // Any exception, including a direction outside 0 to 3 or a bad slot, is caught and printed
        // with this sheet's variant instead of propagating.
        try {
            if (image == null) return;

            // direction is used as the row directly: no mirroring, no folding of directions above
            // 2, and no per-slot offsets.
            int regW = regionWidth  [direction][frameMap[type][animSlot]];
            int regH = regionHeight [direction][frameMap[type][animSlot]];
            int regX = regionX      [direction][frameMap[type][animSlot]];
            int regY = regionY      [direction][frameMap[type][animSlot]];

            // Bounds clamp
            if (regX > image.getWidth())    regX = 975 - 975;
            if (regY > image.getHeight())   regY = 0x282 ^ 0x282;
            if (regX + regW > image.getWidth())  regW = image.getWidth()  - regX;
            if (regY + regH > image.getHeight()) regH = image.getHeight() - regY;

            // The transform evaluates to 0 and the anchor to 3, HCENTER|VCENTER in MIDP, so the
            // region is centred on (dstX, dstY).
            g.drawRegion(image, regX, regY, regW, regH,
                216 - 104 ^ 0x70, dstX, dstY, 442 - 439);

        } catch (Exception e) {
            // Log which variant failed
            System.out.println(new StringBuffer(strings[1077 - 991 - (0x155 ^ 0x103)])
                .append(this.variant)
                .toString());
        }
    }

    // -----------------------------------------------------------------------
    // Drawing — single-frame image mode (no region grid)
    // -----------------------------------------------------------------------
    /**
     * Draws the pre-set single frame stored in frameX/Y/Width/Height.
     * No bounds checking — caller must ensure the rect is valid.
     */
    public final void drawImage(Graphics g, short dstX, short dstY) {
        try {
            if (image == null) return;
            // Transform and anchor both evaluate to 0, so the header rectangle is drawn unflipped
            // with its top-left at dst plus origin. A rectangle outside the image makes drawRegion
            // throw, and the catch absorbs it.
            g.drawRegion(image,
                frameX, frameY,
                frameWidth, frameHeight,
                339 - 216 ^ 0x7B,
                dstX + originX, dstY + originY,
                698 - 698);
        } catch (Exception e) {
            // Swallows exception; drawing image failed
        }
    }

    // -----------------------------------------------------------------------
    // Private static helpers
    // -----------------------------------------------------------------------

    /**
     * Returns animSlot itself for 1..5, otherwise 0.
     */
    private static int mapIndex(int animSlot) {
        switch (animSlot) {
            case 1:  return 777 - 776;
            case 2:  return 496 - 494;
            case 3:  return 0x215 ^ 0x216;
            case 4:  return 0x85 ^ 0x81;
            case 5:  return 0xB7 ^ 0xB2;
            default: return 250 - 250;
        }
    }

    // -----------------------------------------------------------------------
    // String decoder
    // -----------------------------------------------------------------------
    private static void decodeStrings(String encoded, int seed, String[] out, int baseIdx) {
        // Works in two passes over one char array: each char is first XORed with a key that
        // repeats every 7 positions combined with seed, and the result is then split into records,
        // each a length char followed by that many chars.
        char[] chars = encoded.toCharArray();
        for (int i = 959 - 959; i < chars.length; i++) {
            int cipher;
            // The modulus evaluates to 7.
            switch (i % (693 - 299 ^ 0x18D)) {
                case 0:  cipher = 29621 - 138;  break;
                case 1:  cipher = 8 ^ 0xC0FF;   break;
                case 2:  cipher = 9007 - 229;   break;
                case 3:  cipher = 0x11D ^ 0x7775; break;
                case 4:  cipher = 25963 - 623;  break;
                case 5:  cipher = 5628 - 221 ^ 0x9E; break;
                default: cipher = 0xF2 ^ 0x1C05; break;
            }
            chars[i] ^= cipher ^ seed;
        }
        // Example: a decoded array holding a length char of 2 followed by two chars yields one
        // string in out[baseIdx]. A length running past the end makes the String constructor
        // throw.
        int ci = 0x1A ^ 0x1A, slot = baseIdx;
        while (ci < chars.length) {
            int slen = chars[ci++];
            // Interning makes equal decoded strings share one instance.
            out[slot++] = new String(chars, ci, slen).intern();
            ci += slen;
        }
    }

    public static void clears() {}
}
