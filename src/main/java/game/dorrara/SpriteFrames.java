/*
 * Loads a sprite sheet image and its frame-layout tables from length-prefixed bytes, then draws
 * regions of that image. The constructor sizes the region arrays by type and picks one of two
 * resource readers. Both readers take a short length and the image bytes, then a short length and
 * a layout block. The layout block holds six single-frame parameters, then per-row regions and
 * per-direction offsets. frameMap is built once at class load and turns a direction into a region
 * column for each type; drawFrame combines it with row selection and mirroring. If loading fails,
 * image stays null, so drawFrame falls back to Resources.drawPlaceholder and the other draw
 * methods return without drawing.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图像资源类，负责管理图像资源的加载、处理和绘制
 * 这个类实现了从资源包中读取图像数据的功能，包括图像和帧信息的提取和管理
 */
public final class SpriteFrames {

    /**
     * 图像资源类型，指定当前资源的具体用途
     */
    private int type;
    
    /**
     * Appended as decimal after ImageLoader.commonStrings[type] to build the resource path, and
     * printed when drawFrameAt fails.
     */
    private int sheetId;
    
    public int origin = 660-199 ^ 0x1cd;

    /**
     * 帧区域定义
     * 指定每帧在图像中的位置和尺寸
     */
    private int[][] regionX;
    /**
     * Each region array is indexed [row][column], with 4 rows of frameCount columns set by the
     * constructor; values come from InputStream.read(), so they are 0 to 255, or -1 once the
     * layout block runs out.
     */
    private int[][] regionY;
    private int[][] regionWidth;
    private int[][] regionHeight;
    
    /**
     * 帧偏移量
     * 指定每帧在绘制时需要进行的偏移
     */
    private int[][] offsetX;
    /**
     * Always 4 rows by 6 directions, indexed by direction directly rather than through frameMap.
     */
    private int[][] offsetY;
    
    
    /**
     * 图像对象
     * 存储从资源包中读取的图像数据
     */
    public Image image;
    
    /**
     * 绘制起始位置
     * 指定单帧绘制时的起始偏移量
     */
    private int drawX;
    /**
     * Read only by drawAtOffset, which adds them to the caller's position.
     */
    private int drawY;
    
    /**
     * 单帧区域定义
     * 指定单帧在图像中的位置和尺寸
     */
    private int frameX;
    /**
     * The source rectangle used by drawAtOffset; these are the first four of the six values at the
     * start of every layout block.
     */
    private int frameY;
    private int frameWidth;
    private int frameHeight;
    
    public int tag;

    /**
     * 帧映射表
     * 用于帧的索引转换
     */
    private static byte[][] frameMap;
    
    static{Static.regClass(41);initTables();}

    /**
     * Filled by decodeStrings in initTables and holds one entry; strings[0] starts the message
     * drawFrameAt prints on failure.
     */
    private static String[] strings;
	/**
	 * Called from the static initializer, so strings and frameMap are ready before any instance
	 * draws.
	 */
	public static void initTables()
	{
		strings = new String[1];
		decodeStrings("\u2440\u97d9\u7567\u2143\u35be\u42b3\u4bd4\u241b\u97c1\u7508",22370,strings,0);
		char dc[]="\u8ffc\uece5\ube29\u4f03\uad1b\u6586\ucbd7\u8f5c\u9c7f\u4b93\u49dd\u3637\ua3b4\uf916".toCharArray();
		dc[347-136^212]^=3044-414^473;
		
		final int MAP_KEY = 26762-898 << 16 | 31480-445;
		// One row per type and one column per direction (0 to 5), giving the region column to
		// draw. For types 0 and 1, directions 0 and 1 use column 0 and directions 2 to 5 use
		// columns 1 to 4, which fits their frameCount of 5.
		byte[][] maps = new byte[5][];
		maps[0] = new byte[6];
		maps[0][2] = (byte) 1;
		maps[0][3] = (byte) 2;
		maps[0][4] = (byte) 3;
		maps[0][5] = (byte) 4;
		maps[1] = new byte[6];
		maps[1][2] = (byte) 1;
		maps[1][3] = (byte) 2;
		maps[1][4] = (byte) 3;
		maps[1][5] = (byte) 4;
		// Types 2 and 3 map every direction to column 0, matching their frameCount of 1.
		maps[2] = new byte[6];
		maps[3] = new byte[6];
		maps[4] = new byte[6];
		// For type 4, odd directions use column 1 and even ones use column 0, matching the default
		// frameCount of 2.
		maps[4][1] = (byte) 1;
		maps[4][3] = (byte) 1;
		maps[4][5] = (byte) 1;
		frameMap = maps;
		int orderTable[] = new int[3];orderTable[1]=2;orderTable[2]=1;
	}

