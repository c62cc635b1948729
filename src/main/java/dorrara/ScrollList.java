/*
 * Runs a scrolling pop-up list of Widget labels with a sparkling frame. setItems must run first:
 * it sizes the box from the widest label and the rows that fit, places it, and resets selection
 * and scroll state, and update and paint both read items without a null check. update turns key
 * and pointer input into selected and targetOffset; a tap runs the middle button's listener, which
 * the left button shares. paint eases offset toward targetOffset and draws rows relative to baseY,
 * which settleScroll slides up to originY.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollList extends ActionPanel
{ 

   public boolean active;
   /**
    * Index of the highlighted row; -1 while a pointer drag is scrolling, which hides the
    * highlight.
    */
   public int selected;
   private int originX;
   private int originY;
   private int itemWidth;
   private int viewHeight;
   /**
    * Top of the row area used by update and paint; setItems puts it one line above the screen
    * bottom and settleScroll moves it up to originY.
    */
   private int baseY;
   private int dragStart = 0;
   private boolean dragging;
   /**
    * flingVelocity and flingAccel drive the easing in paint; flingAccel keeps the leftover low
    * four bits between frames.
    */
   private int flingVelocity;
   private int flingAccel;
   /**
    * Scroll position the list is heading for, while offset is the one drawn; both stay within
    * 0..maxOffset.
    */
   public int targetOffset;
   public int offset = 0;
   public int maxOffset = 0;
   public static int maxVisibleRows; 
   private static int tick;   
   public Vector items; 

   private int frame = 0;
   private int bobOffset = 0; 
 
   private static String[] stringTable42;
   
   static
   {
      Static.regClass(262);
      cinitclone();
   }
   
   public ScrollList() {
      // The labels come from stringTable42, which the static block fills before any instance
      // exists.
      this.leftButton = new Widget(ScrollList.stringTable42[0], new SelectionActionHandler(this));
      this.middleButton = new Widget("", this.leftButton.listener);
      this.rightButton = new Widget(ScrollList.stringTable42[1], new ResetFlagTask2(this));
   }
   
   // Strips leading '#' and space characters.
   private static String trimLeading(final String text) {
      if (text == null) {
         return "";
      }
      String s = text;
      while (s.length() > 0 && (s.charAt(0) == '#' || s.charAt(0) == ' ')) {
         s = s.substring(1);
      }
      return s;
   }      
   
   public final void selectFirst() {
      if (this.items == null || this.items.size() == 0) {
         return;
      }
      this.selected = 0;
      this.clampSelection();
   }
   
   public final void selectRandom() {
      if (this.items == null || this.items.size() == 0) {
         return;
      }
      this.selected = GameScreen.random.nextInt(this.items.size());
      this.clampSelection();
   }
   
   public final void refresh() {
      this.clampSelection();
   }
   
   public void clampSelection() {
      // Scrolls so that the selected row sits third from the top; with a line height of 20, row 5
      // gives 60 and row 1 gives -20, which is clamped to 0.
      this.targetOffset = this.selected * BaseScreen.lineHeight - (BaseScreen.lineHeight << 1);
      if (this.targetOffset < 0) {
         this.targetOffset = 0;
      }
      if (this.targetOffset > this.maxOffset) {
         this.targetOffset = this.maxOffset;
      }
   }
   
   public final void setItems(final Vector items, final int align) {
      // A null or empty vector is ignored and the previous list and layout stay as they were.
      if (items != null && items.size() > 0) {
         this.items = items;
         this.itemWidth = 0;
         this.viewHeight = 0;
         for (int i = 0; i < items.size(); ++i) {
            String label = trimLeading(((Widget)items.elementAt(i)).label);
            int width = BitmapFont.fontTable[0].measureWidth(label);
            if (width > this.itemWidth) {
               this.itemWidth = width;
            }
         }
         // Adds 32 pixels of padding and keeps the width between 100 and the screen width minus
         // 10; a widest label of 50 pixels ends up at 100.
         this.itemWidth += 32;
         if (this.itemWidth < 100) {
            this.itemWidth = 100;
         }
         if (this.itemWidth > Game.screenWidth - 10) {
            this.itemWidth = Game.screenWidth - 10;
         }
         int rows;
         // Rows that fit above a 40 pixel margin, at least one and at most maxVisibleRows; a
         // screen height of 320 and a line height of 20 give 14.
         if ((rows = (Game.screenHeight - 40) / BaseScreen.lineHeight) < 1) {
            rows = 1;
         }
         if (rows > maxVisibleRows) {
            rows = maxVisibleRows;
         }
         int length;
         if ((length = items.size()) > rows) {
            length = rows;
         }
         // With 30 items and 14 rows: viewHeight is 14*20+6 = 286 and maxOffset is (30-14)*20 =
         // 320.
         this.viewHeight = length * BaseScreen.lineHeight + 6;
         this.maxOffset = (this.items.size() - length) * BaseScreen.lineHeight;
         if (this.maxOffset < 0) {
            this.maxOffset = 0;
         }
         // Continuing the example, 320-27-286 gives 7; the shift of -10 makes it -3, and the lower
         // limit of 2 applies.
         this.originY = Game.screenHeight - 27 - this.viewHeight;
         // Align 0 puts the box at the left, 1 at the right and 2 in the screen centre on both
         // axes; any other value centres it horizontally only.
         if (align == 0) {
            this.originX = 2;
         }
         else if (align == 1) {
            this.originX = Game.screenWidth - this.itemWidth - 2;
         }
         else if (align == 2) {
            this.originX = (Game.screenWidth >> 1) - (this.itemWidth >> 1);
            this.originY = Game.screenHeight - this.viewHeight >> 1;
         }
         else {
            this.originX = (Game.screenWidth >> 1) - (this.itemWidth >> 1);
         }
         if (Game.screenHeight < 200) {
            this.originY += 10;
         }
         this.originY -= 10;
         if (this.originY < 2) {
            this.originY = 2;
         }
         this.baseY = Game.screenHeight - BaseScreen.lineHeight;
         this.active = true;
         this.selected = 0;
         this.offset = 0;
         this.targetOffset = 0;
         this.flingAccel = 0;
         this.flingVelocity = 0;
         this.dragging = false;
         this.frame = 0;
         this.bobOffset = 0;
         if (Game.g_bBoldFont) {
            Game.rebuildLayout();
         }
      }
   }
   
   /**
    * Wraps around the ends: moving back from row 0 selects the last row, and moving past the last
    * selects row 0.
    */
   private void moveSelection(final int delta) {
      if (this.items == null || this.items.size() == 0) {
         return;
      }
      this.selected += delta;
      if (this.selected < 0) {
         this.selected = this.items.size() - 1;
      }
      if (this.selected > this.items.size() - 1) {
         this.selected = 0;
      }
      this.clampSelection();
   }
   
   @Override
   public final void update() {
      // Key code 2 moves back one row and code 8 moves forward one.
      if (Game.keyPressed(2)) {
         this.moveSelection(-1);
      }
      else if (Game.keyPressed(8)) {
         this.moveSelection(1);
      }
      if (Game.pointerPressed && Game.pointerInside(this.originX, this.originY, this.itemWidth, this.viewHeight)) {
         // On the first pressed frame, remember where the scroll was and snap offset to
         // targetOffset so dragging starts from a settled position.
         if (!this.dragging) {
            this.dragStart = this.offset;
            this.dragging = true;
            this.offset = this.targetOffset;
         }
         int top = this.baseY + 2;
         int row;
         // Row under the pointer: with targetOffset 40, pointerY 100 and baseY 30, (40+100-32)/20
         // gives row 5, clamped to the list.
         if ((row = (this.targetOffset + Game.pointerY - top) / BaseScreen.lineHeight) < 0) {
            row = 0;
         }
         if (row > this.items.size() - 1) {
            row = this.items.size() - 1;
         }
         this.selected = row;
         // Any vertical movement since the press scrolls the list by the drag distance from
         // dragStart and clears the highlight.
         if (Math.abs(Game.dragStartY - Game.pointerY) != 0) {
            this.targetOffset = this.dragStart + (Game.dragStartY - Game.pointerY);
            if (this.targetOffset < 0) {
               this.targetOffset = 0;
            }
            if (this.targetOffset > this.maxOffset) {
               this.targetOffset = this.maxOffset;
            }
            this.selected = -1;
         }
      }
      if (Game.pointerReleased) {
         this.dragging = false;
         if (Game.pointerInside(this.originX, this.originY, this.itemWidth, this.viewHeight)) {
            // Consumes the release so that later handlers in this frame do not see it.
            Game.pointerReleased = false;
            int top = this.baseY + 2;
            int row = (this.targetOffset + Game.pointerY - top) / BaseScreen.lineHeight;
            if (row < 0) {
               row = 0;
            }
            if (row > this.items.size() - 1) {
               row = this.items.size() - 1;
            }
            // Counts as a tap only if the pointer moved at most 10 pixels and the scroll has
            // settled; the tap selects the row and fires the shared left/middle listener.
            if (Math.abs(Game.dragStartY - Game.pointerY) <= 10 && this.offset == this.targetOffset) {
               this.selected = row;
               if (this.selected != -1 && this.middleButton != null) {
                  this.middleButton.listener.run5();
               }
            }
         }
      }
      super.handleInput();
   }
   
   @Override
   public final void tick() {
      this.update();
   }
   
   // Draws six coloured sparkles travelling around the list frame.
   private void paintBorder(final Graphics graphics) {
      // Advances the shared sparkle clock, which is static and so is shared by every list.
      tick += 1;
      final int left = this.originX - 2;
      final int top = this.originY - 2;
      final int width = this.itemWidth + 4;
      final int height = this.viewHeight + 5;
      // Parsed as (width + height) << 1, the full frame perimeter; a 104 by 291 frame gives 790.
      final int perimeter = width + height << 1;
      final int[] palette = new int[6];
      palette[0] = 0xFFFFFF;
      palette[1] = 0xFF3333;
      palette[2] = 0xFF66CC;
      palette[3] = 0x33CCFF;
      palette[4] = 0xFFFFFF;
      palette[5] = 0x33FF66;
      for (int i = 0; i < 6; i++) {
         // Sparkle i starts i/6 of the way round and moves i+2 pixels per tick; the second modulo
         // keeps pos non-negative even if tick turns negative.
         final int pos = ((tick * (i + 2) + i * perimeter / 6) % perimeter + perimeter) % perimeter;
         int px;
         int py;
         // Maps pos onto the frame clockwise: the top edge left to right, the right edge downward,
         // the bottom right to left, then the left edge upward.
         if (pos < width) {
            px = left + pos;
            py = top;
         }
         else if (pos < width + height) {
            px = left + width - 1;
            py = top + pos - width;
         }
         else if (pos < width + height + width) {
            px = left + width - 1 - (pos - width - height);
            py = top + height - 1;
         }
         else {
            px = left;
            py = top + height - 1 - (pos - width - height - width);
         }
         // Phase runs 0..99 at 3 per tick; below 30 the colour is halved, and above 60 an outer
         // ring is added at quarter brightness.
         final int phase = (tick * 3 + i * 47) % 100;
         int color = palette[i % palette.length];
         if (phase < 30) {
            color = color >> 1 & 0x7F7F7F;
         }
         graphics.setColor(color);
         graphics.fillRect(px - 1, py - 1, 3, 3);
         graphics.drawLine(px - 2, py, px - 2, py);
         graphics.drawLine(px + 2, py, px + 2, py);
         graphics.drawLine(px, py - 2, px, py - 2);
         graphics.drawLine(px, py + 2, px, py + 2);
         graphics.drawLine(px - 3, py, px - 3, py);
         graphics.drawLine(px + 3, py, px + 3, py);
         graphics.drawLine(px, py - 3, px, py - 3);
         graphics.drawLine(px, py + 3, px, py + 3);
         if (phase > 60) {
            graphics.setColor(color >> 2 & 0x3F3F3F);
            graphics.drawLine(px - 4, py, px - 4, py);
            graphics.drawLine(px + 4, py, px + 4, py);
            graphics.drawLine(px, py - 4, px, py - 4);
            graphics.drawLine(px, py + 4, px, py + 4);
         }
      }
   }
   
   private void paintIcon(final Graphics graphics, final int y) {
      int y2 = y + (BaseScreen.lineHeight >> 1);
      if (GameResources.barImage != null) {
         ++this.frame;
         // Advances only while a highlighted row is drawn with barImage present.
         final int step = this.frame % 12;
         // Bounce offset oscillating between -3 and 3.
         this.bobOffset = step < 3 ? step
               : step < 6 ? 6 - step
               : step < 9 ? 6 - step : step - 12;
         int x = this.bobOffset + (GameResources.barImage.getWidth() >> 1);
         // Transform 2 is Sprite.TRANS_MIRROR and anchor 3 centres the bar on its point; without
         // the image, a yellow triangle pointing right takes its place.
         graphics.drawRegion(GameResources.barImage, 0, 0, GameResources.barImage.getWidth(), GameResources.barImage.getHeight(), 2, x, y2, 3);
         return;
      }
      graphics.setColor(0xFFFF00);
      graphics.fillTriangle(2, y2 - 4, 2, y2 + 4, 10, y2);
   }
    
   @Override
   public final void paint(final Graphics graphics) {
      Game.render(graphics);
      if (this.offset != this.targetOffset) {
         // Easing: four times the remaining distance goes into an accumulator read in sixteenths.
         // From 0 toward 60, the first frame moves 15, and the next frame adds 180, moving 11 and
         // keeping 4, about a quarter of the remaining gap each frame.
         this.flingVelocity = this.targetOffset - this.offset << 2;
         this.flingAccel += this.flingVelocity;
         this.offset += this.flingAccel >> 4;
         this.flingAccel &= 15;
         if (this.offset < 0) {
            this.offset = 0;
         }
         if (this.offset > this.maxOffset) {
            this.offset = this.maxOffset;
         }
      }
      
      GameResources.drawTiledPanel(graphics, originX - 2, originY - 2, itemWidth + 4, viewHeight + 5);
      paintBorder(graphics);
      // The clip is set in screen coordinates before the translate, so the rows below are drawn
      // relative to (originX+5, baseY+2) but cut to the box.
      graphics.setClip(originX - 2, originY, itemWidth + 5, viewHeight + 3);
      graphics.translate(originX + 5, this.baseY + 2);
      for (int i = 0; i < this.items.size(); ++i) {
         BitmapFont font = BitmapFont.normalFont;
         int y = i * BaseScreen.lineHeight - offset;
         int textY = y + 3;
         // The highlighted row gets a filled bar, fontTable[0] and the bobbing icon; other rows
         // use normalFont, and bold mode draws every row with boldFont.
         boolean highlighted = selected != -1 && i == selected;
         if (highlighted) {
            graphics.setColor(0x008885);
            graphics.fillRect(-3, y, this.itemWidth - 4, BaseScreen.lineHeight);
            graphics.setColor(0x008885);
            graphics.drawRect(-3, y, this.itemWidth - 5, BaseScreen.lineHeight - 1);
            font = BitmapFont.fontTable[0];
            paintIcon(graphics, y);
         }
         String label = trimLeading(((Widget)this.items.elementAt(i)).label);
         int left = GameResources.barImage != null ? GameResources.barImage.getWidth() + 2 : 20;
         if (Game.g_bBoldFont) {
            BitmapFont.boldFont.drawString(graphics, label, left, textY, 0);
         }
         else {
            font.drawString(graphics, label, left, textY, 0);
         }
      }
      
      super.render(graphics);
   }
   
   public final void settleScroll() {
      if (this.baseY > this.originY) {
         // Halves the gap each call, at least 1 pixel: from 300 toward 100 baseY goes 200, 150,
         // 125 and so on, then is clamped to originY.
         int step = this.baseY - this.originY >> 1;
         if (step < 1) {
            step = 1;
         }
         this.baseY -= step;
      }
      if (this.baseY < this.originY) {
         this.baseY = this.originY;
      }
   }
   
   /**
    * Returns index unchanged for 1 through 5 and 0 for anything else.
    */
   private static int valueForIndex(final int index) {
      switch (index) {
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
	
	// Decodes length-prefixed strings from an XOR-obfuscated char block into the table.
	private static void decodeStrings(String encoded, final int key, final String[] table, final int start) {
		final char[] charArray = encoded.toCharArray();
		for (int i = 0 ; i < charArray.length; ++i) {
			int n = 0;
			switch (i % 7) {
				case 0:
				{
					n = 8212;
					break;
				}
				case 1:
				{
					n = 45663;
					break;
				}
				case 2:
				{
					n = 27947;
					break;
				}
				case 3:
				{
					n = 23085;
					break;
				}
				case 4:
				{
					n = 45119;
					break;
				}
				case 5:
				{
					n = 17208;
					break;
				}
				default:
				{
					n = 64071;
					break;
				}
			}
			charArray[i] ^= (key ^ n);
		}
		// Each entry is its length char followed by that many chars, and i jumps past them to the
		// next length.
		for (int i = 0, slot = start; i < charArray.length; ++i, ++slot) {
			table[slot] = new String(charArray, i + 1, charArray[i]).intern();
			i += charArray[i];
		}
	}
	
	public static void cinitclone() {
		stringTable42 = new String[2];
		decodeStrings("", 10056, stringTable42, 0);
		"".toCharArray()[7] ^= 16912;
		int mixed = 24480 << 16 | 0x7692;
		// setItems uses the smaller of this and the number of rows that fit on screen.
		maxVisibleRows = 99;
		tick = 0;
	}
	
	public static void clears() {
	}
}
