/*
 * Loads a sprite sheet image together with tables of source rectangles and per-frame draw offsets,
 * then draws frames, tiles or one fixed region from it. The constructor sizes the tables from the
 * variant and picks one of two resource loaders by variant. The loaders fill the image, a
 * six-value header, the rectangles and the offsets. loadFromBytes refills the same arrays, so it
 * depends on the constructor having sized them first. The draw methods map a frame number to a
 * table cell through indexMap and clamp the rectangle to the image bounds before drawing. indexMap
 * and stringTable are built once, when the class loads.
 */
package e.dorrara;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Panel
{

    /**
     * Picks the frame count per direction, the loader layout and the indexMap row. A negative
     * value makes drawFrame do nothing.
     */
    private int variant;

    /**
     * Appended to the resource name in loadSheet and loadSheetLegacy, and printed when drawTile
     * fails.
     */
    private int index;

    /**
     * The constructor sets this to 0, since 660 - 199 is 461, which is 0x1cd, and 461 ^ 461 is 0.
     */
    public int baseIndex;

    /**
     * Indexed [direction][cell]. Each value is one unsigned byte from the header, 0 to 255, or -1
     * once the header runs out, because InputStream.read returns -1 at end of stream.
     */
    private int[][] srcX;

    private int[][] srcY;

    private int[][] width;

    private int[][] height;

    /**
     * Indexed [direction][frame], with 4 by 6 entries. The value is added to the x passed to
     * drawFrame, and is negated and shifted when the frame is mirrored.
     */
    private int[][] offsetX;

    private int[][] offsetY;

    public Image image;

    /**
     * With anchorY, shifts the point at which drawImage places regionX..regionH.
     */
    private int anchorX;

    private int anchorY;

    /**
     * With regionY, regionW and regionH, the rectangle that drawImage copies. These are the first
     * four header values.
     */
    private int regionX;

    private int regionY;

    private int regionW;

    private int regionH;

    public int count;

    /**
    * Maps each variant's frame number to a cell of the frame table.
    */
    private static byte[][] indexMap;
    /**
     * Holds one entry, filled by decodeStrings, that drawTile prints before the failing index.
     */
    private static String[] stringTable;

    static
    {
        Static.regClass(0x29);

        // Runs once, when the class loads, so indexMap and stringTable exist before any instance
        // is drawn.
        initStatics();

    }

    public static void initStatics() {
        stringTable = new String[1];
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 22370, stringTable, 0);
        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;
        int mixedKey = 25864 << 16 | 31035;

        // Rows exist for variants 0 to 4, with six frame numbers each. For variants 0 and 1,
        // frames 0 and 1 use cell 0 and frame n from 2 on uses cell n - 1, so frame 5 uses cell 4,
        // the last of their five cells. Variants 2 and 3 map every frame to cell 0. Variant 4
        // alternates between cells 0 and 1.
        byte[][] map = new byte[5][];
        byte[] map0 = new byte[6];
        map0[2] = 1;
        map0[3] = 2;
        map0[4] = 3;
        map0[5] = 4;
        map[0] = map0;
        byte[] map1 = new byte[6];
        map1[2] = 1;
        map1[3] = 2;
        map1[4] = 3;
        map1[5] = 4;
        map[1] = map1;
        map[2] = new byte[6];
        map[3] = new byte[6];
        byte[] map4 = new byte[6];
        map4[1] = 1;
        map4[3] = 1;
        map4[5] = 1;
        map[4] = map4;
        indexMap = map;

        int[] spare = new int[3];
        spare[1] = 2;
        spare[2] = 1;
    }

    /**
    * Loads the image and the frame table from a packed byte array.
    *
    * @param data packed image followed by the header block
    * @param mode values below 4 read four directions of frames, others three
    */
    public final void loadFromBytes(byte[] data, int mode)
    {
        ByteArrayInputStream bytes = null;
        DataInputStream data2_in = null;
        ByteArrayInputStream headerBytes = null;
        DataInputStream headerStream = null;

        try
        {
            bytes = new ByteArrayInputStream(data);
            data2_in = new DataInputStream(bytes);

            // readShort is signed, so a length above 32767 is negative. The array allocation then
            // throws, and the outer catch leaves the image unchanged.
            byte[] imageData = new byte[data2_in.readShort()];
            data2_in.read(imageData, 237 - 237, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);

            byte[] headerData = new byte[data2_in.readShort()];
            data2_in.read(headerData, 0, headerData.length);
            headerBytes = new ByteArrayInputStream(headerData);
            headerStream = new DataInputStream(headerBytes);
            // Header order is region x, y, width, height, then anchor x, y. All three loaders read
            // it the same way.
            regionX = GameResources.readByte(headerStream);
            regionY = GameResources.readByte(headerStream);
            regionW = GameResources.readByte(headerStream);
            regionH = GameResources.readByte(headerStream);
            anchorX = GameResources.readByte(headerStream);
            anchorY = GameResources.readByte(headerStream);

            // A failure while reading frames is swallowed here. Any cells read before it keep
            // their new values and later cells keep their old ones.
            try
            {
                if (mode < 4)
                {
                    // each direction: its frames, then its offsets
                    for (int dir = 0; dir < 4; ++dir)
                    {
                        for (int frame = 0; frame < srcX[dir].length; ++frame)
                        {
                            srcX[dir][frame] = headerStream.read();
                            srcY[dir][frame] = headerStream.read();
                            width[dir][frame] = headerStream.read();
                            height[dir][frame] = headerStream.read();
                        }

                        for (int frame = 0; frame < 6; ++frame)
                        {
                            offsetX[dir][frame] = GameResources.readByte(headerStream);
                            offsetY[dir][frame] = GameResources.readByte(headerStream);
                        }
                    }
                }
                else
                {
                    // Only three rows of rectangles are read, so row 3 keeps whatever it held
                    // before. drawFrame never reads row 3, because it draws directions above 2
                    // from row 2.
                    for (int dir = 0; dir < 3; ++dir)
                    {
                        for (int frame = 0; frame < srcX[dir].length; ++frame)
                        {
                            srcX[dir][frame] = headerStream.read();
                            srcY[dir][frame] = headerStream.read();
                            width[dir][frame] = headerStream.read();
                            height[dir][frame] = headerStream.read();
                        }
                    }

                    for (int dir = 0; dir < 4; ++dir)
                    {
                        for (int frame = 0; frame < 6; ++frame)
                        {
                            offsetX[dir][frame] = GameResources.readByte(headerStream);
                            offsetY[dir][frame] = GameResources.readByte(headerStream);
                        }
                    }
                }
            }
            catch (Exception e)
            {
            }

        }
        catch (Exception e)
        {
        }
        finally
        {
            // Each close is guarded separately, so a stream that is still null, or a close that
            // throws, does not skip the remaining closes.
            try
            {
                bytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerBytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerStream.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                data2_in.close();
            }
            catch (Exception e)
            {
            }
        }

    }

    /**
    * Loads a sheet resource: three directions of frames, then four of offsets.
    *
    * @param fileIndex
    * @param variant
    */
    private void loadSheet(int fileIndex, int variant)
    {
        DataInputStream dataStream = null;
        ByteArrayInputStream bytes = null;
        ByteArrayInputStream headerBytes = null;
        DataInputStream headerStream = null;

        try
        {
            // The resource name is the archive string at fileIndex with the numeric suffix
            // appended. The constructor passes its variant as fileIndex and its index as the
            // suffix, so variant 5 with index 2 opens strings[5] followed by "2".
            dataStream = new DataInputStream("".getClass()
                                .getResourceAsStream(new StringBuffer(String.valueOf(ResourceArchive.strings[fileIndex])).append(variant).toString()));
            byte[] imageData = new byte[dataStream.readShort()];
            // readFully either fills the whole array or throws EOFException, which ends the load
            // through the catch below.
            dataStream.readFully(imageData, 0, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);
            byte[] headerData = new byte[dataStream.readShort()];
            dataStream.readFully(headerData, 0, headerData.length);
            headerBytes = new ByteArrayInputStream(headerData);
            headerStream = new DataInputStream(headerBytes);
            regionX = GameResources.readByte(headerStream);
            regionY = GameResources.readByte(headerStream);
            regionW = GameResources.readByte(headerStream);
            regionH = GameResources.readByte(headerStream);
            anchorX = GameResources.readByte(headerStream);
            anchorY = GameResources.readByte(headerStream);

            // This is the split layout: rectangles for directions 0 to 2 first, then offsets for
            // all four directions. Row 3 of the rectangle tables stays 0.
            for (int dir = 0; dir < 3; ++dir)
            {
                for (int frame = 0; frame < srcX[dir].length; ++frame)
                {
                    srcX[dir][frame] = headerStream.read();
                    srcY[dir][frame] = headerStream.read();
                    width[dir][frame] = headerStream.read();
                    height[dir][frame] = headerStream.read();
                }
            }

            for (int dir = 0; dir < 4; ++dir)
            {
                for (int frame = 0; frame < 6; ++frame)
                {
                    offsetX[dir][frame] = GameResources.readByte(headerStream);
                    offsetY[dir][frame] = GameResources.readByte(headerStream);
                }
            }

            headerStream.close();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Each stream is closed in its own try, so a null or failing one cannot stop the
            // others from closing.
            try
            {
                bytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerBytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerStream.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                dataStream.close();
            }
            catch (Exception e)
            {
            }
        }

    }

    /**
    * Loads a sheet resource: for each of four directions its frames, then its offsets.
    *
    * @param fileIndex
    * @param variant
    */
    private void loadSheetLegacy(int fileIndex, int variant)
    {
        DataInputStream dataStream = null;
        ByteArrayInputStream bytes = null;
        ByteArrayInputStream headerBytes = null;
        DataInputStream headerStream = null;

        try
        {
            dataStream = new DataInputStream("".getClass()
                                .getResourceAsStream(new StringBuffer(String.valueOf(ResourceArchive.strings[fileIndex])).append(variant).toString()));
            byte[] imageData = new byte[dataStream.readShort()];
            dataStream.readFully(imageData, 0, imageData.length);
            image = Image.createImage(imageData, 0, imageData.length);
            byte[] headerData = new byte[dataStream.readShort()];
            dataStream.readFully(headerData, 0x0, headerData.length);
            headerBytes = new ByteArrayInputStream(headerData);
            headerStream = new DataInputStream(headerBytes);
            regionX = GameResources.readByte(headerStream);
            regionY = GameResources.readByte(headerStream);
            regionW = GameResources.readByte(headerStream);
            regionH = GameResources.readByte(headerStream);
            anchorX = GameResources.readByte(headerStream);
            anchorY = GameResources.readByte(headerStream);

            try
            {
                // This is the interleaved layout: for each of the four directions, its rectangles
                // immediately followed by its six offset pairs. A short header stops the loop
                // through the inner catch and keeps the image already loaded.
                for (int dir = 0; dir < 4; ++dir)
                {
                    for (int frame = 0; frame < srcX[dir].length; ++frame)
                    {
                        srcX[dir][frame] = headerStream.read();
                        srcY[dir][frame] = headerStream.read();
                        width[dir][frame] = headerStream.read();
                        height[dir][frame] = headerStream.read();
                    }

                    for (int frame = 0; frame < 6; ++frame)
                    {
                        offsetX[dir][frame] = GameResources.readByte(headerStream);
                        offsetY[dir][frame] = GameResources.readByte(headerStream);
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Each close is guarded on its own, so streams that were never opened do not block
            // closing the rest.
            try
            {
                bytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerBytes.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                headerStream.close();
            }
            catch (Exception e)
            {
            }

            try
            {
                dataStream.close();
            }
            catch (Exception e)
            {
            }
        }

    }

    /**
    * @param variant
    * @param index
    */
    public Panel(int variant, int index)
    {
        {
            baseIndex = 660 - 199 ^ 0x1cd;
        }

        int[][] dirFrames = new int[2][];
        int[] dirFrames0 = new int[3];
        dirFrames0[0] = 1;
        dirFrames0[1] = 1;
        dirFrames[0] = dirFrames0;
        int[] dirFrames1 = new int[3];
        dirFrames1[0] = 1;
        dirFrames1[1] = 1;
        dirFrames[1] = dirFrames1;
        int[][] altDirFrames = new int[2][];
        int[] altDirFrames0 = new int[3];
        altDirFrames0[0] = 3;
        altDirFrames0[1] = 2;
        altDirFrames0[2] = 2;
        altDirFrames[0] = altDirFrames0;
        int[] altDirFrames1 = new int[3];
        altDirFrames1[0] = 3;
        altDirFrames1[1] = 2;
        altDirFrames1[2] = 2;
        altDirFrames[1] = altDirFrames1;

        this.variant = variant;
        this.index = index;
        // Both offset tables are 4 by 6, since 0x62 ^ 0x66 is 4 and 116 ^ 0x72 is 6, which gives
        // every direction six frames.
        offsetX = new int[0x62 ^ 0x66][537 - 421 ^ 0x72];
        offsetY = new int[695 - 691][0x81 ^ 0x87];
        int firstIndex = 0;
        // frames per direction depend on the variant
        int frameCount;
        switch (variant)
        {
            case 0:
            case 1:
                frameCount = 5;
                break;
            case 2:
            case 3:
                frameCount = 1;
                break;
            default:
                frameCount = 2;
                break;
        }
        // Every rectangle table is 4 rows by frameCount cells. All four row expressions evaluate
        // to 4, for example 66 ^ 0x46.
        srcX = new int[112 - 46 ^ 0x46][frameCount];
        srcY = new int[463 - 459][frameCount];
        width = new int[179 - 84 ^ 0x5b][frameCount];
        height = new int[0x97 ^ 0x93][frameCount];

        // The threshold is 329 ^ 0x14d, which is 4. Variants 0 to 3 read the interleaved
        // four-direction layout, and variants 4 and above read the split layout, matching how
        // loadFromBytes treats its mode.
        if (variant < (720 - 391 ^ 0x14d))
        {
            loadSheetLegacy(variant, index);
            return;
        }

        loadSheet(variant, index);

    }

    /**
    * Draws one frame; directions above 2 are drawn mirrored from row 2.
    *
    * @param direction
    */
    public final void drawFrame(Graphics graphics, int x, int y, int direction, int frameIndex)
    {
        if (variant < 0)
        {
            return;
        }

        int transform = 0;
        int row = direction;

        // The bound is 49 ^ 0x33, which is 2. Direction 3 is therefore drawn from row 2 with
        // transform 2, which the drawRegion transform constants define as a horizontal mirror.
        if (direction > (453 - 404 ^ 0x33))
        {
            transform = 2;
            row = 2;
        }

        if (image != null)
        {
            // These two hold the frame's draw offsets, not a size. The frame index picks the
            // offset directly, but it picks the rectangle cell through indexMap.
            int spriteW = offsetX[row][frameIndex];
            int spriteH = offsetY[row][frameIndex];
            int regionW = width[row][indexMap[variant][frameIndex]];
            int regionH = height[row][indexMap[variant][frameIndex]];
            int regionX = srcX[row][indexMap[variant][frameIndex]];
            int regionY = srcY[row][indexMap[variant][frameIndex]];

            // A start past the image edge falls back to 0. A rectangle running past the edge is
            // then cut short. For example, with an image 64 wide, regionX 50 and regionW 24,
            // regionW becomes 14.
            if (regionX > image.getWidth())
            {
                regionX = 0x31c ^ 0x31c;
            }

            if (regionY > image.getHeight())
            {
                regionY = 0x32b ^ 0x32b;
            }

            if (regionX + regionW > image.getWidth())
            {
                regionW = image.getWidth() - regionX;
            }

            if (regionY + regionH > image.getHeight())
            {
                regionH = image.getHeight() - regionY;
            }

            // The mirrored x offset reflects the frame around x. With offsetX -10 and regionW 24,
            // the plain frame spans x - 10 to x + 14, and the mirrored one starts at 10 - 24 = -14
            // and spans x - 14 to x + 10.
            if (direction > (829 - 338 ^ 0x1e9))
            {
                spriteW = -offsetX[row][frameIndex] - regionW;
                spriteH = offsetY[row][frameIndex];
            }

            // The anchor evaluates to 360 ^ 0x168, which is 0. MIDP treats 0 as top-left, so x +
            // spriteW is the left edge.
            graphics.drawRegion(image, regionX, regionY, regionW, regionH, transform, x + spriteW, y + spriteH, 455 - 95 ^ 0x168);
        }
        else
        {
            // Without a loaded image, drawing is handed to GameResources with the same direction,
            // frame and variant. The y coordinate is not passed.
            GameResources.drawPanels(graphics, x, direction, frameIndex, variant);
        }

        System.currentTimeMillis();
    }

    /**
    * @param direction
    */
    public final void drawTile(Graphics graphics, short x, short y, int direction, int tileIndex)
    {
        if (image == null)
        {
            return;
        }

        try
        {
            // The direction is used as the row directly, with no mirroring, so it must be 0 to 3.
            // Row 3 is empty for variants loaded with the split layout.
            int regionW = width[direction][indexMap[variant][tileIndex]];
            int regionH = height[direction][indexMap[variant][tileIndex]];
            int regionX = srcX[direction][indexMap[variant][tileIndex]];
            int regionY = srcY[direction][indexMap[variant][tileIndex]];

            // The clamping matches drawFrame: a start past the edge resets to 0, and the width or
            // height is trimmed to fit.
            if (regionX > image.getWidth())
            {
                regionX = 975 - 975;
            }

            if (regionY > image.getHeight())
            {
                regionY = 0x282 ^ 0x282;
            }

            if (regionX + regionW > image.getWidth())
            {
                regionW = image.getWidth() - regionX;
            }

            if (regionY + regionH > image.getHeight())
            {
                regionH = image.getHeight() - regionY;
            }

            // The transform is 112 ^ 0x70, which is 0, and the anchor is 3, which is HCENTER |
            // VCENTER. The tile is therefore centred on (x, y) rather than hung from its corner.
            graphics.drawRegion(image, regionX, regionY, regionW, regionH, 216 - 104 ^ 0x70, x, y, 442 - 439);
        }
        catch (Exception e)
        {
            // Any failure, such as a tile index outside the indexMap row or a variant without a
            // row, prints the message with this panel's index instead of propagating.
            System.out.println(new StringBuffer(stringTable[0]).append(index).toString());
        }

    }

    public final void drawImage(Graphics graphics, short x, short y)
    {
        try
        {
            if (image == null)
            {
                return;
            }

            // The transform and anchor both evaluate to 0, so the header region is drawn
            // unmirrored with its top-left at (x + anchorX, y + anchorY).
            graphics.drawRegion(image, regionX, regionY, regionW, regionH, 339 - 216 ^ 0x7b, x + anchorX, y + anchorY, 698 - 698);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns idx for 1 to 5 and 0 for anything else. For example, case 3 is 0x215 ^ 0x216, which
     * is 3.
     */
    private static int lookupValue(int idx) {
        switch (idx) {
            case 1: return 777 - 776;
            case 2: return 496 - 494;
            case 3: return 0x215 ^ 0x216;
            case 4: return 0x85 ^ 0x81;
            case 5: return 0xb7 ^ 0xb2;
            default: return 250 - 250;
        }
    }

    /**
     * Each char is XORed with the key and with one of seven position seeds, chosen by i % 7, since
     * 394 ^ 0x18d is 7. The result is then split into length-prefixed entries.
     */
    private static void decodeStrings(String src, int key, String[] dst, int dstIdx) {
        char[] buf = src.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int seed = 0;
            switch (i % (693 - 299 ^ 0x18d)) {
                case 0: seed = 29621 - 138; break;
                case 1: seed = 8 ^ 0xc0ff; break;
                case 2: seed = 9007 - 229; break;
                case 3: seed = 0x11d ^ 0x7775; break;
                case 4: seed = 25963 - 623; break;
                case 5: seed = 5628 - 221 ^ 0x9e; break;
                default: seed = 0xf2 ^ 0x1c05; break;
            }
            buf[i] ^= seed ^ key;
        }
        // each entry is a length char followed by that many chars
        int cursor = 0x1a ^ 0x1a;
        int slot = dstIdx;
        while (cursor < buf.length) {
            // Each entry is a length char followed by that many chars. Entries fill dst from
            // dstIdx onward until the buffer is used up, so dst needs one slot per entry.
            int len = buf[cursor++];
            dst[slot] = new String(buf, cursor, len).intern();
            cursor += len;
            slot++;
        }
    }

    public static void clears() {
    }
}
