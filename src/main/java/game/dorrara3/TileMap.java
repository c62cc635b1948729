/*
 * Loads a tile map, from a resource or a byte array, into shared static arrays and tables, then
 * draws and queries it. load clears the previous map and reads, in order, the dimensions, one tile
 * per cell, overlay blocks, single overlay cells, spawn objects, a scroll flag, marker cells
 * (grouped into labels and given objects), and character sprites, then prebakes a
 * one-pixel-per-tile image. paintTiles and paintObjects draw only the window given by the
 * display's scroll bounds, while isBlocked and objectAt read cellRefs. tileLookup must be filled
 * before load, since every non-empty tile is mapped through it.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class TileMap {
    /**
     * Map size in tiles, each read as one unsigned byte by load; the pixel sizes are 16 pixels per
     * tile.
     */
    public static int width, height;
    public static int pixelWidth, pixelHeight;
    /**
     * MapObject entries read by load and kept until the next load.
     */
    public static Vector spawns;
    /**
     * NamedMarker entries, one per group of adjacent marker cells.
     */
    public static Vector labels;
    // data
    private static short[] tiles;
    /**
     * Row-major per cell (y * width + x): either a tileLookup value whose bit 2 marks a blocked
     * cell, or 2000000000 plus an index into objects for a marker cell.
     */
    public static int[] cellRefs;
    /**
     * Maps a raw tile index to the value stored in cellRefs.
     */
    public static int[] tileLookup;
    /**
     * One pixel per tile, width by height, rebuilt by each load.
     */
    public static Image mapImage;
    // state
    public static short currentLevel;
    public static byte mode;
    public static int pending;
    /**
     * Overlay tiles keyed by Integer(y * width + x); each ShortPoint2 holds the column in originX,
     * the row in originY and the tile index in margin.
     */
    private static Hashtable cells;
    /**
     * One Point3 per marker cell, in file order, so cellRefs minus 2000000000 indexes it.
     */
    private static Vector objects;
    // flags
    public static boolean scrollable;
    /**
     * Four bits, so shifting converts between 16-pixel tiles and pixel coordinates.
     */
    private static int tileShift;
    /**
     * Five decoded entries: [0] resource prefix for map files, [1] marker label text, [2] sprite
     * pack name, [3] and [4] error message parts.
     */
    private static String[] strings;

    static {
        Static.regClass(66);
        // Running this from the static initializer makes the collections exist before any load or
        // paint call.
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 0xfede, strings, 0);
        "".toCharArray()[23] ^= 0x37c7;
        int mask = 0x13241241;
        spawns = new Vector();
        labels = new Vector();
        currentLevel = (short) 0;
        // mode starts at -1, a value setState never assigns.
        mode = (byte) -1;
        pending = 0;
        cells = new Hashtable();
        objects = new Vector();
        tileShift = 4;
    }

    public static void clears() {
    }

    /**
     * Clears asset caches, map objects and the display's units and entities, then re-adds the
     * player so it survives the reset; Game2.display must be non-null.
     */
    public static void reset() {
        GameAssets.clearIconCache();
        GameAssets.clearTileCaches();
        GameAssets.resetAll();
        GameAssets.initMenuPanels();
        objects.removeAllElements();
        Game2.display.units.removeAllElements();
        Game2.display.entities.removeAllElements();
        // The player is added first, so it is element 0 of units, followed by its keyStates when
        // present.
        Game2.display.units.addElement(Game2.display.player);
        if (Game2.display.player.keyStates != null) {
            Game2.display.units.addElement(Game2.display.player.keyStates);
        }
        // Fresh array of ten empty frame slots.
        SpriteAnimator3.frameImages = new Image[10];
        pending = 0;
    }

    /**
     * Any exception while reading ends the application through notifyDestroyed; the display panel
     * update and cost grid steps after the try still run.
     */
    public static void load(int mapIndex, byte[] mapData) {
        try {
            // Old map data is dropped before reading, so paint calls during a reload see a null
            // tiles array and draw nothing.
            GameAssets.splashImage = null;
            GameAssets.loadBackground(mapIndex);
            tiles = null;
            mapImage = null;
            cellRefs = null;
            spawns.removeAllElements();
            labels.removeAllElements();
            objects.removeAllElements();
            currentLevel = (short) mapIndex;
            DataInputStream reader = null;
            if (mapData == null) {
                // load from resources
                InputStream in = "".getClass().getResourceAsStream(new StringBuffer(strings[0]).append(mapIndex).toString());
                reader = new DataInputStream(in);
            } else {
                // load from provided byte array
                ByteArrayInputStream bais = new ByteArrayInputStream(mapData);
                reader = new DataInputStream(bais);
            }
            // map size & pixel size
            width = reader.read();
            height = reader.read();
            // Width 20 tiles gives 320 pixels.
            pixelWidth = width << 4;
            pixelHeight = (int) (height << 4);
            // tile indices
            tiles = new short[width * height];
            cells.clear();
            cellRefs = new int[width * height];
            for (int i = 0; i < (width * height); i++) {
                tiles[i] = (short) reader.read();
                // Tile 254 is stored as 255, the empty value; empty cells keep cellRefs 0, so they
                // are neither blocked nor objects.
                if (tiles[i] == (short) 254) {
                    tiles[i] = (short) 255;
                }
                // read() returns -1 at the end of the stream, and such a cell is also left without
                // a lookup.
                if (tiles[i] != 255 && tiles[i] != -1) {
                    cellRefs[i] = tileLookup[tiles[i]];
                }
            }
            // merged cells (runs)
            int row;
            // Each overlay block has a four-byte header and ends the list when its first byte is
            // 255; rx runs from the second byte for the fourth byte's count and becomes originY,
            // ry runs from the first byte for the third byte's count and becomes originX, so the
            // key still equals originY * width + originX.
            while ((row = (int) reader.read()) != 255) {
                int col = (int) reader.read();
                int spanCols = (int) reader.read();
                int spanRows = (int) reader.read();
                for (int rx = col; rx < col + spanRows; rx++)
                    for (int ry = row; ry < row + spanCols; ry++) {
                        short tileIndex;
                        // One tile byte per block cell; 255 leaves that cell without an overlay.
                        if ((tileIndex = (short) reader.read()) != 255) {
                            ShortPoint2 region = new ShortPoint2();
                            region.originY = (short) rx;
                            region.originX = (short) ry;
                            region.margin = tileIndex;
                            cells.put(new Integer(rx * width + ry), region);
                        }
                    }
            }
            int sx;
            // Single overlay cells as x, y, tile triples until x is 255; a later entry for the
            // same cell replaces the earlier one in the Hashtable.
            while ((sx = (int) reader.read()) != 255) {
                int sy = (int) reader.read();
                short id;
                if ((id = (short) reader.read()) != 255) {
                    ShortPoint2 region = new ShortPoint2();
                    region.originY = (short) sy;
                    region.originX = (short) sx;
                    region.margin = id;
                    cells.put(new Integer(sy * width + sx), region);
                }
            }
            // read map objects (254 is stored as 255, 255 ends the list)
            Vector lefts = new Vector();
            while (true) {
                int valX;
                // A first byte of 254 or 255 ends the object list.
                if ((valX = (int) reader.read()) == 254) {
                    valX = 255;
                }
                if (valX == 255)
                    break;
                int valY = (int) reader.read();
                int leftX = (int) reader.read();
                lefts.addElement(new MapObject(valX, valY, leftX));
            }
            for (int j = 0; j < lefts.size(); j++)
                spawns.addElement(lefts.elementAt(j));
            // scrollable flag
            scrollable = reader.read() == 1 ? true : false;
            // marker cells, grouped into labels by adjacent rows/columns
            int n = (int) reader.read();
            Vector xs = new Vector();
            Vector ys = new Vector();
            // A group grows while cells stay in the start column with a row within one of the last
            // row, or in the start row at most one column right of the last; for example
            // (5,5),(5,6),(5,7) form one group and a following (9,2) closes it.
            int state = -1;
            int startX = -1;
            int startY = -1;
            int lastY = 0;
            int lastX = 0;
            for (int i = 0; i < n; i++) {
                int xi = (int) reader.read();
                int yi = (int) reader.read();
                if (state == -1) {
                    startX = xi;
                    startY = yi;
                    state = 0;
                    xs.addElement(new StringBuffer(String.valueOf(xi)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(yi)).toString());
                    lastX = xi;
                    lastY = yi;
                } else if (xi == startX && yi != startY && GameScreen.absValue(yi - lastY) <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(xi)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(yi)).toString());
                    lastX = xi;
                    lastY = yi;
                } else if (yi == startY && xi != startX && xi - lastX <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(xi)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(yi)).toString());
                    lastX = xi;
                    lastY = yi;
                } else if (xi != startX && yi != startY || GameScreen.absValue(yi - lastY) > 1 || xi - lastX > 1) {
                    // summarize
                    int minX = minValue(xs);
                    int minY = minValue(ys);
                    int avgX;
                    int avgY;
                    if (xs.size() > 1) {
                        avgX = ((maxValue(xs) + minX) * 16) / 2;
                        avgY = ((maxValue(ys) + minY) * 16) / 2;
                    } else {
                        avgX = minX << 4;
                        avgY = minY << 4;
                    }
                    int newX = 0;
                    // Only maps of at least 20 by 20 tiles get nudged: within 3 columns of the
                    // left or right edge the label moves 32 pixels inward and 16 up, otherwise x
                    // gains 8; then near the top or bottom it moves 32 pixels inward with x
                    // offsets 4 or -5, otherwise 24 down.
                    if (width >= 20 && height >= 20) {
                        if (avgX / 16 < 3) {
                            avgX += 32;
                            avgY -= 16;
                        } else if (avgX / 16 >= width - 3) {
                            avgX -= 32;
                            avgY -= 16;
                        } else {
                            newX = 8;
                        }
                        if (avgY / 16 < 4) {
                            avgY += 32;
                            newX = 4;
                        } else if (avgY / 16 > height - 4) {
                            avgY -= 32;
                            newX = -5;
                        } else {
                            avgY += 24;
                        }
                    }
                    NamedMarker region = new NamedMarker(strings[1], avgX + newX, avgY);
                    labels.addElement(region);
                    xs.removeAllElements();
                    ys.removeAllElements();
                    // The cell that closed the old group starts the new one.
                    startX = xi;
                    startY = yi;
                    lastX = xi;
                    lastY = yi;
                    state = 0;
                    xs.addElement(new StringBuffer(String.valueOf(xi)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(yi)).toString());
                }
                // values from 2000000000 up refer to entries of objects
                cellRefs[yi * width + xi] = i + 2000000000;
                int[] bits = new int[2];
                bits[0] = reader.read();
                bits[1] = reader.read();
                int targetId = 0;
                int flag = 0xff;
                // Combines the bytes little-endian and casts to short, so bytes 0x34 then 0x12
                // give 0x1234 (4660) and a high byte of 0x80 or more gives a negative id.
                for (int k = 1; k >= 0; k--) {
                    targetId = (short) (targetId << 8);
                    targetId = (short) (targetId | flag & bits[k]);
                }
                int objX = reader.read();
                int objY = reader.read();
                Point3 pt = new Point3(targetId, objX, objY);
                objects.addElement(pt);
            }
            // Closes the final group; with no marker cells the empty vectors give a minimum of
            // 10000, so a label is still added far outside the map.
            int minX = minValue(xs);
            int minY = minValue(ys);
            int maX2;
            int maY2;
            if (xs.size() > 1) {
                maX2 = ((maxValue(xs) + minX) * 16) / 2;
                maY2 = ((maxValue(ys) + minY) * 16) / 2;
            } else {
                maX2 = minX << 4;
                maY2 = minY << 4;
            }
            int maX3 = 0;
            if (width >= 20 && height >= 20) {
                if (maX2 / 16 < 3) {
                    maX2 += 32;
                    maY2 -= 16;
                } else if (maX2 / 16 >= width - 3) {
                    maX2 -= 32;
                    maY2 -= 16;
                } else {
                    maX3 = 8;
                }
                // The final group uses 3 rows rather than 4 for its top and bottom tests.
                if (maY2 / 16 < 3) {
                    maY2 += 32;
                    maX3 = 4;
                } else if (maY2 / 16 > height - 3) {
                    maY2 -= 32;
                    maX3 = -5;
                } else {
                    maY2 += 24;
                }
            }
            NamedMarker marker2 = new NamedMarker(strings[1], maX2 + maX3, maY2);
            labels.addElement(marker2);
            // scene objects/sprites
            int charsCount = (int) reader.read();
            PackedResources temp_charsets = new PackedResources(strings[2], null);
            if (Game2.display != null) {
                for (int i = 0; i < charsCount; i++) {
                    CharacterSprite customer = new CharacterSprite((int) reader.read(), (int) reader.read(), (int) reader.read(),
                            temp_charsets);
                    // When the focus's screenWidth equals the sprite's typeIndex, the sprite's idX
                    // and idY are copied into the focus.
                    if (GameScreen.focus != null && GameScreen.focus.screenWidth == customer.typeIndex) {
                        GameScreen.focus.label = customer.idX;
                        GameScreen.focus.posX = customer.idY;
                    }
                    Game2.display.units.addElement(customer);
                }
            }
            // The pack is closed and released even when no display exists.
            temp_charsets.close();
            PackedResources.release();
            // prebake map image
            mapImage = Image.createImage(width, height);
            Graphics g = mapImage.getGraphics();
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (cells.get(new Integer(y * width + x)) != null) {
                        ShortPoint2 rmap = (ShortPoint2) cells.get(new Integer(y * width + x));
                        g.drawRegion(GameAssets.splashBgImage,
                                0, rmap.margin, 1, 1, 0, rmap.originX, rmap.originY,
                                0);
                    } else {
                        short tileIndex;
                        if ((tileIndex = tiles[y * width + x]) != 255)
                            g.drawRegion(GameAssets.splashBgImage,
                                    0, tileIndex, 1, 1, 0, x, y, 0);
                    }
                }
            }
        } catch (Exception e) {
            new StringBuffer(strings[3]).append(mapIndex).append(strings[4]).append(e.toString())
                    .toString();
            GameMidlet.instance.notifyDestroyed();
        }
        if (Game2.display != null) {
            Game2.display.updatePanel();
        }
        // Pointer devices get a cost grid capped at the map size, for example a boundWidth of 15
        // on a 40-tile map gives 15 columns.
        if (((Canvas) Game2.label).hasPointerEvents()) {
            int width2 = GameScreen.boundWidth;
            if (width2 > width) {
                width2 = width;
            }
            int height2 = GameScreen.anchorX;
            if (height2 > height) {
                height2 = height;
            }
            GameScreen.costGrid = new byte[width2][height2];
        }
    }

    /**
     * Parses each decimal string; an empty vector returns -10.
     */
    private static int maxValue(Vector values) {
        int max = -10;
        for (int i = 0; i < values.size(); i++) {
            int value = Integer.parseInt((String) values.elementAt(i));
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Parses each decimal string; an empty vector returns 10000.
     */
    private static int minValue(Vector values) {
        int min = 10000;
        for (int i = 0; i < values.size(); i++) {
            int value = Integer.parseInt((String) values.elementAt(i));
            if (min > value) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Maps flag codes to mode: 0, 70 and 80 give 0, 3 through 10 give 1 through 8, and 202 gives
     * 9; every other code leaves mode unchanged.
     */
    public static void setState(int flag) {
        switch (flag) {
            case 0:
                mode = 0;
                break;
            case 11:
                break;
            case 70:
            case 80:
                mode = (byte) 0;
                break;
            case 101:
                break;
            case 1:
                break;
            case 100:
                break;
            case 2:
                break;
            case 3:
                mode = (byte) 1;
                break;
            case 102:
                break;
            case 4:
                mode = (byte) 2;
                break;
            case 110:
                break;
            case 5:
                mode = (byte) 3;
                break;
            case 111:
                break;
            case 6:
                mode = (byte) 4;
                break;
            case 112:
                break;
            case 7:
                mode = (byte) 5;
                break;
            case 202:
                mode = (byte) 9;
                break;
            case 8:
                mode = (byte) 6;
                break;
            case 9:
                mode = (byte) 7;
                break;
            case 10:
                mode = (byte) 8;
                break;
        }
    }

    /**
     * Draws tiles for columns selectedIndex up to selectedIndex2 and rows scrollOffset2 up to
     * selectedIndex3, both ends exclusive, skipping 255; tile index 3 comes from source y 48 in
     * column 0 of splashImage.
     */
    public static final void paintTiles(Graphics g) {
        if (tiles == null)
            return;
        for (int x = Game2.display.selectedIndex; x < Game2.display.selectedIndex2; x++)
            for (int y = Game2.display.scrollOffset2; y < Game2.display.selectedIndex3; y++) {
                short index;
                if ((index = tiles[y * width + x]) != 255)
                    g.drawRegion(GameAssets.splashImage, 0, index << tileShift, 16, 16,
                            0, x << tileShift, y << tileShift, 0);
            }
    }

    /**
     * Draws every overlay cell inside the visible rows, with one extra column on each side; the
     * order follows Hashtable enumeration.
     */
    public static final void paintObjects(Graphics g) {
        if (cells.size() <= 0)
            return;
        ShortPoint2 cell = null;
        for (Enumeration enum_ = cells.keys(); enum_.hasMoreElements();) {
            Integer key = (Integer) enum_.nextElement();
            if ((cell = (ShortPoint2) cells.get(key)).originY < Game2.display.scrollOffset2
                    || cell.originY > Game2.display.selectedIndex3 || cell.originX < Game2.display.selectedIndex - 1
                    || cell.originX > Game2.display.selectedIndex2 + 1)
                continue;
            g.drawRegion(GameAssets.splashImage, 0, cell.margin << tileShift,
                    16, 16, 0, cell.originX << tileShift, cell.originY << tileShift, 0);
        }
    }

    // collision helper
    public static final boolean isBlocked(int x, int y, int direction) {
        // Pixel to tile: pixel (40, 20) gives tile (2, 1), flat index width + 2.
        int cx = x >> tileShift;
        int cy = y >> tileShift;
        int tx = cy * width + cx;
        // outside the map counts as blocked
        if (cx < 0 || cx >= width || tx < 0 || tx >= cellRefs.length)
            return true;
        return (cellRefs[tx] & 2) == 2 ? true : false;
    }

    /**
     * Returns the Point3 for a marker cell under the pixel, or null for any other cell or an index
     * outside cellRefs.
     */
    public static final Point3 objectAt(int x, int y) {
        if ((y >> tileShift) * width + (x >> tileShift) >= cellRefs.length
                || (y >> tileShift) * width + (x >> tileShift) < 0)
            return null;
        else if (cellRefs[(y >> tileShift) * width + (x >> tileShift)] >= 2000000000)
            return (Point3) objects.elementAt(
                    cellRefs[(y >> tileShift) * width + (x >> tileShift)] - 2000000000);
        return null;
    }

    // returns the value itself for 1..5, otherwise 0
    private static int indexOrZero(int value) {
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

    // decodes the packed string table: XOR with a rotating key, then length-prefixed entries
    private static void decodeStrings(String s, final int key, String[] out, int startIndex) {
        // Each character is XORed with the key and with one of seven constants chosen by its
        // position modulo 7.
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int base;
            switch (i % 7) {
                case 0:
                    base = 32741;
                    break;
                case 1:
                    base = 8899;
                    break;
                case 2:
                    base = 37867;
                    break;
                case 3:
                    base = 0x82d2;
                    break;
                case 4:
                    base = 0xd692;
                    break;
                case 5:
                    base = 0x625f;
                    break;
                default:
                    base = 0x7a9c;
                    break;
            }
            data[i] = (char) (data[i] ^ key ^ base);
        }
        int pos = 0;
        int outIdx = startIndex;
        // Each entry is a length character followed by that many characters, stored interned into
        // out from startIndex onward, so out must have room for every entry.
        while (pos < data.length) {
            int len = (int) data[pos++];
            out[outIdx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }
}
