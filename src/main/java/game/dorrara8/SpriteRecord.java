/*
 * Plain mutable record holding a byte typeId, a short kind, an int value, two short coordinate
 * pairs x1,y1 and x2,y2, and int timeLeft and flags, all public and zero until assigned.
 */
package game.dorrara8;

public final class SpriteRecord {
   public byte typeId;
   public short kind;
   public int value;
   public short x1;
   public short y1;
   public short x2;
   public short y2;
   public int timeLeft;
   public int flags;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for other codes.
    */
   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 526 - 292 ^ 235;
         case 2:
            return 312 - 86 ^ 224;
         case 3:
            return 502 - 197 ^ 306;
         case 4:
            return 627 - 623;
         case 5:
            return 220 - 215;
         default:
            return 452 ^ 452;
      }
   }

   public SpriteRecord() {
   }
}
