/*
 * A chat line that wraps its text to the screen width, slides in from the right edge to the
 * centre, waits six seconds there, and then removes itself from MapScreen.chatLog.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ChatMessage {

   public String[] lines;
   public String text;
   private long expireAt = -1L;
   private int textWidth;
   private int x;


   public ChatMessage(String text) {
      this.text = text;
      this.lines = BitmapFont.labelFont.wrapText(text, Game.screenWidth - 8);
      this.textWidth = BitmapFont.labelFont.measureWidth(this.lines[0]);
      // It starts off screen to the right by half the first line's width, since the text is drawn
      // centred on x.
      this.x = Game.screenWidth + this.textWidth / 2;
   }

   public final void paint(Graphics graphics) {
      for(int i = 0; i < this.lines.length; ++i) {
         // Lines are spaced 13 pixels apart and pushed down 18 more while the display shows a
         // banner.
         BitmapFont.labelFont.drawString(graphics, this.lines[i], this.x, 1 + i * 13 + (Game.display.banner == null ? 0 : 18), 2);
      }

   }

   public final void update() {
      // slide towards the screen centre, halving the distance each step
      if(this.x != Game.screenWidth / 2) {
         // Shift binds looser than minus, so this is (centre − x) >> 1. With a centre of 120 and x
         // at 290, the steps go −85, −43 and so on. A gap of 1 gives 0 and snaps to centre, while
         // −1 >> 1 stays −1, so the left-moving case still arrives.
         if((Game.screenWidth / 2 - this.x >> 1) == 0) {
            this.x = Game.screenWidth / 2;
         } else {
            this.x += Game.screenWidth / 2 - this.x >> 1;
         }
      }

      if(this.x == Game.screenWidth / 2) {
         // The six-second clock starts only on the first update at centre, in whole seconds.
         if(this.expireAt == -1L) {
            this.expireAt = System.currentTimeMillis() / 1000L + 6L;
         }

         if(this.expireAt - System.currentTimeMillis() / 1000L <= 0L) {
            MapScreen.chatLog.removeElement(this);
         }
      }

   }
}
