/*
 * Parses a packed sprite description from a byte array and draws its frames as clipped regions of
 * a supplied Image. The constructor reads a table of source rectangles, then frames whose elements
 * point into that table, then an index table and eight raw byte blocks, in that order. drawFrame
 * walks one frame's elements, clips each rectangle to the texture and draws it with optional
 * mirroring. getBlock and getValue reach the eight blocks through the static lookup table filled
 * by the class initializer. A parse failure is printed, and whatever was read before it stays in
 * place.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
* 精灵帧管理类
* 用于加载和管理游戏中的精灵帧数据,负责解析二进制格式的图像资源文件并提供绘制接口
* 实现了精灵帧的加载、解析和渲染功能
*/
public final class SpriteAtlas {
    // 帧列表
    private Vector frames = new Vector();
    // 数据块列表
    private Vector blocks = new Vector();
    // 精灵图像区域数组
    private ShortRect[] regions;
    // 数据索引表
    private byte[] indexTable;

    // 数据块标签
    private String label = "";


    /**
     * 构造函数
     * 通过字节数组初始化精灵帧数据
     *
     * @param data 包含精灵帧数据的字节数组
     */
    public SpriteAtlas(byte[] data) {
        load(data);
    }

    /**
     * 加载精灵帧数据
     * 解析二进制格式的文件并初始化内部数据结构
     *
     * @param data 包含精灵帧数据的字节数组
     */
    private void load(byte[] data) {
        // The stream carries no tags, so the sections must be read in exactly this order; a short
        // array ends in an EOFException that the catch below handles, leaving the fields parsed so
        // far.
        try {
            //创建数据输入流
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));

            //读取图像区域数量
            byte regionCount = dis.readByte();
            // The count is a signed byte, so a value above 127 comes out negative and this
            // allocation throws, which ends the load.
            regions = new ShortRect[regionCount];
            //读取每个图像区域的信息
            for (int i = 0; i < regionCount; i++) {
                // Each region takes five unsigned bytes, so every value lies in 0..255.
                regions[i] = new ShortRect(
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte(),
                    dis.readUnsignedByte()
                );
            }

            //读取帧数量
            short frameCount = dis.readShort();

            //读取每个帧的信息
            for (int i = 0; i < frameCount; i++) {
                //元素数量
                byte elementCount = dis.readByte();
                //状态为0的元素列表
                Vector staticElements = new Vector();
                //状态非0的元素列表
                Vector dynamicElements = new Vector();

                //读取每个元素的信息
                for (int j = 0; j < elementCount; j++) {
                    //创建元素包
                    Packet element = new Packet(
                        dis.readShort(),
                        dis.readShort(),
                        dis.readByte()
                    );
                    // kind and status follow the three constructor values; status 0 sends the
                    // element to the first list and any other value to the second.
                    element.kind = dis.readByte();   //类型
                    element.status = dis.readByte(); //状态

                    //根据元素状态分类
                    if (element.status == 0) {
                        staticElements.addElement(element);
                    } else {
                        dynamicElements.addElement(element);
                    }
                }

                //将帧添加到帧列表
                frames.addElement(new ItemList(staticElements, dynamicElements));
            }

            //读取索引表大小
            short indexTableSize = dis.readShort();
            //初始化索引表
            indexTable = new byte[indexTableSize];

            //填充索引表
            for (int i = 0; i < indexTableSize; i++) {
                // Each entry takes two bytes in the stream but only the low eight bits are kept,
                // e.g. 0x0105 becomes 5.
                indexTable[i] = (byte) dis.readShort();
            }

            // Each of the eight blocks is a signed length byte followed by that many bytes, so one
            // block holds at most 127 bytes; their positions 0..7 in blocks are what the lookup
            // rows point to.
            byte[] blockData;

            //读取第1个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第2个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第3个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第4个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第5个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第6个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第7个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

