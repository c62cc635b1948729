/*
 * Loads a sprite-sheet image with per-pose source rectangles and anchor offsets, then draws parts
 * of a figure from that sheet. The constructor sizes the region tables by kind and then fills them
 * from a class resource. loadFromBytes refills the same fields from a caller-supplied array, so
 * the constructor must run first because every loader writes into arrays that already exist. The
 * draw methods pick a part's frame column through the static indexMap table, clamp the rectangle
 * to the image, and pass it to Graphics.drawRegion. Poses above 2 are drawn as mirrored copies of
 * pose 2.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A new instance is ready to draw once its constructor returns; if loading failed, image stays
 * null and only drawFrame draws anything, through its fallback.
 */
public final class SpriteFrames {
    /**
     * Chooses the column count per pose, the loader, and the indexMap row used when drawing;
     * drawFrame does nothing when it is negative.
     */
    private int kind;
    /**
     * Appended to the resource name when loading, and printed when drawRegionAt fails.
     */
    private int index;
    public int mode = 0;
    /**
     * Source rectangles indexed by pose (4 rows) and frame column; the column count is 5 for kinds
     * 0 and 1, 1 for kinds 2 and 3, and 2 otherwise. Values come from read(), so each is 0 to 255,
     * or -1 once the metadata is exhausted.
     */
    private int[][] regionX;
    private int[][] regionY;
    private int[][] regionWidth;
    private int[][] regionHeight;
    /**
     * Per-pose, per-part offsets from the draw point, always 4 by 6 whatever the kind.
     */
    private int[][] anchorX;
    private int[][] anchorY;
    /**
     * Stays null when loading fails; drawFrame then falls back to GameResources.drawPanel, and the
     * other draw methods return without drawing.
     */
    public Image image;
    /**
     * Added to the caller's position in drawBase only.
     */
    private int drawOffsetX;
    private int drawOffsetY;
    /**
     * Source rectangle that drawBase copies from the image.
     */
    private int baseX;
    private int baseY;
    private int baseWidth;
    private int baseHeight;
    public int frameCount;
    // Maps a kind and a part to the frame column used for that part
    private static byte[][] indexMap;
    /**
     * Filled by decodeStrings; the first entry prefixes the failure message in drawRegionAt.
     */
    private static String[] messages;

    static {
        Static.regClass(41);
        // Runs once at class load, so indexMap and messages exist before any instance draws.
        initTables();
    }

