/*
 * Parses a level from a bundled resource or a byte array into static tables: a base tile grid, a
 * sparse overlay of extra cells, sprites, blocks with floating labels, and creatures, then paints
 * a mini map with one pixel per tile. loadMap fills the state that drawTiles, drawCells, isFlagged
 * and blockAt read, so it must run before them. RGB_LAYER_CACHE must already hold a value for
 * every tile id the level uses. reset clears level resources and unit lists between maps. Tile
 * indexes become pixels by shifting left four bits, giving 16-pixel tiles.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

/**
 * Loads the binary level format and holds the containers the renderer and logic read from.
 *
 * File layout (read in this order):
 *   width height                     (1 byte each)
 *   tiles                            (width*height bytes, 254 is read as 255, 255 = empty)
 *   rectangular cell patches terminated by 255
 *     each: startX, startY, sizeX, sizeY, then sizeY*sizeX tile bytes (255 = none)
 *   single cells terminated by 255   (x, y, tileId)
 *   sprites terminated by 254 or 255 (x, y, typeId)
 *   grass flag                       (1 byte, 1 = set)
 *   block count, then per block      (x, y, 2 mask bytes low byte first, 2 more bytes)
 *   creature count, then per creature (3 bytes)
 */
public final class TileMapLoader {

    /**
     * Filled by decodeStrings; slot 0 prefixes the resource name, 1 is the block label text, 2
     * names the load profiler, and 3 and 4 wrap the failure message.
     */
    private static String[] strings;

    /**
     * Map size in tiles, read as one byte each, so at most 255; pixelWidth and pixelHeight are
     * these times 16, e.g. 30 tiles give 480 pixels.
     */
    public static int mapWidth;
    public static int mapHeight;
    public static int pixelWidth;
    public static int pixelHeight;
    
