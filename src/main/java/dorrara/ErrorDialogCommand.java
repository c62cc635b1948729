/*
 * Action tied to a menu screen. On map ids 0, 201, 70 and 80 it shows an error holding the decoded
 * message; on any other map it asks the host screen to build its options. The static block
 * registers the class and decodes that message before any instance can run.
 */
package dorrara;

import unnamed.Static;

// Menu action: shows an error on certain maps, otherwise builds the host menu's options
public final class ErrorDialogCommand implements Action {
   private MenuScreen3 host;

   static {
      Static.regClass(218);
      cinitclone();
   }

   public ErrorDialogCommand(MenuScreen3 host) {
      this.host = host;
   }

   public final void run5() {
      // Only these four map ids lead to the error, so every other id reaches buildOptions.
      if (TileMap.mapId == 0 || TileMap.mapId == 201 || TileMap.mapId == 70 || TileMap.mapId == 80) {
         Game.showError(decodedStrings[0]);
      } else {
         MenuScreen3.buildOptions(this.host);
      }
   }

   private static String[] decodedStrings;

   private static int mapCodeToValue(int i) {
      switch (i) {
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
    // The packed text is copied into a char array, and the array is decoded in place.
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

             // The decoded char at next is the length of the string that follows, and next then
             // skips past that string.
             pos = chars[next++];

             target[offset++] = new String(chars, next, pos).intern();

             next += pos;
          }

          return;
       }

       // The mask cycles every seven chars by position, and the key is mixed into each one.
       switch( pos % 7 )
       {
          case 0:
            mask = 11147;
            break;
          case 1:
            mask = 10466;
            break;
          case 2:
            mask = 15292;
            break;
          case 3:
            mask = 21662;
            break;
          case 4:
            mask = 40915;
            break;
          case 5:
            mask = 53490;
            break;
          default:
            mask = 46585;
       }

       chars[pos] ^= mask ^ key;
       pos++;
    }

   }

   public static void cinitclone()
   {
      // Sized for the one message that run5 reads at index 0.
      decodedStrings = new String[1];
      decodeStrings("", 47984, decodedStrings, 0);
      "".toCharArray()[0] ^= 2972;
      int mask = 11962 << 16 | 19182;
   }

   public static void clears()
   {
   }
}
