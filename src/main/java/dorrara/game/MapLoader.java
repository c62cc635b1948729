/*
 * Loads one map at a time into static state shared by the game's drawing and collision code.
 * loadMap reads a byte stream, from a class resource or a supplied array, in fixed order: size,
 * base tiles, overlay blocks, single overlay cells, spawn sprites, a flag, objects, then entities.
 * It finishes by rendering a one-pixel-per-cell minimap. isBlocked and getMapObject index the
 * cellRefs array that loadMap fills, so they need a completed load, and loadMap itself needs
 * tileImageIndex assigned first. resetState clears per-level entity and resource state, and
 * setMode records a mode byte from an event code.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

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
     * Map width in cells, read as one unsigned byte. pixelWidth and pixelHeight are the cell
     * counts times 16, so 30 cells give 480 pixels.
     */
    public static int mapWidth;

    public static int mapHeight;

    public static int pixelWidth;

    public static int pixelHeight;

    public static Vector spawns;

    public static Vector labels;

    /**
     * Base layer in row-major order, indexed by row * mapWidth + col. A value of 255 marks an
     * empty cell that is not drawn.
     */
    private static short[] tiles;

    /**
     * Per-cell value parallel to tiles. A plain cell holds a tileImageIndex entry, and isBlocked
     * treats the cell as solid when bit value 2 is set. An object cell holds 2000000000 plus the
     * object's index, which getMapObject decodes.
     */
    public static int[] cellRefs;

    /**
     * Lookup from tile id to cellRefs value. loadMap reads it for every non-empty tile, so it must
     * be set before loading. Ids at or past its length leave the cell at 0.
     */
    public static int[] tileImageIndex;

    public static Image mapImage;

    public static short mapId;

    public static byte mode;

    public static int phase;

    /**
     * Overlay cells keyed by Integer(row * mapWidth + col). A later entry for the same cell
     * replaces an earlier one.
     */
    private static Hashtable cellMap;

    /**
     * Point3 objects in stream order. An object cell's cellRefs value minus 2000000000 is its
     * index here.
     */
    private static Vector mapObjects;

    public static boolean enabledFlag;

    /**
     * Cells are 1 << 4 = 16 pixels, so shifting a pixel coordinate right by this gives its cell.
     */
    private static int tileShift;

    // String catalog
    private static String[] stringTable;

    static {
        Static.regClass(66);
        initStatics();
    }

    public static void initStatics() {
        // Filled by decodeStrings. Slot 0 prefixes the map resource path, 1 is the object label
        // text, 2 names the entity archive, and 3 and 4 frame the load error message.
        stringTable = new String[5];
        decodeStrings("", 0xFEDE, stringTable, 0);
        "".toCharArray()[23] ^= 0x37C7;
        int loopIndex = (4900 << 16) | 4673;
        spawns = new Vector();
        labels = new Vector();
        mapId = (short) 0;
        // -1 means no mode has been set yet; setMode assigns values from 0 to 9.
        mode = (byte) -1;
        phase = 0;
        cellMap = new Hashtable();
        mapObjects = new Vector();
        tileShift = 4;
    }

    public static void clears() {
    }

    /**
     * Clears resource caches and sessions, then rebuilds the entity list so the player is element
     * 0, followed by its levelTimes entity when that is present. Object records and pending
     * entries are dropped, and a fresh ten-slot sprite image array is installed.
     */
    public static void resetState() {
        Resources.clearOverlay();
        Resources.clearCache();
        Resources.resetSessions();
        Resources.ensureSlotImages();
        mapObjects.removeAllElements();
        Game.display.entities.removeAllElements();
        Game.display.pendingEntries.removeAllElements();
        Game.display.entities.addElement(Game.display.player);
        if (Game.display.player.levelTimes != null)
            Game.display.entities.addElement(Game.display.player.levelTimes);
        SpriteAnimation.images = new Image[10];
        phase = 0;
    }

    /**
     * Reads map i from the resource named stringTable[0] + i when bs is null, otherwise from bs.
     * The previous tiles, minimap, cell values, spawns, labels and objects are dropped first, so a
     * failed load does not leave the old map's arrays in place.
     */
    public static void loadMap(int i, byte[] bs) {
        try {
            Resources.loadingImage = null;
            Resources.loadLoadingScreen(i);
            tiles = null;
            mapImage = null;
            cellRefs = null;
            spawns.removeAllElements();
            labels.removeAllElements();
            mapObjects.removeAllElements();
            mapId = (short) i;
            DataInputStream dateStream_;
            if (bs == null) {
                InputStream resourceStream = "".getClass().getResourceAsStream(new StringBuffer(stringTable[0]).append(i).toString());
                dateStream_ = new DataInputStream(resourceStream);
            } else {
                ByteArrayInputStream byteStream = new ByteArrayInputStream(bs);
                dateStream_ = new DataInputStream(byteStream);
            }
            // read() returns 0 to 255, or -1 at the end of the stream.
            mapWidth = dateStream_.read();
            mapHeight = dateStream_.read();
            pixelWidth = mapWidth << 4;
            pixelHeight = mapHeight << 4;
            tiles = new short[mapWidth * mapHeight];
            cellMap.clear();
            cellRefs = new int[mapWidth * mapHeight];
            int cell = 0;
            // Each cell is one byte. A value of 254 is folded into 255 (empty). A -1 read past the
            // end of the stream stays -1, and its cellRefs entry is left at 0.
            while (cell < mapWidth * mapHeight) {
                tiles[cell] = (short) dateStream_.read();

                if (tiles[cell] == 254)
                    tiles[cell] = (short) 255;
                if (tiles[cell] != 255 && tiles[cell] != -1
                        && tiles[cell] < tileImageIndex.length)
                    cellRefs[cell] = tileImageIndex[tiles[cell]];
                cell++;
            }

            // rectangular blocks of overlay cells
            int startX;
            // Block records are start column, start row, width, height, then width * height tile
            // bytes row by row; a start column of 255 ends the list. For a 2 by 2 block at (5, 3),
            // the four tile bytes fill keys 3*w+5, 3*w+6, 4*w+5 and 4*w+6. A tile byte of 255
            // leaves that cell without an overlay.
            while ((startX = dateStream_.read()) != 255) {
                int startY = dateStream_.read();
                int blockWidth = dateStream_.read();
                int blockHeight = dateStream_.read();
                int row = startY;
                while (row < startY + blockHeight) {
                    int col = startX;
                    while (col < startX + blockWidth) {
                        short tile;
                        if ((tile = (short) dateStream_.read()) != 255) {
                            ShortBounds bounds;
                            (bounds = new ShortBounds()).row = (short) row;
                            bounds.col = (short) col;
                            bounds.tile = tile;
                            cellMap.put(new Integer(row * mapWidth + col), bounds);
                        }
                        col++;
                    }
                    row++;
                }
            }

            // single overlay cells
            int cellX;
            // Single-cell records are column, row, tile, and the list ends at a column byte of
            // 255. A tile of 255 adds nothing.
            while ((cellX = dateStream_.read()) != 255) {
                int cellY = dateStream_.read();
                short tile;
                if ((tile = (short) dateStream_.read()) != 255) {
                    ShortBounds bounds;
                    (bounds = new ShortBounds()).row = (short) cellY;
                    bounds.col = (short) cellX;
                    bounds.tile = tile;
                    cellMap.put(new Integer(cellY * mapWidth + cellX), bounds);
                }
            }

            // Sprite records are type, x, y, and a type of 254 or 255 ends the list. They are
            // collected first and then appended to spawns, which was emptied above.
            Vector vector = new Vector();
            while (true) {
                int spriteType;
                if ((spriteType = dateStream_.read()) == 254) {
                    spriteType = 255;
                }
                if (spriteType == 255) {
                    break;
                }
                int spriteX = dateStream_.read();
                int spriteY = dateStream_.read();
                vector.addElement(new MapSprite(spriteType, spriteX, spriteY));
            }
            int index = 0;
            while (index < vector.size()) {
                spawns.addElement(vector.elementAt(index));
                index++;
            }
            // Only a byte of exactly 1 sets the flag.
            enabledFlag = dateStream_.read() == 1 ? true : false;
            // Each object record is x, y, two id bytes, then two more bytes stored in the Point3.
            int objectCount = dateStream_.read();
            Vector xs = new Vector();
            Vector ys = new Vector();
            int groupState = -1;
            int groupX = -1;
            int groupY = -1;
            int lastY = 0;
            int lastX = 0;
            index = 0;

            // adjacent object cells form runs; one label is placed per run
            while (index < objectCount) {
                int x = dateStream_.read();
                int y = dateStream_.read();

                // A run starts at its first cell (groupX, groupY). A cell in the same column
                // within one row of the last cell extends a vertical run. A cell in the same row
                // whose column is no more than one past the last cell's extends a horizontal run.
                // Anything else closes the run, places its label and starts a new run at this
                // cell. For cells (5,3), (6,3), (7,3), (2,9), the first three form one run and the
                // fourth closes it.
                if (groupState == -1) {
                    groupX = x;
                    groupY = y;
                    groupState = 0;
                    xs.addElement(new StringBuffer(String.valueOf(x)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(y)).toString());
                    lastX = x;
                    lastY = y;
                } else if (x == groupX && y != groupY &&
                        GameScreen2.abs(y - lastY) <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(x)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(y)).toString());
                    lastX = x;
                    lastY = y;
                } else if (y == groupY && x != groupX &&
                        x - lastX <= 1) {
                    xs.addElement(new StringBuffer(String.valueOf(x)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(y)).toString());
                    lastX = x;
                    lastY = y;
                } else if (x != groupX && y != groupY ||
                        GameScreen2.abs(y - lastY) > 1 ||
                        x - lastX > 1) {
                    // The label goes at the pixel midpoint of the run's bounding box, or at the
                    // top-left pixel of a single cell. For the run above, labelX = 16 * (5 + 7) /
                    // 2 = 96 and labelY = 16 * (3 + 3) / 2 = 48.
                    int minX = minValue(xs);
                    int minY = minValue(ys);
                    int labelX;
                    int labelY;
                    if (xs.size() > 1) {
                        int sumX = 16 * (minX + maxValue(xs));
                        int sumY = 16 * (minY + maxValue(ys));
                        labelX = sumX / 2;
                        labelY = sumY / 2;
                    } else {
                        labelX = minX << 4;
                        labelY = minY << 4;
                    }
                    int offset = 0;
                    // On maps of at least 20 by 20 cells, the label is moved inward near the
                    // edges. Within three columns of the left or right edge it shifts 32 pixels
                    // toward the centre and 16 up; otherwise it gets an extra 8 to the right.
                    // Within four rows of the top it moves 32 down and the offset becomes 4; past
                    // mapHeight - 4 it moves 32 up with offset -5; otherwise it moves 24 down. On
                    // a 30 by 30 map the example run ends at (100, 80).
                    if (mapWidth >= 20 && mapHeight >= 20) {
                        if (labelX / 16 < 3) {
                            labelX += 32;
                            labelY -= 16;
                        } else if (labelX / 16 >= mapWidth - 3) {
                            labelX -= 32;
                            labelY -= 16;
                        } else
                            offset = 8;
                        if (labelY / 16 < 4) {
                            labelY += 32;
                            offset = 4;
                        } else if (labelY / 16 > mapHeight - 4) {
                            labelY -= 32;
                            offset = -5;
                        } else
                            labelY += 24;
                    }
                    FloatingLabel label = new FloatingLabel(stringTable[1], labelX + offset, labelY);
                    labels.addElement(label);
                    xs.removeAllElements();
                    ys.removeAllElements();
                    // The current cell becomes the first cell of the new run.
                    groupX = x;
                    groupY = y;
                    lastX = x;
                    lastY = y;
                    groupState = 0;
                    xs.addElement(new StringBuffer(String.valueOf(x)).toString());
                    ys.addElement(new StringBuffer(String.valueOf(y)).toString());
                }
                // Only in-map cells are marked. The value is the object's index plus 2000000000,
                // matching the Point3 added below at that same index.
                if (x >= 0 && x < mapWidth && y >= 0 && y < mapHeight)
                    cellRefs[y * mapWidth + x] = index + 2000000000;
                int[] idBytes = new int[2];
                idBytes[0] = dateStream_.read();
                idBytes[1] = dateStream_.read();
                // 16-bit little-endian id, sign-extended
                int objectId = 0;
                // The high byte (k = 1) is shifted in first, then the low byte. Bytes 0x34, 0x12
                // give 0x1234 = 4660, and 0xFE, 0xFF give -2 through the short casts.
                for (int k = 1; k >= 0; k--) {
                    objectId = (short) ((short) (objectId << 8) | 0xFF & idBytes[k]);
                }
                int objX = dateStream_.read();
                int objY = dateStream_.read();
                Point3 point = new Point3(objectId, objX, objY);
                mapObjects.addElement(point);
                index++;
            }


            // The last run is closed after the loop with the same placement, except that the top
            // and bottom bands are three rows instead of four. With no objects, xs is empty, so
            // minValue returns 0x2110 and a label is still added at 0x2110 << 4 = 135424 on both
            // axes before edge adjustments.
            int minX = minValue(xs);
            int minY = minValue(ys);
            int labelX;
            int labelY;
            if (xs.size() > 1) {
                int sumX = 16 * (minX + maxValue(xs));
                int sumY = 16 * (minY + maxValue(ys));
                labelX = sumX / 2;
                labelY = sumY / 2;
            } else {
                labelX = minX << 4;
                labelY = minY << 4;
            }
            int offset = 0;
            if (mapWidth >= 20 && mapHeight >= 20) {
                if (labelX / 16 < 3) {
                    labelX += 32;
                    labelY -= 16;
                } else if (labelX / 16 >= mapWidth - 3) {
                    labelX -= 32;
                    labelY -= 16;
                } else
                    offset = 8;
                if (labelY / 16 < 3) {
                    labelY += 32;
                    offset = 4;
                } else if (labelY / 16 > mapHeight - 3) {
                    labelY -= 32;
                    offset = -5;
                } else
                    labelY += 24;
            }
            FloatingLabel label = new FloatingLabel(stringTable[1], labelX + offset, labelY);
            labels.addElement(label);
            // Entity records are three bytes each, passed to WorldObject together with the
            // archive. They are read only when Game.display exists.
            int entityCount = dateStream_.read();

            ResourceArchive rsFile = new ResourceArchive(stringTable[2], null);
            if (Game.display != null) {
                index = 0;
                while (index < entityCount) {
                    WorldObject entity = new WorldObject(dateStream_.read(),
                            dateStream_.read(), dateStream_.read(),
                            rsFile);
                    // An entity whose type matches the pending spawn point moves that spawn point
                    // to the entity's tile.
                    if (GameScreen2.spawnPoint != null &&
                            GameScreen2.spawnPoint.type == entity.type) {
                        GameScreen2.spawnPoint.tileX = entity.idX;
                        GameScreen2.spawnPoint.tileY = entity.idY;
                    }
                    Game.display.entities.addElement(entity);
                    index++;
                }
            }
            // The archive is closed and released whether or not entities were read.
            rsFile.close();
            ResourceArchive.releaseInstance();
            // The minimap has one pixel per cell, drawn column by column. An overlay cell wins
            // over the base tile, and each pixel is copied from column 0 of resourceImage at the
            // row equal to the tile id. Empty base cells stay unpainted.
            Graphics graphics = (mapImage = Image.createImage(mapWidth,
                    mapHeight)).getGraphics();
            int col = 0;
            while (col < mapWidth) {
                int row = 0;
                while (row < mapHeight) {
                    if (cellMap.get(new Integer(row * mapWidth + col)) != null) {
                        Integer val = new Integer(row * mapWidth + col);
                        ShortBounds bounds = (ShortBounds) cellMap.get(val);
                        graphics.drawRegion(Resources.resourceImage, 0,
                                bounds.tile, 1, 1, 0,
                                bounds.col, bounds.row, 0);
                    } else {
                        short tileId;
                        if ((tileId = tiles[row * mapWidth + col]) != 255) {
                            graphics.drawRegion(Resources.resourceImage, 0,
                                    tileId, 1, 1, 0,
                                    col, row, 0);
                        }
                    }
                    row++;
                }
                col++;
            }
        } catch (Exception exception) {
            // Any exception while reading or drawing ends the MIDlet through notifyDestroyed.
            String msg = new StringBuffer(stringTable[3]).append(i).
                    append(stringTable[4]).
                    append(exception.toString()).toString();
            GameMidlet.instance.notifyDestroyed();
        }
        // Runs after the load whether or not it succeeded.
        if (Game.display != null) {
            Game.display.placeMinimap();
        }
        // On touch devices the layer grid is the view size capped at the map size, so a 10 by 8
        // view on a 6 by 20 map gives a 6 by 8 grid.
        if (((Canvas) Game.canvas).hasPointerEvents()) {
            int layerWidth = GameScreen2.viewWidth;
            if (layerWidth > mapWidth) {
                layerWidth = mapWidth;
            }
            int layerHeight = GameScreen2.viewHeight;
            if (layerHeight > mapHeight) {
                layerHeight = mapHeight;
            }
            GameScreen2.mapLayers = new byte[layerWidth][layerHeight];
        }
    }

    /**
     * Parses the decimal strings in the vector and returns -10 when it is empty.
     */
    private static int maxValue(Vector vector) {
        int max = -10;
        for (int idx = 0; idx < vector.size(); idx++) {
            int value = Integer.parseInt((String) vector.elementAt(idx));
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Returns 0x2110 when the vector is empty. Stream coordinates are at most 255, so any entry is
     * lower than this start value.
     */
    private static int minValue(Vector vector) {
        int min = 0x2110;
        for (int idx = 0; idx < vector.size(); idx++) {
            int value = Integer.parseInt((String) vector.elementAt(idx));
            if (min > value) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Codes 3 to 10 set mode to code - 2; 0, 70 and 80 set 0; and 202 sets 9. Codes 1, 2, 11, 100
     * to 102, 110 to 112 and every other code leave mode unchanged.
     */
    public static void setMode(int i) {
        switch (i) {
            case 0:
                mode = (byte) 0;
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                mode = (byte) 1;
                return;
            case 4:
                mode = (byte) 2;
                return;
            case 5:
                mode = (byte) 3;
                return;
            case 6:
                mode = (byte) 4;
                return;
            case 7:
                mode = (byte) 5;
                return;
            case 8:
                mode = (byte) 6;
                return;
            case 9:
                mode = (byte) 7;
                return;
            case 10:
                mode = (byte) 8;
                return;
            case 11:
                return;
            case 70:
            case 80:
                mode = (byte) 0;
                return;
            case 100:
                return;
            case 101:
                return;
            case 102:
                return;
            case 110:
                return;
            case 111:
                return;
            case 112:
                return;
            case 202:
                mode = (byte) 9;
                return;
            default:
                return;
        }
    }

    /**
     * Draws the base layer for columns from scrollX up to but not including cameraX2, and rows
     * from scrollY up to but not including pageIndex. Tile k is the 16 by 16 square at y = k * 16
     * in the single-column strip loadingImage, drawn at the cell's pixel position. Cells holding
     * 255 are skipped.
     */
    public static final void drawTiles(Graphics g) {
        if (tiles == null)
            return;
        int i = Game.display.scrollX;
        while (i < Game.display.cameraX2) {
            int j = Game.display.scrollY;
            while (j < Game.display.pageIndex) {
                short k;
                if ((k = tiles[j * mapWidth + i]) != 255)
                    g.drawRegion(Resources.loadingImage, 0,
                            k << tileShift, 16, 16, 0,
                            i << tileShift, j << tileShift, 0);
                j++;
            }
            i++;
        }
    }

    /**
     * Unlike drawTiles, the row and column bounds here are inclusive, columns reach one cell past
     * each side, and every overlay entry is tested rather than only the visible cells.
     */
    public static final void drawCells(Graphics g) {
        if (cellMap.size() <= 0)
            return;
        Enumeration keys = cellMap.keys();
        while (keys.hasMoreElements()) {
            Integer key = (Integer) keys.nextElement();
            ShortBounds bounds;
            if ((bounds = (ShortBounds) cellMap.get(key)).row >= Game.display.scrollY
                    && bounds.row <= Game.display.pageIndex
                    && bounds.col >= Game.display.scrollX - 1
                    && bounds.col <= Game.display.cameraX2 + 1) {
                g.drawRegion(Resources.loadingImage, 0,
                        bounds.tile << 4, 16, 16, 0,
                        bounds.col << 4, bounds.row << 4, 0);
            }
        }
    }

    /**
     * Converts pixel coordinates to a cell and reports it solid when its cellRefs value has bit
     * value 2 set. Negative x, a column past the row end, or an index outside the array all count
     * as blocked. Example: with width 30, x = 40 and y = 20 give cell (2, 1), index 32.
     */
    public static final boolean isBlocked(int x, int y, int type) {
        int idx;
        if (x >= 0 && (x >> tileShift) < mapWidth
                && (idx = (y >> tileShift) * mapWidth + (x >> tileShift)) >= 0
                && idx < cellRefs.length) {
            if ((cellRefs[idx] & 2) == 2)
                return true;
            else
                return false;
        }
        return true;
    }

    /**
     * Returns the Point3 for the cell under the pixel. It returns null when the index is outside
     * cellRefs or the cell holds a value below 2000000000.
     */
    public static final Point3 getMapObject(int x, int y) {
        if ((y >> tileShift) * mapWidth + (x >> tileShift) >= cellRefs.length ||
                (y >> tileShift) * mapWidth + (x >> tileShift) < 0)
            return null;
        if (cellRefs[(y >> tileShift) * mapWidth + (x >> tileShift)] >= 2000000000) {
            return (Point3) mapObjects.elementAt(cellRefs[(y >> tileShift) *
                    mapWidth + (x >> tileShift)] - 2000000000);
        }
        return null;
    }

    /**
     * Returns subtype for 1 to 5 and 0 for anything else.
     */
    private static int getSpriteDir(int subtype) {
        int result;
        switch (subtype) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Each char is XORed with mask and with a key chosen by its position mod 7. The result is a
     * run of length-prefixed strings: one char gives the length, and the next that many chars form
     * a string. Each string is interned into out, starting at offset.
     */
    private static void decodeStrings(String in, int mask, String[] out, int offset) {
        char[] chars = in.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyByte;
            switch (i % 7) {
                case 0:
                    keyByte = 0x7FE5;
                    break;
                case 1:
                    keyByte = 0x22C3;
                    break;
                case 2:
                    keyByte = 0x93EB;
                    break;
                case 3:
                    keyByte = 0x82D2;
                    break;
                case 4:
                    keyByte = 0xD692;
                    break;
                case 5:
                    keyByte = 0x625F;
                    break;
                default:
                    keyByte = 0x7A9C;
                    break;
            }
            chars[i] = (char) (chars[i] ^ keyByte ^ mask);
        }
        int pos = 0, outIndex = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            String s = new String(chars, pos, len);
            out[outIndex++] = s.intern();
            pos += len;
        }
    }
}
