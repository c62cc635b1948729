/*
 * Parses a packed binary sprite description and draws its groups with MIDP Graphics. The
 * constructor hands the bytes to parse, which fills these structures in stream order: a table of
 * ShortRect source regions, a list of groups whose Packets each place one region, a byte
 * vocabulary and eight byte blocks. If bytes remain, it then reads per-group spacing and four more
 * blocks. drawGroup walks one group's Packets and copies each region from the given Image with
 * drawRegion, while getPixelBlock and getPixelValue reach the blocks through the static tables.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData {

    /**
     * One ItemList per group, in the order the groups appear in the data; the group indices passed
     * to drawGroup and getGroupBytes index this Vector.
     */
    private Vector groups = new Vector();
    /**
     * ByteData blocks in read order: indices 0 to 7 come from the mandatory section, and 8 to 11
     * exist only when the optional trailing section is present.
     */
    private Vector pixelBlocks = new Vector();
    private ShortRect [] regions;
    private byte [] pixelData;
    private short originX;
    private short maxSpan;
    private String label = "";
    /**
     * Zero until parse replaces it after reading the first group; see the check there.
     */
    public byte originOffset = (byte)(612-227^0x181);

    /**
     * All parsing happens here, and parse only prints failures, so a constructed object may hold
     * partly read data.
     */
    public SpriteData(byte[] data, int temporality){ parse(data); }

    private void parse(byte[] binary) {
        int maxResetSlot = 874-462^0x19c;
        DataInputStream in;
        ByteArrayInputStream tempInput;
        in = null;
        tempInput = null;

        // Starts from empty Vectors so that group and block indices count from zero.
        groups.removeAllElements();
        pixelBlocks.removeAllElements();

        try
        {
            tempInput = new ByteArrayInputStream(binary);
            in = new DataInputStream(tempInput);

            // Read as a signed byte, so the data can describe at most 127 regions; a larger count
            // is negative and the allocation throws into the catch below.
            int numShortRects = (int)in.readByte();
            regions = new ShortRect[numShortRects];
            int numPixels;
            int cell;
            for(int i=553-553; i<numShortRects; i++){
                // Masking with 0xff turns each of the five fields into an unsigned value from 0 to
                // 255.
                regions[i] = new ShortRect((int)(in.readByte() & 0xff), (int)(in.readByte() & 0xff),
                                         (int)(in.readByte() & 0xff), (int)(in.readByte() & 0xff),
                                         (int)(in.readByte() & 0xff));
            }

            int maxHeight = 0x13b^0x13b;
            // Starts far below any value that y plus bottom can reach, so after the first group it
            // holds their maximum.
            int xOffset = -999026-974;

            int numGroups = (int)in.readShort();
            for(int i=609-609; i<numGroups; i++){
                int numPixelItems = (int)in.readByte();
                Vector pixelItems = new Vector();
                for(int k=208-208; k<numPixelItems; k++){
                    Packet pixelItem;
                        // Java evaluates arguments left to right, so the two shorts and the byte
                        // are consumed in that order, followed by kind and status.
                        pixelItem = new Packet(in.readShort(), in.readShort(), in.readByte());
                        pixelItem.kind = in.readByte();
                        pixelItem.status = in.readByte();

                    pixelItems.addElement(pixelItem);

                    // The items of the first group set the origin offset and the max span
                    if (i == 0){
                        // Only the first group contributes: xOffset tracks the largest y plus the
                        // bottom of the Packet's region, and maxHeight tracks the largest
                        // TrigMath.abs of y.
                        if (xOffset < (pixelItem.y + regions[pixelItem.type].bottom)) {  xOffset = pixelItem.y + regions[pixelItem.type].bottom; }
                        if (maxHeight < TrigMath.abs(pixelItem.y)) {  maxHeight = TrigMath.abs(pixelItem.y); }
                    }
                }
                // The threshold works out to -5. A first group whose largest y plus bottom is -12
                // sets originOffset to -12, while -3 leaves it at zero.
                if (i == 0 && xOffset <= (213-407^0xc5)){
                    this.originOffset = (byte)xOffset;
                }

                ItemList group = new ItemList(pixelItems, null);
                groups.addElement(group);
            }

            // Reads region 0, so data with no regions throws here, and the catch leaves maxSpan,
            // pixelData and every block unset.
            originX = regions[871-448^0x1a7].right;
            this.maxSpan = (short)maxHeight;

            // Each vocabulary entry takes two bytes in the stream, but the cast keeps only the low
            // byte.
            int vocabularyBytes = (int)in.readShort();
            pixelData = new byte[vocabularyBytes];
            for(int i=0xbd^0xbd; i<pixelData.length; i++){
                pixelData[i] = (byte)in.readShort();
            }

            byte[] pixels;
            ByteData pixelBox;

            // Each block is a signed length byte followed by that many bytes. At the end of the
            // data, read may fill fewer bytes and leave the rest zero, and a negative length
            // throws.
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);
            numPixels = (byte)in.readByte();
            pixels = new byte[numPixels];
            in.read(pixels);
            pixelBox = new ByteData(pixels);
            pixelBlocks.addElement(pixelBox);

            // Optional per-group spacing
            if(in.available() > 0) {
                    // This section is detected only by leftover bytes: one leading byte, then an X
                    // and a Y spacing byte for every group, in group order.
                    numPixels = (byte)in.readByte();
                    for(cell=209-209; cell<numGroups;cell++) {
                        ItemList theLayout = (ItemList) this.groups.elementAt(cell);
                        theLayout.spacingX = (byte)in.readByte();
                        theLayout.spacingY = (byte)in.readByte();
                    }
            }

            // Optional extra blocks
            if(in.available() > 0) {
                    // Checked after the spacing section, so extra blocks can appear only when
                    // spacing data comes first.
                    numPixels = (byte)in.readByte();
                    pixels = new byte[numPixels];
                    in.read(pixels);
                    pixelBox = new ByteData(pixels);
                    pixelBlocks.addElement(pixelBox);
                    numPixels = (byte)in.readByte();
                    pixels = new byte[numPixels];
                    in.read(pixels);
                    pixelBox = new ByteData(pixels);
                    pixelBlocks.addElement(pixelBox);
                    numPixels = (byte)in.readByte();
                    pixels = new byte[numPixels];
                    in.read(pixels);
                    pixelBox = new ByteData(pixels);
                    pixelBlocks.addElement(pixelBox);
                    numPixels = (byte)in.readByte();
                    pixels = new byte[numPixels];
                    in.read(pixels);
                    pixelBox = new ByteData(pixels);
                    pixelBlocks.addElement(pixelBox);
            }
        }
        catch (Exception e)
        {
            // Any failure ends parsing, and whatever was read before it stays in the fields and
            // Vectors.
            e.printStackTrace();
        }
        finally
        {
            // in and tempInput are still null if the streams could not be built; each close has
            // its own empty catch, so that case and any close error are ignored.
            try { in.close(); } catch (Exception e) { }
            try { tempInput.close(); } catch (Exception e) { }
        }
    }

 public final ByteData getPixelBlock(int rowHeight, int fixtureId){
   // Maps fixtureId (row 0 to 2) and rowHeight (column 0 to 13) through tables to a block index.
   // For example, getPixelBlock(2, 1) reads tables[1][2], which is 5, and returns block 5.
   return (ByteData)pixelBlocks.elementAt(tables[fixtureId][rowHeight]);
 }

    /** Returns one byte of the selected block, or 0 when the index is past its end. */
 public final int getPixelValue(int cellHeight, int columnWidth, int boardWordType){
     
   // getPixelValue(3, 0, 2) looks up tables[2][0], which is 8, so it reads block 8, present only
   // if the optional blocks were parsed. The byte is sign-extended to -128 to 127, and a negative
   // cellHeight throws.
   ByteData bluePix = (ByteData)(pixelBlocks.elementAt(tables[boardWordType][columnWidth]));

   return cellHeight < bluePix.bytes.length ? bluePix.bytes [(cellHeight)] : 0x3a^0x3a;
 }
    
    /**
     * Returns the X and Y spacing of the group.
     */
 public final byte [] getGroupBytes(int group){

    ItemList layout;
     // elementAt throws for an index outside groups.
     layout = (ItemList)groups.elementAt(group);
    if (layout!=null)
    {
            // A new array on every call, holding spacingX then spacingY, so callers can change it
            // without touching the group.
            byte[] values = new byte[35-33];
            values [(0x3d1^0x3d1)] = layout.spacingX;
            values [(0x172^0x173)] = layout.spacingY;
            return values;
    }
    else
    {
            return new byte[157-155];
    }
 }
    
    /**
     *  Draws the specified group at the x, y location.
     */
    public final void drawGroup(Graphics g, int group, int x, int y, int temp, Image image, int mirror) {
            // With no image, nothing is drawn.
            if(image==null)
                    return;

            ItemList combo=null;

            combo = (ItemList) groups.elementAt(group);
            if(combo.allItems == null)
                    return;


            Packet sp;
            ShortRect sr;

    try {       
        for(int i=719-719; i<combo.allItems.size(); i++) {
           sp = (Packet)combo.allItems.elementAt(i);
           // sp.type must be a valid index into regions; otherwise the catch below ends the
           // drawing.
           sr = regions[sp.type];
           int sx = sp.x;
           int sy = sp.y;
           // The bound evaluates to -40: an item at y -50 is moved by mirror, while one at y -30
           // is not.
           if(sy < (0x149^0xfffffe91))
               sy += mirror;
           // right and bottom serve as width and height, and left and top as the source position
           // inside the image.
           int dw = sr.right;
           int dh = sr.bottom;
           int dx = sr.left;
           int dy = sr.top;

           // clamp the source region to the image
           if(dx > image.getWidth()) dx=8-8;
           if(dy > image.getHeight()) dy=0x215^0x215;

           // For a 64-pixel-wide image, dx 48 and dw 32 give dw 16, so the region stays inside the
           // image.
           if(dx + dw > image.getWidth())
               dw = image.getWidth() - dx;
           if(dy + dh > image.getHeight())
               dh = image.getHeight() - dy;


           // The value compared is 2, Graphics.TRANS_MIRROR. A mirrored group flips each offset,
           // so sx 10 with dw 16 becomes -26.
           if(temp == (484-90^0x188))
               sx = -sx - dw;

            // Items of kind 1 have their mirroring inverted: when temp is TRANS_MIRROR they get
            // TRANS_NONE, otherwise TRANS_MIRROR. The anchor is 0, which MIDP treats as TOP|LEFT.
            if(sp.kind == (302-165^0x88))
            {

                g.drawRegion(image, dx, dy, dw, dh,
                        ((temp == (385-142^0xf1))? 691-269^0x1a6 : 0x22e^0x22c),
                        x + sx, y + sy, 261-91^0xaa);
            }
            else
            {
                // Every other kind uses temp unchanged as the drawRegion transform.
                g.drawRegion(image, dx, dy, dw, dh,
                        temp, x + sx, y + sy, 261-91^0xaa);
            }
        }
    }
    catch (Exception e) {
                // An exception stops the remaining items of the group; the message prefix comes
                // from stringTable.
                System.out.println(stringTable[(0x219^0x3e9)-(1311-815)] + label);
                e.printStackTrace();
    }

 }

    /**
     * The right field of region 0, set by parse.
     */
    public final short getOriginX() {
        return originX;
    }

    /**
     * The largest absolute y among the first group's items, set by parse.
     */
    public final short getMaxSpan() {
        return maxSpan;
    }

    private static int mapFlagCode(int port){
        switch(port){
            default:   return 0x104^471-211;
            case 1: return 0x84^0x85;
            case 2: return 0xc4^440-242;
            case 3: return 0xd^326-312;
            case 4: return 88-84;
            case 5: return 0xd5^437-229;
        }
    }

        /**
         * Same scheme as in MenuBuilder, with its own cycle of keys.
         */
        private static void decodeStrings(String encrypted, int seed, String[] strings, int strPos){
        char[] encryptMask;
        int nibbles;
        int ColorVector;
        encryptMask=encrypted.toCharArray();
        for(int s=192-192; s<encryptMask.length; s++){
           switch (s % (0x1a7^0x1a0)) {
               case 0: ColorVector=35340-263^0x20; break;
               case 1: ColorVector=36922-317; break;
               case 2: ColorVector=28707-292^0x182; break;
               case 3: ColorVector=0x7e43^0x234; break;
               case 4: ColorVector=0xe3^0x86ca; break;
               case 5: ColorVector=0x2ea^0x4006; break;
               default: ColorVector=62034-711; break;
           }
            encryptMask[s]=(char)(encryptMask[s]^(seed^ColorVector));
        }
        nibbles=0x38f^0x38f;
        // each entry is a length character followed by that many characters
        for(int p=strPos; nibbles<encryptMask.length; p++){
            int lastnibbles=encryptMask[nibbles];
            strings[p]=new String(encryptMask , ++nibbles, lastnibbles).intern();
            nibbles=nibbles+lastnibbles;
        }
    }

    // Block indices per table, used by getPixelBlock and getPixelValue
    private static byte[][] tables;
    private static String [] stringTable;
    /**
     * Called from the static initializer after Static.regClass; it sizes stringTable, fills it
     * through decodeStrings and assigns tables.
     */
    public static void cinitclone(){
        stringTable = new String[(62-62)+(0xd0^0x3e)-(621-245^0x195)];
        decodeStrings("",(17828-252^0xa3)-(1030-382^0x1c),stringTable,(0x349^0x321)-(738-406^0x124));
        "".toCharArray()[653-643]^=17679-62;
        int iZ = (0x1c8^0x1cca)<<709-693|0x1eb^0x3bb5;
        // Values run up to 11, so rows 0 and 1 need only the eight mandatory blocks, while row 2
        // needs the four optional ones. A fixtureId outside 0 to 2 or a column outside 0 to 13
        // throws.
        tables = new byte[][] {
            {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1},
            {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5},
            {8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}
        };
    
    }static{ Static.regClass(53); cinitclone(); }
    
    /**
     * Does nothing.
     */
    public static void clears(){}
}
