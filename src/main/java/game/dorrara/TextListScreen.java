/*
 * Singleton popup that draws a 150 by 170 panel of text lines over another screen, with eased
 * vertical scrolling. setData fills it with word-wrapped message text in mode 2, and setFromInfo
 * fills it with labelled SaveRecord fields in mode 0; both rebuild items and reset scrolling
 * through updateScrollBounds. handleInput moves a line cursor from Game.engine[2] and
 * Game.engine[8] and eases scrollPos toward the target offset. paint draws the child screen, then
 * the panel, title and scrolled lines. Scroll state is held in static fields, so every instance
 * shares it.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen extends BaseScreen {
   private static TextListScreen instance;
   private Vector items;
   private short width;
   private short height;
   /**
    * Screen painted beneath the panel; when it is missing, onShow fills it with Game.pickups.
    */
   private BaseScreen child;
   /**
    * 0 selects the record layout in paint; any other value, such as the 2 set by setData, selects
    * the plain layout.
    */
   private int mode = 715 ^ 715;
   /**
    * Starts at -1. In the plain layout, values above -1 draw a 12-pixel tick cell taken from row
    * index of the tick image.
    */
   private int index = 897 - 898;
   /**
    * 392 ^ -393 is -1, meaning no sprite; any other value draws sprite offset + 1000.
    */
   private short offset = (short)(392 ^ -393);
   private String title;
   /**
    * Line that slides sideways under the title in the record layout, drawn only when not empty.
    */
   private String text = "";
   /**
    * Target pixel offset, clamped to 0..scrollMax.
    */
   private static int scrollStart;
   /**
    * Drawn pixel offset, eased toward scrollStart on each input tick.
    */
   private static int scrollPos;
   /**
    * Accumulates the step in sixteenths of a pixel; only its low 4 bits survive between ticks, as
    * a carry.
    */
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Largest pixel offset: 14 pixels per line minus 125, never below 0.
    */
   private static int scrollMax;
   /**
    * Line cursor that drives scrollStart; kept from scrollMin up to items.size() - scrollMin + 1.
    */
   private static int scrollLine;
   /**
    * The constructor sets it to 5.
    */
   private static int scrollMin;
   public int textOffsetX = 679 - 679;
   public int scrollDirection = 777 ^ 776;
   private static String[] strings4;

   static {
      Static.regClass(12);
      cinitclone();
   }

   public static void cinitclone() {
      // The size works out to 220 ^ 213, nine entries, matching indices 0 to 8 used below.
      strings4 = new String[479 - 191 - (419 - 31 ^ 448) ^ (988 ^ 777)];
      decodeStrings("", (15058 - 14 ^ 82) - (722 - 181 ^ 175), strings4, (683 - 298 ^ 500) - (731 - 614));
      "".toCharArray()[797 - 783] ^= 21212 - 272;
      int marker = (536 ^ 13641) << 968 - 952 | 8108 - 295 ^ 179;
      scrollLine = 868 ^ 868;
      scrollMin = 952 - 952;
   }

   /**
    * Builds the screen on first use; after clearInstance the next call builds a fresh one.
    */
   public static TextListScreen getInstance() {
      return instance == null?(instance = new TextListScreen()):instance;
   }

   public final void onShow() {
      // A child set before showing is kept; the default applies only when none is set.
      if(this.child == null) {
         this.child = Game.pickups;
      }

      super.onShow();
   }

   public TextListScreen() {
      this.primaryCommand = new UiElement(strings4[0], new ResetAction(this));
      this.secondaryCommand = new UiElement(strings4[1], new MenuBuilder(this));
      this.width = (short)(932 ^ 818);
      this.height = (short)(703 ^ 533);
      // With height 170: (170 - 30) / 2 / 14 = 5 lines, stored in the shared static field.
      scrollMin = (this.height - (627 - 218 ^ 391)) / (497 - 251 ^ 244) / (594 - 580);
   }

   public final void setData(String title, String message) {
      this.title = title;
      // 645 ^ 647 is 2, the plain layout.
      this.mode = 645 ^ 647;
      this.items = new Vector();
      // Wraps with font 0 to width - 15, which is 135 pixels, and stores one item per wrapped
      // line.
      String[] lines = BitmapFont.bitmapFonts[526 - 252 ^ 274].wrapText(message, this.width - (145 - 39 ^ 101));

      for(int i = 0; i < lines.length; ++i) {
         this.items.addElement(lines[i]);
      }

      // Bounds are recomputed after items is replaced, so the scroll range always matches the
      // current lines.
      this.updateScrollBounds();
   }

   private void updateScrollBounds() {
      // For n lines this is 14n - 145 + 20: 12 lines give 43 pixels, while 8 lines give -13,
      // clamped to 0.
      scrollMax = this.items.size() * (875 ^ 869) - (this.height - (327 - 302)) + (480 - 344 ^ 156);
      if(scrollMax < 0) {
         scrollMax = 751 ^ 751;
      }

      scrollStart = 679 ^ 679;
      scrollPos = scrollStart;
      scrollLine = scrollMin;
   }

   public final void setFromInfo(SaveRecord record) {
      this.title = record.name.toUpperCase();
      // 74 - 13 is 61, and 61 ^ 61 is 0, the record layout.
      this.mode = 74 - 13 ^ 61;
      this.offset = record.level;
      this.items = new Vector();
      this.text = record.author;
      // strings4[2] to strings4[8] are prefixed to the seven fields, one item per field.
      this.items.addElement((new StringBuffer(strings4[2])).append(record.title).toString());
      this.items.addElement((new StringBuffer(strings4[3])).append(record.slot).toString());
      this.items.addElement((new StringBuffer(strings4[4])).append(Game.formatTime(record.createdTime)).toString());
      this.items.addElement((new StringBuffer(strings4[5])).append(record.width).toString());
      this.items.addElement((new StringBuffer(strings4[6])).append(record.playTime).toString());
      this.items.addElement((new StringBuffer(strings4[7])).append(record.savedTime).toString());
      this.items.addElement((new StringBuffer(strings4[8])).append(record.path).toString());
      // In this layout, paint reads version only through the plain-layout tick, which mode 0 does
      // not draw.
      this.index = record.version;
      // Only locked records add their description, wrapped to 135 pixels, after the seven field
      // lines.
      if(record.locked) {
         String[] lines = BitmapFont.bitmapFonts[457 - 179 ^ 278].wrapText(record.description, this.width - (231 - 134 ^ 110));

         for(int i = 236 - 236; i < lines.length; ++i) {
            this.items.addElement(lines[i]);
         }
      }

      this.updateScrollBounds();
   }

   public final void handleInput() {
      int moved = 401 - 401;
      // Game.engine[2] moves the cursor up one line, but never above scrollMin.
      if(Game.engine[477 ^ 479]) {
         scrollLine -= 676 - 675;
         if(scrollLine < scrollMin) {
            scrollLine = scrollMin;
         }

         moved = 517 ^ 516;
      } else if(Game.engine[(213 ^ 215) + 6]) {
         moved = 458 - 335 ^ 122;
         if(scrollPos < scrollMax) {
            scrollLine += 371 - 258 ^ 112;
         }

         // The upper bound is size - 5 + 1, so for 12 items the cursor stops at 8.
         if(scrollLine > this.items.size() - scrollMin + (528 - 229 ^ 298)) {
            scrollLine = this.items.size() - scrollMin + (654 ^ 655);
         }
      }

      if(moved != 0) {
         scrollStart = scrollLine * (611 - 493 ^ 120) - (this.height - (610 ^ 635)) / (602 - 357 ^ 247);
         if(scrollStart < 0) {
            scrollStart = 310 - 25 ^ 285;
         }

         if(scrollStart > scrollMax) {
            scrollStart = scrollMax;
         }
      }

      // Each tick covers a quarter of the gap: the gap times 4 is added to velocity, velocity / 16
      // is applied, and the low 4 bits carry over. From 0 toward 40, the first tick moves +10; the
      // second tick has velocity 120, moves +7 and keeps a carry of 8.
      if(scrollPos != scrollStart) {
         scrollDelta = scrollStart - scrollPos << (188 - 106 ^ 80);
         scrollVelocity += scrollDelta;
         scrollPos += scrollVelocity >> (874 ^ 878);
         scrollVelocity &= 757 - 742;
      }

      super.handleInput();
      // After the base input handling, a set child gets onExit on every tick.
      if(this.child != null) {
         this.child.onExit();
      }

   }

   public final void paint(Graphics graphics) {
      // The child is painted first, so the panel appears over it.
      if(this.child != null) {
         this.child.paint(graphics);
      }

      Game.drawOverlay(graphics);
      // Moves the origin so the panel is centred on Game.enemies, Game.bullets, by subtracting
      // half of 150 and half of 170.
      graphics.translate(Game.enemies - this.width / (365 - 238 ^ 125), Game.bullets - this.height / (618 ^ 616));
      AssetCache.drawBar(graphics, 713 - 432 ^ 281, 345 - 239 ^ 106, this.width, this.height);
      // This full-panel clip is for the title, which is drawn at x 75, y 4.
      graphics.setClip(502 ^ 502, 344 ^ 344, this.width, this.height);
      BitmapFont.largeFont.drawString(graphics, this.title, this.width >> 963 - 962, 334 - 330, 114 - 112);
      // The body clip starts at y 27 with height 140; the origin then shifts up by scrollPos, so
      // lines scroll inside it.
      graphics.setClip(312 ^ 312, 568 ^ 547, this.width, this.height - (372 ^ 362));
      graphics.translate(338 - 338, -scrollPos);
      if(this.mode == 0) {
         Graphics target = graphics;
         TextListScreen screen = this;
         int y = 986 - 952;
         // An offset of -1 skips the sprite. Otherwise sprite offset + 1000 is drawn at x 75, y
         // 34, and the lines move down 6.
         if(screen.offset != 286 - 287) {
            SpriteManager.drawSprite(target, (short)(screen.offset + (309 ^ 733)), screen.width / (521 - 519), 525 - 358 ^ 133);
            y += 6;
         }

         if(screen.mode == 0 && !screen.text.equals("")) {
            int textWidth;
            // Text wider than the panel bounces: the shift changes by one pixel per paint and
            // reverses past half the overflow plus 10, so a 200-pixel text turns at 100 - 75 + 10
            // = 35.
            if((textWidth = BitmapFont.boldFont.measureWidth(screen.text)) > screen.width) {
               if(screen.scrollDirection == 436 - 435) {
                  --screen.textOffsetX;
               } else {
                  ++screen.textOffsetX;
               }

               if(Math.abs(screen.textOffsetX) > textWidth / (516 - 514) - screen.width / (539 ^ 537) + (799 ^ 789)) {
                  screen.scrollDirection = -screen.scrollDirection;
               }
            }

            // This clip (x 3, width 144, full height) replaces the body clip and also holds for
            // the lines drawn after it.
            target.setClip(332 - 208 ^ 127, 99 - 99, screen.width - (310 ^ 304), screen.height);
            BitmapFont.mediumFont.drawString(target, screen.text, (screen.width >> (593 ^ 592)) + screen.textOffsetX, y, 30 - 28);
            y += 14;
         }

         // Lines are 14 pixels apart at x 5.
         for(int i = 500 - 56 ^ 444; i < screen.items.size(); ++i) {
            String line = (String)screen.items.elementAt(i);
            BitmapFont.boldFont.drawString(target, line, 517 - 263 ^ 251, y, 495 - 56 ^ 439);
            y += 14;
         }
      } else {
         Graphics target = graphics;
         TextListScreen screen = this;
         int y = 374 - 212 ^ 128;
         if(screen.index > 753 - 754) {
            // Using the MIDP drawRegion argument order, this copies a 12 by 12 cell from row index
            // * 12 of tickImage to (5, 34), with no transform and anchor 20, TOP|LEFT.
            target.drawRegion(AssetCache.tickImage, 789 - 789, screen.index * (446 - 229 ^ 213), 413 ^ 401, 559 ^ 547, 591 - 475 ^ 116, 309 - 304, 492 - 6 ^ 452, 223 - 203);
            // The lines then start 15 pixels lower, at y 49.
            y += 15;
         }

         for(int i = 456 ^ 456; i < screen.items.size(); ++i) {
            String line = (String)screen.items.elementAt(i);
            BitmapFont.boldFont.drawString(target, line, 954 ^ 959, y, 397 ^ 397);
            y += 14;
         }
      }

      // The base class paints last, on top of the panel content.
      super.paint(graphics);
   }

   public static BaseScreen getChild(TextListScreen screen) {
      return screen.child;
   }

   /**
    * The passed child is ignored; the field is set to null regardless.
    */
   public static void clearChild(TextListScreen screen, BaseScreen child) {
      screen.child = null;
   }

   public static Vector getItems(TextListScreen screen) {
      return screen.items;
   }

   /**
    * Drops the shared singleton rather than the passed screen, so getInstance builds a new one
    * next time.
    */
   public static void clearInstance(TextListScreen screen) {
      instance = null;
   }

   public static int getMode(TextListScreen screen) {
      return screen.mode;
   }

   public static void setText(TextListScreen screen, String text) {
      screen.text = text;
   }

   public static short getOffset(TextListScreen screen) {
      return screen.offset;
   }

   /**
    * Keys 1 to 5 return themselves and any other key returns 0.
    */
   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 683 ^ 682;
      case 2:
         return 921 ^ 923;
      case 3:
         return 566 - 379 ^ 184;
      case 4:
         return 29 - 25;
      case 5:
         return 442 - 437;
      default:
         return 458 - 83 ^ 375;
      }
   }

   // Unmasks the characters, then reads length-prefixed strings into the target array.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // Each character is XORed with the key and with one of seven masks chosen by its position
      // modulo 7.
      char[] chars = data.toCharArray();
      for(int pos = 844 - 844; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (579 - 572)) {
         case 0:
            mask = 785 ^ 11219;
            break;
         case 1:
            mask = 18129 - 293 ^ 351;
            break;
         case 2:
            mask = 58 ^ 48041;
            break;
         case 3:
            mask = 37179 - 131 ^ 142;
            break;
         case 4:
            mask = 220 ^ 9764;
            break;
         case 5:
            mask = 306 ^ 1021;
            break;
         default:
            mask = 40847 - 352 ^ 265;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      // Reading starts at 179 ^ 179 = 0, and target needs one slot from offset for each
      // length-prefixed record.
      int pos = 317 - 138 ^ 179;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }

   }

   public static void clears() {
   }
}