    /**
     * Builds indexMap so that each kind's part numbers map to columns its region tables really
     * have. Only kinds 0 to 4 have a row.
     */
    public static void initTables() {
        messages = new String[1];
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 22370, messages, 0);
        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;
        int key = 25864 << 16 | 31035;
        // Kinds 0 and 1 have five columns: parts 2 to 5 map to columns 1 to 4, and parts 0 and 1
        // share column 0.
        byte[][] m = new byte[5][];
        byte[] r0 = new byte[6];
        r0[2] = (byte) 1;
        r0[3] = (byte) 2;
        r0[4] = (byte) 3;
        r0[5] = (byte) 4;
        m[0] = r0;
        byte[] r1 = new byte[6];
        r1[2] = (byte) 1;
        r1[3] = (byte) 2;
        r1[4] = (byte) 3;
        r1[5] = (byte) 4;
        m[1] = r1;
        // Kinds 2 and 3 have a single column, so every part maps to column 0.
        m[2] = new byte[6];
        m[3] = new byte[6];
        // Kind 4 has two columns: odd parts use column 1 and even parts column 0.
        byte[] r2 = new byte[6];
        r2[1] = (byte) 1;
        r2[3] = (byte) 1;
        r2[5] = (byte) 1;
        m[4] = r2;
        indexMap = m;
        int[] sanitized = new int[3];
        sanitized[1] = 2;
        sanitized[2] = 1;
    }

    /**
     * Input is a short length followed by that many image bytes, then a short length followed by a
     * metadata block. With permutation below 4, the block holds, for each of the 4 poses, its
     * region columns followed by its 6 anchor pairs. Otherwise it holds the regions of 3 poses,
     * then the anchors of all 4. Failures are swallowed, so fields read before the failure keep
     * their new values and the rest keep their old ones.
     */
    public final void loadFromBytes(byte[] data, int permutation) {
        ByteArrayInputStream stream = null;
        DataInputStream input = null;
        ByteArrayInputStream metadataStream = null;
        DataInputStream metadataInput = null;
        try {
            stream = new ByteArrayInputStream(data);
            input = new DataInputStream(stream);
            // readShort is signed, so a length above 32767 becomes negative; the array allocation
            // then throws, the catch below swallows it, and image keeps its previous value.
            byte[] imageData = new byte[input.readShort()];
            input.read(imageData, 0, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);
            byte[] metadata = new byte[input.readShort()];
            input.read(metadata, 0, metadata.length);
            metadataStream = new ByteArrayInputStream(metadata);
            metadataInput = new DataInputStream(metadataStream);
            // Six header values in fixed order: the base rectangle's x, y, width and height, then
            // drawBase's x and y offsets.
            baseX = GameResources.readByte(metadataInput);
            baseY = GameResources.readByte(metadataInput);
            baseWidth = GameResources.readByte(metadataInput);
            baseHeight = GameResources.readByte(metadataInput);
            drawOffsetX = GameResources.readByte(metadataInput);
            drawOffsetY = GameResources.readByte(metadataInput);
            try {
                if (permutation < 4) {
                    for (int row = 0; row < 4; row++) {
                        for (int col = 0; col < regionX[row].length; col++) {
                            // Over a byte array, read() returns -1 past the end instead of
                            // throwing, so a short block fills the remaining region entries with
                            // -1.
                            regionX[row][col] = metadataInput.read();
                            regionY[row][col] = metadataInput.read();
                            regionWidth[row][col] = metadataInput.read();
                            regionHeight[row][col] = metadataInput.read();
                        }
                        for (int i = 0; i < 6; i++) {
                            anchorX[row][i] = GameResources.readByte(metadataInput);
                            anchorY[row][i] = GameResources.readByte(metadataInput);
                        }
                    }
                    return;
                }
                // Only poses 0 to 2 get regions here; row 3 keeps whatever it held before.
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < regionX[row].length; col++) {
                        regionX[row][col] = metadataInput.read();
                        regionY[row][col] = metadataInput.read();
                        regionWidth[row][col] = metadataInput.read();
                        regionHeight[row][col] = metadataInput.read();
                    }
                }
                for (int col = 0; col < 4; col++) {
                    for (int i = 0; i < 6; i++) {
                        anchorX[col][i] = GameResources.readByte(metadataInput);
                        anchorY[col][i] = GameResources.readByte(metadataInput);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        } finally {
            // Each close sits in its own try. A stream left null by an early failure throws there
            // without skipping the closes that follow.
            try {
                stream.close();
            } catch (Exception ignored) {
            }
            try {
                metadataStream.close();
            } catch (Exception ignored) {
            }
            try {
                metadataInput.close();
            } catch (Exception ignored) {
            }
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The resource name is ResourceArchive.strings[resourceId] followed by the decimal suffix; for
     * suffix 3, that string followed by "3". Loading goes through String's class, so a name
     * without a leading slash resolves against that class's package. readFully throws on short
     * input, and the catch then stops the load. The metadata uses the grouped layout: regions for
     * 3 poses, then anchors for 4.
     */
    private void loadFromResource(int resourceId, int suffix) {
        DataInputStream input = null;
        ByteArrayInputStream metadataStream = null;
        DataInputStream metadataInput = null;
        try {
            String resourceName = new StringBuffer(String.valueOf(ResourceArchive.strings[resourceId])).append(suffix)
                    .toString();
            input = new DataInputStream("".getClass().getResourceAsStream(resourceName));
            byte[] imageData = new byte[input.readShort()];
            input.readFully(imageData, 0, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);
            byte[] metadata = new byte[input.readShort()];
            input.readFully(metadata, 0, metadata.length);
            metadataStream = new ByteArrayInputStream(metadata);
            metadataInput = new DataInputStream(metadataStream);
            baseX = GameResources.readByte(metadataInput);
            baseY = GameResources.readByte(metadataInput);
            baseWidth = GameResources.readByte(metadataInput);
            baseHeight = GameResources.readByte(metadataInput);
            drawOffsetX = GameResources.readByte(metadataInput);
            drawOffsetY = GameResources.readByte(metadataInput);
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < regionX[row].length; col++) {
                    regionX[row][col] = metadataInput.read();
                    regionY[row][col] = metadataInput.read();
                    regionWidth[row][col] = metadataInput.read();
                    regionHeight[row][col] = metadataInput.read();
                }
            }
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 6; col++) {
                    anchorX[row][col] = GameResources.readByte(metadataInput);
                    anchorY[row][col] = GameResources.readByte(metadataInput);
                }
            }
            // The finally block closes this stream again, which has no effect on a byte-array
            // stream.
            metadataInput.close();
        } catch (Exception ignored) {
        } finally {
            try {
                metadataStream.close();
            } catch (Exception ignored) {
            }
            try {
                metadataInput.close();
            } catch (Exception ignored) {
            }
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same image and header handling as loadFromResource, but the tables are interleaved by pose,
     * each pose's regions followed by its anchors. The constructor uses this loader for kinds 0 to
     * 3.
     */
    private void loadFromResourceLegacy(int resourceId, int suffix) {
        DataInputStream input = null;
        ByteArrayInputStream metadataStream = null;
        DataInputStream metadataInput = null;
        try {
            String resourceName = new StringBuffer(String.valueOf(ResourceArchive.strings[resourceId])).append(suffix)
                    .toString();
            input = new DataInputStream("".getClass().getResourceAsStream(resourceName));
            byte[] imageData = new byte[input.readShort()];
            input.readFully(imageData, 0, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);
            byte[] metadata = new byte[input.readShort()];
            input.readFully(metadata, 0, metadata.length);
            metadataStream = new ByteArrayInputStream(metadata);
            metadataInput = new DataInputStream(metadataStream);
            baseX = GameResources.readByte(metadataInput);
            baseY = GameResources.readByte(metadataInput);
            baseWidth = GameResources.readByte(metadataInput);
            baseHeight = GameResources.readByte(metadataInput);
            drawOffsetX = GameResources.readByte(metadataInput);
            drawOffsetY = GameResources.readByte(metadataInput);
            // The inner catch keeps a table-read failure from reaching the outer handler, so the
            // image and header already loaded stay in place.
            try {
                for (int row = 0; row < 4; row++) {
                    for (int col = 0; col < regionX[row].length; col++) {
                        regionX[row][col] = metadataInput.read();
                        regionY[row][col] = metadataInput.read();
                        regionWidth[row][col] = metadataInput.read();
                        regionHeight[row][col] = metadataInput.read();
                    }
                    for (int i = 0; i < 6; i++) {
                        anchorX[row][i] = GameResources.readByte(metadataInput);
                        anchorY[row][i] = GameResources.readByte(metadataInput);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        } finally {
            try {
                metadataStream.close();
            } catch (Exception ignored) {
            }
            try {
                metadataInput.close();
            } catch (Exception ignored) {
            }
            try {
                input.close();
            } catch (Exception ignored) {
            }
        }
    }

    public SpriteFrames(int kind, int index) {
        int[][] rowA;
        rowA = new int[2][];
        int[] arr0 = new int[3];
        arr0[0] = 1;
        arr0[1] = 1;
        rowA[0] = arr0;
        int[] arr1 = new int[3];
        arr1[0] = 1;
        arr1[1] = 1;
        rowA[1] = arr1;
        int[][] rowB = new int[2][];
        int[] arr2 = new int[3];
        arr2[0] = 3;
        arr2[1] = 2;
        arr2[2] = 2;
        rowB[0] = arr2;
        int[] arr3 = new int[3];
        arr3[0] = 3;
        arr3[1] = 2;
        arr3[2] = 2;
        rowB[1] = arr3;
        this.kind = kind;
        this.index = index;
        // Anchors are always 6 wide because every kind addresses parts 0 to 5.
        anchorX = new int[4][6];
        anchorY = new int[4][6];
        int frameCountPerPose;
        // The column count must cover the highest column indexMap gives for the kind, or drawing
        // would index past the row.
        switch (kind) {
            case 0:
            case 1:
                frameCountPerPose = 5;
                break;
            case 2:
            case 3:
                frameCountPerPose = 1;
                break;
            default:
                frameCountPerPose = 2;
                break;
        }
        regionX = new int[4][frameCountPerPose];
        regionY = new int[4][frameCountPerPose];
        regionWidth = new int[4][frameCountPerPose];
        regionHeight = new int[4][frameCountPerPose];
        // Kinds 0 to 3 read interleaved tables; kinds 4 and above read grouped tables.
        if (kind < 4) {
            loadFromResourceLegacy(kind, index);
        } else {
            loadFromResource(kind, index);
        }
    }

    /**
     * Pose must be 0 or above and part 0 to 5. Drawing uses the part's anchor, plus the region in
     * its mapped column for the chosen pose.
     */
    public final void drawFrame(Graphics g, int x, int y, int pose, int part) {
        if (kind < 0) {
            return;
        }

        int mirror = 0;
        int poseIndex = pose;

        // Poses above 2 reuse pose 2 drawn mirrored
        if (pose > 2) {
            poseIndex = 2;
            // The value 2 is the MIDP Sprite.TRANS_MIRROR transform, which flips the region
            // horizontally.
            mirror = 2;
        }

        if (image != null) {
            int offsetX = anchorX[poseIndex][part];
            int offsetY = anchorY[poseIndex][part];
            int regionWidthValue = regionWidth[poseIndex][indexMap[kind][part]];
            int regionHeightValue = regionHeight[poseIndex][indexMap[kind][part]];
            int regionXValue = regionX[poseIndex][indexMap[kind][part]];
            int regionYValue = regionY[poseIndex][indexMap[kind][part]];

            // A start beyond the image resets to 0; then the size is trimmed to fit. For an image
            // 64 wide, x 50 and width 20 becomes width 14.
            if (regionXValue > image.getWidth()) {
                regionXValue = 0;
            }
            if (regionYValue > image.getHeight()) {
                regionYValue = 0;
            }
            if (regionXValue + regionWidthValue > image.getWidth()) {
                regionWidthValue = image.getWidth() - regionXValue;
            }
            if (regionYValue + regionHeightValue > image.getHeight()) {
                regionHeightValue = image.getHeight() - regionYValue;
            }
            // The anchor is reflected across the draw point using the clamped width. With anchor 5
            // and width 20, offsetX is -25, so the mirror spans x-25 to x-5 instead of x+5 to
            // x+25.
            if (pose > 2) {
                offsetX = -anchorX[poseIndex][part] - regionWidthValue;
                offsetY = anchorY[poseIndex][part];
            }
            // Anchor 0 is treated by MIDP as TOP|LEFT, so the offset point is the region's
            // top-left corner.
            g.drawRegion(image, regionXValue, regionYValue, regionWidthValue, regionHeightValue, mirror,
                    x + offsetX, y + offsetY, 0);
        } else {
            GameResources.drawPanel(g, x, pose, part, kind);
        }

        System.currentTimeMillis();
    }

    /**
     * Pose indexes the tables directly, with no mirroring, so it must be 0 to 3, and anchor
     * offsets are not applied. Any exception, including an out-of-range index, is printed with
     * index rather than thrown.
     */
    public final void drawRegionAt(Graphics g, short x, short y, int pose, int part) {
        try {
            if (image == null) {
                return;
            }
            int regionWidthValue = regionWidth[pose][indexMap[kind][part]];
            int regionHeightValue = regionHeight[pose][indexMap[kind][part]];
            int regionXValue = regionX[pose][indexMap[kind][part]];
            int regionYValue = regionY[pose][indexMap[kind][part]];

            if (regionXValue > image.getWidth()) {
                regionXValue = 0;
            }
            if (regionYValue > image.getHeight()) {
                regionYValue = 0;
            }
            if (regionXValue + regionWidthValue > image.getWidth()) {
                regionWidthValue = image.getWidth() - regionXValue;
            }
            if (regionYValue + regionHeightValue > image.getHeight()) {
                regionHeightValue = image.getHeight() - regionYValue;
            }
            // Anchor 3 is HCENTER|VCENTER, so the region is centered on x and y.
            g.drawRegion(image, regionXValue, regionYValue, regionWidthValue, regionHeightValue, 0,
                    x, y, 3);
        } catch (Exception ignored) {
            System.out.println(new StringBuffer(messages[0]).append(index).toString());
        }
    }

    /**
     * Copies the base rectangle to the caller's position shifted by the draw offsets, treating
     * that point as top-left. Any exception is swallowed.
     */
    public final void drawBase(Graphics g, short x, short y) {
        try {
            if (image == null) {
                return;
            }
            g.drawRegion(image, baseX, baseY, baseWidth, baseHeight, 0,
                    x + drawOffsetX, y + drawOffsetY, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and every other value as 0; for example, 7 gives 0.
     */
    private static int mapCode(int value) {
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

    // Decodes length-prefixed strings packed into one XOR-masked string
    private static void decodeStrings(String encoded, int xorConst, String[] target, int startIndex) {
        // Each char is XORed with xorConst and with a key that repeats every 7 positions. The
        // decoded chars are then read as records: a length char followed by that many chars, each
        // record interned into target from startIndex onward. A length char of 3 yields a
        // three-char string, and the next record starts four chars later.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 29483;
                    break;
                case 1:
                    key = 49399;
                    break;
                case 2:
                    key = 8778;
                    break;
                case 3:
                    key = 30312;
                    break;
                case 4:
                    key = 25340;
                    break;
                case 5:
                    key = 5505;
                    break;
                default:
                    key = 7415;
                    break;
            }
            chars[i] ^= xorConst ^ key;
        }
        int idx = 0;
        int dest = startIndex;
        while (idx < chars.length) {
            int len = chars[idx++];
            target[dest++] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    /**
     * Has an empty body; calling it releases nothing.
     */
    public static void clears() {
    }
}
