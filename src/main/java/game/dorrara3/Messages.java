/*
 * Each instance holds a level, a kind and a timer. A static names table supplies the text that
 * playSound shows as a floating label through Game2.display. When the class loads, the table is
 * built with five slots: slots 1 to 4 take the four decoded strings in order, and slot 0 is never
 * shown because playSound ignores indexes below 1.
 */
package game.dorrara3;

import d.Static;

public final class Messages 
{
   public byte kind;
   public int level;
   /**
    * Starts at -1 for every instance, including one built with the no-argument constructor.
    */
   public int timer = -1;
   public static String[] names;
   private static String[] strings;

   static
   {
      // Registration under 225 comes before cinitclone, so names is set before playSound can run.
      Static.regClass(225);
      cinitclone();
   }

   public static void cinitclone()
   {
      strings = new String[4];
      decodeStrings("", 8313, strings, 0);
      "".toCharArray()[11] ^= 32277;
      int seed = 16625 << 16 | 24356;
      // The label table is built in full before it is assigned to names.
      String[] labels = new String[5];
      labels[0] = "";
      labels[1] = strings[0];
      labels[2] = strings[1];
      labels[3] = strings[2];
      labels[4] = strings[3];
      names = labels;
   }

   public Messages(int level, byte kind)
   {
      this.level = level;
      this.kind = kind;
   }

   public Messages()
   {
   }

   /**
    * The index must be at most 4, the last slot of names. The label goes at x,y with the fixed
    * arguments 0, 1 and -2.
    */
   public static void playSound(byte index, int x, int y)
   {
      if(index > 0)
      Game2.display.addLabel(names[index], 0, x, y, 1, -2);
   }

   private static int indexOrZero(int value)
   {
      switch(value)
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

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++)
      {
         int mask;
         switch(pos % 7)
         {
         case 0:
            mask = 33313;
            break;
         case 1:
            mask = 9453;
            break;
         case 2:
            mask = 3595;
            break;
         case 3:
            mask = 8773;
            break;
         case 4:
            mask = 35117;
            break;
         case 5:
            mask = 65334;
            break;
         default:
            mask = 4549;
            break;
         }
         // Each char is XORed with the key and with a mask picked by position mod 7, so the same
         // seven masks repeat along the data.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while(pos < chars.length)
      {
         // The length char is an unsigned 16-bit value, and the loop reads length-prefixed entries
         // until the data runs out.
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void clears()
   {
   }
}
