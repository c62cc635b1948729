/*
 * A data record for an item's placement, size, slots and label, with class-level tables filled
 * when the class loads. Static initialization registers the class and then runs cinitclone, which
 * decodes twenty strings into labels and creates an empty cache table.
 */
package game.dorrara3;

import d.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemDef {
    public short phase = (short) 0;
    public short startX;
    public short startY;
    public byte group = (byte) 0;
    public int count;
    public short[] slots = new short[10];
    public short sizeW;
    public short sizeH;
    public byte kind;
    public short radius;
    public short offsetX;
    public short offsetY;
    public String label;
    public byte lane;
    public static String[] labels;
    public static Hashtable cache;
    private static String[] decodedStrings;
    static {
        Static.regClass(237);
        cinitclone();
    }
    public ItemDef() {
        new Vector();
    }
   
public static void cinitclone() {
      decodedStrings = new String[20];
      // The packed data may hold no more strings than the array's twenty entries, or decodeStrings
      // throws; the entries are then copied one by one into names.
      decodeStrings("", 35479, decodedStrings, 0);
      "".toCharArray()[9] ^= 0x35BD;
      int marker = 27975 << 16 | 2233;
      String[] names = new String[20];
      names[0] = decodedStrings[0];
      names[1] = decodedStrings[1];
      names[2] = decodedStrings[2];
      names[3] = decodedStrings[3];
      names[4] = decodedStrings[4];
      names[5] = decodedStrings[5];
      names[6] = decodedStrings[6];
      names[7] = decodedStrings[7];
      names[8] = decodedStrings[8];
      names[9] = decodedStrings[9];
      names[10] = decodedStrings[10];
      names[11] = decodedStrings[11];
      names[12] = decodedStrings[12];
      names[13] = decodedStrings[13];
      names[14] = decodedStrings[14];
      names[15] = decodedStrings[15];
      names[16] = decodedStrings[16];
      names[17] = decodedStrings[17];
      names[18] = decodedStrings[18];
      names[19] = decodedStrings[19];
      // labels is a separate array, so later writes to decodedStrings leave it unchanged, though
      // both arrays share the same String objects.
      labels = names;
      // The cache is replaced with an empty table each time cinitclone runs.
      cache = new Hashtable();
   }

// Decodes the length-prefixed strings packed in encoded into out, starting at offset.
private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      // Each char is XORed with the key and with a mask picked by its position modulo 7, so the
      // mask sequence repeats every seven chars.
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 0x777F;
               break;
            case 1:
               mask = 0xC3D1;
               break;
            case 2:
               mask = 0x5B16;
               break;
            case 3:
               mask = 0x17E1;
               break;
            case 4:
               mask = 0x9039;
               break;
            case 5:
               mask = 0x4864;
               break;
            default:
               mask = 25547;
               break;
         }
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      // After unmasking, each string is one length char followed by that many chars; a length
      // running past the array's end makes the String constructor throw.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

public static void clears() {}
}
