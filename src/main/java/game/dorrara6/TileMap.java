/*
 * Loads a tile map from a byte stream into static state that the drawing and collision code share.
 * loadMap reads the sections in a fixed order: width and height, one tile byte per cell,
 * rectangular blocks of overlay cells, single overlay cells, entity triples, a scroll flag,
 * special cells and actor triples. It then paints a one-pixel-per-tile overview image. drawTiles
 * and drawCells paint only the window between Game.display's posX/posY and endX/endY. isBlocked
 * and getCell turn a pixel position into a row-major cell index into tileFlags, where values from
 * 2000000000 up point into cellObjects.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class TileMap {
    /**
     * Width in tiles, read as one unsigned byte.
     */
    public static int mapWidth;
    // map height in tiles
    public static int mapHeight;
    /**
     * Map size in pixels, the tile count times 16; for example, 20 tiles gives 320.
     */
    public static int pixelWidth;
    public static int pixelHeight;
    public static Vector entities;
    public static Vector labels;
    /**
     * One entry per cell at index y * mapWidth + x; 255 marks an empty cell that is neither drawn
     * nor given flags.
     */
    private static short[] tiles;
    /**
     * Per-cell flags taken from tileIndexTable: bit value 2 makes isBlocked report the cell as
     * blocked, and special cells hold 2000000000 plus their index in cellObjects.
     */
    public static int[] tileFlags;
    /**
     * Indexed by tile value; loadMap reads it for every non-empty tile, so it must cover each tile
     * value a map uses.
     */
    public static int[] tileIndexTable;
    /**
     *  Overview image of the map, one pixel per tile
     */
    public static Image mapImage;
    public static short mapId;
    /**
     * Stays -1 until setMode assigns a value for a known map id.
     */
    public static byte mode;
    public static int frame;
    /**
     * Overlay cells keyed by the row-major cell index; each ShortPoint keeps the cell's column,
     * row and overlay tile in limit.
     */
    private static Hashtable cells;
    /**
     * Particles in the order the special cells were read, looked up by getCell.
     */
    private static Vector cellObjects;
    public static boolean isScrollable;
    /**
     * Tiles are 1 << 4 = 16 pixels square, and pixel coordinates become cell coordinates by
     * shifting right by 4.
     */
    private static int tileShift;
    /**
     * Filled at class load: [0] prefixes the map resource name, [1] is the label text, [2] names
     * the actor resource pack, and [3] and [4] frame the error text.
     */
    private static String[] strings;

    static {
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Recreates the shared lists and tables, so calling it again drops references to any loaded
     * map data.
     */
    public static void cinitclone() {

        strings = new String[5];

        decodeStrings("", 65246, strings, 0);
        "".toCharArray()[23] ^= 0xcc ^ 0x370b;
        entities = new Vector();
        labels = new Vector();
        mapId = 0;
        mode = -1;
        frame = 0;
        cells = new Hashtable();
        cellObjects = new Vector();
        tileShift = 4;
    }

    // Clears per-map state and puts the player back into the display list.
    public static void resetMap() {

        // Releases the cached assets of the previous map before the display lists are rebuilt.
        GameAssets.releaseCache();
        GameAssets.releaseFrames();
        GameAssets.releaseBuffers();
        GameAssets.releaseTextures();
        cellObjects.removeAllElements();

        Game.display.enemies.removeAllElements();
        Game.display.bullets.removeAllElements();
        // After the clear, the player is the first entry of enemies, followed by its attack path
        // when it has one.
        Game.display.enemies.addElement(Game.display.player);

        if (Game.display.player.attackPath != null) {
            Game.display.enemies.addElement(Game.display.player.attackPath);
        }

        SpriteAnimation4.images = new Image[10];

        frame = 0;

    }

    /**
     * Loads map <code>id</code> from the bundled resource, or from <code>fh</code> when it
     * is not null, and rebuilds the tiles, cells, entities, name labels, actors and the
     * overview image of the map. Any error closes the application.
     */
    public static void loadMap(int id, byte[] fh) {

        try {
            GameAssets.backgroundImage = null;
            GameAssets.loadTileset(id);
            tiles = null;
            mapImage = null;
            tileFlags = null;
            entities.removeAllElements();
            labels.removeAllElements();
            cellObjects.removeAllElements();
            mapId = (short) id;

            DataInputStream inData;

            // Without a byte array the map comes from the resource named strings[0] followed by
            // the id, for example that prefix plus "12"; both sources are parsed in the same
            // format.
            if (fh == null) {
                inData =
                        new DataInputStream("".getClass().getResourceAsStream(
                        strings[0] + id));
            } else {
                ByteArrayInputStream ibs = new ByteArrayInputStream(fh);
                inData = new DataInputStream(ibs);
            }

            // read() yields one unsigned byte, so each dimension is 0 to 255, and it yields -1 at
            // the end of the stream.
            mapWidth = inData.read();
            mapHeight = inData.read();

            pixelWidth = TileMap.mapWidth << 4;
            pixelHeight = TileMap.mapHeight << 4;




            tiles = new short[mapWidth * mapHeight];
            cells.clear();
            tileFlags = new int[mapWidth * mapHeight];
            for (int i = (0); i < mapWidth * mapHeight; i++) {
                // A tile byte of 254 is stored as 255 (empty). Empty cells and end-of-stream
                // values (-1) keep flag 0 instead of indexing tileIndexTable.
                tiles[i] = (short) inData.read();
                if (tiles[i] == 254) {
                    tiles[i] = 255;
                }
                if (tiles[i] != 255 && tiles[i] != -1) {
                    tileFlags[i] = tileIndexTable[tiles[i]];
                }
            }


            int layerCount = 0;



            // Each block record is X, Y, width, height, then width times height overlay bytes, row
            // by row; an X byte of 255 ends the section. For example, X=2, Y=5, w=2, h=1 reads
            // cells (2,5) and (3,5).
            for (int y_o = 0; (layerCount = inData.read()) != 255; //Read X

            ) {
                y_o = inData.read(); //Read Y

                int w_o = inData.read(); //Read Width

                int h_o = inData.read(); //Read Height

                for (int j = y_o; j < y_o + h_o; j++) {
                    for (int i = layerCount; i < layerCount + w_o; i++) {

                        int limit;

                        // An overlay byte of 255 leaves the cell without an overlay; a later
                        // record for the same key replaces an earlier one.
                        if ((limit = inData.read()) != 255) {
                            ShortPoint cellPoint = new ShortPoint();
                            cellPoint.y = (short) j;
                            cellPoint.x = (short) i;
                            cellPoint.limit = (short) limit;
                            cells.put(new Integer((int) (j * mapWidth + i)),
                                    cellPoint);
                        }
                    }
                }

            }



            int x_c0 = 0; // Temp Cell X

            // Single overlay records are X, Y, tile; an X of 255 ends the list, and a tile of 255
            // stores nothing.
            while ((x_c0 = inData.read()) != 255) {
                int y_c0 = inData.read(); //Cell Y

                int limit0 = 0;

                if ((limit0 = inData.read()) != 255) {

                    ShortPoint cellPoint0 = new ShortPoint();

                    cellPoint0.y = (short) y_c0;

                    cellPoint0.x = (short) x_c0;

                    cellPoint0.limit = (short) limit0;


                    cells.put(new Integer((int) (y_c0 * mapWidth + x_c0)),
                            cellPoint0);
                }


            }

            Vector ve = new Vector();


            int bxe = 0;

            // Entity records are three bytes each; a first byte of 254 or 255 ends the list, and
            // the entities are appended only after the whole list is read.
            while (true) {

                bxe = inData.read();

                if (bxe == 254) {
                    bxe = 255;
                }

                if (bxe == 255) {
                    break;
                }


                int bxe1 = inData.read();
                int bxe2 = inData.read();
                ve.addElement(new ImageSprite2(bxe, bxe1, bxe2));

            }




            for (int i = (0); i < ve.size(); i++) {
                TileMap.entities.addElement(ve.elementAt(i));
            }



            // Only a byte equal to 1 makes the map scrollable.
            isScrollable = ((inData.read() == 1) ? true : false);

            // Each special cell is X and Y, a 16-bit id stored low byte first, a distance level
            // and a depth.
            int nameLabelsCount = inData.read();



            // Cells of one run are collected as decimal strings, and minOf and maxOf parse them
            // back. A cell stays in the run if it shares the run's first column and moves at most
            // one row from the previous cell, or shares its row with x at most one past the
            // previous cell. A cell matching neither test closes the run and starts a new one. A
            // repeat of the run's first cell matches no branch and is not added.
            Vector vX = new Vector();
            Vector vY = new Vector();

            int vCount = 0;
            int avrX = -1;
            int avrY = -1;
            int currX = 4;
            int currY = 4;
            int prevX = 0; 
            int prevY = 0; 

            for (int i = (0); i < nameLabelsCount; i++) {
                currX = inData.read();
                currY = inData.read();


                if (vCount == 0) {
                    avrX = currX;
                    avrY = currY;

                    vCount = 1;

                    vX.addElement(new StringBuffer().append(currX).toString());
                    vY.addElement(new StringBuffer().append(currY).toString());

                    prevX = currX;
                    prevY = currY;
                } else if (avrX == currX && avrY != currY && MapScreen.abs(currY - prevY) <= 1) {
                    vX.addElement(new StringBuffer().append(currX).toString());
                    vY.addElement(new StringBuffer().append(currY).toString());

                    prevX = currX;
                    prevY = currY;
                } else if (avrY == currY && avrX != currX && currX - prevX <= 1) {
                    vX.addElement(new StringBuffer().append(currX).toString());
                    vY.addElement(new StringBuffer().append(currY).toString());

                    prevX = currX;
                    prevY = currY;
                } else if (avrX != currX && avrY != currY || MapScreen.abs(currY - prevY) > 1
                        || currX - prevX > 1) {
                    // The run of name cells ended: place a label at its centre
                    int moreX = minOf(vX);
                    int moreY = minOf(vY);

                    int moreWidth = 0;
                    int moreHeight = 0;

                    int setX = 0;
                    int setY = 0;

                    if (vX.size() > 1) {
                        // For a run of several cells the label goes at the midpoint in pixels;
                        // cells x 4..6 give (6 + 4) * 16 / 2 = 80, the left edge of tile 5. A
                        // single cell uses its own top-left corner.
                        setX = ((maxOf(vX) + moreX) * 16);
                        setY = ((maxOf(vY) + moreY) * 16);


                        moreWidth = setX / 2;
                        moreHeight = setY / 2;
                    } else {
                        moreWidth = moreX << 4;
                        moreHeight = moreY << 4;
                    }


                    int cval = 0;

                    // On maps of at least 20 by 20, a label within 3 tiles of the left or right
                    // edge moves two tiles inward and one tile up; otherwise it shifts 8 px right.
                    // Near the top or bottom edge it moves two tiles inward vertically, and cval
                    // changes to 4 or -5, which replaces the 8 px shift.
                    if (mapWidth >= 20 && mapHeight >= 20) {
                        if ((moreWidth / 16) < 3) {
                            moreWidth += 16 * 2;
                            moreHeight -= 16;
                        } else if ((moreWidth / 16) >= mapWidth - 3) {
                            moreWidth -= 16 * 2;
                            moreHeight -= 16;
                        } else {
                            cval = 8;
                        }

                        if ((moreHeight / 16) < 4) {
                            moreHeight += 16 * 2;
                            cval = 4;
                        } else if ((moreHeight / 16) > mapHeight - 4) {
                            moreHeight -= 16 * 2;
                            cval = -5;
                        } else {
                            moreHeight += 24;
                        }
                    }

                    FloatingLabel nameLabel =
                            new FloatingLabel(strings[1], moreWidth + cval, moreHeight);

                    labels.addElement(nameLabel);

                    vX.removeAllElements();
                    vY.removeAllElements();

                    // The cell that closed the run becomes the first cell of the next run.
                    avrX = currX;
                    avrY = currY;
                    prevX = currX;
                    prevY = currY;


                    vX.addElement(new StringBuffer().append(currX).toString());
                    vY.addElement(new StringBuffer().append(currY).toString());
                }


                // Overwrites the flag taken from tileIndexTable so getCell can find this particle;
                // the fourth special cell (i = 3) gets 2000000003.
                tileFlags[currY * mapWidth + currX] = i + 2000000000;

                int[] baraday = new int[2];
                baraday[0] = inData.read();
                baraday[1] = inData.read();
                short newBd = 0;
                // Runs from index 1 down to 0, giving baraday[1] << 8 | baraday[0]; bytes 0x34,
                // 0x12 become 0x1234. The cast to short makes ids from 0x8000 up negative.
                for (int ids = ((2 - 1)); ids >= 0; ids--) {
                    newBd = (short) (((newBd << 8) | (baraday[ids]) & (0xff)));
                }

                int distancelLvl = inData.read();

                int deep = inData.read();

                Particle part =
                        new Particle(newBd, distancelLvl, deep);

                cellObjects.addElement(part);
            }


            // The last run is placed the same way after the loop. With no special cells the
            // vectors are empty, minOf returns 10000, and the label lands at 160000 pixels. Here
            // the top and bottom margins are 3 tiles, not 4 as in the loop.
            int moreX = minOf(vX);
            int moreY = minOf(vY);

            int moreWidth = 0;
            int moreHeight = 0;

            int setX = 0;
            int setY = 0;

            if (vX.size() > 1) {
                setX = ((maxOf(vX) + moreX) * 16);
                setY = ((maxOf(vY) + moreY) * 16);


                moreWidth = setX / 2;
                moreHeight = setY / 2;
            } else {
                moreWidth = moreX << 4;
                moreHeight = moreY << 4;
            }


            int cval = 0;

            if (mapWidth >= 20 && mapHeight >= 20) {
                if ((moreWidth / 16) < 3) {
                    moreWidth += 16 * 2;
                    moreHeight -= 16;
                } else if ((moreWidth / 16) >= mapWidth - 3) {
                    moreWidth -= 16 * 2;
                    moreHeight -= 16;
                } else {
                    cval = 8;
                }

                if ((moreHeight / 16) < 3) {
                    moreHeight += 16 * 2;
                    cval = 4;
                } else if ((moreHeight / 16) > mapHeight - 3) {
                    moreHeight -= 16 * 2;
                    cval = -5;
                } else {
                    moreHeight += 24;
                }
            }

            FloatingLabel nameLabel =
                    new FloatingLabel(strings[1], moreWidth + cval, moreHeight);


            labels.addElement(nameLabel);



            // Actor records are three bytes each and share one resource pack, which is closed and
            // released once all are built.
            int count = inData.read();

            int a00 = 0;
            int a01 = 0;
            int a02 = 0;

            ResourcePack rm =
                    new ResourcePack(strings[2], null);


            // Without a display no actor records are read or created.
            if (Game.display != null) {
                for (int i = (0); i < count; i++) {
                    a00 = inData.read();
                    a01 = inData.read();
                    a02 = inData.read();

                    SpriteActor actor = new SpriteActor(a00, a01, a02, rm);

                    // The first actor whose type matches the map screen config's type gives the
                    // config its idX and idY, and a later match overwrites them.
                    if (MapScreen.config != null) {
                        if (MapScreen.config.type == actor.type) {
                            MapScreen.config.x = actor.idX;
                            MapScreen.config.y = actor.idY;
                        }
                    }


                    Game.display.enemies.addElement(actor);
                }
            }


            rm.close();

            ResourcePack.releaseCurrent();

            Graphics mapGraphics;

            // The overview has one pixel per cell, copied from column 0 of backdropImage at the
            // row equal to the tile value. An overlay cell takes precedence over its base tile,
            // and empty tiles are left unpainted.
            mapImage = Image.createImage(mapWidth, mapHeight);
            mapGraphics = mapImage.getGraphics();

            for (int x = (0); x < mapWidth; x++) {
                for (int y = (0); y < mapHeight; y++) {

                    if (cells.get(new Integer((int) (y * mapWidth + x))) != null) {
                        ShortPoint point = (ShortPoint) cells.get(new Integer((int) (y * mapWidth + x)));
                        mapGraphics.drawRegion(GameAssets.backdropImage,
                                0,
                                point.limit,
                                (1),
                                (1),
                                0,
                                point.x, point.y // World x and y locations
                                , 0);
                    } else {
                        int tile;

                        if ((tile = tiles[y * mapWidth + x]) != 0xff) {
                            mapGraphics.drawRegion(GameAssets.backdropImage,
                                    0,
                                    tile,
                                    (1),
                                    (1),
                                    0,
                                    x, y // World x and y locations
                                    , 0);
                        }

                    }
                }
            }



        } catch (Exception ex) {

            new StringBuffer(strings[3]).append(id).append(strings[4]).append(ex.toString()).toString();
            // Any exception, including a missing resource, ends the MIDlet.
            GameMidlet.instance.notifyDestroyed();

        }


        // The display layout is refreshed even after a failed load.
        if (Game.display != null) {
            Game.display.updateLayout();
        }

        // On touch devices the grid matches the view, clamped to the map size; a 15 by 20 view on
        // a 12 by 30 map gives 12 by 20.
        if (((Canvas) Game.canvas).hasPointerEvents()) {

            int w = MapScreen.viewWidth;

            if (w > mapWidth) {
                w = mapWidth;
            }

            int h = MapScreen.viewHeight;

            if (h > mapHeight) {
                h = mapHeight;
            }

            MapScreen.mapGrid = new byte[w][h];
        }

    }

    /**
     * Starts at -10, so an empty vector gives -10.
     */
    private static int maxOf(Vector vX) {
        int max = -10;

        for (int i = (0); i < vX.size(); i++) {
            int c = Integer.parseInt((String) vX.elementAt(i));

            if (max < c) {
                max = c;
            }

        }

        return max;
    }

    /**
     * Starts at 10000, so an empty vector gives 10000.
     */
    private static int minOf(Vector vX) {
        int max = 10000;

        for (int i = (0); i < vX.size(); i++) {
            int c = Integer.parseInt((String) vX.elementAt(i));

            if (max > c) {
                max = c;
            }

        }

        return max;
    }

    /**
     * Map ids 0, 70 and 80 give mode 0, ids 3 to 10 give modes 1 to 8, and 202 gives 9; any other
     * id leaves mode unchanged.
     */
    public static void setMode(int idMap) {

        switch (idMap) {

            case 0:
                mode = 0;
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                mode = 1;
                break;
            case 4:
                mode = 2;
                break;
            case 5:
                mode = 3;
                break;
            case 6:
                mode = 4;
                break;
            case 7:
                mode = 5;
                break;
            case 8:
                mode = 6;
                break;
            case 9:
                mode = 7;
                break;
            case 10:
                mode = 8;
                break;
            case 11:
                break;

            case 70:
            case 80:
                mode = 0;
                break;

            case 100:
                break;
            case 101:
                break;
            case 102:
                break;
            case 110:
                break;
            case 111:
                break;
            case 112:
                break;

            case 202:
                mode = 9;
                break;

            default:
                break;

        }

    }

    /**
     * Draws the base tiles of the visible window, taking each one from a strip of 16 px tiles in
     * backgroundImage; tile 7 comes from source y 112 and is drawn at (x * 16, y * 16). Before a
     * map is loaded, tiles is null and nothing is drawn.
     */
    public static final void drawTiles(Graphics g) {
        if (tiles != null) {
            for (int x = (Game.display.posX); x < Game.display.endX; x++) {
                for (int y = (Game.display.posY); y < Game.display.endY; y++) {

                    int tile;

                    if ((tile = tiles[y * mapWidth + x]) != 0xff) {


                        g.drawRegion(GameAssets.backgroundImage,
                                (0),
                                ((int) tile) << tileShift,
                                (1 << tileShift),
                                (1 << tileShift),
                                (0),
                                x << tileShift, y << tileShift // World x and y locations
                                , (0));
                    }

                }
            }
        }

    }

    /**
     * Walks every overlay cell, not just the visible ones. It draws those in rows posY to endY
     * inclusive and in columns one past the window on each side, taking the source tile from limit
     * the same way drawTiles does.
     */
    public static final void drawCells(Graphics g) {
        if (cells.size() > 0) {
            for (Enumeration e = cells.keys(); e.hasMoreElements();) {

                    Integer key = (Integer) e.nextElement();

                    ShortPoint point = (ShortPoint) cells.get(key);

                    if (point.y >= Game.display.posY
                            && point.y <= Game.display.
                            endY) {
                        if (point.x >= Game.display.posX - 1
                                && point.x <=
                                Game.display.endX + 1) {

                            g.drawRegion(GameAssets.backgroundImage,
                                    (0), point.limit << tileShift,
                                    (1 << tileShift),
                                    (1 << tileShift),
                                    (0),
                                    point.x << tileShift, point.y << tileShift // World x and y locations
                                    , (0));
                        }
                    }

                }



        }
    }

    /**
     * Checks whether the tile at the given pixel position is blocked.
     *
     * Returns "true" if the tile's flags have bit 2 set or the position lies
     * outside the map, "false" otherwise. The third argument is not used.
     */
    public static final boolean isBlocked(int tx, int ty, int blocked) {
        // Pixel (40, 20) on a map 10 tiles wide is column 2, row 1, so the index is 12.
        int index = ((tx >> tileShift) + (ty >> tileShift) * mapWidth);
        // A negative x, a column past the width, or a row above or below the map all count as
        // blocked.
        if (tx < 0 || (tx >> tileShift) >= mapWidth || index < 0 || index >= tileFlags.length) {
            return true;
        }

        int tileFlag = tileFlags[index] & 2;

        // check whether the tile blocks
        if (tileFlag == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the Particle whose index was stored in the cell's flag, or null for ordinary cells
     * and indexes outside tileFlags. Only the combined index is checked, so x = -16 on row 1 reads
     * the last cell of row 0.
     */
    public static final Particle getCell(int tx, int ty) {
        if (((tx >> tileShift) + (ty >> tileShift) * mapWidth) >= tileFlags.length
                || ((tx >> tileShift) + (ty >> tileShift) * mapWidth) < 0) {
            return null;
        }

        if (tileFlags[((tx >> tileShift) + (ty >> tileShift) * mapWidth)] >= 2000000000) {
            return (Particle) cellObjects.elementAt(tileFlags[((tx >> tileShift) + (ty >> tileShift) * mapWidth)] - 2000000000);
        } else {
            return null;
        }


    }

    /**
     * Returns <code>token</code> for values 1 to 5, 0 otherwise.
     */
    private static int toDirection(int token) {
        switch (token) {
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

    // Decodes length-prefixed strings from data into out, starting at index start.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] string = data.toCharArray();

        for (int pos = 0; pos < string.length; pos++) {
            int mask;

            switch (pos % 7) {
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

            string[pos] ^= (key ^ mask);
        }

        int startWith = 0;
        int index = start;

        while ((startWith < string.length)) {
            char strLen = string[startWith];
            startWith++;

            out[index] = new String(string, startWith, strLen).
                    intern();

            startWith += strLen;
            index++;
        }
    }

    public static void clears() {

    }
}
