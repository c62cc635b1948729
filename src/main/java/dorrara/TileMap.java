/*
 * Loads a map into static state, from a bundled resource or from a byte array: tile ids, per-tile
 * flags taken from tileLookup, overlay cells, map objects, link entries with label markers, and
 * monsters added to the display's sprite list. It then paints a minimap image with one pixel per
 * tile. drawTiles and drawOverlays paint the part of the map in the display's visible range,
 * isSolid tests a flag bit at a pixel position, and getEntryAt returns the link entry there.
 * loadMap must run before those four, since they read tiles, tileIndex, cells and entries.
 */
package dorrara;

import game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import unnamed.Static;

public final class TileMap {
    /**
     * Map size in tiles, each read as one byte by read(), so at most 255.
     */
    public static int mapWidth;
    public static int mapHeight;
    /**
     * Map size in pixels at 16 per tile; a map 30 tiles wide is 480 pixels wide.
     */
    public static int mapPixelWidth;
    public static int mapPixelHeight;
    public static Vector objects;
    public static Vector markers;
    /**
     * Raw tile id per cell at row*mapWidth+column; 255 marks an empty cell that is not drawn.
     */
    private static short[] tiles;
    /**
     * Per-cell value: the tileLookup flags for the tile id, or, for link cells, a link entry
     * position plus 2000000000.
     */
    public static int[] tileIndex;
    public static int[] tileLookup;
    public static Image mapImage;
    public static short mapId;
    public static byte renderState;
    public static int counter;
    /**
     * Overlay cells keyed by row*mapWidth+column, each holding its column, row and overlay id.
     */
    private static Hashtable cells;
    /**
     * Link entries in the order they were read, so position n matches the n that a link cell
     * stores in tileIndex.
     */
    private static Vector entries;
    public static boolean hasLinks;
    /**
     * Pixel-to-tile shift; 4 gives 16-pixel tiles, so pixel 37 lies in tile 2.
     */
    private static int tileShift;
    
    /**
     * Empties caches and the display's sprite and building lists, then adds back the player, and
     * its tileOffsetY when present, so the player stays in the sprite list; Sprite2.images gets
     * ten empty slots and counter returns to 0.
     */
    public static void resetMap() {
        GameResources.clearTitleImage();
        GameResources.clearTileCache();
        GameResources.resetAllCaches();
        GameResources.initPanels();
        entries.removeAllElements();
        Game.display.sprites.removeAllElements();
        Game.display.buildings.removeAllElements();
        Game.display.sprites.addElement(Game.display.player);
        if (Game.display.player.tileOffsetY != null) {
            Game.display.sprites.addElement(Game.display.player.tileOffsetY);
        }
        Sprite2.images = new Image[10];
        TileMap.counter = 0;
    }
    
