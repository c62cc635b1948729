/*
 * Plain data holder for one record's ids, prices, text fields, paths and flags, with no behaviour
 * of its own.
 */
package game.dorrara6;

public final class RecordData {

   public short id;
   public long cost;
   public long price;
   public byte type;
   public short level;
   public String name;
   public String extra;
   public String description;
   public String iconPath;
   public String soundPath;
   public boolean visible;
   public long timestamp;
   public byte flags;

   public RecordData() {
      // 0xf8 ^ 0xf8 is 0, so visible starts false.
      this.visible = (0xf8 ^ 0xf8) != 0;
      // -1 is the initial flags value on every new record.
      this.flags = -1;
   }

   private static int pickValue(int value) {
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
