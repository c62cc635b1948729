/*
 * Action that switches sound off for the running game and writes a zero byte under a decoded
 * record key, so the setting is stored. The constructor ignores its task argument. The static
 * block registers the class and decodes the key before run5 can use it.
 */
package dorrara;

import unnamed.Static;

// Menu action: turns sound off and stores the setting
public final class SoundOptionCommand implements Action {
   private static String[] decodedStrings;

   static {
      Static.regClass(219);
      cinitclone();
   }

   /**
    * The task is accepted but not kept, so instances carry no state.
    */
   public SoundOptionCommand(MenuBuildTask task) {
   }

   public final void run5() {
      Game.soundEnabled = false;
      RecordStoreUtil.writeByte(decodedStrings[0], 0);
   }

    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }

   // XOR-decodes the packed text, then splits it into length-prefixed strings stored from the given offset
   private static void decodeStrings(String packed, int key, String[] target, int offset)
   {
    // The text is decoded in place in a copy of the packed chars.
    char[] chars = packed.toCharArray();

    int pos = 0;

    int mask;

    while( true )
    {
       if( pos >= chars.length ) {

          int next = 0;

          while( true )
          {
             if( next >= chars.length )
                break;

             // Each decoded char gives the length of the next string, which is interned into the
             // target array.
             pos = chars[next++];

             target[offset++] = new String(chars, next, pos).intern();

             next += pos;
          }

          return;
       }

       // Seven masks repeat by char position and are each XORed with the key.
       switch( pos % 7 )
       {
          case 0:
            mask = 57525;
            break;
          case 1:
            mask = 25655;
            break;
          case 2:
            mask = 43515;
            break;
          case 3:
            mask = 10116;
            break;
          case 4:
            mask = 17664;
            break;
          case 5:
            mask = 29977;
            break;
          default:
            mask = 24257;
       }

       chars[pos] ^= mask ^ key;
       pos++;
    }

   }

   public static void cinitclone()
   {
      // One slot holds the record key that run5 reads at index 0.
      decodedStrings = new String[1];
      decodeStrings("", 34806, decodedStrings, 0);
      "".toCharArray()[0] ^= 21410;
      int mask = 26602 << 16 | 25226;
   }

   public static void clears()
   {
   }
}
