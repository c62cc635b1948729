/*
 * Mutable record of a position plus small state fields. Every constructor presets flags 0, mode 1,
 * count -1 and delay -1000, so these defaults hold whichever constructor is used.
 */
package game.dorrara5;

public final class EntityState {
   public int posX;
   public int posY;
   public byte flags;
   public byte mode;
   public short count;
   public byte extra;
   public short targetId;
   public int delay;

   public EntityState(int x, int y) {
      this.flags = 0;
      this.mode = 1;
      this.count = -1;
      this.delay = -1000;
      this.posX = x;
      this.posY = y;
   }

   public EntityState(int x, int y, int extra) {
      this.flags = 0;
      this.mode = 1;
      this.count = -1;
      this.delay = -1000;
      this.posX = x;
      this.posY = y;
      // Narrowing to byte keeps only the low 8 bits: 300 becomes 44 and 200 becomes -56.
      this.extra = (byte)extra;
   }

   /**
    * posX, posY and extra stay at their Java default of 0.
    */
   public EntityState() {
      this.flags = 0;
      this.mode = 1;
      this.count = -1;
      this.delay = -1000;
   }

   // Returns the value for 1..5, otherwise 0.
   private static int ordinalOrZero(int value) {
      switch(value) {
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
}
