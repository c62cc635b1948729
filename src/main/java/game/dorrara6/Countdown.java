/*
 * A timed progress bar that counts down to a fixed deadline. It paints a frame, a fill that grows
 * as time runs out, a shadowed label and a percentage. update recomputes the percentage and sets
 * finished once the deadline has passed, and paint shows the percentage from the last update. The
 * deadline must lie in the future at construction, because the span stored then divides both
 * calculations.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class Countdown {

   private long deadline;
   private int barWidth;
   public boolean finished;
   private String label = "";
   private int totalMillis;
   private int percent;
   private static String[] texts;

   static {
      Static.regClass(264);
      cinitclone();
   }


   public Countdown(long deadline, String label) {
      this.label = label;
      this.deadline = deadline;
      this.barWidth = 60;
      // The whole span is fixed here, in milliseconds, as an int; a deadline equal to now leaves
      // it zero.
      this.totalMillis = (int)(this.deadline - System.currentTimeMillis());
   }

   public final void paint(Graphics graphics, int x, int y) {
      int start = 0;
      // Elapsed share times the width. With a 10000 ms span and 2500 ms left, the fill is 60 −
      // 2500·60/10000 = 45 pixels.
      int fill = (int)(60L - (this.deadline - System.currentTimeMillis()) * (long)this.barWidth / (long)this.totalMillis);
      graphics.drawRegion(MapScreen.icons[1], 0, 9, 62, 9, 0, x, y, 0);
      graphics.drawRegion(MapScreen.icons[0], 0, 7, fill, 7, 0, x, y + 1, 0);
      // The label is drawn in hudFont one pixel right and down, then in labelFont on top, which
      // gives it a shadow.
      BitmapFont.hudFont.drawString(graphics, this.label, x + this.barWidth / 2 + 1, y - 10 + 1 - 3, 2);
      BitmapFont.labelFont.drawString(graphics, this.label, x + this.barWidth / 2, y - 10 - 3, 2);
      BitmapFont.labelFont.drawString(graphics, new StringBuffer(String.valueOf(this.percent)).append(texts[0]).toString(), x + this.barWidth / 2, y, 2);
   }

   public final void update() {
      // With 2500 of 10000 ms left, this gives 75. It keeps rising past 100 after the deadline, so
      // 500 ms late gives 105.
      this.percent = (int)(100L - (this.deadline - System.currentTimeMillis()) * 100L / (long)this.totalMillis);
      // Once set, finished is never cleared.
      if(this.deadline - System.currentTimeMillis() <= 0L) {
         this.finished = true;
      }

   }

   // each entry is a length char followed by that many chars
   private static void decode(String data, int key, String[] out, int offset) {
      // Decoding is the same per-position seven-mask XOR scheme used for the other text tables.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 0xC9FC;
               break;
            case 1:
               mask = 0x88DE;
               break;
            case 2:
               mask = 0x615D;
               break;
            case 3:
               mask = 0xD160;
               break;
            case 4:
               mask = 0x225F;
               break;
            case 5:
               mask = 0x62C1;
               break;
            default:
               mask = 0x658;
               break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      texts = new String[1];
      decode("", 63598, texts, 0);
      "".toCharArray()[8] ^= 15427;
      int packed = 0x5F6C3A91;
   }

   public static void clears() {}
}