    /**
     * Reads map i from array, or from the resource named strings[0] followed by i when array is
     * null. The order is: size, tiles, rectangular overlay blocks, single overlay cells, objects,
     * link flag, link entries, then monsters. Earlier map data is cleared first. Any exception
     * stops the read and calls notifyDestroyed; the viewport update and cost-map sizing after the
     * try block still run.
     */
    public static void loadMap(final int i, final byte[] array) {
        try {
            GameResources.portraitImage = null;
            GameResources.loadBackground(i);
            TileMap.tiles = null;
            TileMap.mapImage = null;
            TileMap.tileIndex = null;
            TileMap.objects.removeAllElements();
            TileMap.markers.removeAllElements();
            entries.removeAllElements();
            TileMap.mapId = (short)i;
            DataInputStream dataInputStream = null;
            InputStream inputStream = null;
            if (array == null) {
                inputStream = "".getClass().getResourceAsStream(new StringBuffer(TileMap.strings[0]).append(i).toString());
                dataInputStream = new DataInputStream(inputStream);
            }
            else {
                inputStream = new ByteArrayInputStream(array);
                dataInputStream = new DataInputStream(inputStream);
            }

            TileMap.mapWidth = dataInputStream.read();
            TileMap.mapHeight = dataInputStream.read();
            TileMap.mapPixelWidth = TileMap.mapWidth << 4;
            TileMap.mapPixelHeight = TileMap.mapHeight << 4;
            TileMap.tiles = new short[TileMap.mapWidth * TileMap.mapHeight];
            TileMap.cells.clear();

            TileMap.tileIndex = new int[TileMap.mapWidth * TileMap.mapHeight];
            for (int j = 0; j < TileMap.mapWidth * TileMap.mapHeight; ++j) {
                
                // A byte of 254 is stored as 255, so both values mean an empty cell.
                TileMap.tiles[j] = (short)dataInputStream.read();
                if (TileMap.tiles[j] == 254) {
                    TileMap.tiles[j] = 255;
                }
                // Only ids inside tileLookup get flags; other cells keep 0 in tileIndex.
                if (TileMap.tiles[j] != 255 && TileMap.tiles[j] != -1 && TileMap.tiles[j] < TileMap.tileLookup.length) {
                    TileMap.tileIndex[j] = TileMap.tileLookup[TileMap.tiles[j]];
                }
            }
            int k = 0;
            // Overlay blocks are read as start column k, start row, width and height, followed by
            // width*height cell bytes row by row, until a start column of 255. A block at column
            // 2, row 3, width 2, height 1 reads two bytes, for cells (2,3) and (3,3); a cell byte
            // of 255 leaves that cell without an overlay.
            while ((k = dataInputStream.read()) != 255) {
                final int read = dataInputStream.read();
                final int read2 = dataInputStream.read();
                final int read3 = dataInputStream.read();
                for (int l = read; l < read + read3; ++l) {
                    for (int n = k; n < k + read2; ++n) {
                        final short z;
                        if ((z = (short)dataInputStream.read()) != 255) {
                            final ShortVector shortVector = new ShortVector();
                            shortVector.y = (short)l;
                            shortVector.x = (short)n;
                            shortVector.z = z;
                            TileMap.cells.put(new Integer(l * TileMap.mapWidth + n), shortVector);
                        }
                    }
                }
            } 
            // Single overlay cells come as column, row, value triples, ending at a column of 255;
            // Hashtable.put makes a later cell replace an earlier one with the same key.
            while ((k = dataInputStream.read()) != 255) {
                final int read4 = dataInputStream.read();
                final short z;
                if ((z = (short)dataInputStream.read()) != 255) {
                    final ShortVector shortVector2 = new ShortVector();
                    shortVector2.y = (short)read4;
                    shortVector2.x = (short)k;
                    shortVector2.z = z;
                    TileMap.cells.put(new Integer(read4 * TileMap.mapWidth + k), shortVector2);
                }
            }
            final Vector vector = new Vector();
            // Each object is a type plus two bytes, and the list ends at a type of 254 or 255.
            // Java evaluates the two read() arguments left to right, so their stream order matches
            // the constructor's parameter order.
            while (true) {
                int read5 = dataInputStream.read();
                if (read5 == 254)
                {
                    read5 = 255;
                }
                if (read5 == 255) {
                    break;
                }
                vector.addElement(new MapSprite(read5, dataInputStream.read(), dataInputStream.read()));
            }
            for (int n2 = 0; n2 < vector.size(); ++n2) {
                TileMap.objects.addElement(vector.elementAt(n2));
            }
            // The link flag is true only for a byte of exactly 1.
            TileMap.hasLinks = (dataInputStream.read() == 1);
            // Link entry count; each entry is column, row, two bytes of a little-endian short,
            // then two more bytes.
            final int read6 = dataInputStream.read();
            final Vector vector2 = new Vector();
            final Vector vector3 = new Vector();
            // n3 marks that a group of link cells is open, n4 and n5 hold the group's first column
            // and row, and x and y hold the last cell added; vector2 and vector3 keep the group's
            // columns and rows as decimal strings.
            int n3 = -1;
            int n4 = -1;
            int n5 = -1;
            int y = 0;
            int x = 0;
            for (int n7 = 0; n7 < read6; ++n7) {
                final int read7 = dataInputStream.read();
                final int read8 = dataInputStream.read();
                if (n3 == -1) {
                    n4 = read7;
                    n5 = read8;
                    n3 = 0;
                    vector2.addElement(new StringBuffer().append(read7).toString());
                    vector3.addElement(new StringBuffer().append(read8).toString());
                    x = read7;
                    y = read8;
                }
                else if (read7 == n4 && read8 != n5 && GameScreen.absDelta(read8 - y) <= 1) {
                    vector2.addElement(new StringBuffer().append(read7).toString());
                    vector3.addElement(new StringBuffer().append(read8).toString());
                    x = read7;
                    y = read8;
                }
                else if (read8 == n5 && read7 != n4 && read7 - x <= 1) {
                    vector2.addElement(new StringBuffer().append(read7).toString());
                    vector3.addElement(new StringBuffer().append(read8).toString());
                    x = read7;
                    y = read8;
                }
                else if (read7 != n4 && read8 != n5 || GameScreen.absDelta(read8 - y) > 1 || read7 - x > 1) {
                    // The current group of link cells ended: place a marker at its centre
                    int minValue = minValue(vector2);
                    int minValue2 = minValue(vector3);
                    int n8;
                    int n9;
                    // With several cells the marker sits at the pixel midpoint of the min and max
                    // columns and rows, so columns 4 to 6 give (4+6)*16/2 = 80; a single cell
                    // gives its top-left pixel.
                    if (vector2.size() > 1) {
                        n8 = (minValue + maxValue(vector2)) * 16 / 2;
                        n9 = (minValue2 + maxValue(vector3)) * 16 / 2;
                    }
                    else {
                        n8 = minValue << 4;
                        n9 = minValue2 << 4;
                    }
                    int n10 = 0;
                    // On maps at least 20 by 20 the marker is pushed inward. Within 3 columns of
                    // the left edge it moves 32 right and 16 up; within 3 columns of the right
                    // edge it moves 32 left and 16 up; otherwise it gets an 8-pixel x offset. The
                    // row test then moves it 32 down near the top 4 rows or 32 up near the bottom,
                    // replacing that offset with 4 or -5; otherwise it moves 24 down.
                    if (TileMap.mapWidth >= 20 && TileMap.mapHeight >= 20) {
                        if (n8 / 16 < 3) {
                            n8 += 32;
                            n9 -= 16;
                        }
                        else if (n8 / 16 >= TileMap.mapWidth - 3) {
                            n8 -= 32;
                            n9 -= 16;
                        }
                        else {
                            n10 = 8;
                        }
                        if (n9 / 16 < 4) {
                            n9 += 32;
                            n10 = 4;
                        }
                        else if (n9 / 16 > TileMap.mapHeight - 4) {
                            n9 -= 32;
                            n10 = -5;
                        }
                        else {
                            n9 += 24;
                        }
                    }
                    TileMap.markers.addElement(new LabeledIcon(TileMap.strings[1], n8 + n10, n9));
                    vector2.removeAllElements();
                    vector3.removeAllElements();
                    n4 = read7;
                    n5 = read8;
                    x = read7;
                    y = read8;
                    n3 = 0;
                    vector2.addElement(new StringBuffer().append(read7).toString());
                    vector3.addElement(new StringBuffer().append(read8).toString());
                }
                // Link cells store the entry index offset by 2000000000
                if (read7 >= 0 && read7 < TileMap.mapWidth && read8 >= 0 && read8 < TileMap.mapHeight) {
                    // Coordinates outside the map skip the mark, but the entry below is still
                    // appended, keeping positions in entries aligned with n7.
                    TileMap.tileIndex[read8 * TileMap.mapWidth + read7] = n7 + 2000000000;
                }
                
                // The two bytes form a little-endian signed short: 0x34 then 0x12 give 0x1234 =
                // 4660, and 0xFF, 0xFF give -1.
                final int[] array2 = new int[2];
                array2[0] = dataInputStream.read();
                array2[1] = dataInputStream.read();
                int n11 = 0;
                for (int n12 = 1; n12 >= 0; --n12) {
                    n11 = (short)((short)(n11 << 8) | (0xFF & array2[n12]));
                }
                final int read9 = dataInputStream.read();
                final int read10 = dataInputStream.read();
                final Particle2 particle2 = new Particle2(n11, read9, read10);
                TileMap.entries.addElement(particle2);
            }
            // A group is closed only when a later cell breaks it, so the last group gets its
            // marker here with the same placement, except that the row edge tests use 3 rows
            // instead of 4. With no link entries both vectors are empty, minValue returns 10000,
            // and the marker starts at pixel 160000 on each axis.
            final int minValue3 = minValue(vector2);
            final int minValue4 = minValue(vector3);
            int n9;
            int n8;
            if (vector2.size() > 1) {
                n8 = (minValue3 + maxValue(vector2)) * 16 / 2;
                n9 = (minValue4 + maxValue(vector3)) * 16 / 2;
            }
            else {
                n8 = minValue3 << 4;
                n9 = minValue4 << 4;
            }
            int n14 = 0;
            if (TileMap.mapWidth >= 20 && TileMap.mapHeight >= 20) {
                if (n8 / 16 < 3) {
                    n8 += 32;
                    n9 -= 16;
                }
                else if (n8 / 16 >= TileMap.mapWidth - 3) {
                    n8 -= 32;
                    n9 -= 16;
                }
                else {
                    n14 = 8;
                }
                if (n9 / 16 < 3) {
                    n9 += 32;
                    n14 = 4;
                }
                else if (n9 / 16 > TileMap.mapHeight - 3) {
                    n9 -= 32;
                    n14 = -5;
                }
                else {
                    n9 += 24;
                }
            }
            final LabeledIcon labeledIcon = new LabeledIcon(TileMap.strings[1], n8 + n14, n9);
            TileMap.markers.addElement(labeledIcon);
            // Monster count, followed by three bytes per monster; these bytes are read only when
            // Game.display exists, and nothing is read after them.
            final int read11 = dataInputStream.read();
            final ResourcePack resourcePack = new ResourcePack(TileMap.strings[2], null);
            if (Game.display != null) {
                for (int n15 = 0; n15 < read11; ++n15) {
                    final MonsterSprite monsterSprite = new MonsterSprite(dataInputStream.read(), dataInputStream.read(), dataInputStream.read(), resourcePack);
                    // A highlight with the same typeIndex moves to that monster's idX and idY.
                    if (GameScreen.highlight != null && GameScreen.highlight.typeIndex == monsterSprite.typeIndex) {
                        GameScreen.highlight.x = monsterSprite.idX;
                        GameScreen.highlight.y = monsterSprite.idY;
                    }
                    Game.display.sprites.addElement(monsterSprite);
                }
            }
            resourcePack.close();
            ResourcePack.release();
            // Minimap with one pixel per tile, each copied from footerOverlay at column 0 and at a
            // row equal to the overlay value or the tile id, so footerOverlay serves as a colour
            // table with one row per id. An overlay cell takes precedence over the tile below it,
            // and empty tiles without an overlay stay unpainted.
            final Graphics graphics = (TileMap.mapImage = Image.createImage(TileMap.mapWidth, TileMap.mapHeight)).getGraphics();
            for (int n16 = 0; n16 < TileMap.mapWidth; ++n16) {
                for (int n17 = 0; n17 < TileMap.mapHeight; ++n17) {
                    ShortVector shortVector;
                    if (TileMap.cells.get(new Integer(n17 * TileMap.mapWidth + n16)) != null) {
                        shortVector = (ShortVector)TileMap.cells.get(new Integer(n17 * TileMap.mapWidth + n16));
                        graphics.drawRegion(GameResources.footerOverlay, 0, shortVector.z, 1, 1, 0, shortVector.x, shortVector.y, 0);
                    }
                    else {
                        int n18;
                        if ((n18 = TileMap.tiles[n17 * TileMap.mapWidth + n16]) != 255) {
                            graphics.drawRegion(GameResources.footerOverlay, 0, n18, 1, 1, 0, n16, n17, 0);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            // Builds a message from the map number and the exception, then calls notifyDestroyed
            // on the MIDlet.
            new StringBuffer(TileMap.strings[3]).append(i).append(TileMap.strings[4]).append(ex.toString()).toString();
            GameMidlet.instance.notifyDestroyed();
        }
        // Runs even after a failed load, refreshing the display's viewport for the new map.
        if (Game.display != null) {
            Game.display.updateViewport();
        }
        // On devices with pointer events, costMap gets one byte per visible tile, with each side
        // capped at the map size; a 15 by 12 view on a 10 by 40 map gives 10 by 12.
        if (((Canvas)Game.canvas).hasPointerEvents()) {
            int viewWidth = GameScreen.viewWidth;
            if (viewWidth > TileMap.mapWidth) {
                viewWidth = TileMap.mapWidth;
            }
            int viewHeight = GameScreen.viewHeight;
            if (viewHeight > TileMap.mapHeight) {
                viewHeight = TileMap.mapHeight;
            }
            GameScreen.costMap = new byte[viewWidth][viewHeight];
        }
    }
    
    /**
     * Largest value among the decimal strings, or -10 for an empty vector.
     */
    private static int maxValue(final Vector vector) {
        int max = -10;
        for (int i = 0; i < vector.size(); ++i) {
            final int int1 = Integer.parseInt((String)vector.elementAt(i));
            if (max < int1) {
                max = int1;
            }
        }
        return max;
    }
    
    /**
     * Smallest value among the decimal strings, or 10000 for an empty vector.
     */
    private static int minValue(final Vector vector) {
        int min = 10000;
        for (int i = 0; i < vector.size(); ++i) {
            final int int1 = Integer.parseInt((String)vector.elementAt(i));
            if (min > int1) {
                min = int1;
            }
        }
        return min;
    }
    
    /**
     * Codes 3 to 10 set renderState to 1 to 8, code 202 sets it to 9, and codes 0, 70 and 80 reset
     * it to 0; the other listed codes and any unlisted code leave it unchanged.
     */
    public static void setState(final int i) {
        switch (i) {
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                TileMap.renderState = 1;
                break;
            }
            case 4: {
                TileMap.renderState = 2;
                break;
            }
            case 5: {
                TileMap.renderState = 3;
                break;
            }
            case 6: {
                TileMap.renderState = 4;
                break;
            }
            case 7: {
                TileMap.renderState = 5;
                break;
            }
            case 8: {
                TileMap.renderState = 6;
                break;
            }
            case 9: {
                TileMap.renderState = 7;
                break;
            }
            case 10: {
                TileMap.renderState = 8;
                break;
            }
            case 11: {
                break;
            }
            case 100: {
                break;
            }
            case 70: {
                TileMap.renderState = 0;
                break;
            }
            case 101: {
                break;
            }
            case 102: {
                break;
            }
            case 80: {
                TileMap.renderState = 0;
                break;
            }
            case 110: {
                break;
            }
            case 111: {
                break;
            }
            case 112: {
                break;
            }
            case 202: {
                TileMap.renderState = 9;
                break;
            }
            case 0: {
                TileMap.renderState = 0;
                break;
            }
        }
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int getStepValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }  
            default: {
                return 0;
            }    
        }
    }
    
    /**
     * Draws the tiles in columns from scrollX up to but not including selectedIndex and in rows
     * from scrollOffset up to but not including pageIndex, so those display fields must stay
     * inside the map. Tile id i is taken from portraitImage at y = i*16 with a 16 by 16 region, so
     * id 3 reads rows 48 to 63. Empty cells (255) are skipped.
     */
    public static final void drawTiles(Graphics g) {
        if (tiles != null) {
            int drawX, drawY;
            for (int x = Game.display.scrollX; x < Game.display.selectedIndex; x++) {
                for (int y = Game.display.scrollOffset; y < Game.display.pageIndex; y++) {
                    int i;
                    
                    if ((i = tiles[y * mapWidth + x]) != 255) {
                        drawX = x << tileShift;
                        drawY = y << tileShift;
                        g.drawRegion(GameResources.portraitImage, 0, i<<tileShift, 16, 16, 0, drawX, drawY, 0);
                    }
                }
            }
        }
    }
    
    /**
     * Draws every overlay cell whose row lies from scrollOffset to pageIndex inclusive and whose
     * column lies within one tile outside scrollX to selectedIndex, taking id z from portraitImage
     * at y = z*16; Hashtable enumeration decides the drawing order.
     */
    public static final void drawOverlays(final Graphics graphics) {
        if (TileMap.cells.size() > 0) {
            final Enumeration keys = TileMap.cells.keys();
            while (keys.hasMoreElements()) {
                final Integer key = (Integer) keys.nextElement();
                final ShortVector shortVector;
                if (((shortVector = (ShortVector) TileMap.cells.get(key)).y < Game.display.scrollOffset || shortVector.y > Game.display.pageIndex) 
                    || ((shortVector.x < Game.display.scrollX - 1 || shortVector.x > Game.display.selectedIndex + 1)))  {
                    continue;
                }
                graphics.drawRegion(GameResources.portraitImage, 0, shortVector.z << 4, 16, 16, 0, shortVector.x << 4, shortVector.y << 4, 0);

            }
        }
    }
    
    /**
     * Takes pixel coordinates and tests bit 0x2 of the cell's tileIndex value. A negative x, a
     * column past the map width, or an index outside tileIndex counts as solid; pixel (40, 20) on
     * a map 30 tiles wide checks index 1*30+2 = 32.
     */
    public static final boolean isSolid(final int n, final int n2, final int n3) {
        final int n4 = (n2 >> TileMap.tileShift) * TileMap.mapWidth + (n >> TileMap.tileShift);
        if (n >= 0 && (n >> TileMap.tileShift) < TileMap.mapWidth && n4 >= 0) {
            if (n4 < TileMap.tileIndex.length) {
                return (TileMap.tileIndex[n4] & 0x2) == 0x2;
            }
        }
        return true;
    }
    
    /**
     * Returns the link entry at a pixel position when the cell's tileIndex value is at least
     * 2000000000, using that value minus 2000000000 as the position in entries; any other cell, or
     * an index outside tileIndex, gives null.
     */
    public static final Particle2 getEntryAt(final int n, final int n2) {
        if ((n2 >> TileMap.tileShift) * TileMap.mapWidth + (n >> TileMap.tileShift) < TileMap.tileIndex.length) {
            if ((n2 >> TileMap.tileShift) * TileMap.mapWidth + (n >> TileMap.tileShift) >= 0) {
                if (TileMap.tileIndex[(n2 >> TileMap.tileShift) * TileMap.mapWidth + (n >> TileMap.tileShift)] >= 2000000000) {
                    return (Particle2)TileMap.entries.elementAt(TileMap.tileIndex[(n2 >> TileMap.tileShift) * TileMap.mapWidth + (n >> TileMap.tileShift)] - 2000000000);
                }
            }
        }
        return null;
    }

    /**
     * Five strings filled at class initialization and used as the map resource prefix, the marker
     * label, the resource pack name, and the two parts of the error message.
     */
    private static String[] strings;
    
    static {
        Static.regClass(66);
        // Class initialization sets up the collections and defaults that loadMap and the drawing
        // methods rely on.
        cinitclone();
    }

    /**
     * Fills strings and sets the collections and starting values: empty vectors and cell table,
     * mapId 0, renderState -1, counter 0, and tileShift 4.
     */
    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 65246, strings, 0);
        "".toCharArray()[23] ^= 0x37c7;
        int filler = 0x13241241;
        objects = new Vector();
        markers = new Vector();
        mapId = 0;
        renderState = -1;
        counter = 0;
        cells = new Hashtable();
        entries = new Vector();
        tileShift = 4;
    }

    // Decodes length-prefixed strings XOR-masked with a rotating key into the target array
    private static void decodeStrings(String s, int key, String[] target, int offset) {
        // Each char is XORed with key and with one of seven masks chosen by position mod 7, so
        // index 9 uses the case 2 mask.
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 32741;
                    break;
                case 1:
                    mask = 8899;
                    break;
                case 2:
                    mask = 37867;
                    break;
                case 3:
                    mask = 33490;
                    break;
                case 4:
                    mask = 54930;
                    break;
                case 5:
                    mask = 25183;
                    break;
                default:
                    mask = 31388;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int index = 0;
        int slot = offset;
        // After unmasking, each char read as a length is followed by that many chars, which form
        // one interned string; slots fill upward from offset.
        while (index < chars.length) {
            char length = chars[index];
            index++;
            target[slot] = new String(chars, index, length).intern();
            index += length;
            slot++;
        }
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public static void clears() {
    }
}
