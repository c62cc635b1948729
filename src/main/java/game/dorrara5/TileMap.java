/*
 * Holds the current map as static state and builds it from a byte stream, read either from a class
 * resource or from a supplied array. loadMap reads, in stream order, the tile ids, the overlay
 * cells, the map objects, the timed points (grouped into floating labels) and the creatures it
 * adds to the display; tileLookup must be set before it runs. The drawing methods then read
 * backgroundImage and the display's cursor bounds. isSolidAt and getTileInfoAt read tileIndex,
 * where values below 2000000000 are lookup flags and larger ones are positions in tileInfos.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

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
    // Kích thước map (tile)
    public static int pixelWidth, pixelHeight;
    // Kích thước map (pixel)
    public static int tileWidth, tileHeight;

    /**
     * MapObject entries in stream order, emptied at the start of every loadMap.
     */
    public static Vector spawns;
    /**
     * FloatingLabel entries, one for each group of adjacent timed-point tiles.
     */
    public static Vector labels;

    /**
     * One id per tile in row-major order with index y * pixelWidth + x; 255 means no tile is
     * drawn.
     */
    private static short[] tileIds;
    // Cờ hoặc chỉ số TimedPoint của từng ô
    public static int[] tileIndex;
    // Bảng tra cờ theo tile id
    public static int[] tileLookup;
    // Hình chứa map
    public static Image mapImage;
    // ID map hiện tại
    public static short mapId;
    /**
     * Starts at -1; setPhase maps codes onto values 0 to 9.
     */
    public static byte phase;
    public static int scrollState;

    // Các ô phủ, khóa là y * pixelWidth + x
    private static Hashtable cells;
    /**
     * TimedPoint entries in stream order; a tile whose tileIndex is 2000000000 + i refers to
     * element i.
     */
    private static Vector tileInfos;

    /**
     * True when the byte after the map object list is 1.
     */
    public static boolean hasEvents;
    // Số bit dịch để đổi tile sang pixel
    private static int tileShift;
    // Bảng chuỗi đã giải mã
    private static String[] str;

    static {
        Static.regClass(66);
        cinitclone();
    }

    /**
     * Sets the starting state: empty containers, map id 0 and phase -1. The shift of 4 makes every
     * tile-to-pixel conversion a multiplication by 16.
     */
    public static void cinitclone() {
        str = new String[5];
        decodeStrings("", 65246, str, 0);
        int marker = (4900 << 16) | 4673;
        spawns = new Vector();
        labels = new Vector();
        mapId = 0;
        phase = -1;
        scrollState = 0;
        cells = new Hashtable();
        tileInfos = new Vector();
        tileShift = 4;
    }

    // Khởi tạo map mới
    public static void resetMapState() {
        Resources.clearCachedImage();
        Resources.clearCaches();
        Resources.resetAll();
        Resources.initPanels();
        tileInfos.removeAllElements();
        // Units are emptied and then refilled with the player and, if present, its pet, so these
        // two stay the first entries.
        Game.display.units.removeAllElements();
        Game.display.sprites.removeAllElements();
        Game.display.units.addElement(Game.display.player);
        if (Game.display.player.pet != null) {
            Game.display.units.addElement(Game.display.player.pet);
        }
        // A fresh array of 10 image slots replaces the animator's previous images.
        SpriteAnimator2.images = new Image[10];
        scrollState = 0;
    }

    // Tải thông tin map
    public static void loadMap(int mapId, byte[] map) {
        // Every value below is one unsigned byte from read() unless noted. read() returns -1 at
        // the end of the stream instead of throwing, so only the 255 terminators and the count
        // bytes bound the loops.
        try {
            // Bỏ tham chiếu của dữ liệu trước đó
            Resources.backgroundImage = null;
            Resources.loadBackground(mapId);
            tileIds = null;
            mapImage = null;
            tileIndex = null;
            spawns.removeAllElements();
            labels.removeAllElements();
            tileInfos.removeAllElements();
            TileMap.mapId = (short) mapId;
            DataInputStream mapStream = null;
            // With no byte array, the map comes from a class resource named by str[0] followed by
            // the map id; supplied bytes are parsed the same way.
            if (map == null) {
                InputStream tmx = "".getClass().getResourceAsStream(str[0] + mapId);
                mapStream = new DataInputStream(tmx);
            } else {
                ByteArrayInputStream din = new ByteArrayInputStream(map);
                mapStream = new DataInputStream(din);
            }
            // Kích thước map (tile)
            TileMap.pixelWidth = mapStream.read();
            TileMap.pixelHeight = mapStream.read();
            // Kích thước map (pixel)
            TileMap.tileWidth = TileMap.pixelWidth << 4;
            TileMap.tileHeight = TileMap.pixelHeight << 4;
            // Gán tile của map
            TileMap.tileIds = new short[TileMap.pixelWidth * TileMap.pixelHeight];
            // Xóa map cũ
            TileMap.cells.clear();
            // The new array starts zeroed, so a tile with no lookup entry keeps flag 0.
            TileMap.tileIndex = new int[TileMap.pixelWidth * TileMap.pixelHeight];
            for (int i = 0; i < TileMap.pixelWidth * TileMap.pixelHeight; i++) {
                TileMap.tileIds[i] = (short) mapStream.read();
                // Id 254 is stored as 255, the empty tile.
                if (TileMap.tileIds[i] == 254) {
                    TileMap.tileIds[i] = 255;
                }
                // Tra cờ của tile
                if (TileMap.tileIds[i] != 255 && TileMap.tileIds[i] != -1
                        && TileMap.tileIds[i] < TileMap.tileLookup.length) {
                    TileMap.tileIndex[i] = TileMap.tileLookup[TileMap.tileIds[i]];
                }
            }
            int counts;
            // Đọc các vùng ô phủ hình chữ nhật
            while ((counts = mapStream.read()) != 255) {
                int y1 = mapStream.read();
                int width1 = mapStream.read();
                int height1 = mapStream.read();
                for (int y = y1; y < y1 + height1; y++) {
                    for (int x = counts; x < counts + width1; x++) {
                        short smp;
                        // Id 255 leaves the position without a cell. A later block covering the
                        // same position replaces the earlier cell, because put overwrites the key.
                        if ((smp = (short) mapStream.read()) != 255) {
                            TileCell2 rect = new TileCell2();
                            rect.top = (short) y;
                            rect.left = (short) x;
                            rect.step = smp;
                            TileMap.cells.put(new Integer(y * TileMap.pixelWidth + x), rect);
                        }
                    }
                }
            }
            // Đọc các ô phủ đơn lẻ
            while ((counts = mapStream.read()) != 255) {
                int tileY = mapStream.read();
                short smp;
                if ((smp = (short) mapStream.read()) != 255) {
                    TileCell2 rect = new TileCell2();
                    rect.top = (short) tileY;
                    rect.left = (short) counts;
                    rect.step = smp;
                    TileMap.cells.put(new Integer(tileY * TileMap.pixelWidth + counts), rect);
                }
            }
            // Objects are gathered first and then appended to spawns in the same order.
            Vector spawnsTmp = new Vector();
            // Đọc danh sách MapObject
            do {
                int kind;
                // Each object is kind, x and y; a kind of 254 or 255 ends the list.
                if ((kind = mapStream.read()) == 254) {
                    kind = 255;
                }
                if (kind == 255) {
                    break;
                }
                int x = mapStream.read();
                int y = mapStream.read();
                spawnsTmp.addElement(new MapObject(kind, x, y));
            } while (true);
            for (int i = 0; i < spawnsTmp.size(); i++) {
                TileMap.spawns.addElement(spawnsTmp.elementAt(i));
            }
            // Đọc thông tin map có sự kiện
            TileMap.hasEvents = mapStream.read() == 1;
            // Đọc số ô có TimedPoint
            counts = mapStream.read();
            Vector locXs = new Vector();
            Vector locYs = new Vector();
            // preX and preY hold the first tile of the current group, and xs and ys the last tile
            // added; inc is -1 only until the first entry arrives.
            int inc = -1;
            int preX = -1;
            int preY = -1;
            int ys = 0;
            int xs = 0;
            // Gom các ô liền kề thành nhóm, mỗi nhóm thêm một nhãn
            for (int i = 0; i < counts; i++) {
                int x = mapStream.read();
                int y = mapStream.read();
                // The first entry always opens a group.
                if (inc == -1) {
                    preX = x;
                    preY = y;
                    inc = 0;
                    locXs.addElement(String.valueOf(x));
                    locYs.addElement(String.valueOf(y));
                    xs = x;
                    ys = y;
                } else if (x == preX && y != preY && GameWorld.absValue(y - ys) <= 1) {
                    locXs.addElement(String.valueOf(x));
                    locYs.addElement(String.valueOf(y));
                    xs = x;
                    ys = y;
                } else if (y == preY && x != preX && x - xs <= 1) {
                    locXs.addElement(String.valueOf(x));
                    locYs.addElement(String.valueOf(y));
                    xs = x;
                    ys = y;
                } else if ((x != preX && y != preY) || GameWorld.absValue(y - ys) > 1 || x - xs > 1) {
                    int minX = minValue(locXs);
                    int minY = minValue(locYs);
                    int drawX, drawY;
                    // A group of several tiles is labelled at the pixel midpoint of its bounding
                    // box, so columns 5 to 7 give 16 * (5 + 7) / 2 = 96. A single tile uses 16
                    // times its own coordinates.
                    if (locXs.size() > 1) {
                        drawX = 16 * (minX + maxValue(locXs));
                        drawY = 16 * (minY + maxValue(locYs));
                        drawX /= 2;
                        drawY /= 2;
                    } else {
                        drawX = minX << 4;
                        drawY = minY << 4;
                    }
                    int space = 0;
                    // Only maps of at least 20 by 20 tiles shift labels away from the edges.
                    // Within 3 columns of the left or right edge, a label moves 32 pixels inward
                    // and 16 up; otherwise x gains 8. Within 4 rows of the top it moves 32 down
                    // with x offset 4, and near the bottom it moves 32 up with offset -5.
                    // Otherwise it moves 24 down and keeps the column offset.
                    if (TileMap.pixelWidth >= 20 && TileMap.pixelHeight >= 20) {
                        if ((drawX / 16) < 3) {
                            drawX += 32;
                            drawY -= 16;
                        } else if ((drawX / 16) >= TileMap.pixelWidth - 3) {
                            drawX -= 32;
                            drawY -= 16;
                        } else {
                            space = 8;
                        }
                        if ((drawY / 16) < 4) {
                            drawY += 32;
                            space = 4;
                        } else if ((drawY / 16) > TileMap.pixelHeight - 4) {
                            drawY -= 32;
                            space = -5;
                        } else {
                            drawY += 24;
                        }
                    }
                    FloatingLabel fxt = new FloatingLabel(str[1], drawX + space, drawY);
                    TileMap.labels.addElement(fxt);
                    locXs.removeAllElements();
                    locYs.removeAllElements();
                    // The new group is anchored at the current tile, both as its first and as its
                    // last member.
                    preX = x;
                    preY = y;
                    xs = x;
                    ys = y;
                    inc = 0;
                    locXs.addElement(String.valueOf(x));
                    locYs.addElement(String.valueOf(y));
                }
                // Tiles inside the map store the entry's index plus 2000000000, replacing any
                // lookup flag, so that getTileInfoAt can find the TimedPoint; entry 3 stores
                // 2000000003.
                if (x >= 0 && x < TileMap.pixelWidth && y >= 0 && y < TileMap.pixelHeight) {
                    TileMap.tileIndex[y * TileMap.pixelWidth + x] = i + 2000000000;
                }
                // Ghép 2 byte thành giá trị short, byte thứ hai là byte cao
                int[] bytes = new int[2];
                bytes[0] = mapStream.read();
                bytes[1] = mapStream.read();
                int bits = 0;
                // The loop shifts in the second byte first and then the first: bytes 0x34 and 0x12
                // give 0x1234, or 4660. The short cast makes the result negative when the second
                // byte is 0x80 or more.
                for (int j = 1; j >= 0; j--) {
                    bits = (short) ((short) (bits << 8) | 0xFF & bytes[j]);
                }
                int px = mapStream.read();
                int py = mapStream.read();
                TimedPoint tmp = new TimedPoint(bits, px, py);
                TileMap.tileInfos.addElement(tmp);
            }
            // The group still open after the loop is labelled here with the same placement, except
            // that the top and bottom margins are 3 rows instead of 4.
            int minX = minValue(locXs);
            int minY = minValue(locYs);
            int drawX, drawY;
            if (locXs.size() > 1) {
                drawX = 16 * (minX + maxValue(locXs));
                drawY = 16 * (minY + maxValue(locYs));
                drawX /= 2;
                drawY /= 2;
            } else {
                drawX = minX << 4;
                drawY = minY << 4;
            }
            int space = 0;
            if (TileMap.pixelWidth >= 20 && TileMap.pixelHeight >= 20) {
                if ((drawX / 16) < 3) {
                    drawX += 32;
                    drawY -= 16;
                } else if ((drawX / 16) >= TileMap.pixelWidth - 3) {
                    drawX -= 32;
                    drawY -= 16;
                } else {
                    space = 8;
                }
                if ((drawY / 16) < 3) {
                    drawY += 32;
                    space = 4;
                } else if ((drawY / 16) > TileMap.pixelHeight - 3) {
                    drawY -= 32;
                    space = -5;
                } else {
                    drawY += 24;
                }
            }
            FloatingLabel fxt = new FloatingLabel(str[1], drawX + space, drawY);
            TileMap.labels.addElement(fxt);
            // Count of creatures that follow.
            counts = mapStream.read();
            ImageLoader loader = new ImageLoader(str[2], null);
            // Creatures are read only when a display exists. Each one takes three bytes, evaluated
            // left to right, and all share the one ImageLoader, which is closed after the loop.
            if (Game.display != null) {
                for (int i = 0; i < counts; i++) {
                    // Đọc quái trong map
                    Creature newEnemy = new Creature(mapStream.read(),
                            mapStream.read(), mapStream.read(), loader);
                    // When the highlight targets this creature's sequence, the highlight takes the
                    // creature's idX and idY.
                    if (GameWorld.highlight != null && GameWorld.highlight.targetId == newEnemy.sequence) {
                        GameWorld.highlight.posX = newEnemy.idX;
                        GameWorld.highlight.posY = newEnemy.idY;
                    }
                    Game.display.units.addElement(newEnemy);
                }
            }
            loader.close();
            ImageLoader.releaseCurrent();
            // The image has one pixel per tile. A cell's 1x1 source at row step of
            // Resources.tempImage takes precedence over the plain tile id, and id 255 leaves the
            // pixel untouched.
            TileMap.mapImage = Image.createImage(TileMap.pixelWidth, TileMap.pixelHeight);
            // Vẽ ảnh tile nền
            Graphics g = TileMap.mapImage.getGraphics();
            for (int x = 0; x < TileMap.pixelWidth; x++) {
                for (int y = 0; y < TileMap.pixelHeight; y++) {
                    if (TileMap.cells.get(new Integer(y * TileMap.pixelWidth + x)) != null) {
                        TileCell2 cell = (TileCell2) TileMap.cells.get(new Integer(y * TileMap.pixelWidth + x));
                        g.drawRegion(Resources.tempImage, 0, cell.step, 1, 1, 0,
                                cell.left, cell.top, 0);
                    } else {
                        short smp;
                        if ((smp = TileMap.tileIds[y * TileMap.pixelWidth + x]) != 255) {
                            g.drawRegion(Resources.tempImage, 0, smp, 1, 1, 0, x, y, 0);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Lỗi khi load map
            String s = str[3] + mapId + str[4] + ex.toString();
            // Any exception while loading asks the midlet to end; execution then continues with
            // the layout step below.
            GameMidlet.instance.notifyDestroyed();
        }
        if (Game.display != null) {
            Game.display.layoutPanel();
        }
        // On pointer devices, mapData is reallocated at viewWidth by viewHeight, each capped at
        // the map's tile counts: a 40-column map with viewWidth 20 gets 20 columns.
        if (((Canvas) Game.canvas).hasPointerEvents()) {
            int midletWidth = GameWorld.viewWidth;
            if (midletWidth > pixelWidth) {
                midletWidth = pixelWidth;
            }
            int midletHeight = GameWorld.viewHeight;
            if (midletHeight > pixelHeight) {
                midletHeight = pixelHeight;
            }
            GameWorld.mapData = new byte[midletWidth][midletHeight];
        }
    }

    // Tìm giá trị lớn nhất của 1 vector
    private static int maxValue(Vector vector) {
        // Starts from -10, so an empty vector returns -10; every entry is parsed from its numeric
        // string on each call.
        int bf = -10;
        for (int i = 0; i < vector.size(); i++) {
            int x = Integer.parseInt((String) vector.elementAt(i));
            if (bf < x) {
                bf = x;
            }
        }
        return bf;
    }

    // Tìm giá trị nhỏ nhất của 1 vector
    private static int minValue(Vector vector) {
        // Starts from 10000, which is also the result for an empty vector.
        int bf = 10000;
        for (int i = 0; i < vector.size(); i++) {
            int x = Integer.parseInt((String) vector.elementAt(i));
            if (bf > x) {
                bf = x;
            }
        }
        return bf;
    }

    // Đặt phase theo mã; các mã không liệt kê giữ nguyên phase
    public static void setPhase(int pset) {
        // For example, setPhase(5) sets phase 3: codes 3 to 10 give two less, codes 0, 70 and 80
        // give 0, and 202 gives 9.
        switch (pset) {
            case 0:
                phase = 0;
                break;
            case 1:
            case 2:
                break;
            case 3:
                phase = 1;
                break;
            case 4:
                phase = 2;
                break;
            case 5:
                phase = 3;
                break;
            case 6:
                phase = 4;
                break;
            case 7:
                phase = 5;
                break;
            case 8:
                phase = 6;
                break;
            case 9:
                phase = 7;
                break;
            case 10:
                phase = 8;
                break;
            case 11:
            case 100:
            case 101:
            case 102:
            case 110:
            case 111:
            case 112:
                break;
            case 70:
            case 80:
                phase = 0;
                break;
            case 202:
                phase = 9;
                break;
            default:
                break;
        }
    }

    // Vẽ các tile nền trong vùng nhìn thấy
    public static final void drawTiles(Graphics g) {
        // Columns run from cursorX up to but not including cursorWidth, and rows from cursorY up
        // to but not including cursorHeight, so these bounds are tile ranges that must lie inside
        // the map. The source is a 16-pixel square at x 0 and y id * 16 of backgroundImage, so id
        // 3 reads from y 48.
        if (tileIds != null) {
            for (int i = Game.display.cursorX; i < Game.display.cursorWidth; i++) {
                for (int j = Game.display.cursorY; j < Game.display.cursorHeight; j++) {
                    short tileId;
                    if ((tileId = tileIds[j * pixelWidth + i]) != 255) {
                        g.drawRegion(Resources.backgroundImage, 0, tileId << tileShift,
                                16, 16, 0,
                                i << tileShift, j << tileShift, 0);
                    }
                }
            }
        }
    }

    // Vẽ map block
    public static final void drawCells(Graphics g) {
        // Every cell is tested against the cursor bounds: rows from cursorY to cursorHeight
        // inclusive, and columns with one tile of margin on each side. Cells are drawn in
        // Hashtable enumeration order.
        if (cells.size() > 0) {
            Enumeration keys = cells.keys();
            while (keys.hasMoreElements()) {
            	TileCell2 rect;
                Integer i = (Integer) keys.nextElement();
                if ((rect = (TileCell2) cells.get(i)).top >= Game.display.cursorY && rect.top <= Game.display.cursorHeight 
                    && rect.left >= Game.display.cursorX - 1 && rect.left <= Game.display.cursorWidth + 1) {
                    g.drawRegion(Resources.backgroundImage, 0, rect.step << 4, 16,
                        16, 0, rect.left << 4, rect.top << 4,
                        0);
                }
            }
        }
    }

    // Kiểm tra ô tại vị trí pixel có vật cản
    public final static boolean isSolidAt(int px, int py, int dir) {
        int id;
        // A negative px, a column past the width, or an index outside tileIndex all return true,
        // including any py above or below the map. Inside the map, bit 0x2 of the tile's value
        // decides, so values 2 and 3 are solid.
        if (px >= 0 && (px >> tileShift) < pixelWidth
                && (id = (py >> tileShift) * pixelWidth + (px >> tileShift)) >= 0 && id < tileIndex.length) {
            if ((tileIndex[id] & 0x2) == 2) {
                return true;
            }
            return false;
        }
        return true;
    }

    // Lấy TimedPoint tại vị trí pixel
    public final static TimedPoint getTileInfoAt(int px, int py) {
        // Only the combined index is range-checked, not each coordinate on its own. Values of
        // 2000000000 and above give a tileInfos position; smaller values are flags and return
        // null.
        if ((py >> tileShift) * pixelWidth + (px >> tileShift) < tileIndex.length
                && (py >> tileShift) * pixelWidth + (px >> tileShift) >= 0) {
            if (tileIndex[(py >> tileShift) * pixelWidth + (px >> tileShift)] >= 2000000000) {
                return (TimedPoint) tileInfos.elementAt(tileIndex[(py >> tileShift) * pixelWidth + (px >> tileShift)] - 2000000000);
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other code.
     */
    private static int lookupCode(int code) {
        switch (code) {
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

    // Giải mã bảng chuỗi: mỗi mục gồm 1 ký tự độ dài rồi đến nội dung
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // Each char is XORed with key and with one of seven masks chosen by its position modulo 7.
        // Only then is the result split into entries, which are interned into out starting at
        // offset.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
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
