/*
 * Parses a packed sprite description from bytes and draws its frames from an image supplied by the
 * caller. Loading fills, in stream order, the region table, the frame list, a byte value table and
 * eight data blocks. Drawing looks up a frame by index and copies each piece's source rectangle
 * onto the graphics context, mirroring it on request. Data blocks are reached through the static
 * imageMapIndices table, which the static initializer builds, so getBlock and getValue depend on
 * that table being set.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Defines a sprite class
public final class SpriteSheet {
    
    /**
     * One ItemList per frame, in file order; draw indexes this list directly by item number.
     */
    private Vector frames = new Vector();
    
    /**
     * DataBlocks in the order they were read; the index table's entries run from 0 to 7, one for
     * each block read.
     */
    private Vector images = new Vector();
    
    /**
     * Source rectangles, indexed by each piece's type byte.
     */
    private ShortRect[] regions;
    
    private byte[] values;
    
    /**
     * Appended to the message that draw prints when it fails.
     */
    private String label = "";
    
    static {
        Static.regClass(19);
        cinitclone();
    }
    
    public SpriteSheet(byte[] aFileData) {
        load(aFileData);
    }
    
    private void load(byte[] aFileData) {
        
        DataInputStream i;
        
        try {
            i = new DataInputStream(new ByteArrayInputStream(aFileData));
            
            // The stream starts with a signed byte giving the region count, followed by five
            // unsigned bytes per region.
            byte size = i.readByte();
            
            regions = new ShortRect[size];
            
            for (int k = 0 ; k < size ; k ++)
                regions[k] = new ShortRect(i.readUnsignedByte(), i.readUnsignedByte(), i.readUnsignedByte(), i.readUnsignedByte(), i.readUnsignedByte());
            
            // Frame count as a short; each frame is a piece count byte, then per piece two shorts
            // and a byte for the Message2, a count byte and a subtype byte.
            short total = i.readShort();
            
            for (int k = 0 ; k < total ; k ++) {
                byte amount =  i.readByte();
                
                Vector maps = new Vector();
                Vector scrolls = new Vector();
                
                for (int j = 0 ; j < amount ; j ++) {
                    Message2 piece = new Message2(i.readShort(), i.readShort(), i.readByte());
                    
                    piece.count = i.readByte();
					piece.subtype = i.readByte();
                    
                    // Pieces with subtype 0 go to the item list and any other subtype goes to the
                    // scroll list, which draw paints first.
                    if (piece.subtype == 0)
                        maps.addElement(piece);
                    else 
                        scrolls.addElement(piece);
                }
                
                frames.addElement(new ItemList(maps, scrolls));
            }
            
            total = i.readShort();
            
            values = new byte[total];
            
            // Each value is stored as a short but only its low byte is kept, so 300 becomes 44.
            for (int k = 0 ; k < total ; k ++)
                values[k] = (byte) i.readShort();
            
            DataBlock temp;
            
            byte[] imageData;
            
            // Eight blocks follow, each prefixed by a signed length byte, so a block holds at most
            // 127 bytes; a negative length throws, and the catch then leaves the remaining blocks
            // unread.
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
            imageData = new byte[i.readByte()];
            
            i.read(imageData);
            
            temp = new DataBlock(imageData);
            
            images.addElement(temp);
            
        } catch (Exception e) {
            
            // A read failure is only printed, and fields filled before it stay, so a truncated
            // stream yields a partly loaded sheet.
            e.printStackTrace();
            
        }
    }
    
    /**
     * The mapper picks the row and the form picks the column: mapper 1 with form 3 reads entry 7
     * and returns the eighth block.
     */
    public final DataBlock getBlock(int aForm, int aImageMapper) {
        return (DataBlock) images.elementAt(imageMapIndices[aImageMapper][aForm]);
    }
    
    /**
     * Here aForm picks the row and aFrame the column, so aForm 0 with aFrame 2 reads block 1; a
     * type past the block's length yields 0 rather than throwing.
     */
    public final int getValue(int aType, int aFrame, int aForm) {
        DataBlock temp = (DataBlock) images.elementAt(imageMapIndices[aForm][aFrame]);
        
        if (aType < temp.data.length)
            return temp.data[aType];
        
        return 0;
    }
    
    // Draws the selected item
    public final void draw(Graphics g, int aItem, int aXPos, int aYPos, int aAnchor, Image aImage) {
        
        // With a null image the method returns before the frame lookup, so even an out-of-range
        // item index is ignored.
        if (aImage == null) return;
        
        // This lookup sits outside the try, so an item index past the frame list throws to the
        // caller.
        ItemList temp = (ItemList) frames.elementAt(aItem);
        
        try {
            Vector paint = new Vector();
            
            // first, scrolls
            
            for (int k = 0 ; k < temp.scrolls.size() ; k ++)
                paint.addElement(temp.scrolls.elementAt(k));
            
            // next, the rest
            
            for (int k = 0 ; k < temp.items.size() ; k ++)
                paint.addElement(temp.items.elementAt(k));
            
            for (int k = 0 ; k < paint.size() ; k ++)
			{
                Message2 item = (Message2) paint.elementAt(k);
                // The type byte selects the source rectangle; right and bottom hold its size, left
                // and top its position in the image.
                ShortRect kture = regions[item.type];
                int drawX = item.originX;
                
                // width, height, x, y
                int m1 = kture.right;
                int m2 = kture.bottom;
                int m3 = kture.left;
                int m4 = kture.top;
                
                // clip the region to the image
                if (m3 >  aImage.getWidth()) m3 = 0;
                if (m4 >  aImage.getHeight()) m4 = 0;
                // A region running past the image edge is cut back: with an image width of 64, x
                // of 50 and width of 20, the width becomes 14.
                if (m3 + m1 >  aImage.getWidth()) m1 =  aImage.getWidth() - m3;
                if (m4 + m2 >  aImage.getHeight()) m2 =  aImage.getHeight() - m4;
                
                // mirror the x offset when the sprite is flipped
                if (aAnchor == Sprite.TRANS_MIRROR)
                    drawX = - item.originX - m1;
                
                // With the mirror anchor, the piece's offset is reflected about the draw position,
                // so origin 5 and width 14 give an x offset of -19. A count of 1 inverts the
                // transform: mirror becomes none, and any other anchor becomes mirror. Both calls
                // pass 0 as the anchor, which places the region by its top left corner.
                if (item.count == 1)
					g.drawRegion(aImage,  m3, m4, m1, m2, (aAnchor == Sprite.TRANS_MIRROR ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR) , aXPos + drawX, aYPos + item.originY, 0);
                else
                    g.drawRegion( aImage,  m3, m4, m1, m2, aAnchor, aXPos + drawX, aYPos + item.originY, 0);
			}
        } catch (Exception e) {
            // A bad region index is caught here, which stops the rest of this frame without
            // reaching the caller.
            System.out.println(strings[0] + label);
            e.printStackTrace();
        }
    }
    
    public static void clears()
    {
    }
    
    /**
     * Rows are image mappers and columns are forms; the table is built once in cinitclone.
     */
    private static byte[][] imageMapIndices;
    
    /**
     * Filled by decodeStrings; entry 0 prefixes the error message printed by draw.
     */
    private static String[] strings;