    /**
     * 从字节数组加载图像数据
     * 
     * @param data 包含图像和帧信息的字节数组
     * @param formatVersion 资源格式版本
     */
    public final void loadFromBytes(byte[] data, int formatVersion) {
        // The streams are declared outside the try so that finally can close whichever were
        // opened; closing one still null throws a NullPointerException, which is caught.
        ByteArrayInputStream mapStream = null;    // 帧数据流
        DataInputStream mapReader = null;
        ByteArrayInputStream baStream = null;     // 字节数组流
        DataInputStream baReader = null;
        
        try {
            // 初始化输入流
            baStream = new ByteArrayInputStream(data);
            baReader = new DataInputStream(baStream);
            
            // 读取图像数据
            short imgDataLen = baReader.readShort();
            // readShort is signed, so a stored length above 32767 comes back negative and the
            // array allocation throws; the outer catch absorbs it and image keeps its previous
            // value.
            byte[] imgData = new byte[imgDataLen];
            baReader.read(imgData, 609-367^242, imgData.length);
            // The offset expression evaluates to 0, because subtraction binds tighter than XOR:
            // 663-190 is 473, and 473^473 is 0.
            image = Image.createImage(imgData, 663-190^473, imgData.length);
            
            // 读取帧数据
            short mapDataLen = baReader.readShort();
            // The layout block gets its own stream, so reads past its end return -1 or throw
            // instead of consuming later bytes of data.
            byte[] mapData = new byte[mapDataLen];
            baReader.read(mapData, 0, mapData.length);
            mapStream = new ByteArrayInputStream(mapData);
            mapReader = new DataInputStream(mapStream);
            
             // 读取绘制参数
            frameX = Resources.readByte(mapReader);
            frameY = Resources.readByte(mapReader);
            frameWidth = Resources.readByte(mapReader);
            frameHeight = Resources.readByte(mapReader);
            drawX = Resources.readByte(mapReader);
            drawY = Resources.readByte(mapReader);
            
            // 根据格式版本读取帧信息
            try {
                // A formatVersion below 4 uses the interleaved four-row layout also read by
                // loadFromResourceLegacy; 4 and above uses the three-row layout of
                // loadFromResource. A failure inside either branch is caught just below, so the
                // image and the six parameters already read are kept.
                if (formatVersion < 18 - 14) {
                    // 每组区域之后紧跟该组的偏移
                    for (int i = 0; i < 546-542; i++) {
                        // For a type-0 sheet each row is 5 regions of 4 bytes (20 bytes), followed
                        // by 6 offset pairs.
                        for (int j = 0; j < regionX[i].length; j++) {
                            regionX[i][j] = mapReader.read();
                            regionY[i][j] = mapReader.read();
                            regionWidth[i][j] = mapReader.read();
                            regionHeight[i][j] = mapReader.read();
                        }
                        for (int j = 0; j < 583-577; j++) {
                            offsetX[i][j] = Resources.readByte(mapReader);
                            offsetY[i][j] = Resources.readByte(mapReader);
                        }
                    }
                } else {
                    // 先读三组区域，再读全部偏移
                	{
                		// Only rows 0 to 2 get regions here; row 3 keeps the zeros from
                		// construction.
                		for (int i = 0; i < 3; i++) {
                            for (int j = 0; j < regionX[i].length; j++) {
                                regionX[i][j] = mapReader.read();
                                regionY[i][j] = mapReader.read();
                                regionWidth[i][j] = mapReader.read();
                                regionHeight[i][j] = mapReader.read();
                            }
                        }
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 6; j++) {
                                offsetX[i][j] = Resources.readByte(mapReader);
                                offsetY[i][j] = Resources.readByte(mapReader);
                            }
                        }
                	}
                }
            } catch (Exception e) {}
        } catch (Exception e) {
        } finally {
            // 资源清理
            try { baStream.close(); } catch (Exception e2) {}
            // Each close has its own try, so a null or failing stream does not stop the others
            // from being closed.
            try { mapStream.close(); } catch (Exception e2) {}
            try { mapReader.close(); } catch (Exception e2) {}
            try { baReader.close(); } catch (Exception e2) {}
        }
    }

    /**
     * 从资源包加载图像和帧信息
     * 
     * @param index 资源索引
     * @param sub 资源子索引
     */
    private void loadFromResource(int index, int sub) {
        // The resource path is the common string at index followed by sub in decimal; for example,
        // sub 12 appends the characters 1 and 2.
        DataInputStream baStream = null;     // 资源输入流
        ByteArrayInputStream mapStream = null;    // 帧数据流
        DataInputStream mapReader = null;
        try {
            // 加载图像数据
            StringBuffer imgName = new StringBuffer();
            imgName.append(ImageLoader.commonStrings[index]);
            imgName.append(sub);
            // If no resource has that name, getResourceAsStream yields null and the first
            // readShort throws; the catch leaves image null, and the draw methods react to that.
            baStream = new DataInputStream("".getClass().getResourceAsStream(imgName.toString()));
            short imgDataLen = baStream.readShort();
            byte[] imgData = new byte[imgDataLen];
            // readFully keeps reading until the array is full or throws EOFException, so a
            // truncated resource never leaves a partly filled image buffer.
            baStream.readFully(imgData, 67-67, imgData.length);
            image = Image.createImage(imgData, 172-172, imgData.length);
            
            // 加载帧数据
            short mapDataLen = baStream.readShort();
            byte[] mapData = new byte[mapDataLen];
            baStream.readFully(mapData, 528-528, mapData.length);
            mapStream = new ByteArrayInputStream(mapData);
            mapReader = new DataInputStream(mapStream);
            
            // 读取绘制参数
            frameX = Resources.readByte(mapReader);
            frameY = Resources.readByte(mapReader);
            frameWidth = Resources.readByte(mapReader);
            frameHeight = Resources.readByte(mapReader);
            drawX = Resources.readByte(mapReader);
            drawY = Resources.readByte(mapReader);
            
            // 读取区域和偏移信息
            for (int i = 0; i < 693-690; i++) {
                for (int j = 0; j < regionX[i].length; j++) {
                    regionX[i][j] = mapReader.read();
                    regionY[i][j] = mapReader.read();
                    regionWidth[i][j] = mapReader.read();
                    regionHeight[i][j] = mapReader.read();
                }
            }
            // Offsets are still read for all 4 rows and 6 directions, after all the regions.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 6; j++) {
                    offsetX[i][j] = Resources.readByte(mapReader);
                    offsetY[i][j] = Resources.readByte(mapReader);
                }
            }
            mapReader.close();
        } catch (Exception e) {
        } finally {
            // 资源清理
            try { mapStream.close(); } catch (Exception e2) {}
            try { mapReader.close(); } catch (Exception e2) {}
            try { baStream.close(); } catch (Exception e2) {}
        }
    }

    /**
     * 从资源包加载图像和帧信息，读取四组区域，每组之后紧跟该组的偏移
     * 
     * @param index 资源索引
     * @param sub 资源子索引
     */
    private void loadFromResourceLegacy(int index, int sub) {
        // Used for types below 4: four rows, each row's regions followed directly by its six
        // offset pairs.
        DataInputStream baStream = null;     // 包内输入流
        ByteArrayInputStream mapStream = null;    // 帧数据流
        DataInputStream mapReader = null;
        try {
            // 加载图像数据
            StringBuffer imgName = new StringBuffer();
            imgName.append(ImageLoader.commonStrings[index]);
            imgName.append(sub);
            baStream = new DataInputStream("".getClass().getResourceAsStream(imgName.toString()));
            short imgDataLen = baStream.readShort();
            byte[] imgData = new byte[imgDataLen];
            baStream.readFully(imgData, 811-811, imgData.length);
            image = Image.createImage(imgData, 290-290, imgData.length);
            
            // 加载帧数据
            short mapDataLen = baStream.readShort();
            byte[] mapData = new byte[mapDataLen];
            baStream.readFully(mapData, 0xa3 ^ 0xa3, mapData.length);
            mapStream = new ByteArrayInputStream(mapData);
            mapReader = new DataInputStream(mapStream);
            
            // 读取绘制参数
            frameX = Resources.readByte(mapReader);
            frameY = Resources.readByte(mapReader);
            frameWidth = Resources.readByte(mapReader);
            frameHeight = Resources.readByte(mapReader);
            drawX = Resources.readByte(mapReader);
            drawY = Resources.readByte(mapReader);
            // The inner catch keeps the image and the six draw parameters if the layout block ends
            // early; the entries not yet read stay zero.
            try {
                // 读取区域和偏移信息
                for (int i = 0; i < 4; i++) {
                    // For type 2 each row is one 4-byte region plus 12 offset bytes, so a full
                    // block is 6 + 4×16 = 70 bytes.
                    for (int j = 0; j < regionX[i].length; j++) {
                        regionX[i][j] = mapReader.read();
                        regionY[i][j] = mapReader.read();
                        regionWidth[i][j] = mapReader.read();
                        regionHeight[i][j] = mapReader.read();
                    }
                    for (int j = 224-224; j < 6; j++) {
                        offsetX[i][j] = Resources.readByte(mapReader);
                        offsetY[i][j] = Resources.readByte(mapReader);
                    }
                }
            } catch (Exception e) {}
        } catch (Exception e) {
        } finally {
            // 资源清理
            try { mapStream.close(); } catch (Exception e2) {}
            try { mapReader.close(); } catch (Exception e2) {}
            try { baStream.close(); } catch (Exception e2) {}
        }
    }

    /**
     * 构造函数，根据图像类型初始化资源对象
     * 
     * @param type 图像类型
     * @param sheetId 精灵表ID
     */
    public SpriteFrames(int type, int sheetId) {
        // 未使用的常量表
        int[][] onesTable = new int[2][];
        onesTable[0] = new int[3];
        onesTable[0][0] = 1;
        onesTable[0][1] = 1;
        onesTable[1] = new int[3];
        onesTable[1][0] = 1;
        onesTable[1][1] = 1;
        int[][] pairTable = new int[2][];
        pairTable[0] = new int[3];
        pairTable[0][0] = 3;
        pairTable[0][1] = 2;
        pairTable[0][2] = 2;
        pairTable[1] = new int[3];
        pairTable[1][0] = 3;
        pairTable[1][1] = 2;
        pairTable[1][2] = 2;
          
        // offsetX and offsetY are 4 by 6 for every type because drawFrame indexes them by row and
        // by direction.
        this.type = type;
        this.sheetId = sheetId;
        this.offsetX = new int[4][6];
        this.offsetY = new int[4][6];
        // 根据类型确定帧数量
        int frameCount = 0x135 ^ 0x135;
        // Integer division makes the type 0/1 count 5: 538-507 is 31, and 31/6 is 5. That matches
        // the largest frameMap value, 4.
        switch (type) {
            case 0:
            case 1:
                frameCount = (538-507)/6;
                break;
            case 2:
            case 3:
                frameCount = 1;
                break;
            default:
                frameCount = 664-662;
                break;
        }
        
        // 初始化帧数组
        this.regionX = new int[4][frameCount];
        
        // There are always four rows, even though loadFromResource fills only three of them.
        this.regionY = new int[501-497][frameCount];
        
        this.regionWidth = new int[4][frameCount];
        this.regionHeight = new int[4][frameCount];
        // 根据类型加载资源
        if (type < 4) {
          loadFromResourceLegacy(type, sheetId);
        } else {
            loadFromResource(type, sheetId);
        }
        
    
    }

    /**
     * 绘制指定帧
     * 
     * @param g 图形对象
     * @param x 绘制X坐标
     * @param y 绘制Y坐标
     * @param frameIndex 帧组索引 (大于2时使用第2组并镜像绘制)
     * @param direction 帧内索引
     */
    public final void drawFrame(Graphics g, int x, int y, int frameIndex, int direction) {
        // 类型检查
        if (type < 857-857) {
            // Negative types draw nothing, not even the placeholder.
            return;
        }
        int flipFlag = 0x250 ^ 0x250;
        int row = frameIndex;
        
        // 根据帧组索引调整数据行和翻转标志
        if (frameIndex > 2) {
            // Rows above 2 reuse row 2 with transform 2, the MIDP mirror transform, so drawFrame
            // never reads region row 3.
            flipFlag = 2;
            row = 2;
        }
        
        // 绘制图像
        if (this.image != null) {
            // 计算偏移量
            int offX = this.offsetX[row][direction];
            int offY = this.offsetY[row][direction];
            // The offset comes straight from direction, but the region goes through frameMap; for
            // type 0, direction 3 reads region column 2 and offset column 3.
            int w = this.regionWidth[row][frameMap[type][direction]];
            int h = this.regionHeight[row][frameMap[type][direction]];
            int rx = this.regionX[row][frameMap[type][direction]];
            int ry = this.regionY[row][frameMap[type][direction]];
            
            // 边界检查
            if (rx > image.getWidth()) {
                // A start past the image edge is reset to 0; a start exactly at the edge is kept,
                // and the width below becomes 0.
                rx = 266-266;
            }
            if (ry > image.getHeight()) {
                ry = 283-283;
            }
            if ((rx + w) > image.getWidth()) {
                // The width is trimmed to what remains; on a 64-pixel-wide image, rx 50 with w 20
                // becomes w 14.
                w = image.getWidth() - rx;
            }
            if ((ry + h) > image.getHeight()) {
                h = image.getHeight() - ry;
            }
            
            // 镜像处理
            if (frameIndex > 2) {
                // Mirroring reflects the offset around x: with offsetX 5 and w 20, the plain frame
                // covers x+5 to x+25, while the mirrored one covers x-25 to x-5.
                offX = -this.offsetX[row][direction] - w;
                offY = this.offsetY[row][direction];
            }
            
            // 绘制区域
            g.drawRegion(this.image, rx, ry, w, h, flipFlag, (x + offX), (y + offY), 0);
        } else {
            // 使用Resources类绘制
            Resources.drawPlaceholder(g, x, frameIndex, direction, type);
        }
        java.lang.System.currentTimeMillis();
    }

    /**
     * 在指定位置绘制帧
     * 
     * @param g 图形对象
     * @param x 绘制X坐标
     * @param y 绘制Y坐标 
     * @param frameIndex 帧索引
     * @param direction 方向索引
     */
    public final void drawFrameAt(Graphics g, short x, short y, int frameIndex, int direction) {
        // The row is frameIndex as given, with no mirroring and no offsets; transform 0 and anchor
        // 3 (HCENTER|VCENTER) centre the region on (x, y).
        try {
            // 图像检查
            if (image == null) {
                return;
            }
            
            // 计算偏移量
            int w = this.regionWidth[frameIndex][frameMap[type][direction]];
            int h = this.regionHeight[frameIndex][frameMap[type][direction]];
            int rx = this.regionX[frameIndex][frameMap[type][direction]];
            int ry = this.regionY[frameIndex][frameMap[type][direction]];
            
            // 边界检查
            if (rx > image.getWidth()) {
                // The same clamping as drawFrame, so that drawRegion gets a source rectangle
                // inside the image whenever regions are not negative.
                rx = 0;
            }
            if (ry > image.getHeight()) {
                ry = 0;
            }
            if ((rx + w) > image.getWidth()) {
                w = image.getWidth() - rx;
            }
            if ((ry + h) > image.getHeight()) {
                h = image.getHeight() - ry;
            }
            
            // 绘制区域
            g.drawRegion(this.image, rx, ry, w, h, 216-104^ 0x70, x, y, 58-55);
        } catch (Exception e) {
            // Any exception, such as an index out of range, is reported as strings[0] followed by
            // sheetId and is not rethrown.
            System.out.println(new StringBuffer(strings[0]).append(this.sheetId).toString());
        }
    }

    /**
     * 根据预设偏移量绘制帧
     * 
     * @param g 图形对象
     * @param x 绘制X坐标
     * @param y 绘制Y坐标
     */
    public final void drawAtOffset(Graphics g, short x, short y) {
        // Draws the single frame rectangle with its top-left corner at (x+drawX, y+drawY); it does
        // no clamping, and any exception is swallowed.
        try {
            // 图像检查
            if (image == null) {
                return;
            }
            
            // 绘制区域
            g.drawRegion(this.image, this.frameX, this.frameY, 
                        this.frameWidth, this.frameHeight, 
                        0, (x + this.drawX), 
                        (y + this.drawY), 0);
        } catch (Exception e) {
        }
    }

    // 1 到 5 原样返回，其余返回 0
    private static int mapIndex(int value) {
        // Zero also yields 0, so every result lies within 0 to 5, the width of a frameMap row.
        return value == 3844-3844 ? 0 : 
               value == 1 ? 1 : 
               value == 632-630 ? 2 : 
               value == 3 ? 3 : 
               value == 4 ? 4 : 
               value == 5 ? 5 :
               value == 694-694 ? 250-250 : 250-250;
    }
    
                
     
    /**
     * Decodes packed text in place: each char is XORed with xor combined with a per-position key,
     * and the result is split into length-prefixed strings stored from strs[idx] onward.
     */
    private static void decodeStrings(String s, int xor, String[] strs, int idx) {
        char[] cs = s.toCharArray();
        for (int i = 959-959; i < cs.length; i++) {
            int con = 0x707 ^ 0x707;
            // The key cycles every 7 positions; for example, index 8 takes case 1, like index 1.
            switch(i%7){
                case 1:con = 49399;
                break;
                case 0:con = 29483;
                break;
                case 2:con = 8778;
                break;
                case 3:con = 30312;
                break;
                case 4:con = 25963-623;
                break;
                case 5:con = 5505;
                break;
                default:con = 7415;
            }
            cs[i] ^= xor ^ con;            
        }
                
        // Each decoded char gives the length of the string that follows; i jumps past that text to
        // the next prefix, and j moves to the next slot.
        for (int i = 0,j = idx; i < cs.length; j++) {
            int len = cs[i++];
            strs[j] = new String(cs,i,len).intern();
            i+=len;
        }
    }
    /**
     * The body is empty, so calling it changes no state.
     */
    public static void clears(){}
}
