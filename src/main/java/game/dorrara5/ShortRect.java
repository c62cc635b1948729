/*
 * A mutable rectangle held in four short fields; the constructor narrows its int arguments to
 * short and ignores id.
 */
package game.dorrara5;

public final class ShortRect {
   public short x;
   public short y;
   public short width;
   public short height;

   public ShortRect(int id, int x, int y, int width, int height) {
      // A short cast keeps only the low 16 bits, so values outside -32768 to 32767 wrap; for
      // example, 40000 becomes 40000 - 65536 = -25536.
      this.x = (short)x;
      this.y = (short)y;
      this.width = (short)width;
      this.height = (short)height;
   }

    private static int keyValue(int key) {
        switch (key) {
            case 0x1:
                return 885 ^ 884;
            case 0x2:
                return 0x341 ^ 0x343;
            case 0x3:
                return 0x6b ^ 0x68;
            case 0x4:
                return 0x8f ^ 0x8b;
            case 0x5:
                return 0x331 ^ 0x334;
        }
        return 0x2db ^ 0x2db;
    }
}
