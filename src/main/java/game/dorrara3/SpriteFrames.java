/*
 * Loads a sprite sheet (one image plus tables of source regions and per-frame offsets) from a
 * resource file or a byte array, then draws chosen regions of that image with MIDP
 * Graphics.drawRegion. The constructor sizes the region tables from the sprite type and runs one
 * of the two resource loaders; loadFromBytes refills the same fields from an in-memory copy of the
 * same layout. That layout is a short image length, the image bytes, a short table length, then a
 * table holding one standalone region and its draw offset, followed by region quads and offset
 * pairs. draw, drawFrame and drawAt read the shared fields, and draw and drawFrame also read the
 * static frameMap.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteFrames {
    /**
     * Sprite type from the constructor; it picks the frameMap row and, in the constructor, how
     * many region columns each row gets.
     */
    private int type;
    private int index;
    public int mode = 0;
    /**
     * Region tables indexed [frame row 0..3][region column]; each entry comes from
     * DataInputStream.read(), so it is 0..255, or -1 if the table ran out early.
     */
    private int[][] regionX;
    private int[][] regionY;
    private int[][] regionWidth;
    private int[][] regionHeight;
    /**
     * Offset tables indexed [frame row 0..3][column 0..5]; the column is the same frameRow or
     * layer value that indexes frameMap.
     */
    private int[][] offsetX;
    private int[][] offsetY;
    public Image image;
    /**
     * Standalone region drawn by drawAt, read from the first four entries of the frame table.
     */
    private int singleX;
    private int singleY;
    private int singleWidth;
    private int singleHeight;
    /**
     * Added to the position passed to drawAt, so the standalone region can sit away from the
     * anchor point.
     */
    private int drawOffsetX;
    private int drawOffsetY;
    public int frameTotal;
    // per sprite type: which region column each frame column is drawn from
    private static byte[][] frameMap;
    /**
     * Filled once by initStrings; slot 0 is the prefix printed when drawFrame fails.
     */
    private static String[] stringTable;

    /**
     * Runs from the static initializer, so frameMap and stringTable are set before any instance
     * draws.
     */
    public static void initStrings() {
        stringTable = new String[1];
        // stringTable has one slot and decodeStrings writes from slot 0, so the encoded text must
        // hold exactly one length-prefixed segment, or the write runs past the array.
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 22370,
                stringTable, 0);
        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[7] ^= 2975;
        int packed = 1695054139;
        // Row lengths of 6 match the six offset columns; the values stay inside each type's region
        // column count: 0..4 for the five columns of types 0 and 1, 0 for the single column of
        // types 2 and 3, and 0..1 for the two columns of type 4.
        frameMap = new byte[][]{
                new byte[]{0, 0, 1, 2, 3, 4},
                new byte[]{0, 0, 1, 2, 3, 4},
                new byte[6],
                new byte[6],
                new byte[]{0, 1, 0, 1, 0, 1}};
        int[] table = new int[3];
        table[1] = 2;
        table[2] = 1;
    }

    /**
     * Interleaved layout: each of the four frame rows has its region quads followed right away by
     * its six offset pairs. If the resource is missing, getResourceAsStream yields null, the first
     * readShort throws, and the method returns with image still null, which sends draw to its
     * fallback.
     */
    private void loadFromResourceChecked(int id, int index) {
        DataInputStream dataStream1 = null;
        DataInputStream dataStream2 = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            String filename = String.valueOf(ImageLoader.strings[id]) + index;
            dataStream1 = new DataInputStream("".getClass().getResourceAsStream(filename));
            // readShort is signed, so a length above 32767 becomes negative, the array allocation
            // throws, and the outer catch leaves the sprite unloaded.
            int imageDataLength = dataStream1.readShort();
            byte[] imageData = new byte[imageDataLength];
            dataStream1.readFully(imageData, 0, imageData.length);
            this.image = Image.createImage(imageData, 0, imageData.length);
            int frameDataLength = dataStream1.readShort();
            byte[] frameData = new byte[frameDataLength];
            dataStream1.readFully(frameData, 0, frameData.length);
            byteArrayInputStream = new ByteArrayInputStream(frameData);
            dataStream2 = new DataInputStream(byteArrayInputStream);
            this.singleX = Resources.readByte(dataStream2);
            this.singleY = Resources.readByte(dataStream2);
            this.singleWidth = Resources.readByte(dataStream2);
            this.singleHeight = Resources.readByte(dataStream2);
            this.drawOffsetX = Resources.readByte(dataStream2);
            this.drawOffsetY = Resources.readByte(dataStream2);
            // This inner catch keeps the image and the six standalone values already read even
            // when the table is short or malformed; table entries not reached keep their earlier
            // values.
            try {
                for (int row = 0; row < 4; ++row) {
                    int colX;
                    for (colX = 0; colX < this.regionX[row].length; ++colX) {
                        this.regionX[row][colX] = dataStream2.read();
                        this.regionY[row][colX] = dataStream2.read();
                        this.regionWidth[row][colX] = dataStream2.read();
                        this.regionHeight[row][colX] = dataStream2.read();
                    }
                    for (colX = 0; colX < 6; ++colX) {
                        this.offsetX[row][colX] = Resources.readByte(dataStream2);
                        this.offsetY[row][colX] = Resources.readByte(dataStream2);
                    }
                }
            } catch (Exception colX) {
            }
        } catch (Exception e) {
            return;
        } finally {
            // Each stream is closed in its own try, so one failing close cannot stop the others.
            try {
                if (byteArrayInputStream != null)
                    byteArrayInputStream.close();
            } catch (Exception e) {
            }
            try {
                if (dataStream2 != null)
                    dataStream2.close();
            } catch (Exception e2) {
            }
            try {
                if (dataStream1 != null) {
                    dataStream1.close();
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Grouped layout for types 4 and up: region quads for frame rows 0..2 only, then all four rows
     * of six offset pairs. Region row 3 is never read, so it keeps the zeros from allocation.
     * Unlike the checked loader, any failure in the tables ends the whole method.
     */
    private void loadFromResource(int id, int index) {
        DataInputStream dataStream1 = null;
        DataInputStream dataStream2 = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            String filename = String.valueOf(ImageLoader.strings[id]) + index;
            dataStream1 = new DataInputStream("".getClass().getResourceAsStream(filename));
            int imageDataLength = dataStream1.readShort();
            byte[] imageData = new byte[imageDataLength];
            dataStream1.readFully(imageData, 0, imageData.length);
            this.image = Image.createImage(imageData, 0, imageData.length);
            int frameDataLength = dataStream1.readShort();
            byte[] frameData = new byte[frameDataLength];
            dataStream1.readFully(frameData, 0, frameData.length);
            byteArrayInputStream = new ByteArrayInputStream(frameData);
            dataStream2 = new DataInputStream(byteArrayInputStream);
            this.singleX = Resources.readByte(dataStream2);
            this.singleY = Resources.readByte(dataStream2);
            this.singleWidth = Resources.readByte(dataStream2);
            this.singleHeight = Resources.readByte(dataStream2);
            this.drawOffsetX = Resources.readByte(dataStream2);
            this.drawOffsetY = Resources.readByte(dataStream2);
            for (int row = 0; row < 3; ++row) {
                for (int col = 0; col < this.regionX[row].length; ++col) {
                    this.regionX[row][col] = dataStream2.read();
                    this.regionY[row][col] = dataStream2.read();
                    this.regionWidth[row][col] = dataStream2.read();
                    this.regionHeight[row][col] = dataStream2.read();
                }
            }
            for (int row = 0; row < 4; ++row) {
                for (int col = 0; col < 6; ++col) {
                    this.offsetX[row][col] = Resources.readByte(dataStream2);
                    this.offsetY[row][col] = Resources.readByte(dataStream2);
                }
            }
            dataStream2.close();

        } catch (Exception e) {
            return;
        } finally {
            try {
                if (byteArrayInputStream != null)
                    byteArrayInputStream.close();
            } catch (Exception e) {
            }
            try {
                if (dataStream2 != null)
                    dataStream2.close();
            } catch (Exception e2) {
            }
            try {
                if (dataStream1 != null) {
                    dataStream1.close();
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Same two-block format as the resource loaders, but read from a byte array; arrayType picks
     * the layout the way the constructor does (below 4 interleaved, otherwise grouped). Any table
     * failure is swallowed, keeping what was read before it.
     */
    public final void loadFromBytes(byte[] frameData, int arrayType) {
        DataInputStream imageDataStream = null;
        DataInputStream dataStream2 = null;
        ByteArrayInputStream byteArrayInputStream1 = null;
        ByteArrayInputStream byteArrayInputStream2 = null;
        try {
            byteArrayInputStream1 = new ByteArrayInputStream(frameData);
            imageDataStream = new DataInputStream(byteArrayInputStream1);
            byte[] imageData = new byte[imageDataStream.readShort()];
            imageDataStream.read(imageData, 0, imageData.length);
            this.image = Image.createImage(imageData, 0, imageData.length);
            byte[] dataData = new byte[imageDataStream.readShort()];
            imageDataStream.read(dataData, 0, dataData.length);
            byteArrayInputStream2 = new ByteArrayInputStream(dataData);
            dataStream2 = new DataInputStream(byteArrayInputStream2);
            this.singleX = Resources.readByte(dataStream2);
            this.singleY = Resources.readByte(dataStream2);
            this.singleWidth = Resources.readByte(dataStream2);
            this.singleHeight = Resources.readByte(dataStream2);
            this.drawOffsetX = Resources.readByte(dataStream2);
            this.drawOffsetY = Resources.readByte(dataStream2);
            try {
                if (arrayType < 4) {
                    for (int row = 0; row < 4; ++row) {
                        int colX;
                        for (colX = 0; colX < this.regionX[row].length; ++colX) {
                            this.regionX[row][colX] = dataStream2.read();
                            this.regionY[row][colX] = dataStream2.read();
                            this.regionWidth[row][colX] = dataStream2.read();
                            this.regionHeight[row][colX] = dataStream2.read();
                        }
                        for (colX = 0; colX < 6; ++colX) {
                            this.offsetX[row][colX] = Resources.readByte(dataStream2);
                            this.offsetY[row][colX] = Resources.readByte(dataStream2);
                        }
                    }
                } else {
                    for (int row = 0; row < 3; ++row) {
                        for (int colX = 0; colX < this.regionX[row].length; ++colX) {
                            this.regionX[row][colX] = dataStream2.read();
                            this.regionY[row][colX] = dataStream2.read();
                            this.regionWidth[row][colX] = dataStream2.read();
                            this.regionHeight[row][colX] = dataStream2.read();
                        }
                    }
                    for (int row = 0; row < 4; ++row) {
                        for (int colX = 0; colX < 6; ++colX) {
                            this.offsetX[row][colX] = Resources.readByte(dataStream2);
                            this.offsetY[row][colX] = Resources.readByte(dataStream2);
                        }
                    }
                }
            } catch (Exception colX) {
            }
        } catch (Exception e) {
            return;
        } finally {
            try {
                if (byteArrayInputStream1 != null)
                    byteArrayInputStream1.close();
            } catch (Exception e) {
            }
            try {
                if (byteArrayInputStream2 != null)
                    byteArrayInputStream2.close();
            } catch (Exception e2) {
            }
            try {
                if (dataStream2 != null)
                    dataStream2.close();
            } catch (Exception e4) {
            }
            try {
                if (imageDataStream != null) {
                    imageDataStream.close();
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Allocates the tables before loading, because both loaders fill fixed-size arrays and take
     * the column count from regionX[row].length.
     */
    public SpriteFrames(int spriteType, int frameIndex) {
        int[][] flags = new int[][]{new int[]{1, 1, 0}, new int[]{1, 1, 0}};
        int[][] sizes = new int[][]{new int[]{3, 2, 2}, new int[]{3, 2, 2}};
        this.type = spriteType;
        this.index = frameIndex;
        this.offsetX = new int[4][6];
        this.offsetY = new int[4][6];
        int start = 0;
        int frameCount;
        // Region column counts per type: 5 for types 0 and 1, 1 for types 2 and 3, 2 for all
        // others. For example, type 4 gets 4x2 region arrays.
        switch (spriteType) {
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
        this.regionX = new int[4][frameCount];
        this.regionY = new int[4][frameCount];
        this.regionWidth = new int[4][frameCount];
        this.regionHeight = new int[4][frameCount];
        // Types 0..3 use the interleaved loader; all other types use the grouped one.
        if (spriteType < 4) {
            this.loadFromResourceChecked(spriteType, frameIndex);
            return;
        }
        this.loadFromResource(spriteType, frameIndex);
    }

    /**
     * frameIndex chooses the region row and frameRow chooses the offset column and, through
     * frameMap, the region column. If no image loaded, drawing is handed to
     * Resources.drawMenuPanels.
     */
    public final void draw(Graphics graphics, int posX, int posY, int frameIndex, int frameRow) {
        if (this.type < 0) {
            return;
        }
        int transform = 0;
        int newFrameIndex = frameIndex;
        // frames above 2 reuse row 2, mirrored
        if (frameIndex > 2) {
            // Transform 2 is the MIDP mirror transform, flipping the region left to right.
            transform = 2;
            newFrameIndex = 2;
        }
        if (this.image != null) {
            int offsetX = this.offsetX[newFrameIndex][frameRow];
            int offsetY = this.offsetY[newFrameIndex][frameRow];
            int width = this.regionWidth[newFrameIndex][frameMap[this.type][frameRow]];
            int height = this.regionHeight[newFrameIndex][frameMap[this.type][frameRow]];
            int x = this.regionX[newFrameIndex][frameMap[this.type][frameRow]];
            int y = this.regionY[newFrameIndex][frameMap[this.type][frameRow]];

            // Out-of-range source coordinates are reset to 0 and the size is trimmed to the image
            // edge. For example, with an image 64 wide, x 60 and width 10, the width becomes 4.
            if (x > this.image.getWidth()) {
                x = 0;
            }
            if (y > this.image.getHeight()) {
                y = 0;
            }
            if (x + width > this.image.getWidth()) {
                width = this.image.getWidth() - x;
            }
            if (y + height > this.image.getHeight()) {
                height = this.image.getHeight() - y;
            }
            // Mirroring also mirrors the horizontal offset about posX. For example, offsetX 4 and
            // width 10 give -14, so the region spans posX-14 to posX-4 instead of posX+4 to
            // posX+14.
            if (frameIndex > 2) {
                offsetX = -this.offsetX[newFrameIndex][frameRow] - width;
                offsetY = this.offsetY[newFrameIndex][frameRow];
            }
            // Anchor 0 is treated as top-left, so the offset places the region's top-left corner.
            graphics.drawRegion(this.image, x, y, width, height, transform, posX + offsetX, posY + offsetY, 0);
        } else {
            Resources.drawMenuPanels(graphics, posX, frameIndex, frameRow, this.type);
        }
        System.currentTimeMillis();
    }

    /**
     * Draws a region with no offsets and no mirroring: frameIndex is used directly as the region
     * row and layer goes through frameMap. Anchor 3 (horizontal plus vertical centre) centres the
     * region on posX, posY.
     */
    public final void drawFrame(Graphics graphics, short posX, short posY, int frameIndex, int layer) {
        int x;
        int y;
        int width;
        int height;
        try {
            if (this.image == null) {
                return;
            }
            width = this.regionWidth[frameIndex][frameMap[this.type][layer]];
            height = this.regionHeight[frameIndex][frameMap[this.type][layer]];
            x = this.regionX[frameIndex][frameMap[this.type][layer]];
            y = this.regionY[frameIndex][frameMap[this.type][layer]];

            if (x > this.image.getWidth()) {
                x = 0;
            }
            if (y > this.image.getHeight()) {
                y = 0;
            }
            if (x + width > this.image.getWidth()) {
                width = this.image.getWidth() - x;
            }
            if (y + height > this.image.getHeight()) {
                height = this.image.getHeight() - y;
            }
            graphics.drawRegion(this.image, x, y, width, height, 0, posX, posY, 3);
        } catch (Exception e) {
            // Any failure, such as an index past the tables or a rejected region, prints the
            // stored prefix followed by this sprite's index instead of propagating.
            System.out.println(String.valueOf(stringTable[0]) + this.index);
        }
    }

    /**
     * Draws the standalone region read at load time, top-left at the position plus the draw
     * offset. Exceptions are ignored, and nothing is drawn while image is null.
     */
    public final void drawAt(Graphics graphics, short posX, short posY) {
        try {
            if (this.image != null) {
                graphics.drawRegion(this.image, this.singleX, this.singleY, this.singleWidth, this.singleHeight, 0, posX + this.drawOffsetX, posY + this.drawOffsetY, 0);
            }
        } catch (Exception e) {

        }
    }

    private static int mapIndex(int index) {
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

    public static void clears() {
    }

    // XORs the characters with a rotating key, then splits them into length-prefixed strings
    private static void decodeStrings(String string, int initialKey, String[] strings, int stringId) {
        // The key for each character is initialKey XOR one of seven constants, chosen by position
        // modulo 7, so the same input and key always decode the same way.
        char[] chars = string.toCharArray();
        for (int cipherIndex = 0; cipherIndex < chars.length; ++cipherIndex) {
            int modCipher;
            switch (cipherIndex % 7) {
                case 0:
                    modCipher = 29483;
                    break;
                case 1:
                    modCipher = 0xC0F7;
                    break;
                case 2:
                    modCipher = 8778;
                    break;
                case 3:
                    modCipher = 0x7668;
                    break;
                case 4:
                    modCipher = 25340;
                    break;
                case 5:
                    modCipher = 0x1581;
                    break;
                default:
                    modCipher = 0x1CF7;
                    break;
            }
            chars[cipherIndex] ^= initialKey ^ modCipher;
        }

        // Each decoded segment starts with a character holding its length, and that many
        // characters after it form one string. Strings go into consecutive slots from stringId, so
        // the caller's array must have a slot for every segment.
        int cipherIndex = 0;
        int index = stringId;
        while (cipherIndex < chars.length) {
            char segmentLength = chars[cipherIndex];
            cipherIndex++;
            strings[index] = new String(chars, cipherIndex, segmentLength).intern();
            cipherIndex += segmentLength;
            index++;
        }
    }

    static {
        // The registration call comes before initStrings, so the static tables are filled when the
        // class is first initialized.
        Static.regClass(41);
        SpriteFrames.initStrings();
    }
}
