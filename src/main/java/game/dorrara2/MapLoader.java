/*
 * Loads a level's tile map into shared static state, then draws it and answers per-pixel lookups
 * against it. The data comes from a resource stream or from a supplied byte array. loadLevel
 * reads, in a fixed order: the map size, one tile id per cell, rectangular and single overlay
 * cells, image sprites, a flag, object records (with grouping into labels), and monsters. It then
 * renders a minimap with one pixel per cell. drawTiles and drawObjects draw the visible window
 * given by app.instance fields, and isPassable and getObjectAt turn pixel coordinates into cell
 * indexes by shifting with zoomShift. Because every field is static, loadLevel must run before any
 * draw or lookup, and tileTable must already hold values, since it is read during loading but
 * never set here.
 */
package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class MapLoader {

    /**
     * Map size in cells, each read from a single byte, so 0 to 255, or -1 when the stream is
     * already exhausted.
     */
    public static int mapWidth;
    public static int mapHeight;
    /**
     * Map size in pixels, computed as cells << 4, so each cell is 16 pixels.
     */
    public static int pixelWidth;
    public static int pixelHeight;
    public static Vector sprites;
    public static Vector labels;
    /**
     * One tile id per cell in row-major order (index y * mapWidth + x); 255 marks an empty cell.
     */
    private static short[] tileIds;
    /**
     * Per-cell value: for an object cell, 2000000000 plus the object's index in objects; for other
     * non-empty cells, the tileTable entry for the tile id; otherwise 0.
     */
    public static int[] cellIndex;
    public static int[] tileTable;
    public static Image mapImage;
    public static short levelId;
    public static byte state;
    public static int offset;
    /**
     * Overlay cells keyed by their row-major index; when a cell has an entry here, it wins over
     * tileIds in the minimap.
     */
    private static Hashtable cells;
    /**
     * Object records in file order; cellIndex refers to them by position.
     */
    private static Vector objects;
    public static boolean enabled;
    /**
     * Shift between pixels and cells; 4 means 16-pixel cells, matching pixelWidth.
     */
    private static int zoomShift;
    private static String[] strings;

    static {
        Static.regClass(66);
        // Runs once when the class loads, so the vectors and table exist before any call to
        // loadLevel or reset.
        cinitclone();
    }

    /**
     * Re-creates the lists and table and puts levelId, state and offset back to their starting
     * values.
     */
    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 65246, strings, 0);
        "".toCharArray()[23] ^= 0x37c7;
        int i = 0x13241241;
        sprites = new Vector();
        labels = new Vector();
        levelId = (short) 0;
        // -1 stands for "no state yet" until setState maps a known code.
        state = (byte) -1;
        offset = 0;
        cells = new Hashtable();
        objects = new Vector();
        zoomShift = 4;
    }

    /**
     * Clears resource caches and level lists, then refills enemies so that the player comes first
     * and is followed by the pet when there is one.
     */
    public static void reset() {
        Resources.clearCachedImage();
        Resources.clearTileCaches();
        Resources.resetCaches();
        Resources.initPanels();
        objects.removeAllElements();
        app.instance.enemies.removeAllElements();
        app.instance.bullets.removeAllElements();
        app.instance.enemies.addElement(app.instance.player);
        if (app.instance.player.pet != null)
            app.instance.enemies.addElement(app.instance.player.pet);
        AnimatedSprite2.images = new Image[10];

        offset = 0;

    }

    /**
     * Level number i picks the resource when abyte0 is null; a non-null array is parsed instead
     * and uses the same layout.
     */
    public static void loadLevel(int i, byte abyte0[]) {
        try {
            Resources.bannerImage = null;
            Resources.loadBackground(i);
            tileIds = null;
            mapImage = null;
            cellIndex = null;
            sprites.removeAllElements();
            labels.removeAllElements();
            objects.removeAllElements();
            levelId = (short) i;
            Object obj = null;
            Object obj1 = null;
            DataInputStream datainputstream;
            if (abyte0 == null) {
                // The resource path is strings[0] followed by the level number.
                InputStream inputstream = "".getClass().getResourceAsStream((new StringBuffer(strings[0])).append(i).toString());
                datainputstream = new DataInputStream(inputstream);
            } else {
                ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
                datainputstream = new DataInputStream(bytearrayinputstream);
            }
            mapWidth = datainputstream.read();
            mapHeight = datainputstream.read();
            pixelWidth = mapWidth << 4;
            pixelHeight = mapHeight << 4;
            tileIds = new short[mapWidth * mapHeight];
            cells.clear();
            cellIndex = new int[mapWidth * mapHeight];

            // Tile 254 is treated as 255 (empty). Only non-empty cells look up tileTable, so empty
            // cells keep cellIndex 0. The -1 check covers read() at end of stream.
            for (int k = 0; k < mapWidth * mapHeight; k++) {
                tileIds[k] = (short) datainputstream.read();
                if (tileIds[k] == 254)
                    tileIds[k] = 255;
                if (tileIds[k] != 255 && tileIds[k] != -1)
                    cellIndex[k] = tileTable[tileIds[k]];
            }

            int i3;
            // Rectangular overlay blocks: start x, start y, width, height, then one tile byte per
            // cell row by row, up to a 255 terminator. A tile byte of 255 leaves that cell out.
            // Example: block 2,3,2,1 fills keys 3*mapWidth+2 and 3*mapWidth+3.
            while ((i3 = datainputstream.read()) != 255) {
                int j3 = datainputstream.read();
                int k3 = datainputstream.read();
                int l3 = datainputstream.read();
                for (int i4 = j3; i4 < j3 + l3; i4++) {
                    for (int i5 = i3; i5 < i3 + k3; i5++) {
                        short word0;
                        if ((word0 = (short) datainputstream.read()) == 255)
                            continue;
                        TileCell2 bgtilecell;
                        (bgtilecell = new TileCell2()).offsetY = (short) i4;
                        bgtilecell.offsetX = (short) i5;
                        bgtilecell.offsetZ = word0;
                        cells.put(new Integer(i4 * mapWidth + i5), bgtilecell);
                    }

                }

            }

            int offsetX;
            // Single overlay cells as x, y, tile, until a 255 x byte. A 255 tile still uses up its
            // three bytes but adds nothing.
            while ((offsetX = datainputstream.read()) != 255) {
                int j5 = datainputstream.read();
                short word1;
                if ((word1 = (short) datainputstream.read()) != 255) {
                    TileCell2 bgtilecell1;
                    (bgtilecell1 = new TileCell2()).offsetY = (short) j5;
                    bgtilecell1.offsetX = (short) offsetX;
                    bgtilecell1.offsetZ = word1;
                    cells.put(new Integer(j5 * mapWidth + offsetX), bgtilecell1);
                }
            }

            Vector vector = new Vector();
            // Sprite records of three bytes, ending at an id of 254 or 255.
            while (true) {
                int id;
                if ((id = datainputstream.read()) == 254)
                    id = 255;
                if (id == 255)
                    break;
                int k5 = datainputstream.read();
                int i1 = datainputstream.read();
                vector.addElement(new ImageSprite(id, k5, i1));
            }

            for (int k = 0; k < vector.size(); k++)
                sprites.addElement(vector.elementAt(k));

            // Only a byte value of exactly 1 turns the flag on.
            if (datainputstream.read() == 1)
                enabled = true;
            else
                enabled = false;
            // Each of the count object records is x, y, two id bytes, then two more bytes. Records
            // are also grouped into runs of neighbouring cells, and each run gets one label.
            int count = datainputstream.read();
            Vector vector1 = new Vector();
            Vector vector2 = new Vector();
            int i6 = -1;
            int j6 = -1;
            int k6 = -1;
            int l6 = 0;
            int i7 = 0;
            for (int j7 = 0; j7 < count; j7++) {
                int k7 = datainputstream.read();
                int l7 = datainputstream.read();
                // The first record opens a run: j6/k6 hold the run's anchor column/row, and i7/l6
                // hold the last column/row added.
                if (i6 == -1) {
                    k6 = j6 = k7;
                    k6 = l7;
                    i6 = 0;
                    vector1.addElement((new StringBuffer()).append(j6).toString());
                    vector2.addElement((new StringBuffer()).append(k6).toString());
                    i7 = k7;
                    l6 = l7;
                } else if (k7 == j6 && l7 != k6 && GameScreen2.absoluteValue(l7 - l6) <= 1) {
                    vector1.addElement((new StringBuffer()).append(k7).toString());
                    vector2.addElement((new StringBuffer()).append(l7).toString());
                    i7 = k7;
                    l6 = l7;
                } else if (l7 == k6 && k7 != j6 && k7 - i7 <= 1) {
                    vector1.addElement((new StringBuffer()).append(k7).toString());
                    vector2.addElement((new StringBuffer()).append(l7).toString());
                    i7 = k7;
                    l6 = l7;
                } else if (k7 != j6 && l7 != k6 || GameScreen2.absoluteValue(l7 - l6) > 1 || k7 - i7 > 1) {
                    // This closes the current run. Its label goes at the centre of its bounding
                    // box in pixels. Example: columns 5 and 6 in row 10 give x = 16*(5+6)/2 = 88
                    // and y = 16*(10+10)/2 = 160. A one-record run uses cell << 4.
                    int l1 = minParsed(vector1);
                    int i2 = minParsed(vector2);
                    int j8;
                    int k8;
                    if (vector1.size() > 1) {
                        int l8 = 16;
                        j8 = (l8 * (l1 + maxParsed(vector1))) / 2;
                        int i10 = 16;
                        k8 = (i10 * (i2 + maxParsed(vector2))) / 2;
                    } else {
                        j8 = l1 << 4;
                        k8 = i2 << 4;
                    }
                    int k9 = 0;
                    // On maps of at least 20x20, a label within 3 columns of either side moves 32
                    // px inward and 16 px up; otherwise x gets +8. Example: x = 16 is column 1 <
                    // 3, so it becomes 48. The row checks then move the label down or up 32 px, or
                    // down 24, and can replace the x offset with 4 or -5.
                    if (mapWidth >= 20 && mapHeight >= 20) {
                        if (j8 / 16 < 3) {
                            j8 += 32;
                            k8 -= 16;
                        } else if (j8 / 16 >= mapWidth - 3) {
                            j8 -= 32;
                            k8 -= 16;
                        } else
                            k9 = 8;
                        if (k8 / 16 < 4) {
                            k8 += 32;
                            k9 = 4;
                        } else if (k8 / 16 > mapHeight - 4) {
                            k8 -= 32;
                            k9 = -5;
                        } else
                            k8 += 24;
                    }
                    LabeledSprite label = new LabeledSprite(strings[1], j8 + k9, k8);
                    labels.addElement(label);
                    vector1.removeAllElements();
                    vector2.removeAllElements();
                    j6 = k7;
                    k6 = l7;
                    i6 = 0;
                    i7 = k7;
                    l6 = l7;
                    vector1.addElement((new StringBuffer()).append(k7).toString());
                    vector2.addElement((new StringBuffer()).append(l7).toString());
                }
                // Ô có đối tượng: lưu chỉ số trong objects cộng thêm 2000000000
                cellIndex[l7 * mapWidth + k7] = j7 + 2000000000;
                int[] idBytes = new int[2];
                idBytes[0] = datainputstream.read();
                idBytes[1] = datainputstream.read();
                int word3 = 0;
                // Ghép 2 byte thành mã 16 bit, byte thấp đọc trước
                for (int l2 = 1; l2 >= 0; l2--) {
                    short tmp = (short) (word3 << 8);
                    word3 = (short) (tmp | 0xFF & idBytes[l2]);
                }

                int byte0 = datainputstream.read();
                int byte1 = datainputstream.read();
                Point obj4 = new Point(word3, byte0, byte1);
                objects.addElement(obj4);
            }

            int l4 = minParsed(vector1);
            int j2 = minParsed(vector2);
            int l5;
            int j7;
            if (vector1.size() > 1) {
                int k2 = 16;
                l5 = (k2 * (l4 + maxParsed(vector1))) / 2;
                int j10 = 16;
                j7 = (j10 * (j2 + maxParsed(vector2))) / 2;
            } else {
                l5 = l4 << 4;
                j7 = j2 << 4;
            }
            int j8 = 0;
            if (mapWidth >= 20 && mapHeight >= 20) {
                if (l5 / 16 < 3) {
                    l5 += 32;
                    j7 -= 16;
                } else if (l5 / 16 >= mapWidth - 3) {
                    l5 -= 32;
                    j7 -= 16;
                } else
                    j8 = 8;
                if (j7 / 16 < 3) {
                    j7 += 32;
                    j8 = 4;
                } else if (j7 / 16 > mapHeight - 3) {
                    j7 -= 32;
                    j8 = -5;
                } else
                    j7 += 24;
            }
            LabeledSprite label1 = new LabeledSprite(strings[1], l5 + j8, j7);
            labels.addElement(label1);
            // Monster records are three bytes each and are read only when app.instance exists. A
            // monster whose kind matches the cursor's targetKind moves the cursor's target to that
            // monster's position.
            int monsterCount = datainputstream.read();
            ResourceBatch batch;
            batch = new ResourceBatch(strings[2], null);
            if (app.instance != null)
                for (int j = 0; j < monsterCount; j++) {
                    Monster2 monster = new Monster2(datainputstream.read(), datainputstream.read(), datainputstream.read(), batch);
                    if (GameScreen2.cursor != null && GameScreen2.cursor.targetKind == monster.kind) {
                        GameScreen2.cursor.targetX = monster.idX;
                        GameScreen2.cursor.targetY = monster.idY;
                    }
                    app.instance.enemies.addElement(monster);
                }

            // The shared batch is closed and flushed only after every monster has been created
            // with it.
            batch.close();
            ResourceBatch.flushAll();
            // Builds the minimap with one pixel per cell. Each pixel is copied from blankImage at
            // column 0, with the tile id used as the source row.
            mapImage = Image.createImage(mapWidth, mapHeight);
            Graphics g = mapImage.getGraphics();
            for (int k = 0; k < mapWidth; k++) {
                for (int i1 = 0; i1 < mapHeight; i1++)
                    if (cells.get(new Integer(i1 * mapWidth + k)) != null) {
                        TileCell2 bgtilecell2 = (TileCell2) cells.get(new Integer(i1 * mapWidth + k));
                        g.drawRegion(Resources.blankImage, 0, bgtilecell2.offsetZ, 1, 1, 0, bgtilecell2.offsetX, bgtilecell2.offsetY, 0);
                    } else if (tileIds[i1 * mapWidth + k] != 255)
                        g.drawRegion(Resources.blankImage, 0, tileIds[i1 * mapWidth + k], 1, 1, 0, k, i1, 0);
            }

        } catch (Exception exception) {
            (new StringBuffer(strings[3])).append(i).append(strings[4]).append(exception.toString()).toString();
            // A failure while reading or building the level ends the MIDlet.
            GameMidlet.instance.notifyDestroyed();
        }
        // The game is notified only after sprites, labels, objects and monsters are all in place.
        if (app.instance != null)
            app.instance.onMapLoaded();
        // On touch devices, the grid is sized to the smaller of marginX and mapWidth by the
        // smaller of lastX and mapHeight.
        if (((Canvas) app.canvas).hasPointerEvents()) {
            int i8 = GameScreen2.marginX;
            if (i8 > mapWidth)
                i8 = mapWidth;
            int j8 = GameScreen2.lastX;
            if (j8 > mapHeight)
                j8 = mapHeight;
            GameScreen2.grid = new byte[i8][j8];
        }
    }

    /**
     * Returns the largest value parsed from a vector of numeric strings, or -10 when the vector is
     * empty.
     */
    private static int maxParsed(Vector vector) {
        int i = -10;
        for (int j = 0; j < vector.size(); j++) {
            int k;
            if (i < (k = Integer.parseInt((String) vector.elementAt(j))))
                i = k;
        }

        return i;
    }

    /**
     * Returns the smallest value parsed from a vector of numeric strings, or 10000 when the vector
     * is empty.
     */
    private static int minParsed(Vector vector) {
        int i = 10000;
        for (int j = 0; j < vector.size(); j++) {
            int k;
            if (i > (k = Integer.parseInt((String) vector.elementAt(j))))
                i = k;
        }

        return i;
    }

    /**
     * Maps an incoming code to a state value, for example 9 to 7, and 70 or 80 to 0. Codes that
     * have no assignment leave state unchanged.
     */
    public static void setState(int i) {
        switch (i) {
            case 0:
                state = 0;
                break;

            case 9:
                state = 7;
                break;

            case 5:
                state = 3;
                break;

            case 6:
                state = 4;
                break;

            case 7:
                state = 5;
                break;

            case 11:
                break;

            case 2:
                break;

            case 8:
                state = 6;
                break;

            case 1:
                break;

            case 10:
                state = 8;
                break;

            case 100:
                break;

            case 101:
                break;

            case 102:
                break;

            case 112:
                break;

            case 111:
                break;

            case 110:
                break;

            case 70:
            case 80:
                state = 0;
                break;

            case 202:
                state = 9;
                break;

            case 3:
                state = 1;
                break;

            case 4:
                state = 2;
                break;

            default:
                break;
        }
    }

    /**
     * Draws the rows frameCount up to engine-1 and the columns posX up to mapWidth-1, using the
     * app.instance fields. Each non-empty tile is a 16x16 region of bannerImage, taken at row id
     * << zoomShift.
     */
    public static final void drawTiles(Graphics g) {
        if (tileIds != null)
            for (int i = app.instance.posX; i < app.instance.mapWidth; i++) {
                for (int j = app.instance.frameCount; j < app.instance.engine; j++) {
                    short word0;
                    if ((word0 = tileIds[j * mapWidth + i]) != 255)
                        g.drawRegion(Resources.bannerImage, 0, word0 << zoomShift, 16, 16, 0, i << zoomShift, j << zoomShift, 0);
                }

            }
    }

    /**
     * Draws the overlay cells whose row is in frameCount..engine inclusive and whose column is in
     * posX-1..mapWidth+1. This gives one extra column on each side of the window used by
     * drawTiles.
     */
    public static final void drawObjects(Graphics g) {
        if (cells.size() > 0) {
            Enumeration enumeration = cells.keys();
            while (enumeration.hasMoreElements()) {
                Integer integer;
                TileCell2 bgtilecell;
                if ((bgtilecell = (TileCell2) cells.get(integer = (Integer) enumeration.nextElement())).offsetY >= app.instance.frameCount && bgtilecell.offsetY <= app.instance.engine && bgtilecell.offsetX >= app.instance.posX - 1 && bgtilecell.offsetX <= app.instance.mapWidth + 1) {
                    g.drawRegion(Resources.bannerImage, 0, bgtilecell.offsetZ << 4, 16, 16, 0, bgtilecell.offsetX << 4, bgtilecell.offsetY << 4, 0);
                }
            }
        }
    }

    /**
     * Converts pixel coordinates to a cell. Negative x, x past the map width, or an index outside
     * cellIndex counts as passable. Otherwise the cell is passable when bit value 2 of cellIndex
     * is set; for example, 6 passes and 4 does not. k is not read.
     */
    public static final boolean isPassable(int i, int j, int k) {
        int l;
        if (i >= 0 && (i >> zoomShift) < mapWidth
                && (l = (j >> zoomShift) * mapWidth + (i >> zoomShift)) >= 0 && l < cellIndex.length) {
            if ((cellIndex[l] & 2) == 2)
                return true;
            return false;
        }
        return true;
    }

    /**
     * Returns the object record for a pixel position. It returns null when the cell holds no
     * object or the computed index falls outside cellIndex.
     */
    public static final Point getObjectAt(int i, int j) {
        if ((j >> zoomShift) * mapWidth + (i >> zoomShift) < cellIndex.length && (j >> zoomShift) * mapWidth + (i >> zoomShift) >= 0) {
            if (cellIndex[(j >> zoomShift) * mapWidth + (i >> zoomShift)] >= 2000000000)
                return (Point) objects.elementAt(cellIndex[(j >> zoomShift) * mapWidth + (i >> zoomShift)] - 2000000000);
            else
                return null;
        } else {
            return null;
        }
    }
    /**
     * Returns the key itself for 1 to 5, and 0 for any other key.
     */
    private static int lookupValue(int key) {
        switch (key) {
            default:
                return 0;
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
        }
    }

    /**
     * Turns each char into char XOR keyShift XOR a position key that repeats every 7 chars. It
     * then reads the result as length-prefixed strings, where one char gives the length and the
     * next chars form the text. The interned strings are stored in strings starting at index.
     */
    private static void decodeStrings(String raw, int keyShift, String[] strings, int index) {
        char[] chars = raw.toCharArray();

        // Bước 1: Giải mã từng ký tự bằng XOR với khóa theo vị trí (chu kỳ 7)
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 32741;
                    break;
                case 1:
                    key = 8899;
                    break;
                case 2:
                    key = 37867;
                    break;
                case 3:
                    key = 33490;
                    break;
                case 4:
                    key = 54930;
                    break;
                case 5:
                    key = 25183;
                    break;
                default:
                    key = 31388;
                    break;
            }
            chars[i] ^= keyShift ^ key;
        }

        // Bước 2: Trích xuất chuỗi
        int i = 0;
        // Each loop pass uses up one length char plus that many chars. For example, a sequence
        // 2,a,b,1,c yields "ab" and then "c". A length that runs past the end of the array throws.
        for (int stringIndex = index; i < chars.length; stringIndex++) {
            char len = chars[i++];
            String str = new String(chars, i, len).intern();
            strings[stringIndex] = str;
            i += len;
        }
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void clears() {
    }
}