    public static Vector sprites;
    public static Vector labels;
    /**
     * Base tile id per cell in row-major order (row * mapWidth + col); 255 marks an empty cell
     * that is never drawn.
     */
    private static short[] tileMap;
    /**
     * Per-cell value: the RGB_LAYER_CACHE entry for a non-empty tile, 0 otherwise, replaced by
     * 2000000000 + block index for block cells; isFlagged and blockAt read it.
     */
    public static int[] cellMap;
    /**
     * Indexed by tile id; loadMap reads it but never allocates it, so it must be filled first.
     */
    public static int[] RGB_LAYER_CACHE;
    public static Image mapImage;
    public static short currentLevel;
    public static byte stateCode;
    public static int mapState;
    /**
     * Sparse overlay of Point3s keyed by row * mapWidth + col, with posZ holding the tile id drawn
     * over the base tile.
     */
    private static Hashtable cells;
    /**
     * Vec3 descriptors in file order, so the offset stored in cellMap indexes this vector
     * directly.
     */
    private static Vector blocks;
    public static boolean startsWithGrass;
    /**
     * Used as a shift amount: 4 converts between tile indexes and pixels (times or divided by 16).
     */
    private static int TILE_SIZE;

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[5];
        decodeStrings("", 65246, strings, 0);
        "".toCharArray()[23] ^= 0x37C7;
        int unused = 0x13241241;
        sprites = new Vector();
        labels = new Vector();
        currentLevel = (short) 0;
        stateCode = (byte) -1;
        mapState = 0;
        cells = new Hashtable();
        blocks = new Vector();
        TILE_SIZE = 4;
    }

    /** Releases all level data so the loader can be reused for the next map. */
    public static void reset() {
        Resources.clearSplash();
        Resources.clearPatchCache();
        Resources.resetAll();
        Resources.initPanels();
        blocks.removeAllElements();
        
        Game.display.units.removeAllElements();
        
        Game.display.activeObjects.removeAllElements();
        
        // The player is re-added after clearing, so it is always the first unit, followed by its
        // cost table when present; creatures loaded later come after them.
        Game.display.units.addElement(Game.display.player);
        if (Game.display.player.costTable != null) {
            Game.display.units.addElement(Game.display.player.costTable);
        }
        
        // A fresh ten-slot array drops every reference to the previous level's images.
        ImageLoader.images = new Image[10];
        
        mapState = 0;
    }

    /**
     * Loads a level from either the bundled resource (data == null) or the supplied bytes.
     */
    public static void loadMap(int levelId, final byte[] data) {
        try {
            Resources.backgroundImage = null;
            Resources.loadBackgroundImages(levelId);

            // Level tables are emptied first so nothing from the previous map survives; cells is
            // cleared once the new size is known.
            tileMap = null;
            mapImage = null;
            cellMap = null;
            sprites.removeAllElements();
            
            labels.removeAllElements();
            blocks.removeAllElements();
            currentLevel = (short) levelId;
            ByteArrayInputStream bais = null;
            DataInputStream d = null;
            // Without supplied bytes the level comes from the class-path resource named strings[0]
            // followed by the level id, e.g. level 3 appends "3".
            if (data == null) {
                InputStream in = "".getClass().getResourceAsStream(new StringBuffer(strings[0]).append(levelId).toString());
                d = new DataInputStream(in);
            } else {
            	bais = new ByteArrayInputStream(data);
            	d = new DataInputStream(bais);
            }

            // DataInputStream.read returns one unsigned byte, or -1 at end of stream.
            mapWidth = d.read();
            mapHeight = d.read();
            pixelWidth = mapWidth << 4;
            pixelHeight = mapHeight << 4;

            tileMap = new short[mapWidth * mapHeight];
            cells.clear();
            cellMap = new int[mapWidth * mapHeight];
            for (int i = 0; i < mapWidth * mapHeight; ++i) {
                // A -1 from end of stream is kept as -1 in tileMap and, like 255, leaves cellMap
                // at 0.
                tileMap[i] = (short) d.read();
                if (tileMap[i] == 254) {
                    tileMap[i] = 255;
                }
                if (tileMap[i] != 255 && tileMap[i] != -1) {
                    cellMap[i] = RGB_LAYER_CACHE[tileMap[i]];
                }
            }

            // rectangular cell patches (terminated by 255)
            int startX;
            // Each patch covers a sizeX by sizeY rectangle from (startX, startY), read row by row,
            // so a 2 x 3 patch consumes six tile bytes; a later entry for the same cell replaces
            // the earlier one in the table.
            while ((startX = d.read()) != 255) {
                int startY = d.read();
                int sizeX = d.read();
                int sizeY = d.read();
                for (int row = startY; row < startY + sizeY; ++row) {
                    for (int col = startX; col < startX + sizeX; ++col) {
                        final short tile;
                        if ((tile = (short) d.read()) != 255) {
                            Point3s cell = new Point3s();
                            cell.posY = (short) row;
                            cell.posX = (short) col;
                            cell.posZ = tile;
                            cells.put(new Integer(row * mapWidth + col), cell);
                        }
                    }
                }
            }

            // single cells (terminated by 255)
            int cellX;
            // Single cells follow the patches, so one at the same position overrides a patch cell.
            while ((cellX = d.read()) != 255) {
                int cellY = d.read();
                final short tile;
                if ((tile = (short) d.read()) != 255) {
                    Point3s cell = new Point3s();
                    cell.posY = (short) cellY;
                    cell.posX = (short) cellX;
                    cell.posZ = tile;
                    cells.put(new Integer(cellY * mapWidth + cellX), cell);
                }
            }

            // sprites (terminated by 254 or 255): position + type
            Vector spriteList = new Vector();
            while (true) {
                int spriteX;
                // Only the X byte is tested for the terminator, so a sprite cannot have X equal to
                // 254 or 255.
                if ((spriteX = d.read()) == 254) {
                    spriteX = 255;
                }
                if (spriteX == 255) {
                    break;
                }
                int spriteY = d.read();
                int spriteType = d.read();
                spriteList.addElement(new MapSprite2(spriteX, spriteY, spriteType));
            }
            // sprites was emptied above, so afterwards it holds exactly this level's sprites in
            // file order.
            for (int i = 0; i < spriteList.size(); ++i) {
                sprites.addElement(spriteList.elementAt(i));
            }

            startsWithGrass = d.read() == 1;

            // blocks: neighbours along a row or column form a group, each group gets a label near its centre
            final int blockCount = d.read();
            Vector xs = new Vector();
            Vector ys = new Vector();
            int groupState = -1;
            int groupX = -1;
            int groupY = -1;
            int lastY = 0;
            int lastX = 0;
            for (int blockIndex = 0; blockIndex < blockCount; ++blockIndex) {
                int x = d.read();
                int y = d.read();
                if (groupState == -1) {
                    groupX = x;
                    groupY = y;
                    groupState = 0;
                    xs.addElement(String.valueOf(x));
                    ys.addElement(String.valueOf(y));
                    lastX = x;
                    lastY = y;
                } else if (x == groupX && y != groupY && Globals.abs(y - lastY) <= 1) {
                    xs.addElement(String.valueOf(x));
                    ys.addElement(String.valueOf(y));
                    lastX = x;
                    lastY = y;
                } else if (y == groupY && x != groupX && x - lastX <= 1) {
                    xs.addElement(String.valueOf(x));
                    ys.addElement(String.valueOf(y));
                    lastX = x;
                    lastY = y;
                } else if ((x != groupX && y != groupY) || Globals.abs(y - lastY) > 1 || x - lastX > 1) {
                    int minX = minValue(xs);
                    int minY = minValue(ys);
                    int labelX;
                    int labelY;
                    // The label goes to the pixel midpoint of the group's bounding box: columns 3
                    // to 5 give 16 * (3 + 5) / 2 = 64, the left edge of column 4; a lone block
                    // uses its own cell's corner.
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
                    // Only maps of at least 20 x 20 tiles adjust labels: within three columns of
                    // the left or right edge they move two tiles inward and one tile up, otherwise
                    // they shift 8 pixels right; near the top or bottom they move two tiles inward
                    // vertically and the offset becomes 4 or -5, otherwise they drop 24 pixels.
                    if (mapWidth >= 20 && mapHeight >= 20) {
                        if (labelX / 16 < 3) {
                            labelX += 32;
                            labelY -= 16;
                        } else if (labelX / 16 >= mapWidth - 3) {
                            labelX -= 32;
                            labelY -= 16;
                        } else {
                            offset = 8;
                        }
                        if (labelY / 16 < 4) {
                            labelY += 32;
                            offset = 4;
                        } else if (labelY / 16 > mapHeight - 4) {
                            labelY -= 32;
                            offset = -5;
                        } else {
                            labelY += 24;
                        }
                    }
                    labels.addElement(new FloatingLabel(strings[1], labelX + offset, labelY));
                    xs.removeAllElements();
                    ys.removeAllElements();
                    groupX = x;
                    groupY = y;
                    lastX = x;
                    lastY = y;
                    groupState = 0;
                    xs.addElement(String.valueOf(x));
                    ys.addElement(String.valueOf(y));
                }
                // block cells hold 2000000000 + the block's index
                cellMap[y * mapWidth + x] = blockIndex + 2000000000;
                int[] maskBytes = new int[2];
                maskBytes[0] = d.read();
                maskBytes[1] = d.read();
                int mask = 0;
                // The loop takes the second byte first, so the pair is little-endian: 0x34 then
                // 0x12 gives 0x1234; the short cast makes the mask negative when the second byte
                // is 0x80 or above.
                for (int j = 1; j >= 0; --j) {
                    mask = (short) ((mask << 8) | (0xFF & maskBytes[j]));
                }
                int blockFirst = d.read();
                int blockSecond = d.read();
                blocks.addElement(new Vec3(mask, blockFirst, blockSecond));
            }
            // The last group is never closed inside the loop, so its label is added here, with top
            // and bottom edge bands of three tiles; with no blocks xs is empty and minValue's
            // 10000 puts this label far outside the map.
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
                } else {
                    offset = 8;
                }
                if (labelY / 16 < 3) {
                    labelY += 32;
                    offset = 4;
                } else if (labelY / 16 > mapHeight - 3) {
                    labelY -= 32;
                    offset = -5;
                } else {
                    labelY += 24;
                }
            }
            labels.addElement(new FloatingLabel(strings[1], labelX + offset, labelY));

            // creatures
            final int creatureCount = d.read();
            // Creatures are read only when a display exists; they are the last section, so no
            // later read depends on their bytes.
            Profiler profiler = new Profiler(strings[2], null);
            if (Game.display != null) {
                for (int i = 0; i < creatureCount; ++i) {
                    Creature creature = new Creature(d.read(), d.read(), d.read(), profiler);
                    // The focus unit is moved to the position of the creature sharing its typeId;
                    // with several matches the last one read wins.
                    if (Globals.focusUnit != null && Globals.focusUnit.typeId == creature.typeId) {
                        Globals.focusUnit.posX = creature.idX;
                        Globals.focusUnit.posY = creature.idY;
                    }
                    Game.display.units.addElement(creature);
                }
            }
            profiler.stop();
            Profiler.gc();

            // one pixel per tile
            Graphics graphics = (mapImage = Image.createImage(mapWidth, mapHeight)).getGraphics();
            for (int x = 0; x < mapWidth; ++x) {
                for (int y = 0; y < mapHeight; ++y) {
                    if (cells.get(new Integer(y * mapWidth + x)) != null) {
                        final Point3s point3s = (Point3s) cells.get(new Integer(y * mapWidth + x));
                        graphics.drawRegion(Resources.keyImage, 0, point3s.posZ, 1, 1, 0, point3s.posX, point3s.posY, 0);
                    } else {
                        final short tile;
                        if ((tile = tileMap[y * mapWidth + x]) != 255) {
                            graphics.drawRegion(Resources.keyImage, 0, tile, 1, 1, 0, x, y, 0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            new StringBuffer(strings[3]).append(levelId).append(strings[4]).append(ex.toString()).toString();
            GameMidlet.instance.notifyDestroyed();
        }
        if (Game.display != null) {
            Game.display.computeViewport();
        }
        // On touch devices a fresh touch grid is allocated per level, clamped to the map size,
        // e.g. a 12 x 10 grid on an 8 x 20 map becomes 8 x 10.
        if (((Canvas) Game.canvas).hasPointerEvents()) {
            int gridWidth;
            if ((gridWidth = Globals.touchGridWidth) > mapWidth) {
                gridWidth = mapWidth;
            }
            int gridHeight;
            if ((gridHeight = Globals.touchGridHeight) > mapHeight) {
                gridHeight = mapHeight;
            }
            Globals.touchGrid = new byte[gridWidth][gridHeight];
        }
    }

    /**
     * Values are stored as decimal strings and parsed back; an empty vector returns the starting
     * value -10.
     */
    private static int maxValue(final Vector set) {
        int n2 = -10;
        for (int n3 = 0; n3 < set.size(); ++n3) {
            final int parseInt;
            if (n2 < (parseInt = Integer.parseInt((String) set.elementAt(n3)))) {
                n2 = parseInt;
            }
        }
        return n2;
    }

    /**
     * Starts at 10000, above any byte-sized coordinate, which an empty vector returns unchanged.
     */
    private static int minValue(final Vector set) {
        int n2 = 10000;
        for (int n3 = 0; n3 < set.size(); ++n3) {
            final int parseInt;
            if (n2 > (parseInt = Integer.parseInt((String) set.elementAt(n3)))) {
                n2 = parseInt;
            }
        }
        return n2;
    }

    /**
     * Maps an incoming code to stateCode: 0, 70 and 80 give 0, 3 to 10 give 1 to 8, and 202 gives
     * 9; every other code, listed or not, leaves stateCode unchanged.
     */
    public static void setStateCode(int code) {
        switch (code) {
            case 80:
            case 70: {
                stateCode = 0;
            } break;
            case 101: {
            } break;
            case 100: {
            } break;
            case 0: {
                stateCode = 0;
            } break;
            case 1: {
            } break;
            case 2: {
            } break;
            case 3: {
                stateCode = (byte) 1;
            } break;
            case 4: {
                stateCode = (byte) 2;
            } break;
            case 5: {
                stateCode = (byte) 3;
            } break;
            case 6: {
                stateCode = (byte) 4;
            } break;
            case 7: {
                stateCode = (byte) 5;
            } break;
            case 8: {
                stateCode = (byte) 6;
            } break;
            case 9: {
                stateCode = (byte) 7;
            } break;
            case 10: {
                stateCode = (byte) 8;
            } break;
            case 11: {
            } break;
            case 102: {
            } break;
            case 110: {
            } break;
            case 111: {
            } break;
            case 112: {
            } break;
            case 202: {
                stateCode = (byte) 9;
            } break;
            default:
                break;
        }
    }

    /**
     * Draws visible base tiles with yy as the column and x as the row; the source image is a
     * vertical strip of 16 x 16 tiles, so tile 5 is read from y = 80. Nothing is drawn before a
     * map is loaded.
     */
    public static final void drawTiles(final Graphics render) {
        if (tileMap != null) {
            for (int yy = Game.display.cursorX2; yy < Game.display.columnCount; ++yy) {
                for (int x = Game.display.cursorY2; x < Game.display.endTileY; ++x) {
                    final short tile;
                    if ((tile = tileMap[x * mapWidth + yy]) != 255) {
                        render.drawRegion(Resources.backgroundImage, 0, tile << TILE_SIZE, 16, 16, 0, yy << TILE_SIZE, x << TILE_SIZE, 0);
                    }
                }
            }
        }
    }

    /**
     * Draws overlay cells over the base tiles, limited to the visible rows plus one extra column
     * on each side; the hash table's key order decides the drawing order.
     */
    public static final void drawCells(final Graphics render) {
        if (cells.size() > 0) {
            for (Enumeration foundation = cells.keys(); foundation.hasMoreElements(); ) {
                final Integer n2;
                final Point3s n3;
                if ((n3 = (Point3s) cells.get(n2 = (Integer) foundation.nextElement())).posY >= Game.display.cursorY2 && n3.posY <= Game.display.endTileY && n3.posX >= Game.display.cursorX2 - 1 && n3.posX <= Game.display.columnCount + 1) {
                    render.drawRegion(Resources.backgroundImage, 0, n3.posZ << 4, 16, 16, 0, n3.posX << 4, n3.posY << 4, 0);
                }
            }
        }
    }

    /**
     * Returns true if the cell containing pixel (col, row) has flag bit 2 set in cellMap,
     * or if the position lies outside the map. {@code bit} is not used.
     */
    public static final boolean isFlagged(final int col, int row, final int bit) {
        // Pixel (40, 20) maps to tile column 2, row 1, index mapWidth + 2; a negative row gives a
        // negative index and counts as outside, which returns true.
        final int tileId;
        if (col >= 0 && (col >> TILE_SIZE) < mapWidth
                && (tileId = (row >> TILE_SIZE) * mapWidth + (col >> TILE_SIZE)) >= 0 && tileId < cellMap.length) {
            if ((cellMap[tileId] & 2) == 2) {
                return true;
            }
            return false;
        }
        return true;
    }

    /** Returns the block descriptor stored at pixel (x, y), or null when there is none. */
    public static final Vec3 blockAt(final int x, final int y) {
        // The block number is recovered by subtracting the 2000000000 offset written in loadMap,
        // e.g. a cell holding 2000000003 returns blocks.elementAt(3); any lower value means no
        // block.
        if ((y >> TILE_SIZE) * mapWidth + (x >> TILE_SIZE) < cellMap.length && (y >> TILE_SIZE) * mapWidth + (x >> TILE_SIZE) >= 0) {
            if (cellMap[(y >> TILE_SIZE) * mapWidth + (x >> TILE_SIZE)] >= 2000000000) {
                return (Vec3) blocks.elementAt(cellMap[(y >> TILE_SIZE) * mapWidth + (x >> TILE_SIZE)] - 2000000000);
            }
            return null;
        } else {
            return null;
        }
    }

	private static int lookupCode(int i) {
		switch (i) {
		case 0:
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
		default:
			return 0;
		}
	}

    /** Decodes length-prefixed strings from {@code data} into {@code out}, starting at {@code offset}. */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with the key and a mask that cycles through seven constants by
            // position, so position 7 reuses the mask of position 0.
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        // After unmasking, each record is one length char followed by that many chars, stored from
        // out[offset] upward; a length running past the end throws.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }
}