/**
 * Returns 1 to 5 unchanged and 0 for any other value.
 */
static private int lookupCode(int a)
{
    switch (a)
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
     * Run from the static initializer; it fills the string table first and then the image index
     * table.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("",
            41179,
            strings,
            512);
        {
            char[] tab = "".toCharArray();
            tab[2] ^= 845;
        }
        {
            int mask = 974151105;
            
            // image index per form, one row per image mapper
            imageMapIndices = new byte[][]
            {
              {
                0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1,
              },

              {
                4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5,
              },
            };
        }
    }

    // XOR-decodes length-prefixed strings into the table, starting at the given index
    private static void decodeStrings(String encodedStr, int strLength,
                                      String[] table, int start)
    {
        // Each character is XORed with one of seven keys, chosen by its position modulo 7 and
        // combined with strLength, so the same text decodes differently under another length
        // argument.
        char[] encoded = encodedStr.toCharArray();

        for (int k = 0; k < encoded.length; k++)
        {
            int a = 0;

            switch (k % 7)
            {
                case 0:
                    a = 6686;
                    break;
                case 1:
                    a = 33138;
                    break;
                case 2:
                    a = 52607;
                    break;
                case 3:
                    a = 34658;
                    break;
                case 4:
                    a = 40875;
                    break;
                case 5:
                    a = 6083;
                    break;
                default:
                    a = 24987;
            }

            encoded[k] ^= (char) (a ^ strLength);
        }

        int len;
        int pos = 0;
        // The decoded text is a run of entries, each a length character followed by that many
        // characters; entries fill consecutive table slots from start until the text is used up.
        for (int idx = start; pos < encoded.length; idx++)
        {
            len = encoded[pos++];
            // Interning lets equal decoded strings share one instance.
            table[idx] = new String(encoded, pos, len).intern();
            pos += len;
        }
    }
}
