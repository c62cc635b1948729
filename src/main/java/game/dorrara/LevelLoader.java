/*
 * Loads a level map from a bundled resource or a byte buffer and keeps the result in static fields
 * that the rest of the game reads. loadLevel parses, in a fixed order, the map size, one base tile
 * per cell, overlay cells in blocks and singly, spawn points, trigger cells with their ids, and
 * map objects, then paints a one-pixel-per-cell minimap. drawTiles and drawObjects paint the
 * visible base and overlay tiles, while isPassable and getTrigger answer per-pixel queries against
 * the flags array built during loading. The static initializer must run first because it creates
 * the shared vectors and hashtable, and resetLevel clears per-level entity and image state.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class LevelLoader
{

    /**
     * Map size in cells; each is read as one byte, so it is at most 255, or -1 if the stream has
     * already ended.
     */
    public static int mapWidth;
    public static int mapHeight;
    /**
     * Map size in pixels, the cell counts times 16.
     */
    public static int tileWidth;
    public static int tileHeight;
    public static Vector spawns;
    public static Vector labels;
    /**
     * Base tile id per cell, row-major with stride mapWidth; 255 means no tile.
     */
    private static short tiles[];
    /**
     * Per-cell value: for a plain cell the tileIndex entry of its tile, tested by isPassable for
     * the bit value 2, and for a trigger cell its trigger index plus 0x77359400.
     */
    public static int flags[];
    public static int tileIndex[];
    public static Image mapImage;
    public static short levelId;
    public static byte stateCode;
    public static int timer;
    /**
     * Overlay cells keyed by row * mapWidth + col; they are drawn over the base tiles and take
     * priority over them on the minimap.
     */
    private static Hashtable cells;
    /**
     * Triggers in read order, so the index stored in flags is the position in this vector.
     */
    private static Vector triggers;
    public static boolean hasLinks;
    /**
     * Pixel-to-cell shift; 4 gives 16-pixel tiles, matching the hard-coded shifts by 4 elsewhere.
     */
    private static int tileShift;

    public static void clears()
    {
    }
    private static String strings[];
    static 
    {
        // Registers the class, then builds the shared state; every other method assumes cinitclone
        // has run.
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Empties the image caches, triggers, entities and effects, then puts the player back as the
     * first entity, followed by its missCounts object when present. Spawns, labels and cells are
     * left for loadLevel to clear.
     */
    public static void resetLevel()
    {
        GameImages.clearCache();
        GameImages.clearSprites();
        GameImages.clearEffects();
        GameImages.clearObjects();
        triggers.removeAllElements();
        GameCanvas.world.entities.removeAllElements();
        GameCanvas.world.effects.removeAllElements();
        GameCanvas.world.entities.addElement(GameCanvas.world.player);
        if(GameCanvas.world.player.missCounts != null)
            GameCanvas.world.entities.addElement(GameCanvas.world.player.missCounts);
        SpriteAnimation.images = new Image[10];
        timer = 0;
    }

    /**
     * Every value comes from a single DataInputStream.read, so it lies in 0 to 255, and 255 ends
     * each variable-length section. Any exception ends the MIDlet through notifyDestroyed.
     */
    public static void loadLevel(int no, byte buf[])
    {
        try
        {
            GameImages.logoImage = null;
            GameImages.loadBackground(no);
            tiles = null;
            mapImage = null;
            flags = null;
            spawns.removeAllElements();
            labels.removeAllElements();
            triggers.removeAllElements();
            levelId = (short)no;
            InputStream stream = null;
            Object dis = null;
            // With no buffer, the level is read from the resource named strings[0] followed by the
            // level number.
            if(buf == null)
            {
                stream = "".getClass().getResourceAsStream(strings[0] + no);
                dis = new DataInputStream(stream);
            } else
            {
                stream = new ByteArrayInputStream(buf);
                dis = new DataInputStream(stream);
            }
            mapWidth = ((DataInputStream) (dis)).read();
            mapHeight = ((DataInputStream) (dis)).read();
            tileWidth = mapWidth << 4;
            tileHeight = mapHeight << 4;
            tiles = new short[mapWidth * mapHeight];
            cells.clear();
            flags = new int[mapWidth * mapHeight];
            for(int i = 0; i < mapWidth * mapHeight; i++)
            {
                tiles[i] = (short)((DataInputStream) (dis)).read();
                // 254 is treated the same as 255: an empty cell whose flag stays 0.
                if(tiles[i] == 254)
                    tiles[i] = 255;
                if(tiles[i] != 255 && tiles[i] != -1 && tiles[i] < tileIndex.length)
                    flags[i] = tileIndex[tiles[i]];
            }

            // rectangular blocks of overlay cells
            int gridStart;
            // A block header is start column, start row, column count and row count, followed by
            // one tile byte per cell with the column varying fastest. For example, header 2,5,3,2
            // reads six bytes covering rows 5 and 6, columns 2 to 4. A tile byte of 255 leaves
            // that cell empty.
            while((gridStart = ((DataInputStream) (dis)).read()) != 255) 
            {
                int x = ((DataInputStream) (dis)).read();
                int y = ((DataInputStream) (dis)).read();
                int ranges = ((DataInputStream) (dis)).read();
                for(int xx = x; xx < x + ranges; xx++)
                {
                    for(int yy = gridStart; yy < gridStart + y; yy++)
                    {
                        int gtid = 0;
                        if((gtid = ((DataInputStream) (dis)).read()) != 255)
                        {
                            MapCell cell = new MapCell();
                            cell.row = (short)xx;
                            cell.col = (short)yy;
                            cell.tile = (short)gtid;
                            cells.put(new Integer(xx * mapWidth + yy), ((Object) (cell)));
                        }
                    }

                }

            }
            // single overlay cells
            while((gridStart = ((DataInputStream) (dis)).read()) != 255) 
            {
                // Each record is column, row and tile; a column byte of 255 ends the list, and a
                // tile byte of 255 skips the record.
                int xx = ((DataInputStream) (dis)).read();
                int yy = 0;
                if((yy = ((DataInputStream) (dis)).read()) != 255)
                {
                    MapCell cell = new MapCell();
                    cell.row = (short)xx;
                    cell.col = (short)gridStart;
                    cell.tile = (short)yy;
                    cells.put(new Integer(xx * mapWidth + gridStart), ((Object) (cell)));
                }
            }
            Vector t = new Vector();
            int pitch = 0;
            do
            {
                // Spawn records are three bytes; a first byte of 254 or 255 ends the list.
                if((pitch = ((DataInputStream) (dis)).read()) == 254)
                    pitch = 255;
                if(pitch == 255)
                    break;
                int weight = ((DataInputStream) (dis)).read();
                int xx = ((DataInputStream) (dis)).read();
                t.addElement(new SpawnPoint(pitch, weight, xx));
            } while(true);
            for(int j = 0; j < t.size(); j++)
                spawns.addElement(t.elementAt(j));

            hasLinks = ((DataInputStream) (dis)).read() == 1;
            // len trigger records follow, each made of cell x, cell y, two id bytes and two
            // parameter bytes.
            int len = ((DataInputStream) (dis)).read();
            Vector strX = new Vector();
            Vector strY = new Vector();
            // px and py hold the first cell of the current label group, and prevpx and prevpy hold
            // the last cell added to it.
            int px = -1;
            int py = -1;
            int prevpx = 0;
            int prevpy = 0;
            int fb = 0;
            for(int i = 0; i < len; i++)
            {
                int count = ((DataInputStream) (dis)).read();
                int xx = ((DataInputStream) (dis)).read();
                // consecutive trigger cells in a row or column are grouped under one label
                if(fb == 0)
                {
                    px = count;
                    py = xx;
                    fb = 1;
                    strX.addElement("" + count);
                    strY.addElement("" + xx);
                    prevpx = count;
                    prevpy = xx;
                } else
                if(count == px && xx != py && GameData.abs(xx - prevpy) <= 1)
                {
                    // Same column as the group start, a different row and at most one row from the
                    // last cell: the cell extends a vertical run.
                    strX.addElement("" + count);
                    strY.addElement("" + xx);
                    prevpx = count;
                    prevpy = xx;
                } else
                if(xx == py && count != px && count - prevpx <= 1)
                {
                    // Same row as the group start, with x no more than one above the last cell's x
                    // (smaller x values also qualify): the cell extends a horizontal run.
                    strX.addElement("" + count);
                    strY.addElement("" + xx);
                    prevpx = count;
                    prevpy = xx;
                } else
                if(count != px && xx != py || GameData.abs(xx - prevpy) > 1 || count - prevpx > 1)
                {
                    // Otherwise the finished group becomes one label and the current cell starts a
                    // new group. A cell matching no branch, such as a repeat of the group start,
                    // is neither grouped nor flushed. A multi-cell label sits at the average of
                    // the smallest and largest cell corners: cells (4,7), (5,7), (6,7) give ox =
                    // (64 + 96) / 2 = 80 and oy = 112.
                    int minX = minOf(strX);
                    int minY = minOf(strY);
                    int ox = 0;
                    int oy = 0;
                    int type = 0;
                    if(strX.size() > 1)
                    {
                        int lx = maxOf(strX);
                        int ly = maxOf(strY);
                        ox = minX * 16 + lx * 16;
                        oy = minY * 16 + ly * 16;
                        ox /= 2;
                        oy /= 2;
                    } else
                    {
                        ox = minX << 4;
                        oy = minY << 4;
                    }
                    // On maps of at least 20 by 20 cells the label is pushed away from the edges.
                    // Away from the side edges, type adds 8 to x, but this is replaced by 4 or -5
                    // near the top or bottom. Tracing the 80,112 group on a 30 by 30 map: column 5
                    // is mid-map, so type is 8; row 7 lies between 4 and 26, so oy becomes 136;
                    // the label lands at 88,136.
                    if(mapWidth >= 20 && mapHeight >= 20)
                    {
                        if(ox / 16 < 3)
                        {
                            ox += 32;
                            oy -= 16;
                        } else
                        if(ox / 16 >= mapWidth - 3)
                        {
                            ox -= 32;
                            oy -= 16;
                        } else
                        {
                            type = 8;
                        }
                        if(oy / 16 < 4)
                        {
                            oy += 32;
                            type = 4;
                        } else
                        if(oy / 16 > mapHeight - 4)
                        {
                            oy -= 32;
                            type = -5;
                        } else
                        {
                            oy += 24;
                        }
                    }
                    MapLabel label = new MapLabel(strings[1], ox + type, oy);
                    labels.addElement(((Object) (label)));
                    strX.removeAllElements();
                    strY.removeAllElements();
                    fb = 1;
                    px = count;
                    py = xx;
                    prevpx = count;
                    prevpy = xx;
                    strX.addElement("" + count);
                    strY.addElement("" + xx);
                }
                // trigger cells store their trigger index offset by 0x77359400
                if(count >= 0 && count < mapWidth && xx >= 0 && xx < mapHeight)
                    flags[xx * mapWidth + count] = i + 0x77359400;
                int idBytes[] = new int[2];
                idBytes[0] = ((DataInputStream) (dis)).read();
                idBytes[1] = ((DataInputStream) (dis)).read();
                // little-endian signed 16-bit id
                int triggerId = 0;
                // Bytes 0x34, 0x12 give 0x1234; bytes 0xFF, 0xFF give -1, because each step is
                // cast to short.
                for(int b = 1; b >= 0; b--)
                    triggerId = (short)((short)(triggerId << 8) | 0xff & idBytes[b]);

                int firstParam = ((DataInputStream) (dis)).read();
                int secondParam = ((DataInputStream) (dis)).read();
                Trigger trigger = new Trigger(triggerId, firstParam, secondParam);
                // The trigger is appended even when its cell lies outside the map, so list
                // positions always equal i.
                triggers.addElement(trigger);
            }

            // The last group is flushed after the loop with the same placement, except that the
            // vertical edge tests use 3 rows instead of 4. With no trigger records, both vectors
            // are empty, minOf returns 10000 and a label is still added.
            int minX = minOf(strX);
            int minY = minOf(strY);
            int ox = 0;
            int oy = 0;
            int type = 0;
            if(strX.size() > 1)
            {
                int lx = maxOf(strX);
                int ly = maxOf(strY);
                ox = minX * 16 + lx * 16;
                oy = minY * 16 + ly * 16;
                ox /= 2;
                oy /= 2;
            } else
            {
                ox = minX << 4;
                oy = minY << 4;
            }
            if(mapWidth >= 20 && mapHeight >= 20)
            {
                if(ox / 16 < 3)
                {
                    ox += 32;
                    oy -= 16;
                } else
                if(ox / 16 >= mapWidth - 3)
                {
                    ox -= 32;
                    oy -= 16;
                } else
                {
                    type = 8;
                }
                if(oy / 16 < 3)
                {
                    oy += 32;
                    type = 4;
                } else
                if(oy / 16 > mapHeight - 3)
                {
                    oy -= 32;
                    type = -5;
                } else
                {
                    oy += 24;
                }
            }
            MapLabel label = new MapLabel(strings[1], ox + type, oy);
            labels.addElement(((Object) (label)));
            // Map object records are three bytes each and are only read when a world exists.
            int trigcount = ((DataInputStream) (dis)).read();
            DataPack pack = new DataPack(strings[2], null);
            if(GameCanvas.world != null)
                for(int i = 0; i < trigcount; i++)
                {
                    MapObject ob = new MapObject(((DataInputStream) (dis)).read(), ((DataInputStream) (dis)).read(), ((DataInputStream) (dis)).read(), pack);
                    // When the current target has the same type as a loaded object, the target
                    // takes the object's idX as its label and idY as its posX.
                    if(GameData.target != null && GameData.target.type == ob.type)
                    {
                        GameData.target.label = ob.idX;
                        GameData.target.posX = ob.idY;
                    }
                    GameCanvas.world.entities.addElement(((Object) (ob)));
                }

            int gtid = 0;
            pack.close();
            DataPack.release();
            // The minimap has one pixel per cell, copied from row tile-id of the one-pixel-wide
            // thumbnailImage. An overlay cell wins over the base tile, and an empty cell keeps the
            // mutable image's initial white.
            mapImage = Image.createImage(mapWidth, mapHeight);
            Graphics g = mapImage.getGraphics();
            for(int i = 0; i < mapWidth; i++)
            {
                for(int j = 0; j < mapHeight; j++)
                    if(cells.get(new Integer(j * mapWidth + i)) != null)
                    {
                        MapCell cell = (MapCell)cells.get(new Integer(j * mapWidth + i));
                        g.drawRegion(GameImages.thumbnailImage, 0, cell.tile, 1, 1, 0, cell.col, cell.row, 0);
                    } else
                    if((gtid = tiles[j * mapWidth + i]) != 255)
                        g.drawRegion(GameImages.thumbnailImage, 0, gtid, 1, 1, 0, i, j, 0);

            }

        }
        catch(Exception e)
        {
            // Any failure while parsing ends the application.
            String str = strings[3] + no + strings[4] + e.toString();
            GameMidlet.instance.notifyDestroyed();
        }
        // These steps run after the try block, so they also run after a failed load.
        if(GameCanvas.world != null)
            GameCanvas.world.layoutMinimap();
        if(((Canvas) (GameCanvas.canvas)).hasPointerEvents())
        {
            // The touch grid takes the smaller of GameData's limits and the map size; limits 20
            // and 15 on a 30 by 10 map give 20 by 10.
            int w = GameData.mapWidth <= mapWidth ? GameData.mapWidth : mapWidth;
            int h = GameData.anchorX <= mapHeight ? GameData.anchorX : mapHeight;
            GameData.terrainGrid = new byte[w][h];
        }
    }

    /**
     * Largest value among the decimal strings in vec; returns -10 when vec is empty.
     */
    private static int maxOf(Vector vec)
    {
        int i2 = -10;
        for(int j = 0; j < vec.size(); j++)
        {
            int arr1 = Integer.parseInt((String)vec.elementAt(j));
            if(i2 < arr1)
                i2 = arr1;
        }

        return i2;
    }

    /**
     * Smallest value among the decimal strings in vec; returns 10000 when vec is empty. Each
     * element must parse as an int, or parseInt throws.
     */
    private static int minOf(Vector vec)
    {
        int i2 = 10000;
        for(int j = 0; j < vec.size(); j++)
        {
            int arr1 = Integer.parseInt((String)vec.elementAt(j));
            if(i2 > arr1)
                i2 = arr1;
        }

        return i2;
    }

    /**
     * Maps a state number to stateCode: 3 to 10 become st minus 2 (7 gives 5), 0, 70 and 80 give
     * 0, and 202 gives 9. Any other value leaves stateCode unchanged.
     */
    public static void setState(int st)
    {
        switch(st)
        {
        case 0:
            stateCode = 0;
            break;

        case 1:
        case 2:
            break;

        case 3:
            stateCode = 1;
            break;

        case 4:
            stateCode = 2;
            break;

        case 5:
            stateCode = 3;
            break;

        case 6:
            stateCode = 4;
            break;

        case 7:
            stateCode = 5;
            break;

        case 8:
            stateCode = 6;
            break;

        case 9:
            stateCode = 7;
            break;

        case 10:
            stateCode = 8;
            break;

        case 11:
            break;

        case 70:
        case 80:
            stateCode = 0;
            break;

        case 100:
        case 101:
        case 102:
        case 110:
        case 111:
        case 112:
            break;

        case 202:
            stateCode = 9;
            break;

        default:
            break;
        }
    }

    /**
     * The outer variable y runs from world.partyCount up to cameraY2 (exclusive) and serves as the
     * column and horizontal pixel; x runs from cameraX up to cameraX2 as the row. Tile id n is the
     * 16-pixel square at y = n * 16 in logoImage, and empty cells are skipped.
     */
    public static final void drawTiles(Graphics g)
    {
        if(tiles != null)
        {
            for(int y = GameCanvas.world.partyCount; y < GameCanvas.world.cameraY2; y++)
            {
                for(int x = GameCanvas.world.cameraX; x < GameCanvas.world.cameraX2; x++)
                {
                    int gtid = 0;
                    if((gtid = tiles[x * mapWidth + y]) != 255)
                        g.drawRegion(GameImages.logoImage, 0, gtid << tileShift, 16, 16, 0, y << tileShift, x << tileShift, 0);
                }

            }

        }
    }

    /**
     * Scans every overlay cell and draws those whose row lies within cameraX..cameraX2 and whose
     * column lies within one cell outside partyCount..cameraY2, with all bounds inclusive.
     */
    public static final void drawObjects(Graphics g)
    {
        if(cells.size() > 0)
        {
            for(Enumeration temp = cells.keys(); temp.hasMoreElements();)
            {
                Integer key = (Integer)temp.nextElement();
                MapCell cell = (MapCell)cells.get(key);
                if(cell.row >= GameCanvas.world.cameraX && cell.row <= GameCanvas.world.cameraX2 && cell.col >= GameCanvas.world.partyCount - 1 && cell.col <= GameCanvas.world.cameraY2 + 1)
                    g.drawRegion(GameImages.logoImage, 0, cell.tile << 4, 16, 16, 0, cell.col << 4, cell.row << 4, 0);
            }

        }
    }

    // true when the point lies outside the map or on a cell flagged solid
    public static final boolean isPassable(int x, int y, int g)
    {
        // x is checked on its own because an x past either side would otherwise index into a
        // neighbouring row; rows outside the map are caught by the index range check.
        int gtid = (y >> tileShift) * mapWidth + (x >> tileShift);
        int i;
        if(x < 0 || (x >> tileShift) >= mapWidth || gtid < 0 || gtid >= flags.length)
            i = 1;
        else
        if((flags[gtid] & 2) != 2)
            i = 0;
        else
            i = 1;
        return i != 0;
    }

    /**
     * Returns the trigger whose index is stored in the cell under pixel x,y, or null for a plain
     * cell or an index outside flags.
     */
    public static final Trigger getTrigger(int x, int y)
    {
        int gtid = (y >> tileShift) * mapWidth + (x >> tileShift);
        if(gtid >= flags.length || gtid < 0)
            return null;
        int g;
        if((g = flags[gtid]) >= 0x77359400)
            return (Trigger)triggers.elementAt(g - 0x77359400);
        else
            return null;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapToValue(int g)
    {
        switch(g)
        {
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
        return 0;
    }

    // decodes length-prefixed strings from the XOR-masked table into arr1 starting at index
    private static void fillStringTable(String table, int n1, String arr1[], int index)
    {
        // Each character's key is n1 XORed with one of seven constants, chosen by position mod 7.
        // After unmasking, each entry is a length character followed by that many characters, so
        // arr1 needs a free slot for every entry.
        int j = 0;
        char arr5[] = table.toCharArray();
        for(j = 0; j < arr5.length; j++)
        {
            int gTemp;
            switch(j % 7)
            {
            case 0: // '\0'
                gTemp = 0x7fe5;
                break;

            case 1: // '\001'
                gTemp = 0x22c3;
                break;

            case 2: // '\002'
                gTemp = 0x93eb;
                break;

            case 3: // '\003'
                gTemp = 0x82d2;
                break;

            case 4: // '\004'
                gTemp = 0xd692;
                break;

            case 5: // '\005'
                gTemp = 0x625f;
                break;

            default:
                gTemp = 0x7a9c;
                break;
            }
            arr5[j] ^= n1 ^ gTemp;
        }

        for(j = 0; j < arr5.length;)
        {
            char ch = arr5[j++];
            arr1[index++] = new String(arr5, j, ch).intern();
            j += ch;
        }

    }

    /**
     * Creates the five-entry string table and the shared collections, and resets the level id and
     * timer. stateCode stays -1 until setState assigns one.
     */
    public static void cinitclone()
    {
        strings = new String[5];
        fillStringTable("", 65246, strings, 0);
        "".toCharArray()[23] ^= 0x37c7;
        int i = 0x13241241;
        spawns = new Vector();
        labels = new Vector();
        levelId = 0;
        stateCode = -1;
        timer = 0;
        cells = new Hashtable();
        triggers = new Vector();
        tileShift = 4;
    }
}
