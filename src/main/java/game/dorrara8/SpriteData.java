/*
 * Parses a packed binary sprite description into source rectangles, per-sprite cell lists, a table
 * of flag bytes and a list of byte blocks, then draws a sprite by copying each cell's rectangle
 * out of a caller-supplied image. The constructor runs parse once, and the getters and drawCell
 * read only what parse stored. A static three-row table turns a row and slot into an index into
 * the block list, so getBlock and getBlockValue depend on how many blocks parse managed to read.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData
{

    // Maps a table and slot to an index into blocks.
    private static byte[][] tables;
    /**
     * Holds the single decoded string used as the prefix of drawCell's error message.
     */
    private static String[] strings;

    /**
     * One ItemLists per sprite, in the order parse read them; the position is the sprite number
     * used by drawCell and getCellBytes.
     */
    private Vector sprites = new Vector();
    /**
     * Byte blocks in read order: eight first, then four more when the data carries the optional
     * trailing group.
     */
    private Vector blocks = new Vector();
    /**
     * Source rectangles in the image, indexed by each cell's kind.
     */
    private ShortRectangle[] regions;
    /**
     * Low byte of each short in the flag section; the high byte is dropped.
     */
    private byte[] flags;
    /**
     * Width of region 0, reported by getFrameWidth.
     */
    private short frameWidth;
    /**
     * Largest absolute cell y among sprite 0's cells, reported as the frame height.
     */
    private short maxExtent;
    /**
     * Appended to drawCell's error message; nothing in this class changes it from empty.
     */
    private String label = "";

    static {
        // Registers the class under id 53, then fills the static tables before any instance is
        // built.
        Static.regClass(53);
        initStatics();
    }

    /**
     * Stays 0 unless every cell of sprite 0 ends at least 5 above the origin; see parse.
     */
    public byte minOffset = 0;

    public static void initStatics()
    {
        strings = new String[1];
        decodeStrings("", 16759, strings, 0);
        "".toCharArray()[10] ^= 17617;
        int key = 0x1d023a5e;
        // Each row has 14 slots and points only at its own group of four blocks: row r uses 4r to
        // 4r+3. Slots 0 and 1 share the first block, slots 2 to 4 take the next three in turn, and
        // slots 5 to 13 repeat the second. Row 2 reaches blocks 8 to 11, which exist only when
        // parse read the optional trailing group.
        byte[][] table = new byte[3][];
        table[0] = new byte[] {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        table[1] = new byte[] {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        table[2] = new byte[] {8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9};
        tables = table;
    }

    public SpriteData(byte[] data, int index)
    {
        // Parses at once, so a new instance is ready to draw; all state comes from data.
        this.parse(data);
    }

    // Reads the regions, cell lists, flags and byte blocks from the packed data.
    private void parse(byte[] data)
    {
        DataInputStream stream = null;
        ByteArrayInputStream byteStream = null;
        // Clearing both vectors means a repeat parse starts fresh instead of appending.
        this.sprites.removeAllElements();
        this.blocks.removeAllElements();

        try
        {
            byteStream = new ByteArrayInputStream(data);
            stream = new DataInputStream(byteStream);
            // The count is a signed byte, so a value above 127 reads negative and the array
            // allocation throws, ending the parse through the catch.
            byte frameCount = stream.readByte();
            this.regions = new ShortRectangle[frameCount];

            for (int i = 0; i < frameCount; ++i)
            {
                // Five unsigned bytes per rectangle, so each coordinate and size lies in 0 to 255.
                this.regions[i] = new ShortRectangle(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            int extent = 0;
            // Starts far below any real value so the first cell of sprite 0 replaces it.
            int minOff = -1000000;
            short blockCount = stream.readShort();

            for (int i = 0; i < blockCount; ++i)
            {
                // Each cell takes 7 bytes: two shorts, then three single bytes.
                byte cellCount = stream.readByte();
                Vector cells = new Vector();

                for (int j = 0; j < cellCount; ++j)
                {
                    MessageData cell = new MessageData(stream.readShort(), stream.readShort(), stream.readByte());
                    cell.flagA = stream.readByte();
                    cell.flagB = stream.readByte();
                    cells.addElement(cell);

                    // Only sprite 0 feeds minOffset and maxExtent; a cell whose kind is outside
                    // regions throws and ends the parse.
                    if (i == 0)
                    {
                        if (minOff < cell.y + this.regions[cell.kind].height)
                        {
                            minOff = cell.y + this.regions[cell.kind].height;
                        }

                        if (extent < MathUtils.abs(cell.y))
                        {
                            extent = MathUtils.abs(cell.y);
                        }
                    }
                }

                // minOff is the largest cell bottom (y plus region height). Cells at y -40 with
                // height 20 and y -30 with height 15 give bottoms -20 and -15; the largest, -15,
                // is at most -5, so minOffset becomes -15. The cast to byte wraps values below
                // -128.
                if (i == 0 && minOff <= -5)
                {
                    this.minOffset = (byte)minOff;
                }

                this.sprites.addElement(new ItemLists(cells, null));
            }

            // Region 0 must exist here; an empty region list throws.
            this.frameWidth = this.regions[0].width;
            this.maxExtent = (short)extent;
            short cellBytesLen = stream.readShort();
            this.flags = new byte[cellBytesLen];

            for (int i = 0; i < cellBytesLen; ++i)
            {
                // Reads two bytes per entry but keeps only the low byte.
                this.flags[i] = (byte)stream.readShort();
            }

            byte len0;
            // Eight blocks follow, each a signed length byte and that many bytes; a length above
            // 127 reads negative and aborts the parse with the blocks read so far.
            byte[] bytes0 = new byte[len0 = stream.readByte()];
            stream.read(bytes0);
            ByteHolder holder0 = new ByteHolder(bytes0);
            this.blocks.addElement(holder0);
            byte len1;
            byte[] bytes1 = new byte[len1 = stream.readByte()];
            stream.read(bytes1);
            ByteHolder holder1 = new ByteHolder(bytes1);
            this.blocks.addElement(holder1);
            byte len2;
            byte[] bytes2 = new byte[len2 = stream.readByte()];
            stream.read(bytes2);
            ByteHolder holder2 = new ByteHolder(bytes2);
            this.blocks.addElement(holder2);
            byte len3;
            byte[] bytes3 = new byte[len3 = stream.readByte()];
            stream.read(bytes3);
            ByteHolder holder3 = new ByteHolder(bytes3);
            this.blocks.addElement(holder3);
            byte len4;
            byte[] bytes4 = new byte[len4 = stream.readByte()];
            stream.read(bytes4);
            ByteHolder holder4 = new ByteHolder(bytes4);
            this.blocks.addElement(holder4);
            byte len5;
            byte[] bytes5 = new byte[len5 = stream.readByte()];
            stream.read(bytes5);
            ByteHolder holder5 = new ByteHolder(bytes5);
            this.blocks.addElement(holder5);
            byte len6;
            byte[] bytes6 = new byte[len6 = stream.readByte()];
            stream.read(bytes6);
            ByteHolder holder6 = new ByteHolder(bytes6);
            this.blocks.addElement(holder6);
            byte len7;
            byte[] bytes7 = new byte[len7 = stream.readByte()];
            stream.read(bytes7);
            ByteHolder holder7 = new ByteHolder(bytes7);
            this.blocks.addElement(holder7);

            // Optional section: a leading byte that is skipped, then a phase and a mode byte for
            // each sprite in read order; without it those fields keep whatever ItemLists starts
            // with.
            if (stream.available() > 0)
            {
                stream.readByte();

                for (int i = 0; i < blockCount; ++i)
                {
                    ItemLists entry = (ItemLists)this.sprites.elementAt(i);
                    entry.phase = stream.readByte();
                    entry.mode = stream.readByte();
                }
            }

            // A second optional section adds blocks 8 to 11, the only ones table row 2 points to.
            if (stream.available() > 0)
            {
                byte len8;
                byte[] bytes8 = new byte[len8 = stream.readByte()];
                stream.read(bytes8);
                ByteHolder holder8 = new ByteHolder(bytes8);
                this.blocks.addElement(holder8);
                byte len9;
                byte[] bytes9 = new byte[len9 = stream.readByte()];
                stream.read(bytes9);
                ByteHolder holder9 = new ByteHolder(bytes9);
                this.blocks.addElement(holder9);
                byte len10;
                byte[] bytes10 = new byte[len10 = stream.readByte()];
                stream.read(bytes10);
                ByteHolder holder10 = new ByteHolder(bytes10);
                this.blocks.addElement(holder10);
                byte len11;
                byte[] bytes11 = new byte[len11 = stream.readByte()];
                stream.read(bytes11);
                ByteHolder holder11 = new ByteHolder(bytes11);
                this.blocks.addElement(holder11);
            }
        }
        catch (Exception ex)
        {
            // Errors are only printed; fields keep what was set before the failure, so a short
            // stream can leave fewer blocks or a null flags array.
            ex.printStackTrace();
        }
        finally
        {
            // Each close has its own try because a failure before the streams were assigned leaves
            // them null, and close would then throw.
            try
            {
                stream.close();
            }
            catch (Exception ignored)
            {
            }

            try
            {
                byteStream.close();
            }
            catch (Exception ignored)
            {
            }

        }

    }

    public ByteHolder getBlock(int index, int table)
    {
        // Example: table 1, index 3 looks up 6 and returns the seventh block; an index or table
        // out of range, or a row-2 lookup without the optional blocks, throws.
        return (ByteHolder)this.blocks.elementAt(tables[table][index]);
    }

    public int getBlockValue(int offset, int index, int table)
    {
        ByteHolder holder = (ByteHolder)this.blocks.elementAt(tables[table][index]);
        // Offsets past the end give 0 rather than throwing; a negative offset still throws.
        return offset < holder.bytes.length ? holder.bytes[offset] : 0;
    }

    public byte[] getCellBytes(int index)
    {
        ItemLists entry;
        // Returns a new two-element array each call, so changing it leaves the entry untouched; an
        // index out of range throws from elementAt.
        if ((entry = (ItemLists)this.sprites.elementAt(index)) != null)
        {
            byte[] result = new byte[2];
            result[0] = entry.phase;
            result[1] = entry.mode;
            return result;
        }
        else
        {
            return new byte[2];
        }
    }

    // Draws every cell of the given sprite, clipping each region to the image.
    public void drawCell(Graphics graphics, int index, int x, int y, int flip, Image image, int offset)
    {
        // Nothing is drawn without an image.
        if (image == null)
        {
        }
        else
        {
            ItemLists entry;
            if ((entry = (ItemLists)this.sprites.elementAt(index)) != null)
            {
                entry.getClass();
            }

            if (entry.originals == null)
            {
            }
            else
            {
                try
                {
                    for (int j = 0; j < entry.originals.size(); ++j)
                    {
                        MessageData cell = (MessageData)entry.originals.elementAt(j);
                        ShortRectangle region = this.regions[cell.kind];
                        int cellX = cell.x;
                        int cellY;
                        // Only cells with y below -40 are shifted by offset; e.g. y -50 with
                        // offset 10 draws at -40, while y -40 is left alone.
                        if ((cellY = cell.y) < -40)
                        {
                            cellY += offset;
                        }

                        int regionW = region.width;
                        int regionH = region.height;
                        int regionX = region.x;
                        int regionY = region.y;
                        // A rectangle starting beyond the image edge is restarted at 0, then its
                        // size is cut to fit: with an image 100 wide, x 90 and width 20 become
                        // width 10.
                        if (regionX > image.getWidth())
                        {
                            regionX = 0;
                        }

                        if (regionY > image.getHeight())
                        {
                            regionY = 0;
                        }

                        if (regionX + regionW > image.getWidth())
                        {
                            regionW = image.getWidth() - regionX;
                        }

                        if (regionY + regionH > image.getHeight())
                        {
                            regionH = image.getHeight() - regionY;
                        }

                        // Flip 2 mirrors the cell's position about x: a cell spanning 5 to 15 (x
                        // 5, width 10) is moved to span -15 to -5.
                        if (flip == 2)
                        {
                            cellX = -cellX - regionW;
                        }

                        int transform;
                        // With the MIDP Sprite transform codes, 0 is no change and 2 is a
                        // horizontal mirror. Cells with flagA 1 invert the sprite's flip: flip 2
                        // gives 0, and any other flip gives 2.
                        if (cell.flagA != 1)
                        {
                            transform = flip;
                        }
                        else
                        {
                            transform = flip == 2 ? 0 : 2;
                        }

                        // Anchor 0 is treated as top-left, so x + cellX, y + cellY is the cell's
                        // top-left corner.
                        graphics.drawRegion(image, regionX, regionY, regionW, regionH, transform, x + cellX, y + cellY, 0);
                    }
                }
                catch (Exception ex)
                {
                    // A drawRegion failure, such as a rectangle still outside the image, skips the
                    // remaining cells of this sprite and prints the label.
                    System.out.println(new StringBuffer(strings[0]).append(this.label).toString());
                    ex.printStackTrace();
                }
            }
        }
    }

    public short getFrameWidth()
    {
        return this.frameWidth;
    }

    /**
     * Despite the name, returns maxExtent, the largest absolute y among sprite 0's cells, not a
     * region height.
     */
    public short getFrameHeight()
    {
        return this.maxExtent;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input, e.g. 9 gives 0.
     */
    private static int codeToValue(int i)
    {
        switch (i)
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
            default:
                return 0;
        }
    }

    /**
     * Same scheme as MenuBuilder2.decodeStrings with its own seven masks: XOR each char with key
     * and a position-mod-7 mask, then split into length-prefixed, interned strings stored from
     * start upward.
     */
    private static void decodeStrings(String text, int key, String[] out, int start)
    {
        char[] chars = text.toCharArray();

        int pos;
        for (pos = 0; pos < chars.length; ++pos)
        {
            int mask;
            switch (pos % 7)
            {
                case 0:
                    mask = 35109;
                    break;
                case 1:
                    mask = 36605;
                    break;
                case 2:
                    mask = 28541;
                    break;
                case 3:
                    mask = 31863;
                    break;
                case 4:
                    mask = 34345;
                    break;
                case 5:
                    mask = 17132;
                    break;
                default:
                    mask = 61323;
            }

            // The XOR changes the array copy from toCharArray, not the text argument.
            chars[pos] ^= key ^ mask;
        }

        pos = 0;
        int pos2 = start;

        while (pos < chars.length)
        {
            char len = chars[pos];
            ++pos;
            out[pos2] = new String(chars, pos, len).intern();
            pos += len;
            ++pos2;
        }

    }

    public static void clearStatics()
    {
    }
}
