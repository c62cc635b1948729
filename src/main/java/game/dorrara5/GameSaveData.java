/*
 * A mutable record of save-slot fields that callers read and write directly. The constructor is
 * the only code here that sets a field: hasExtra starts false and difficulty starts at -1.
 */
package game.dorrara5;

public final class GameSaveData {
   public byte mode;
   public String owner;
   public String name;
   public short slot;
   public short level;
   public long expiresAt;
   public String detail;
   public String note;
   public long updatedAt;
   public String extra;
   public long createdAt;
   public byte difficulty;
   public boolean hasExtra;

   public GameSaveData() {
      this.hasExtra = 568 - 568 != 0;
      // 0x3ba ^ 0xfffffc45 is 0xffffffff, which casts to the byte -1.
      this.difficulty = (byte)(0x3ba ^ 0xfffffc45);
   }

   /**
    * Returns 1 to 5 for those codes and 0 for anything else.
    */
   private static int codeFor(int code) {
      switch(code) {
      case 1:
         return 814 - 813;
      case 2:
         return 966 - 964;
      case 3:
         return 675 - 218 ^ 0x1ca;
      case 4:
         return 578 - 139 ^ 0x1b3;
      case 5:
         return 0x1d7 ^ 0x1d2;
      default:
         return 487 - 94 ^ 0x189;
      }
   }
}