            //读取第8个数据块
            dis.read(blockData = new byte[dis.readByte()]);
            blocks.addElement(new ByteData(blockData));

        } catch (Exception e) {
            //打印异常信息
            e.printStackTrace();
        }
    }

    /**
     * 根据索引获取数据块
     *
     * @param index 数据块索引
     * @param type  数据块类型
     * @return 字节数据对象
     */
    public final ByteData getBlock(int index, int type) {
        // lookup[type] picks a row and index a slot in it, and the byte found is the position in
        // blocks, e.g. type 1, index 3 gives lookup[1][3] = 6, the seventh block; type outside
        // 0..1 or index outside 0..12 makes the array access throw.
        return (ByteData) blocks.elementAt(lookup[type][index]);
    }

    /**
     * 根据索引获取数据块中的值
     *
     * @param index 数据索引
     * @param type  数据块索引
     * @param value 数据块类型
     * @return 数据块中的值,越界时返回0
     */
    public final int getValue(int index, int type, int value) {
        // The roles are swapped relative to getBlock: value picks the lookup row and type the
        // slot, e.g. getValue(i, 2, 0) reads the block at lookup[0][2] = 1.
        byte[] data = ((ByteData) blocks.elementAt(lookup[value][type])).bytes;
        if (index < data.length) {
            // The byte is signed, so stored values 0x80..0xFF come back as -128..-1; an index past
            // the end yields 0, while a negative index still throws.
            return data[index];
        }
        return 0;
    }

    /**
     * 绘制帧
     *
     * @param frameIndex   帧索引
     * @param drawX        绘制坐标X
     * @param drawY        绘制坐标Y
     * @param isFacingLeft 绘制变换,2表示镜像
     * @param texture      图像对象
     */
    public final void drawFrame(Graphics g, int frameIndex, int drawX, int drawY, int isFacingLeft, Image texture) {
        //如果图像为空，不进行绘制
        if (texture == null) {
            return;
        }

        //获取帧对象
        ItemList frame = (ItemList) frames.elementAt(frameIndex);

        // Extras are copied first and items after, so items are drawn later and cover extras
        // wherever they overlap.
        try {
            //引用帧列表
            ItemList sortedFrame = frame;
            //创建新的元素列表
            Vector sortableList = new Vector();

            //将动态元素添加到列表
            for (int i = 0; i < sortedFrame.extras.size(); i++) {
                sortableList.addElement(sortedFrame.extras.elementAt(i));
            }
            //将静态元素添加到列表
            for (int i = 0; i < sortedFrame.items.size(); i++) {
                sortableList.addElement(sortedFrame.items.elementAt(i));
            }

            //引用元素列表
            Vector rectangles = sortableList;

            //遍历所有矩形
            for (int i = 0; i < rectangles.size(); i++) {
                //获取每个元素
                Packet element = (Packet) rectangles.elementAt(i);

                //获取元素对应的矩形区域
                ShortRect rectangle = regions[element.type];

                //获取元素坐标
                int x = element.x;
                //获取矩形宽度
                int transform = rectangle.right;
                //获取矩形高度
                int scaleY = rectangle.bottom;
                //获取矩形左边界
                int rotation = rectangle.left;
                //获取矩形顶部
                int originY = rectangle.top;

                //调整矩形左边界,防止越界
                if (rotation > texture.getWidth())
                    rotation = 0;
                //调整矩形顶部,防止越界
                if (originY > texture.getHeight())
                    originY = 0;
                //调整矩形宽度,防止越界
                if (rotation + transform > texture.getWidth()) {
                    // Example: texture width 100, left 90 and width 20 give width 10, so the
                    // region stops at the texture edge; a left beyond 100 was already reset to 0.
                    transform = texture.getWidth() - rotation;
                }
                //调整矩形高度,防止越界
                if (originY + scaleY > texture.getHeight()) {
                    // Same clipping vertically, so the source region never extends below the
                    // texture.
                    scaleY = texture.getHeight() - originY;
                }
                //镜像绘制时
                if (isFacingLeft == 2) {
                    //调整X坐标
                    x = -x - transform;
                }

                // When the transform is 2, which drawRegion treats as a horizontal mirror, x has
                // become -x - width so the element is mirrored about drawX, e.g. x 5 and width 10
                // become -15, covering -15..-5. Elements of kind 1 get the opposite transform: 0
                // when the frame is mirrored and 2 otherwise.
                int drawTransform;
                if (element.kind != 1) {
                    drawTransform = isFacingLeft;
                } else {
                    //自身翻转的元素取反镜像
                    drawTransform = isFacingLeft == 2 ? 0 : 2;
                }
                //绘制区域
                g.drawRegion(texture, rotation, originY, transform, scaleY, drawTransform, drawX + x, drawY + element.y, 0);
            }
        } catch (Exception e) {
            //打印异常信息
            System.out.println(new StringBuffer(strings[0]).append(label).toString());
            //打印异常信息
            e.printStackTrace();
        }
    }

    /**
     * 字符串混淆解密
     * 用于解析游戏中的字符串资源
     *
     * @param encrypted 加密的字符串
     * @param key       解密密钥
     * @param result    解密结果存储数组
     * @param index     起始索引
     */
    private static void decodeStrings(String encrypted, int key, String[] result, int index) {
        //转换为字符数组
        char[] chars = encrypted.toCharArray();

        //循环处理每个字符
        for (int index0 = 0; index0 < chars.length; index0++) {
            //根据索引获取XOR值
            int xorValue;
            // Each character is XORed with key and one of seven constants chosen by its position
            // modulo 7, so position 8 uses the same constant as position 1.
            switch (index0 % 7) {
                case 0:
                    xorValue = 0x1A1E;
                    break;
                case 1:
                    xorValue = 0x8172;
                    break;
                case 2:
                    xorValue = 52607;
                    break;
                case 3:
                    xorValue = 0x8762;
                    break;
                case 4:
                    xorValue = 40875;
                    break;
                case 5:
                    xorValue = 6083;
                    break;
                default:
                    xorValue = 0x619B;
                    break;
            }

            //应用XOR解密
            chars[index0] ^= key ^ xorValue;
        }

        //初始化起始位置
        int i = 0;
        //循环处理每个字符串
        while (i < chars.length) {
            //获取字符串长度
            char len = chars[i++];
            //提取子字符串并添加到结果数组
            result[index++] = new String(chars, i, len).intern();
            // The decoded buffer is a run of records, each a length char followed by that many
            // chars; each record becomes one interned string at the next result slot, and skipping
            // len moves i to the next length char.
            i += len;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, e.g. -1 gives 0.
     */
    private static int lookupOffset(int i) {
        switch (i) {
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

    public static void clears() {
    }

    // 全局静态资源
    private static byte[][] lookup;
    private static String[] strings;

    static {
        // Runs once when the class loads, so lookup is filled before any instance can call
        // getBlock or getValue.
        Static.regClass(19);
        initTables();
    }

    public static void initTables() {
        strings = new String[1];

        SpriteAtlas.decodeStrings("", 41179, SpriteAtlas.strings, 0);

        "".toCharArray()[2] ^= 845;
        // 每行把槽位映射到数据块下标
        byte[][] table = new byte[2][];

        // Row 0 maps the 13 slots to block positions 0..3 and row 1 to positions 4..7, so the row
        // picks which half of the eight blocks is used; slots 5 to 12 of each row share the block
        // of slot 2, and slots 0 and 1 share one block.
        byte[] firstRow = new byte[13];
        firstRow[2] = 1;
        firstRow[3] = 2;
        firstRow[4] = 3;
        firstRow[5] = 1;
        firstRow[6] = 1;
        firstRow[7] = 1;
        firstRow[8] = 1;
        firstRow[9] = 1;
        firstRow[10] = 1;
        firstRow[11] = 1;
        firstRow[12] = 1;
        table[0] = firstRow;

        byte[] secondRow = new byte[13];
        secondRow[0] = 4;
        secondRow[1] = 4;
        secondRow[2] = 5;
        secondRow[3] = 6;
        secondRow[4] = 7;
        secondRow[5] = 5;
        secondRow[6] = 5;
        secondRow[7] = 5;
        secondRow[8] = 5;
        secondRow[9] = 5;
        secondRow[10] = 5;
        secondRow[11] = 5;
        secondRow[12] = 5;
        table[1] = secondRow;

        lookup = table;
    }
}
