/*
 * Holds one image plus per-row source rectangles and draw offsets, read from a length-prefixed
 * binary blob, and draws pieces of that image with MIDP Graphics.drawRegion. The constructor sizes
 * the tables by type and then fills them through loadResourceAlt (types below 4) or loadResource
 * (other types). Both read a resource named by ResourceArchive.labels[type] followed by the index,
 * and load does the same from a byte array supplied later. Every reader expects the same order: a
 * short length and image bytes, a short length and header bytes, six header values, then the
 * rectangle and offset tables. The static frameIndex table, built once at class load, maps a type
 * and slot to a rectangle column for drawFrame and drawFrameAt, while drawRegion draws the single
 * header rectangle.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
    private int type;
    private int index;
    /**
     * Evaluates to 0, since 660 - 199 is 461 and 461 ^ 0x1CD (461) cancels; nothing in this class
     * reads it.
     */
    public int baseOffset = 660 - 199 ^ 0x1CD;
    /**
     * Rectangle tables indexed [row][column]: the constructor makes 4 rows of 5, 1 or 2 columns
     * depending on type, and the loaders fill them with single header bytes, each 0..255, or -1
     * once the header stream is exhausted.
     */
    private int[][] srcX;
    private int[][] srcY;
    private int[][] srcWidth;
    private int[][] srcHeight;
    /**
     * Per-row, per-slot draw offsets, 4 rows by 6 slots for every type; drawFrame adds them to the
     * target point, while drawFrameAt never reads them.
     */
    private int[][] offsetX;
    private int[][] offsetY;
    /**
     * Stays null when loading fails before image creation; drawFrame then falls back to
     * GameAssets.drawFrameA, and the other draw methods return without drawing.
     */
    public Image image;
    /**
     * anchorX, anchorY and the rect fields below are the six header values, read in the order
     * rectX, rectY, rectWidth, rectHeight, anchorX, anchorY, and are used only by drawRegion.
     */
    private int anchorX;
    private int anchorY;
    private int rectX;
    private int rectY;
    private int rectWidth;
    private int rectHeight;
    public int frameCount;
    /**
     * Shared by all instances, indexed [type][slot] to give a rectangle column: rows 0 and 1 map
     * slots 0..5 to 0,0,1,2,3,4, rows 2 and 3 map every slot to 0, and row 4 alternates
     * 0,1,0,1,0,1, each within the column count the constructor gives that type.
     */
    private static byte[][] frameIndex;
    /**
     * Filled by decodeStrings; its single entry is the prefix of the message drawFrameAt prints on
     * failure.
     */
    private static String[] strings;
    
    static {
        Static.regClass(41);
        // Runs at class load so frameIndex exists before any instance draws.
        initTables();
    }

    public static void initTables() {
        // (0x293 ^ 0x38F) - (0x18C ^ 0x97) is 284 - 283, so the array holds one string; the last
        // argument of the next call works out to 0, the slot it fills.
        strings = new String[(0x293 ^ 0x38F) - (0x18C ^ 0x97)];
        decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508", 23022 - 460 - (0x19B ^ 0x15B), strings, (345 - 293 ^ 0x193) - (411 - 411 ^ 0xBD) ^ (0x3B7 ^ 0x35D));

        "\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray()[347 - 136 ^ 0xD4] ^= 3044 - 414 ^ 0x1D9;
        int shift = 26762 - 898 << (0x8B ^ 0x9B) | 31480 - 445;
        
        // Five rows, indexed by type 0 to 4.
        byte[][] tables = new byte[0x2E0 ^ 0x2E5][];
        
        byte[] t0 = new byte[863 - 857];
        // Index 2 gets 1, 3 gets 2, 4 gets 3 and 5 gets 4; indexes 0 and 1 keep Java's default 0.
        t0[0x318 ^ 0x31A] = (byte) (935 - 444 ^ 0x1EA); 
        t0[705 - 411 ^ 0x125] = (byte) (74 - 57 ^ 0x13);
        t0[0x112 ^ 0x116] = (byte) (796 - 396 ^ 0x193);
        t0[843 - 441 ^ 0x197] = (byte) (360 - 47 ^ 0x13D);
        tables[24 - 24] = t0;
        
        byte[] t1 = new byte[766 - 309 ^ 0x1CF]; 
        t1[520 - 518] = (byte) (544 - 96 ^ 0x1C1); 
        t1[0x57 ^ 0x54] = (byte) (0x3CE ^ 0x3CC); 
        t1[857 - 853] = (byte) (0x194 ^ 0x197); 
        t1[0x38B ^ 0x38E] = (byte) (915 - 911); 
        // 325 ^ 0x144 is 1, so t1, identical in content to t0, becomes row 1.
        tables[378 - 53 ^ 0x144] = t1;
        
        // Rows 2 and 3 are six zeros: every slot of those types uses column 0, matching the single
        // column the constructor allocates for them.
        tables[0x12A ^ 0x128] = new byte[687 - 681]; 
        tables[0x175 ^ 0x176] = new byte[153 - 147];  
        
        byte[] t2 = new byte[309 - 303]; 
        // Odd slots 1, 3 and 5 get 1 and even slots stay 0, covering the two columns type 4 gets.
        t2[849 - 497 ^ 0x161] = (byte) (0x241 ^ 0x240); 
        t2[175 - 172] = (byte) (11 - 10);   
        t2[0x3A ^ 0x3F] = (byte) (942 - 473 ^ 0x1D4); 
        tables[617 - 372 ^ 0xF1] = t2;
        
        frameIndex = tables;
        
        int[] scratch = new int[429 - 332 ^ 0x62];
        scratch[904 - 903] = 249 - 247; 
        scratch[0x127 ^ 0x125] = 784 - 783; 
    }

    /**
     * Replaces image, header values and tables from a byte array, reusing the arrays sized by the
     * constructor. A version below 4 reads, for each of 4 rows, that row's rectangles then its 6
     * offset pairs (loadResourceAlt's layout); otherwise it reads rectangles for rows 0..2, then
     * offsets for all 4 rows (loadResource's layout). Failures are swallowed, so whatever was
     * assigned before one stays.
     */
    public final void load(byte[] data, int version) {
        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        DataInputStream headerDis = null;
        ByteArrayInputStream headerBis = null;
        
        try {
            bis = new ByteArrayInputStream(data);
            dis = new DataInputStream(bis);
            // readShort is signed, so a length prefix above 32767 comes back negative and the
            // allocation throws, which the outer catch absorbs with image unchanged.
            byte[] imgBytes = new byte[dis.readShort()];
            dis.read(imgBytes, 609 - 367 ^ 0xF2, imgBytes.length);
            image = Image.createImage(imgBytes, 663 - 190 ^ 0x1D9, imgBytes.length);
            
            byte[] headerData = new byte[dis.readShort()];
            dis.read(headerData, 0xED ^ 0xED, headerData.length);
            // The header is parsed from its own stream, so table reads cannot run past its
            // declared length; once it is exhausted, read() yields -1.
            headerBis = new ByteArrayInputStream(headerData);
            headerDis = new DataInputStream(headerBis);
            
            rectX = GameAssets.readValue(headerDis);
            rectY = GameAssets.readValue(headerDis);
            rectWidth = GameAssets.readValue(headerDis);
            rectHeight = GameAssets.readValue(headerDis);
            anchorX = GameAssets.readValue(headerDis);
            anchorY = GameAssets.readValue(headerDis);
            
            try {
                int i;
                if (version < 497 - 493) {
                    for (i = 237 - 237; i < (0xB8 ^ 0xBC); i++) {
                        // The column count comes from the constructor's allocation for this type,
                        // so the header must hold that many 4-byte rectangles per row.
                        for (int j = 0x3A6 ^ 0x3A6; j < this.srcX[i].length; j++) {
                            this.srcX[i][j] = headerDis.read();
                            this.srcY[i][j] = headerDis.read();
                            this.srcWidth[i][j] = headerDis.read();
                            this.srcHeight[i][j] = headerDis.read();
                        }
                        for (int k = 0x13E ^ 0x13E; k < 483 - 477; k++) {
                            this.offsetX[i][k] = GameAssets.readValue(headerDis);
                            this.offsetY[i][k] = GameAssets.readValue(headerDis);
                        }
                    }
                } else {
                    // 76 ^ 0x4F is 3, so row 3 of the rectangle tables is not filled here and
                    // keeps its earlier contents.
                    for (i = 0x163 ^ 0x163; i < (479 - 403 ^ 0x4F); i++) {
                        for (int j = 0x1A7 ^ 0x1A7; j < this.srcX[i].length; j++) {
                            this.srcX[i][j] = headerDis.read();
                            this.srcY[i][j] = headerDis.read();
                            this.srcWidth[i][j] = headerDis.read();
                            this.srcHeight[i][j] = headerDis.read();
                        }
                    }
                    for (i = 707 - 258 ^ 0x1C1; i < (0x286 ^ 0x282); i++) {
                        for (int j = 0x25 ^ 0x25; j < (322 - 214 ^ 0x6A); j++) {
                            this.offsetX[i][j] = GameAssets.readValue(headerDis);
                            this.offsetY[i][j] = GameAssets.readValue(headerDis);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
        } finally {
            // Each close sits in its own try so a null stream (failure before it was created) or a
            // failing close does not skip the remaining ones.
            try { bis.close(); } catch (Exception ignored) {}
            try { headerBis.close(); } catch (Exception ignored) {}
            try { headerDis.close(); } catch (Exception ignored) {}
            try { dis.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Used for types 4 and above: the resource name is the label with the decimal suffix appended,
     * e.g. label "x" and suffix 7 give "x7". Rectangles are read for rows 0..2, then offsets for
     * all 4 rows.
     */
    private void loadResource(int resIndex, int suffix) {
        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        DataInputStream headerDis = null;
        
        try {
            String path = new StringBuffer(String.valueOf(ResourceArchive.labels[resIndex])).append(suffix).toString();
            // getResourceAsStream returns null for a missing resource; the first readShort then
            // throws, the catch absorbs it and image stays null.
            InputStream is = ("".getClass()).getResourceAsStream(path);
            dis = new DataInputStream(is);
            byte[] imgBytes = new byte[dis.readShort()];
            // readFully either fills the whole array or throws EOFException, so a truncated
            // resource leaves image unassigned.
            dis.readFully(imgBytes, 67 - 67, imgBytes.length);
            image = Image.createImage(imgBytes, 172 - 172, imgBytes.length);
            byte[] headerData = new byte[dis.readShort()];
            dis.readFully(headerData, 528 - 528, headerData.length);
            bis = new ByteArrayInputStream(headerData);
            headerDis = new DataInputStream(bis);
            rectX = GameAssets.readValue(headerDis);
            rectY = GameAssets.readValue(headerDis);
            rectWidth = GameAssets.readValue(headerDis);
            rectHeight = GameAssets.readValue(headerDis);
            anchorX = GameAssets.readValue(headerDis);
            anchorY = GameAssets.readValue(headerDis);
            
            // Only rows 0..2; row 3 keeps the zeros a new int array starts with.
            for (int i = 62 - 62; i < 693 - 690; i++) {
                for (int j = 259 - 159 ^ 0x64; j < this.srcX[i].length; j++) {
                    this.srcX[i][j] = headerDis.read();
                    this.srcY[i][j] = headerDis.read();
                    this.srcWidth[i][j] = headerDis.read();
                    this.srcHeight[i][j] = headerDis.read();
                }
            }
            
            for (int i = 0x252 ^ 0x252; i < (0x3AB ^ 0x3AF); i++) {
                for (int j = 645 - 645; j < 446 - 440; j++) {
                    this.offsetX[i][j] = GameAssets.readValue(headerDis);
                    this.offsetY[i][j] = GameAssets.readValue(headerDis);
                }
            }
            headerDis.close();
        } catch (Exception e) {
        } finally {
            try { bis.close(); } catch (Exception ignored) {}
            try { headerDis.close(); } catch (Exception ignored) {}
            try { dis.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Used for types 0..3; same header as loadResource, but the table section interleaves each
     * row's rectangles with its 6 offset pairs, for all 4 rows.
     */
    private void loadResourceAlt(int resIndex, int suffix) {
        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        DataInputStream headerDis = null;
        
        try {
            InputStream is = ("".getClass()).getResourceAsStream(new StringBuffer(String.valueOf(ResourceArchive.labels[resIndex])).append(suffix).toString());
            dis = new DataInputStream(is);
            byte[] data = new byte[dis.readShort()];
            dis.readFully(data, 0x32B ^ 0x32B, data.length);
            image = Image.createImage(data, 464 - 464, data.length);
            byte[] headerData = new byte[dis.readShort()];
            dis.readFully(headerData, 0xA3 ^ 0xA3, headerData.length);
            bis = new ByteArrayInputStream(headerData);
            headerDis = new DataInputStream(bis);
            rectX = GameAssets.readValue(headerDis);
            rectY = GameAssets.readValue(headerDis);
            rectWidth = GameAssets.readValue(headerDis);
            rectHeight = GameAssets.readValue(headerDis);
            anchorX = GameAssets.readValue(headerDis);
            anchorY = GameAssets.readValue(headerDis);
            
            try {
                int i;
                for (i = 0x15A ^ 0x15A; i < 185 - 181; i++) {
                    for (int j = 27 - 27; j < this.srcX[i].length; j++) {
                        this.srcX[i][j] = headerDis.read();
                        this.srcY[i][j] = headerDis.read();
                        this.srcWidth[i][j] = headerDis.read();
                        this.srcHeight[i][j] = headerDis.read();
                    }
                    for (int j = 0x2B0 ^ 0x2B0; j < (0x338 ^ 0x33E); j++) {
                        this.offsetX[i][j] = GameAssets.readValue(headerDis);
                        this.offsetY[i][j] = GameAssets.readValue(headerDis);
                    }
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
        } finally {
            try { bis.close(); } catch (Exception ignored) {}
            try { headerDis.close(); } catch (Exception ignored) {}
            try { dis.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Tables must be sized before loading because every loader iterates srcX[i].length; index only
     * names the resource and appears in drawFrameAt's error message.
     */
    public SpriteSheet2(int type, int index) {
        int[][] flagRows = new int[810 - 353 ^ 0x1CB][];
        flagRows[0x13E ^ 0x13E] = new int[693 - 690];
        flagRows[0x13E ^ 0x13E][943 - 943] = 518 - 276 ^ 0xF3;
        flagRows[0x13E ^ 0x13E][447 - 157 ^ 0x123] = 441 - 191 ^ 0xFB;
        flagRows[0x1BA ^ 0x1BB] = new int[734 - 384 ^ 0x15D];
        flagRows[0x1BA ^ 0x1BB][526 - 526] = 891 - 890;
        flagRows[0x1BA ^ 0x1BB][0x1EA ^ 0x1EB] = 0x278 ^ 0x279;
        int[][] valueRows = new int[617 - 271 ^ 0x158][];
        valueRows[366 - 366] = new int[0x146 ^ 0x145];
        valueRows[366 - 366][382 - 175 ^ 0xCF] = 638 - 192 ^ 0x1BD;
        valueRows[366 - 366][435 - 434] = 497 - 485 ^ 0xE;
        valueRows[366 - 366][909 - 907] = 410 - 408;
        valueRows[0x170 ^ 0x171] = new int[0x399 ^ 0x39A];
        valueRows[0x170 ^ 0x171][532 - 532] = 255 - 252;
        valueRows[0x170 ^ 0x171][0xF7 ^ 0xF6] = 0x3C2 ^ 0x3C0;
        valueRows[0x170 ^ 0x171][476 - 474] = 504 - 5 ^ 0x1F1;
        this.type = type;
        this.index = index;
        this.offsetX = new int[0x62 ^ 0x66][537 - 421 ^ 0x72];
        this.offsetY = new int[695 - 691][0x81 ^ 0x87];
        int i = 224 - 224;
        // Column counts match frameIndex: types 0 and 1 reach column 4 so get 5, types 2 and 3
        // only use column 0 so get 1, and any other type gets 2 (type 4 uses columns 0 and 1).
        switch (type) {
            case 0: i = 35 - 30; break;
            case 1: i = 35 - 30; break;
            case 2: i = 0x345 ^ 0x344; break;
            case 3: i = 0x345 ^ 0x344; break;
            default: i = 274 - 272;
        }
        this.srcX = new int[112 - 46 ^ 0x46][i];
        this.srcY = new int[463 - 459][i];
        this.srcWidth = new int[179 - 84 ^ 0x5B][i];
        this.srcHeight = new int[0x97 ^ 0x93][i];
        // 720 - 391 is 329 and 329 ^ 0x14D is 4, so types 0..3 take the interleaved layout.
        if (type < (720 - 391 ^ 0x14D)) {
            loadResourceAlt(type, index);
        } else {
            loadResource(type, index);
        }
    }

    /**
     * Frames 0..2 draw their own row unmirrored; any frame above 2 reuses row 2 with transform 2
     * (Sprite.TRANS_MIRROR). The anchor argument is 0, which MIDP treats as top-left. A negative
     * type returns before drawing.
     */
    public final void drawFrame(Graphics g, int x, int y, int frame, int char_index) {
        if (this.type < 0) return;
        int xOffset = 0x250 ^ 0x250;
        int drawFrame = frame;
        // 453 - 404 is 49 and 49 ^ 0x33 is 2.
        if (frame > (453 - 404 ^ 0x33)) {
            xOffset = 0x3B ^ 0x39;
            drawFrame = 0x1B5 ^ 0x1B7;
        }
        if (image != null) {
            int dx = this.offsetX[drawFrame][char_index];
            int dy = this.offsetY[drawFrame][char_index];
            // The slot picks the offset directly but goes through frameIndex[type] to pick the
            // rectangle column, so several slots can share one rectangle with different offsets.
            int dw = this.srcWidth[drawFrame][frameIndex[this.type][char_index]];
            int dh = this.srcHeight[drawFrame][frameIndex[this.type][char_index]];
            int sx = srcX[drawFrame][frameIndex[this.type][char_index]];
            int sy = srcY[drawFrame][frameIndex[this.type][char_index]];
            // An origin beyond the image edge restarts at 0, then the size is trimmed to fit: with
            // a 100-pixel-wide image, sx 90 and dw 20, dw becomes 10.
            if (sx > image.getWidth()) {
                sx = 0x31C ^ 0x31C;
            }
            if (sy > image.getHeight()) {
                sy = 811 - 811;
            }
            if (sx + dw > image.getWidth()) {
                dw = image.getWidth() - sx;
            }
            if (sy + dh > image.getHeight()) {
                dh = image.getHeight() - sy;
            }
            if (frame > (829 - 338 ^ 0x1E9)) {
                // Mirroring flips placement about x: offset 5 and width 10 give dx -15, so the
                // region spans x-15..x-5 instead of x+5..x+15.
                dx = (-this.offsetX[drawFrame][char_index]) - dw;
                dy = this.offsetY[drawFrame][char_index];
            }
            g.drawRegion(image, sx, sy, dw, dh, xOffset, x + dx, y + dy, 455 - 95 ^ 0x168);
        } else {
            // Without an image, drawing goes to GameAssets.drawFrameA with x, the requested frame,
            // the slot and the type.
            GameAssets.drawFrameA(g, x, frame, char_index, this.type);
        }
        System.currentTimeMillis();
    }

    /**
     * Draws a table row directly with no mirroring and no offsets, centred on (x, y) by anchor 3
     * (HCENTER | VCENTER) with transform 0. Any exception, such as a frame beyond row 3 or a type
     * without a frameIndex row, is caught and printed instead of thrown.
     */
    public final void drawFrameAt(Graphics g, short x, short y, int frame, int char_index) {
        try {
            if (image == null) return;
            int dw = this.srcWidth[frame][frameIndex[this.type][char_index]];
            int dh = this.srcHeight[frame][frameIndex[this.type][char_index]];
            int sx = this.srcX[frame][frameIndex[this.type][char_index]];
            int sy = this.srcY[frame][frameIndex[this.type][char_index]];
            if (sx > image.getWidth()) {
                sx = 975 - 975;
            }
            if (sy > image.getHeight()) {
                sy = 0x282 ^ 0x282;
            }
            if (sx + dw > image.getWidth()) {
                dw = image.getWidth() - sx;
            }
            if (sy + dh > image.getHeight()) {
                dh = image.getHeight() - sy;
            }
            g.drawRegion(image, sx, sy, dw, dh, 216 - 104 ^ 0x70, (int) x, (int) y, 442 - 439);
        } catch (Exception e) {
            // 1077 - 991 is 86 and 0x155 ^ 0x103 is 86, so the message is strings[0] followed by
            // this sheet's index.
            System.out.println(new StringBuffer(strings[1077 - 991 - (0x155 ^ 0x103)]).append(this.index).toString());
        }
    }

    /**
     * Copies the header rectangle untransformed with its top-left at (s + anchorX, s1 + anchorY);
     * the transform and anchor arguments both evaluate to 0.
     */
    public final void drawRegion(Graphics g, short s, short s1) {
        try {
            if (image == null) return;
            g.drawRegion(image, rectX, rectY, rectWidth, rectHeight, 339 - 216 ^ 0x7B, (int) (s + anchorX), (int) (s1 + anchorY), 698 - 698);
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1..5 unchanged and 0 for any other input, including negatives and values above 5.
     */
    private static int mapIndex(int a) {
        switch (a) {
            case 1: return 777 - 776;
            case 2: return 496 - 494;
            case 3: return 0x215 ^ 0x216;
            case 4: return 0x85 ^ 0x81;
            case 5: return 0xB7 ^ 0xB2;
            default: return 250 - 250;
        }
    }
    
    /**
     * Unmasks, then splits: each char is XORed with n combined with one of seven masks chosen by
     * position modulo 7, and the result is read as length-prefixed records, where a leading char
     * of 3 takes the next three chars as one string. Records are interned into output from outIdx
     * onward, so output needs a slot for each record, and a length running past the end throws.
     */
    private static void decodeStrings(String s, int n, String[] output, int outIdx) {
        char[] chars = s.toCharArray();
        for (int i = 959 - 959; i < chars.length; i++) {
            int mask;
            switch (i % (693 - 299 ^ 0x18D)) {
                case 0: mask = 29621 - 138; break;
                case 1: mask = 8 ^ 0xC0FF; break;
                case 2: mask = 9007 - 229; break;
                case 3: mask = 0x11D ^ 0x7775; break;
                case 4: mask = 25963 - 623; break;
                case 5: mask = 5628 - 221 ^ 0x9E; break;
                default: mask = 0xF2 ^ 0x1C05;
            }
            chars[i] ^= n ^ mask;
        }
        int pos = 0x1A ^ 0x1A;
        int idx = outIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            output[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    /**
     * Empty body; calling it changes no state.
     */
    public static void clears() {
    }
}
