/*
 * Shows a tooltip for one board slot describing a CharacterStats entry. The text is its title, its
 * description and a line built from its attack plus one of two suffixes chosen by rarity, each
 * part passed through Item.format with the same second string. The tooltip is placed at the slot's
 * grid cell, 18 px per cell, with map.engine cells per row. The texts come from decodeStrings, run
 * when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class TileLabel
   implements Action
{
   private Board2 map;
   private final CharacterStats tile;
   private final int slot;
   
   static
   {
      Static.regClass(273);
      cinitclone();
   }
   
   public TileLabel(Board2 board, CharacterStats stats, int slotIndex)
   {
      map = board;
      tile = stats;
      slot = slotIndex;
   }
   
   public final void run5()
   {
      // A rarity of 0 picks strings[2]; any other value picks strings[3].
      String text = new StringBuffer(String.valueOf(Item.format(tile.title, strings[0]))).append(Item.format(tile.description, strings[0]))
                                                                  .append(Item.format(new StringBuffer(strings[1]).append(tile.attack).append(tile.rarity==0?strings[2]:strings[3]).toString(), strings[0])).toString();
      // Slot 11 with engine 4 gives column 3 and row 2, so x = 54 and y = 36.
      Board2.showTooltip( map, text, slot%map.engine*18, slot/map.engine*18);
   }
      
   private static int indexCode( int code )
   {
      switch( code )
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
    * Four entries: 0 is the shared format argument, 1 prefixes the attack, and 2 and 3 are the
    * rarity suffixes.
    */
   private static String[] strings;
   // Each decoded entry is a length char followed by that many chars.
   private static void decodeStrings( String lenStr, int key, String[] targetArray, int offset )
   {
      // Each char is XORed with key and one of seven constants, chosen by its position mod 7.
      char[] lenChars = lenStr.toCharArray();
      for( int i = 0; i < lenChars.length; i++)
         switch( i % 7 )
         {
            case 0:
            {
               lenChars[ i] ^= 27257 ^ key;
               break;
            }
            
            case 1:
            {
               lenChars[ i] ^= 49102 ^ key;
               break;
            }
            
            case 2:
            {
               lenChars[ i] ^= 46892 ^ key;
               break;
            }
            
            case 3:
            {
               lenChars[ i] ^= 23090 ^ key;
               break;
            }
            
            case 4:
            {
               lenChars[ i] ^= 17846 ^ key;
               break;
            }
            
            case 5:
            {
               lenChars[ i] ^= 12156 ^ key;
               break;
            }
            
            default:
            {
               lenChars[ i] ^= 6027 ^ key;
               break;
            }
            
         }   
      int lastPos = 0;
      int stringIndex = offset;
      while( lastPos < lenChars.length)
      {
         // The length char comes first, so a value of 5 takes the next five chars and skips past
         // them.
         char stringLen = lenChars[ lastPos++];
         targetArray[ stringIndex++] = new String( lenChars, lastPos, (int) stringLen).intern();
         lastPos += (int) stringLen;
      }
   }
   
   
   public static void cinitclone()
   {
      decodeStrings( "", 63059,
                          strings = new String[ 4],
                          0);
      "".toCharArray()[ 6] ^= 849;
      int vary = 25872 << 16 | 32154;
   }
   
   public static void clears() {}
}
