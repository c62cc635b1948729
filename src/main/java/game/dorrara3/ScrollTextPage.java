/*
 * Full-screen text page that shows wrapped lines in a panel and scrolls them with keys 2 and 8
 * using eased motion. Each of the three setters stores the text and soft-key items, then calls
 * layout, which derives the window height, offsets and scroll limits from the line count. refresh
 * turns key presses into a target pixel offset and eases scrollPos towards it each frame. paint
 * draws either the clipped, scrolled body or, after setTextWithSubtitles, a subtitle panel with
 * the lines beneath it. targetScroll, scrollPos, maxScroll and pageSize are static, so every
 * instance shares them and the latest layout call sets them.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextPage extends AbstractView {
   private String[] lines;
   /**
    * Transform values passed to drawRegion for the arrow sprite; frameIndex picks one and refresh
    * cycles it.
    */
   private static int[] frames;
   private int frameIndex = 0;
   public boolean scrollable = true;
   private int bodyOffset;
   private int topOffset;
   /**
    * Line index the view centres on; refresh keeps it between pageSize and lines.length -
    * pageSize.
    */
   private int scrollIndex;
   /**
    * Window height in pixels: 90, or 40 when scrollable.
    */
   private int viewHeight;
   /**
    * Clip height; equals viewHeight unless the text is shorter, in which case it shrinks to the
    * text height.
    */
   private int clipHeight;
   /**
    * Pixel offset that scrollPos eases towards; clamped to 0..maxScroll when set.
    */
   private static int targetScroll;
   private static int scrollPos;
   /**
    * Accumulator for the eased step; after each frame it keeps only the low four bits, a carried
    * sixteenth-pixel remainder.
    */
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int maxScroll;
   /**
    * Half the window measured in 13-pixel lines: 40 / 2 / 13 = 1 when scrollable and 90 / 2 / 13 =
    * 3 otherwise.
    */
   private static int pageSize;
   private String[] subtitles;
   private boolean hasSubtitles;
   /**
    * Used in paint as a pixel height: 20 per subtitle plus 20 per text line, so 2 subtitles and 3
    * lines give 100.
    */
   private int subtitleWidth;

   static {
      Static.regClass(191);
      cinitclone();
   }

   /**
    * Sets the four-step arrow transform cycle to 0, 7, 3, 6 and resets the shared pageSize; runs
    * from the static initializer.
    */
   public static void cinitclone() {
      int[] values = new int[4];
      values[1] = 7;
      values[2] = 3;
      values[3] = 6;
      frames = values;
      pageSize = 0;
   }

   public final void setText(String text, MenuItem left, MenuItem center, MenuItem right) {
      this.lines = BitmapFont.fontDigits.wrapText(text, 100);
      this.leftItem = left;
      this.centerItem = center;
      this.rightItem = right;
      this.layout();
      // pageSize is the lowest index refresh allows, so starting there shows the first lines. With
      // scrollable on, that gives 13 - 20, which is clamped to an offset of 0.
      this.scrollIndex = pageSize;
      this.hasSubtitles = false;
   }

   public final void setLines(String[] lines, MenuItem left, MenuItem center, MenuItem right) {
      this.lines = lines;
      this.leftItem = left;
      // Only the left item is kept here; the centre and right items are cleared.
      this.centerItem = this.rightItem = null;
      this.layout();
      this.scrollIndex = pageSize;
      this.hasSubtitles = false;
   }

   public final void setTextWithSubtitles(String text, String[] subtitles, MenuItem left, MenuItem center, MenuItem right) {
      // Wraps narrower, at screen width minus 60, so the text fits inside the inset subtitle
      // panel.
      this.lines = BitmapFont.fontDigits.wrapText(text, Game2.screenWidth - 60);
      this.leftItem = left;
      this.centerItem = center;
      this.rightItem = right;
      this.subtitles = subtitles;
      this.layout();
      this.scrollIndex = pageSize;
      this.subtitleWidth = subtitles.length * 20 + this.lines.length * 20;
      this.hasSubtitles = true;
   }

   /**
    * Must run after lines is set, because every value here depends on the line count. 13 pixels is
    * the row height also used by paint and refresh.
    */
   private void layout() {
      this.viewHeight = 90;
      this.topOffset = Game2.screenHeight - 42;
      this.bodyOffset = 15;
      // A scrollable page gives 50 of the 90 pixels to the arrow area, so the text window is 40
      // high and starts 65 down.
      if (this.scrollable) {
         this.viewHeight -= 50;
         this.bodyOffset += 50;
      }

      this.clipHeight = this.viewHeight;
      // Short text is centred. With 2 lines, 26 pixels, in a 40-pixel window, the body moves down
      // 20 - 13 = 7 and the clip shrinks to 26.
      if (this.lines.length * 13 < this.viewHeight) {
         this.bodyOffset += this.viewHeight / 2 - this.lines.length * 13 / 2;
         this.clipHeight -= this.viewHeight - this.lines.length * 13;
      }

      // Furthest offset that still fills the window; 10 lines in a 40-pixel window give 130 - 40 =
      // 90, and short text gives 0.
      maxScroll = this.lines.length * 13 - this.viewHeight;
      if (maxScroll < 0) {
         maxScroll = 0;
      }

      pageSize = this.viewHeight / 2 / 13;
   }

   public final void paint(Graphics graphics) {
      Game2.paintBackground(graphics);
      graphics.translate(0, this.topOffset);
      // Subtitle mode ignores the scroll state and draws every subtitle and line at 20-pixel
      // steps. The panel's top is placed from subtitleWidth and held no higher than 10.
      if (this.hasSubtitles) {
         Graphics g = graphics;
         ScrollTextPage page = this;
         Game2.paintBackground(graphics);
         int panelY;
         if ((panelY = Game2.screenHeight - page.subtitleWidth / 2 - 20) <= 10) {
            panelY = 10;
         }

         GameAssets.drawTiledPanel(g, 20, panelY, Game2.screenWidth - 40, page.subtitleWidth + 20);

         int row;
         for(row = 0; row < page.subtitles.length; ++row) {
            BitmapFont.fontDigits.drawText(g, page.subtitles[row], Game2.viewX, panelY + 10 + row * 20, 2);
         }

         for(row = 0; row < page.lines.length; ++row) {
            BitmapFont.mainFonts[0].drawText(g, page.lines[row], Game2.viewX, row * 20 + (page.subtitles.length - 1) * 20 + 42 + panelY - 4, 2);
         }

         g.translate(0, page.topOffset);
      } else {
         GameAssets.drawTiledPanel(graphics, Game2.viewX - 70, 12, 140, 100);
         if (this.scrollable) {
            // Anchor 3 centres the 25-pixel arrow frame on (viewX, 47); its transform changes each
            // refresh.
            graphics.drawRegion(GameAssets.arrowImage, 0, 0, 25, 25, frames[this.frameIndex], Game2.viewX, 47, 3);
         }

         // Moves to the body top, clips to the window, then shifts up by scrollPos, so line i
         // drawn at y = i * 13 slides under the clip.
         graphics.translate(0, this.bodyOffset);
         graphics.setClip(0, 0, Game2.screenWidth, this.clipHeight);
         graphics.translate(0, -scrollPos);

         for(int i = 0; i < this.lines.length; ++i) {
            BitmapFont.fontDigits.drawText(graphics, this.lines[i], Game2.viewX, i * 13, 2);
         }
      }

      super.paint(graphics);
   }

   public final void refresh() {
      // frameIndex cycles 0, 1, 2, 3 to step through the four arrow transforms.
      ++this.frameIndex;
      if (this.frameIndex > 3) {
         this.frameIndex = 0;
      }

      boolean moved = false;
      // Key 2 moves up one line and key 8 down one; if both are held, key 2 wins.
      if (Game2.keys[2]) {
         --this.scrollIndex;
         if (this.scrollIndex < pageSize) {
            this.scrollIndex = pageSize;
         }

         moved = true;
      } else if (Game2.keys[8]) {
         moved = true;
         // Advances only while the view can still scroll, then caps at lines.length - pageSize.
         if (scrollPos < maxScroll) {
            ++this.scrollIndex;
         }

         if (this.scrollIndex > this.lines.length - pageSize) {
            this.scrollIndex = this.lines.length - pageSize;
         }
      }

      if (moved) {
         // Puts the chosen line at the window's middle: scrollIndex 5 in a 40-pixel window gives
         // 65 - 20 = 45, then clamps to 0..maxScroll.
         targetScroll = this.scrollIndex * 13 - this.viewHeight / 2;
         if (targetScroll < 0) {
            targetScroll = 0;
         }

         if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      // ease the scroll position towards the target in 1/16 steps
      if (scrollPos != targetScroll) {
         // The gap times 4 is added to the accumulator, and the accumulator over 16 moves
         // scrollPos, so each frame covers about a quarter of what remains. Example: a gap of 40
         // adds 160, scrollPos moves 10 and the remainder is 0.
         scrollDelta = targetScroll - scrollPos << 2;
         scrollVelocity += scrollDelta;
         scrollPos += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

      super.refresh();
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other key value.
    */
   private static int scrollStepForKey(int value) {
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

   public static void clears() {
   }
}
