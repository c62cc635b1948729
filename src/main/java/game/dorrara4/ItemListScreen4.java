/*
 * A singleton screen that shows two horizontal strips of cells, a row of slot boxes whose number
 * and layout depend on mode, and an optional detail text box. The lower strip holds ItemRecord
 * entries in items and the upper strip holds ShopItem entries in listItems. setupPositions picks
 * the slot layout for a mode and clears the held selections, and rebuildEntries refills both
 * vectors from ItemTable2 and ShopItem for that mode. onHide runs each tick: it slides the first
 * two slots toward their targets, steps the three ListScrollers, and in touch mode turns a pick
 * into a selection and runs the ok listener; update handles key movement. Selections are static
 * fields, so paint, drawAnimatedSprites and rebuildEntries all read the same selectedEntry,
 * secondEntry, thirdEntry and cursorItem.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen4 extends GameScreen {
   /**
    * Created lazily by getInstance; the constructor stays public, so other instances can still be
    * made and share every static field below.
    */
   private static ItemListScreen4 instance;
   /**
    * Visible area size, set in the constructor from the screen size and clamped, so it is shared
    * by all instances and reflects the most recent construction.
    */
   private static int viewWidth;
   private static int viewHeight;
   private static int originX;
   private static int originY;
   /**
    * Records for the lower strip, emptied and refilled by rebuildEntries according to mode.
    */
   public static Vector items;
   /**
    * Drives the upper strip of ShopItem cells; paint sizes it with Actor.items.size() while the
    * cells it draws come from listItems.
    */
   private ListScroller upScroll = new ListScroller();
   /**
    * Scrolls the wrapped detail text in lines; update moves its scrollTarget directly.
    */
   public ListScroller bodyScroll = new ListScroller();
   /**
    * Drives the lower strip of item records.
    */
   private ListScroller downScroll = new ListScroller();
   /**
    * Bounds of the detail box; refreshDetails recomputes them in key mode, while the wide touch
    * layout fixes them once in the constructor.
    */
   private int highlightX;
   private int highlightY;
   private int highlightWidth;
   private int highlightHeight;
   /**
    * Pixel width of one strip cell; cell i starts at originX + cellWidth * i in paint.
    */
   private int cellWidth = 28;
   /**
    * Index into listItems for the upper strip; it can become -1 when update wraps an empty list.
    */
   public int selectedIndex;
   /**
    * Last index picked by touch; -1 in touch mode means nothing was picked yet.
    */
   private int savedIndex;
   /**
    * viewHeight - 54, which puts the two strips near the bottom of the panel; the lower strip is
    * drawn 28 pixels above the upper one.
    */
   private int bottomOffset;
   /**
    * Index into items for the lower strip, handled the same way as selectedIndex.
    */
   public int selectedEntryIndex;
   private int savedEntryIndex;
   /**
    * Previous screen, painted and ticked underneath this one.
    */
   public GameScreen child;
   /**
    * Detail text already wrapped to the box width; a row may begin with a font digit that
    * drawDetailText strips.
    */
   public String[] lines;
   public String title;
   public boolean showDetail;
   /**
    * Layout and filter mode; the code handles 0, 1 and 4 with their own slot layouts, and 2 and 3
    * share the two-slot vertical layout.
    */
   public byte mode;
   private MenuItem leftKey;
   private MenuItem rightKey;
   public MenuItem okButton;
   public MenuItem selectButton;
   public MenuItem cancelButton;
   /**
    * While above zero the slots do not slide, and on odd values drawAnimatedSprites skips the
    * inner fill, which makes the slots flash.
    */
   private int blinkTick;
   public static ShopItem cursorItem;
   public static ItemRecord selectedEntry;
   public static ItemRecord secondEntry;
   public static ItemRecord thirdEntry;
   /**
    * Current slot coordinates, one entry per slot; the array length is the slot count for the
    * mode.
    */
   private int[] xPositions;
   private int[] yPositions;
   /**
    * Slide targets; only indices 0 and 1 are ever moved toward by onHide.
    */
   private int[] targetX;
   public boolean needsRedraw;
   public boolean showTip;
   private int tipX;
   public String tipText;
   /**
    * 1 means the upper strip has focus, 0 the lower strip, and -1 (touch mode) neither.
    */
   public byte focusArea;
   /**
    * Ticks left during which touch picks in the strips are ignored; onHide counts it down to zero.
    */
   public byte cooldown;
   /**
    * Cycled by update when focus is outside both strips, wrapping over the slot count.
    */
   private int scrollOffset;
   public static Vector listItems;
   /**
    * Says whether the default for the matching key id is looked up among slot records (true) or
    * list records (false) when rebuildEntries restores defaults.
    */
   public static boolean leftUsed;
   public static boolean rightUsed;
   public static boolean secondUsed;
   public static boolean enabled;
   /**
    * Ids used to restore empty selections in rebuildEntries; cinitclone starts them at -1.
    */
   public static short leftKeyId;
   public static short rightKeyId;
   public static short secondKeyId;
   /**
    * Matched against ShopItem.count at the end of rebuildEntries to pick cursorItem.
    */
   public static short cursorKeyId;
   private static byte defaultCategory;
   /**
    * Passed to ShopItem.listByKinds and listEquippable when rebuildEntries builds listItems.
    */
   private static byte category;
   private static byte subcategory;
   /**
    * Eight strings filled by cinitclone in the static initializer, so they exist before any
    * constructor reads them.
    */
   private static String[] stringTable;

   public static ItemListScreen4 getInstance() {
      if (instance == null) {
         instance = new ItemListScreen4();
      }
      return instance;
   }

   /**
    * Returns the screen to its start state. setupPositions(mode, false) rebuilds the slots and,
    * through clearSelections, empties all held selections and refills both strips.
    */
   public final void resetState() {
      this.upScroll.reset();
      this.downScroll.reset();
      this.bodyScroll.reset();
      items = new Vector();
      this.selectedIndex = 0;
      this.selectedEntryIndex = 0;
      this.showTip = false;
      this.setupPositions(this.mode, false);
      this.focusArea = 0;
      this.savedIndex = 0;
      this.savedEntryIndex = 0;
      // Touch mode starts with no focused strip and no picked index, so the first tap decides the
      // focus.
      if (Game.touchMode) {
         this.focusArea = -1;
         this.savedIndex = -1;
         this.savedEntryIndex = -1;
      }

      this.savedEntryIndex = 0;
      if (Game.touchMode) {
         this.savedEntryIndex = -1;
      }
   }

   /**
    * Lays out the slot boxes for newMode around a point left and up of the view centre. For
    * viewWidth 176 and originX 0, baseX is 0 + 88 - 44 = 44, so mode 0 puts two slots at x 44 and
    * 110 on one row. selectButton must already exist, so this is only called after construction.
    */
   public final void setupPositions(byte newMode, boolean reset) {
      int baseX = originX + viewWidth / 2 - 44;
      int baseY = originY + viewHeight / 2 - 35;
      // Touch mode centres on the left quarter, which leaves the right half free for the detail
      // box.
      if (Game.touchMode) {
         baseX = originX + viewWidth / 4 - 44;
      }

      if (newMode == 0) {
         this.xPositions = new int[2];
         this.targetX = new int[2];
         this.yPositions = new int[2];
         this.xPositions[0] = baseX;
         this.xPositions[1] = baseX + 44 + 22;
         this.yPositions[0] = baseY;
         this.yPositions[1] = baseY;
         this.targetX[0] = this.xPositions[0];
         this.targetX[1] = this.xPositions[1];
      } else if (newMode == 1) {
         this.selectButton.label = stringTable[0];
         // Four slots: slot 0 sits alone above a row of three at baseX - 22, baseX + 33 and baseX
         // + 88.
         this.xPositions = new int[4];
         this.targetX = new int[4];
         this.yPositions = new int[4];
         this.xPositions[0] = baseX + 44 - 11;
         this.xPositions[1] = baseX - 22;
         this.xPositions[2] = baseX + 44 - 11;
         this.xPositions[3] = baseX + 44 + 22 + 22;
         this.yPositions[0] = baseY - 18;
         this.yPositions[1] = baseY + 11;
         this.yPositions[2] = baseY + 11;
         this.yPositions[3] = baseY + 11;
         this.targetX[0] = this.xPositions[0];
         this.targetX[1] = this.xPositions[1];
         this.targetX[2] = this.xPositions[2];
         this.targetX[3] = this.xPositions[3];
         this.tipX = baseX + 44 - 1;
      } else if (newMode == 4) {
         this.selectButton.label = stringTable[0];
         // Three slots: slot 0 above, slots 1 and 2 below at either side of it.
         this.xPositions = new int[3];
         this.targetX = new int[3];
         this.yPositions = new int[3];
         this.xPositions[0] = baseX + 44 - 11;
         this.xPositions[1] = baseX + 44 + 20;
         this.xPositions[2] = baseX + 44 - 42;
         this.yPositions[0] = baseY - 11;
         this.yPositions[1] = baseY + 22;
         this.yPositions[2] = baseY + 22;
         this.targetX[0] = this.xPositions[0];
         this.targetX[1] = this.xPositions[1];
         this.targetX[2] = this.xPositions[1];
         this.tipX = baseX + 44 - 1;
      } else {
         this.selectButton.label = stringTable[1];
         // Modes 2 and 3: two slots stacked at the same x, 29 pixels apart.
         this.xPositions = new int[2];
         this.targetX = new int[2];
         this.yPositions = new int[2];
         this.xPositions[0] = baseX + 44 - 11;
         this.xPositions[1] = baseX + 44 - 11;
         this.yPositions[0] = baseY - 18;
         this.yPositions[1] = baseY + 11;
         this.targetX[0] = this.xPositions[0];
         this.targetX[1] = this.xPositions[1];
         this.tipX = baseX + 44 - 1;
      }

      new StringBuffer(stringTable[2]).append(newMode).toString();
      // Zero so the slots can start sliding on the next tick instead of waiting out an earlier
      // delay.
      this.blinkTick = 0;
      // A reset also closes the detail box and rewinds its scroll; both branches hand the centre
      // soft key back to selectButton.
      if (reset) {
         this.focusArea = 0;
         if (Game.touchMode) {
            this.focusArea = -1;
         }

         this.centerSoftKey = this.selectButton;
         this.showDetail = false;
         this.bodyScroll.reset();
         this.needsRedraw = false;
      } else {
         this.needsRedraw = false;
         this.centerSoftKey = this.selectButton;
      }

      // mode must be set before clearSelections, because rebuildEntries filters the records by
      // this.mode.
      this.mode = newMode;
      this.clearSelections();
      this.rebuildEntries(true, false);
   }

   /**
    * Fits the panel into the screen: width at most 176 and height at most 220 after a 10-pixel
    * margin, except that touch screens at least 320 wide get a 300-wide panel. For a 240-wide
    * screen, 230 is clamped to 176 and originX is 120 - 88 = 32. Origins are kept at least 5
    * pixels from the top and left.
    */
   public ItemListScreen4() {
      this.lines = new String[]{""};
      this.title = stringTable[3];
      this.tipText = stringTable[4];
      viewWidth = Game.screenWidth - 10;
      viewHeight = Game.screenHeight - GameScreen.panelWidth - 10;
      if (viewWidth > 176) {
         viewWidth = 176;
      }

      if (viewHeight > 220) {
         viewHeight = 220;
      }

      if (Game.screenWidth >= 320 && Game.touchMode) {
         viewWidth = 300;
      }

      originX = Game.screenWidth / 2 - viewWidth / 2;
      originY = (Game.screenHeight - GameScreen.panelWidth) / 2 - viewHeight / 2;
      if (originY < 5) {
         originY = 5;
      }

      if (originX < 5) {
         originX = 5;
      }

      // By default the detail box spans the whole panel width; refreshDetails later positions it
      // in key mode.
      this.highlightWidth = viewWidth;
      if (Game.touchMode && viewWidth == 300) {
         // wide touch layout shows the detail box beside the lists
         this.highlightX = originX + viewWidth / 2;
         this.highlightY = originY + 55;
         this.highlightWidth = viewWidth / 2 - 8;
         this.highlightHeight = viewHeight - 54;
      }

      // The strips are placed relative to the panel bottom, 54 pixels up.
      this.bottomOffset = viewHeight - 54;
      this.leftKey = new MenuItem(stringTable[5], new TurnResetTask(this));
      boolean touch = Game.touchMode;
      this.okButton = new MenuItem("", new MenuOpenAction(this));
      this.selectButton = new MenuItem(stringTable[0], new LoginFlow(this));
      this.cancelButton = new MenuItem(stringTable[6], new PanelRefreshAction(this));
      this.rightKey = new MenuItem("", new IdleHandler(this));
      // The left soft key starts as leftKey and the right as okButton; refreshDetails swaps the
      // right one to rightKey in key mode.
      this.leftSoftKey = this.leftKey;
      this.rightSoftKey = this.okButton;
      this.savedIndex = 0;
      if (Game.touchMode) {
         this.savedIndex = -1;
         this.focusArea = -1;
         this.savedEntryIndex = -1;
      }

      this.savedEntryIndex = 0;
      if (Game.touchMode) {
         this.savedEntryIndex = -1;
      }
   }

   /**
    * Moves the targets of the first two slots to the same x, baseX + 33, so they slide together.
    * Setting blinkTick to 10 holds them still for ten onHide ticks, and they flash during that
    * wait.
    */
   public final void centerTargets() {
      int baseX = originX + viewWidth / 2 - 44;
      if (Game.touchMode) {
         baseX = originX + viewWidth / 4 - 44;
      }

      int target = baseX + 44 - 11;
      this.targetX[1] = target;
      this.targetX[0] = target;
      this.blinkTick = 10;
      this.needsRedraw = true;
   }

   /**
    * Fills lines from the focused strip and opens the detail box. With focus 1, each upper item
    * reports its count and the current menu's catalogId through NetworkSender only the first time
    * it is shown, because flagged is then set. With focus 0 the text is the record's CharacterData
    * description followed by its effects, each passed through ShopItem.joinLines with the same
    * table string. With focus -1, lines keeps its old text but the box still opens.
    */
   public final void refreshDetails() {
      if (this.focusArea == 1) {
         if (Actor.items.size() == 0) {
            return;
         }

         // Returns without opening the box if the index is outside listItems, for example -1 after
         // wrapping an empty list.
         if (this.selectedIndex < 0 || this.selectedIndex > listItems.size() - 1) {
            return;
         }

         ShopItem shopItem;
         if (!(shopItem = (ShopItem)listItems.elementAt(this.selectedIndex)).flagged) {
            shopItem.flagged = true;
            NetworkSender.getInstance().sendIntShort(shopItem.count, Game.display.currentMenu.catalogId);
         }

         this.lines = TextRenderer.fonts[0].wrapText(shopItem.getDescription(false), this.highlightWidth - 10);
      } else if (this.focusArea == 0) {
         if (items.size() <= 0) {
            return;
         }

         ItemRecord record = (ItemRecord)items.elementAt(this.selectedEntryIndex);
         CharacterData data = GameResources.findEntryById(record.id);
         String text = ShopItem.joinLines(data.description, stringTable[7]);
         text = new StringBuffer(String.valueOf(text)).append(ShopItem.joinLines(data.effects, stringTable[7])).toString();
         this.lines = TextRenderer.fonts[0].wrapText(text, this.highlightWidth - 10);
      }

      // Key mode sizes the box to the text. One line gives height 35. Three lines with a
      // panelWidth of 20 would give 3 * 20 + 8 = 68. The height is capped at 150, and the top is
      // never above originY.
      if (!Game.touchMode) {
         if (this.lines.length == 1) {
            this.highlightHeight = 35;
            this.highlightY = Game.screenHeight / 2 - TextRenderer.fonts[0].getCharHeight() / 2;
         } else {
            this.highlightHeight = this.lines.length * GameScreen.panelWidth + 8;
            this.highlightY = Game.screenHeight / 2 - this.lines.length * (GameScreen.panelWidth - 3) / 2;
         }

         if (this.highlightY < originY) {
            this.highlightY = originY;
         }

         if (this.highlightHeight > 150) {
            this.highlightHeight = 150;
         }

         this.highlightX = originX;
      }

      this.showDetail = true;
      // In key mode the right soft key becomes rightKey while the box is open; the centre key
      // switches in both modes.
      if (!Game.touchMode) {
         this.rightSoftKey = this.rightKey;
      }

      this.centerSoftKey = this.rightKey;
   }

   /**
    * Fills and outlines the detail box, placed 27 pixels higher in touch mode and 10 pixels lower
    * otherwise, and 8 pixels shorter than highlightHeight.
    */
   private void drawSelectionBox(Graphics g) {
      g.setColor(25695);
      int offsetY = Game.touchMode ? -27 : 10;
      g.fillRect(this.highlightX + 2, this.highlightY + offsetY, this.highlightWidth, this.highlightHeight - 8);
      g.setColor(16774720);
      g.drawRect(this.highlightX + 2, this.highlightY + offsetY, this.highlightWidth, this.highlightHeight - 8);
   }

   private void drawDetailText(Graphics g) {
      Game.drawOverlay(g);
      // The wide 300-pixel layout always draws the empty box so the right half stays framed;
      // narrower layouts draw it only while the detail is shown.
      if (viewWidth >= 300) {
         this.drawSelectionBox(g);
         if (!this.showDetail) {
            return;
         }
      } else {
         if (!this.showDetail) {
            return;
         }

         this.drawSelectionBox(g);
      }

      int shift = Game.touchMode ? 24 : 0;
      // bodyScroll is set up again each frame from the current line count, with panelWidth - 2
      // pixels per line, so it follows any change made by refreshDetails.
      this.bodyScroll.setup(this.lines.length, GameScreen.panelWidth - 2, this.highlightX, this.highlightY - shift, this.highlightWidth - 2, this.highlightHeight - 10, true, 0);
      this.bodyScroll.drawAt(g, this.highlightX, this.highlightY + (Game.touchMode ? 2 : 10) - shift, this.highlightWidth - 2, this.highlightHeight - 15);

      for (int row = 0; row < this.lines.length; ++row) {
         // Empty rows are skipped, which also keeps charAt(0) from failing on them.
         if (!this.lines[row].equals("")) {
            // a leading style character selects the font and is not drawn
            int fontIndex = (byte)(this.lines[row].charAt(0) - '0');
            int start = 1;
            if (!KeyFilter.isSatisfiedKey(this.lines[row].charAt(0))) {
               fontIndex = 0;
               start = 0;
            }

            TextRenderer.fonts[fontIndex >= 5 ? 0 : fontIndex].drawString(g, this.lines[row].substring(start), this.highlightX + 8, this.highlightY + row * (GameScreen.panelWidth - 3) + (Game.touchMode ? 6 : 14) - (shift + (Game.touchMode ? 2 : 0)), 0);
         }
      }
   }

   /**
    * Draws the child first so this panel covers it, then the upper strip, the lower strip, the
    * slots and the detail box, with super.paint last.
    */
   public final void paint(Graphics g) {
      if (this.child != null) {
         this.child.paint(g);
      }

      GameResources.drawPanels(g, originX, originY, viewWidth, viewHeight, 25, this.title, true, this.bottomOffset - 28);
      Game.drawOverlay(g);
      // The upper strip is 27 pixels high and sits bottomOffset + 28 below the panel top.
      this.upScroll.setup(Actor.items.size(), this.cellWidth, originX, originY + 28 + this.bottomOffset, viewWidth - 2, 27, false, 0);
      this.upScroll.drawAt(g, originX + 2, originY + 23 + this.bottomOffset, viewWidth - 4, 31);

      // Each upper cell gets a highlight when selected with focus 1, the item centred in its cell,
      // and a left divider line. cursorItem is matched by count, not by reference, and gets a
      // double outline.
      for (int i = 0; i < listItems.size(); ++i) {
         if (this.selectedIndex == i && this.focusArea == 1) {
            g.setColor(6513507);
            g.fillRect(originX + this.cellWidth * i, originY + 23 + this.bottomOffset, this.cellWidth, 28);
         }

         ShopItem shopItem;
         (shopItem = (ShopItem)listItems.elementAt(i)).draw(g, originX + this.cellWidth * i + this.cellWidth / 2, originY + 36 + this.bottomOffset);
         g.setColor(14527502);
         g.fillRect(originX + this.cellWidth * i, originY + 22 + this.bottomOffset, 1, 29);
         if (cursorItem != null && cursorItem.count == shopItem.count) {
            g.setColor(3268607);
            g.drawRect(originX + this.cellWidth * i + 1, originY + 23 + this.bottomOffset, this.cellWidth - 2, 28);
            g.drawRect(originX + this.cellWidth * i + 2, originY + 24 + this.bottomOffset, this.cellWidth - 4, 26);
         }
      }

      g.setColor(14527502);
      // Closing divider to the right of the last cell.
      g.fillRect(originX + this.cellWidth * listItems.size(), originY + 22 + this.bottomOffset, 1, 29);
      Game.drawOverlay(g);
      // In touch mode the lower strip is narrowed by the detail box width so the two do not
      // overlap.
      int listWidth = !Game.touchMode ? viewWidth - 2 : viewWidth - 2 - this.highlightWidth;
      this.downScroll.setup(items.size(), this.cellWidth + 2, originX, originY + this.bottomOffset, listWidth, 27, false, 0);
      this.downScroll.drawAt(g, originX + 2, originY + 23 + this.bottomOffset - 28, listWidth - 2, 31);

      for (int i = 0; i < items.size(); ++i) {
         if (this.selectedEntryIndex == i && this.focusArea == 0) {
            g.setColor(6513507);
            g.fillRect(originX + this.cellWidth * i, originY + 24 + this.bottomOffset - 28, this.cellWidth, 26);
         }

         ItemRecord record;
         // Flagged records, the ones added from slotEntries, get a different background, and the
         // selection fill is drawn again over it so the selected cell stays visible.
         if ((record = (ItemRecord)items.elementAt(i)).flagged) {
            g.setColor(3276851);
            g.fillRect(originX + this.cellWidth * i, originY + 24 + this.bottomOffset - 28, this.cellWidth, 26);
            if (this.selectedEntryIndex == i && this.focusArea == 0) {
               g.setColor(6513507);
               g.fillRect(originX + this.cellWidth * i, originY + 24 + this.bottomOffset - 28, this.cellWidth, 26);
            }
         }

         // A held selection is matched by id and flagged state, so the same id can appear once as
         // a list record and once as a slot record and only the held one is outlined.
         if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged == record.flagged) {
            g.setColor(3268607);
            g.drawRect(originX + this.cellWidth * i + 1, originY + 24 + this.bottomOffset - 28, this.cellWidth - 2, 25);
            g.drawRect(originX + this.cellWidth * i + 2, originY + 24 + this.bottomOffset - 27, this.cellWidth - 4, 23);
         }

         if (secondEntry != null && secondEntry.id == record.id && secondEntry.flagged == record.flagged) {
            g.setColor(238149631);
            g.drawRect(originX + this.cellWidth * i + 1, originY + 24 + this.bottomOffset - 28, this.cellWidth - 2, 25);
            g.drawRect(originX + this.cellWidth * i + 2, originY + 24 + this.bottomOffset - 27, this.cellWidth - 4, 23);
         }

         if (thirdEntry != null && thirdEntry.id == record.id && thirdEntry.flagged == record.flagged) {
            g.setColor(238149631);
            g.drawRect(originX + this.cellWidth * i + 1, originY + 24 + this.bottomOffset - 28, this.cellWidth - 2, 25);
            g.drawRect(originX + this.cellWidth * i + 2, originY + 24 + this.bottomOffset - 27, this.cellWidth - 4, 23);
         }

         GameResources.drawSpriteMedium(g, GameResources.findEntryById(record.id).level, originX + this.cellWidth * i + this.cellWidth / 2, originY + 24 + this.bottomOffset - 28 + 13);
         // The record's amount is drawn at the top right corner of its cell with bankFonts[3].
         TextRenderer.bankFonts[3].drawString(g, (new StringBuffer(String.valueOf(record.amount))).toString(), originX + this.cellWidth * i + this.cellWidth - 1, originY + 22 + this.bottomOffset - TextRenderer.bankFonts[3].getCharHeight(), 1);
         g.setColor(14527502);
         g.fillRect(originX + this.cellWidth * i, originY + 22 + this.bottomOffset - 28, 1, 29);
      }

      g.fillRect(originX + this.cellWidth * items.size(), originY + 22 + this.bottomOffset - 28, 1, 28);
      Game.drawOverlay(g);
      this.drawAnimatedSprites(g);
      this.drawDetailText(g);
      super.paint(g);
   }

   /**
    * Draws every slot as a 22-pixel white square with a 20-pixel inner fill on even blinkTick
    * values, then the held sprites centred 10 pixels into their slots.
    */
   private void drawAnimatedSprites(Graphics g) {
      for (int i = 0; i < this.xPositions.length; ++i) {
         g.setColor(16777215);
         g.fillRect(this.xPositions[i], this.yPositions[i], 22, 22);
         if (this.blinkTick % 2 == 0) {
            g.setColor(6513507);
            g.fillRect(this.xPositions[i] + 1, this.yPositions[i] + 1, 20, 20);
         }
      }

      // Modes other than 1 put cursorItem in slot 0 and selectedEntry in slot 1, and mode 4 also
      // puts secondEntry in slot 2.
      if (this.mode != 1) {
         if (selectedEntry != null) {
            GameResources.drawSpriteMedium(g, GameResources.findEntryById(selectedEntry.id).level, this.xPositions[1] + 10, this.yPositions[1] + 10);
         }

         if (cursorItem != null) {
            cursorItem.draw(g, this.xPositions[0] + 10, this.yPositions[0] + 10);
         }

         if (this.mode == 4 && secondEntry != null) {
            GameResources.drawSpriteMedium(g, GameResources.findEntryById(secondEntry.id).level, this.xPositions[2] + 10, this.yPositions[2] + 10);
         }
      } else if (this.mode == 1) {
         if (selectedEntry != null) {
            GameResources.drawSpriteMedium(g, GameResources.findEntryById(selectedEntry.id).level, this.xPositions[2] + 10, this.yPositions[2] + 10);
         }

         if (secondEntry != null) {
            GameResources.drawSpriteMedium(g, GameResources.findEntryById(secondEntry.id).level, this.xPositions[1] + 10, this.yPositions[1] + 10);
         }

         if (thirdEntry != null) {
            GameResources.drawSpriteMedium(g, GameResources.findEntryById(thirdEntry.id).level, this.xPositions[3] + 10, this.yPositions[3] + 10);
         }

         if (cursorItem != null) {
            cursorItem.draw(g, this.xPositions[0] + 10, this.yPositions[0] + 10);
         }
      }

      // The tip is a 120 by 20 box centred on tipX, 24 pixels above the lower strip, and it is
      // never shown in mode 0.
      if (this.mode != 0 && this.showTip && !this.tipText.equals("")) {
         int tipY = originY + this.bottomOffset - 24;
         g.setColor(16777215);
         g.fillRect(this.tipX - 60, tipY - 3, 120, 20);
         g.setColor(3222312);
         g.fillRect(this.tipX - 59, tipY - 2, 118, 18);
         TextRenderer.fonts[0].drawString(g, this.tipText, this.tipX, tipY, 2);
      }
   }

   /**
    * Per-tick step, forwarded to the child first. Once blinkTick reaches zero, each of the first
    * two slots moves half its remaining gap per tick. Touch input is then turned into selections,
    * and key mode steps the strip or body scrollers.
    */
   public final void onHide() {
      if (this.child != null) {
         this.child.onHide();
      }

      --this.blinkTick;
      if (this.blinkTick < 0) {
         this.blinkTick = 0;
      }

      if (this.blinkTick <= 0) {
         // slide the first two slots halfway towards their targets each tick
         if (this.xPositions[0] != this.targetX[0]) {
            // The gap is (target - x) >> 1. From 44 to 77 the slot moves 44, 60, 68, 72, 74, 75,
            // 76, then snaps to 77 when the halved gap is 0. A leftward gap of -1 halves to -1, so
            // it still arrives.
            if (this.targetX[0] - this.xPositions[0] >> 1 == 0) {
               this.xPositions[0] = this.targetX[0];
            } else {
               this.xPositions[0] += this.targetX[0] - this.xPositions[0] >> 1;
            }
         }

         if (this.xPositions[1] != this.targetX[1]) {
            if (this.targetX[1] - this.xPositions[1] >> 1 == 0) {
               this.xPositions[1] = this.targetX[1];
            } else {
               this.xPositions[1] += this.targetX[1] - this.xPositions[1] >> 1;
            }
         }
      }

      if (this.cooldown > 0) {
         --this.cooldown;
      }

      if (this.cooldown <= 0) {
         this.cooldown = 0;
      }

      int listPicked = 0;
      int entryPicked = 0;
      // No strip or scroller input is handled while a dialog is open.
      if (Game.dialog == null) {
         if (Game.touchMode) {
            // Only one scroller keeps its click, with priority body, then upper, then lower, so a
            // single tap never acts on two areas.
            if (this.bodyScroll.clicked) {
               this.upScroll.clicked = false;
               this.downScroll.clicked = false;
            } else if (this.upScroll.clicked) {
               this.bodyScroll.clicked = false;
               this.downScroll.clicked = false;
            } else if (this.downScroll.clicked) {
               this.upScroll.clicked = false;
               this.bodyScroll.clicked = false;
            }

            ToggleState state;
            // A tap on the upper strip gives it focus and picks the cell. If the detail box is
            // open and the touch is held, the left soft key action runs at once.
            if (this.upScroll.clicked && !Game.inputState.blocked && this.cooldown == 0) {
               this.focusArea = 1;
               if ((state = this.upScroll.updateAndGetState()).active || state.locked) {
                  this.selectedIndex = state.level;
                  this.savedIndex = state.level;
                  listPicked = 1;
                  if (this.leftSoftKey != null && this.showDetail && Game.isTouchHeld()) {
                     this.leftSoftKey.listener.run();
                  }
               }
            }

            this.upScroll.stepPhysics();
            // Same handling for the lower strip, setting selectedEntryIndex and focus 0.
            if (this.downScroll.clicked && !Game.inputState.blocked && this.cooldown == 0) {
               this.focusArea = 0;
               if ((state = this.downScroll.updateAndGetState()).active || state.locked) {
                  this.selectedEntryIndex = state.level;
                  this.savedEntryIndex = state.level;
                  entryPicked = 1;
                  if (this.leftSoftKey != null && this.showDetail && Game.isTouchHeld()) {
                     this.leftSoftKey.listener.run();
                  }
               }
            }

            this.downScroll.stepPhysics();
            Object pending = null;
            if (this.bodyScroll.clicked && !Game.inputState.blocked) {
               this.bodyScroll.updateAndGetState();
            }

            this.bodyScroll.stepPhysics();
            // While the game is suspended the click flags stay set, so the pick is acted on once
            // play resumes.
            if (!Game.suspended) {
               // An in-range pick runs the ok listener; savedIndex was just set to the same level,
               // so the restore keeps the picked cell.
               if (this.upScroll.clicked && listPicked != 0) {
                  if (this.selectedIndex > -1 && this.selectedIndex <= listItems.size() - 1) {
                     if (this.savedIndex != -1) {
                        this.selectedIndex = this.savedIndex;
                     }

                     this.okButton.listener.run();
                  }
               } else if (this.downScroll.clicked && entryPicked != 0 && this.selectedEntryIndex > -1 && this.selectedEntryIndex <= items.size() - 1) {
                  if (this.savedEntryIndex != -1) {
                     this.selectedEntryIndex = this.savedEntryIndex;
                  }

                  this.okButton.listener.run();
               }

               this.bodyScroll.clicked = false;
               this.upScroll.clicked = false;
               this.downScroll.clicked = false;
            }
         } else if (!this.showDetail) {
            ToggleState state;
            if ((state = this.upScroll.updateAndGetState()).active || state.locked) {
               this.selectedIndex = state.level;
               this.upScroll.setPosition(this.selectedIndex * (this.cellWidth + 2));
            }

            this.upScroll.stepPhysics();
            ToggleState entryState;
            if ((entryState = this.downScroll.updateAndGetState()).active || entryState.locked) {
               this.selectedEntryIndex = entryState.level;
               this.downScroll.setPosition(this.selectedEntryIndex * (this.cellWidth + 2));
            }

            this.downScroll.stepPhysics();
         } else {
            this.bodyScroll.updateAndGetState();
            this.bodyScroll.stepPhysics();
         }
      }

      super.onHide();
   }

   /**
    * Keys are consumed by clearing their state so one press acts once. With the detail box open,
    * key states 2 and 8 move the text by 50 pixels, clamped to 0 and maxScrollA. Otherwise 2 and 8
    * move focus between the two strips, clamped to 0 and 1, and 4 and 6 move the index with
    * wraparound.
    */
   public final void update() {
      if (this.showDetail) {
         if (Game.keyStates[2]) {
            Game.keyStates[2] = false;
            this.bodyScroll.scrollTarget -= 50;
            if (this.bodyScroll.scrollTarget < 0) {
               this.bodyScroll.scrollTarget = 0;
            }
         } else if (Game.keyStates[8]) {
            Game.keyStates[8] = false;
            this.bodyScroll.scrollTarget += 50;
            if (this.bodyScroll.scrollTarget > this.bodyScroll.maxScrollA) {
               this.bodyScroll.scrollTarget = this.bodyScroll.maxScrollA;
            }
         }
      } else {
         if (Game.keyStates[2]) {
            Game.keyStates[2] = false;
            --this.focusArea;
            if (this.focusArea < 0) {
               this.focusArea = 0;
            }
         } else if (Game.keyStates[8]) {
            Game.keyStates[8] = false;
            ++this.focusArea;
            if (this.focusArea > 1) {
               this.focusArea = 1;
            }
         }

         if (Game.keyStates[4]) {
            Game.keyStates[4] = false;
            if (this.focusArea == 1) {
               --this.selectedIndex;
               // Wraps to the last cell; with an empty list this gives -1, and the next rightward
               // press resets it to 0.
               if (this.selectedIndex < 0) {
                  this.selectedIndex = listItems.size() - 1;
               }

               this.upScroll.setPosition(this.selectedIndex * this.cellWidth);
            } else if (this.focusArea == 0) {
               --this.selectedEntryIndex;
               if (this.selectedEntryIndex < 0) {
                  this.selectedEntryIndex = items.size() - 1;
               }

               this.downScroll.setPosition(this.selectedEntryIndex * this.cellWidth);
            } else {
               --this.scrollOffset;
               if (this.scrollOffset < 0) {
                  this.scrollOffset = this.xPositions.length - 1;
               }
            }
         } else if (Game.keyStates[6]) {
            Game.keyStates[6] = false;
            if (this.focusArea == 1) {
               ++this.selectedIndex;
               if (this.selectedIndex > listItems.size() - 1) {
                  this.selectedIndex = 0;
               }

               this.upScroll.setPosition(this.selectedIndex * this.cellWidth);
            } else if (this.focusArea == 0) {
               ++this.selectedEntryIndex;
               if (this.selectedEntryIndex > items.size() - 1) {
                  this.selectedEntryIndex = 0;
               }

               this.downScroll.setPosition(this.selectedEntryIndex * this.cellWidth);
            } else {
               --this.scrollOffset;
               if (this.scrollOffset < 0) {
                  this.scrollOffset = this.xPositions.length - 1;
               }
            }
         }
      }

      super.update();
   }

   /**
    * Pure range tests on a key value; no state is read.
    */
   public static boolean isDirectionKey(int value) {
      return value >= 0 && value <= 4;
   }

   public static boolean isActionKey(int value) {
      return value >= 5 && value <= 7 || value == 155 || value == 156;
   }

   public static boolean isSpecialKey(int value) {
      return value >= 8 && value <= 11 || value == 66 || value == 245 || value == 157 || value == 158;
   }

   /**
    * Compares against CharacterData.flagE; isRightSoftKey uses flagF.
    */
   public static boolean isLeftSoftKey(int value) {
      return value == CharacterData.flagE;
   }

   public static boolean isRightSoftKey(int value) {
      return value == CharacterData.flagF;
   }

   /**
    * Refills items in two passes, first ItemTable2.allEntries and then ItemTable2.slotEntries,
    * keeping only records whose CharacterData race fits the mode: flagB for 0, flagC for 2, flagD
    * for 3, flagE or flagF for 4, and race 0 for any other mode. A held selection is swapped for
    * the fresh record with the same id and the same flagged state. When restoreDefaults is set, an
    * empty selection takes the record whose id equals its key id, looked up among slot records or
    * list records according to its used flag. clearList empties the old listItems vector before
    * listItems is replaced.
    */
   private void rebuildEntries(boolean clearList, boolean restoreDefaults) {
      items.removeAllElements();
      if (clearList) {
         listItems.removeAllElements();
      }

      Vector entries;
      int count = (entries = ItemTable2.allEntries).size();
      int foundFirst = 0;
      int foundSecond = 0;
      int foundThird = 0;

      for (int n = 0; n < count; ++n) {
         ItemRecord record = (ItemRecord)entries.elementAt(n);
         CharacterData data = GameResources.findEntryById(record.id);
         // In mode 0 only selectedEntry can survive, because mode 0 never sets the second or third
         // found flags, so the clearing step below always drops those two.
         if (this.mode == 0) {
            if (data.race == CharacterData.flagB) {
               if (selectedEntry != null && selectedEntry.id == record.id && !selectedEntry.flagged) {
                  selectedEntry = record;
                  foundFirst = 1;
               }

               items.addElement(record);
            }
         } else if (this.mode == 2) {
            if (data.race == CharacterData.flagC) {
               if (selectedEntry != null && selectedEntry.id == record.id && !selectedEntry.flagged) {
                  selectedEntry = record;
               }

               items.addElement(record);
            }
         } else if (this.mode == 3) {
            if (data.race == CharacterData.flagD) {
               if (selectedEntry != null && selectedEntry.id == record.id && !selectedEntry.flagged) {
                  selectedEntry = record;
               }

               items.addElement(record);
            }
         } else if (this.mode == 4) {
            if (data.race == CharacterData.flagE || data.race == CharacterData.flagF) {
               // In mode 4, selectedEntry may only match a flagE record and secondEntry only a
               // flagF record.
               if (selectedEntry != null && selectedEntry.id == record.id && !selectedEntry.flagged && data.race == CharacterData.flagE) {
                  selectedEntry = record;
                  foundFirst = 1;
               }

               if (secondEntry != null && secondEntry.id == record.id && !secondEntry.flagged && data.race == CharacterData.flagF) {
                  secondEntry = record;
                  foundSecond = 1;
               }

               items.addElement(record);
            }
         } else if (data.race == 0) {
            if (selectedEntry != null && selectedEntry.id == record.id && !selectedEntry.flagged) {
               selectedEntry = record;
               foundFirst = 1;
            } else if (selectedEntry == null && restoreDefaults && leftKeyId == record.id && !leftUsed) {
               selectedEntry = record;
               foundFirst = 1;
            }

            if (secondEntry != null && secondEntry.id == record.id && !secondEntry.flagged) {
               secondEntry = record;
               foundSecond = 1;
            } else if (secondEntry == null && restoreDefaults && secondKeyId == record.id && !secondUsed) {
               secondEntry = record;
               foundSecond = 1;
            }

            if (thirdEntry != null && thirdEntry.id == record.id && !thirdEntry.flagged) {
               thirdEntry = record;
               foundThird = 1;
            } else if (thirdEntry == null && restoreDefaults && rightKeyId == record.id && !rightUsed) {
               thirdEntry = record;
               foundThird = 1;
            }

            items.addElement(record);
         }
      }

      Vector slots;
      int slotCount = (slots = ItemTable2.slotEntries).size();
      int slotFirst = 0;
      int slotSecond = 0;
      int slotThird = 0;

      for (int n = 0; n < slotCount; ++n) {
         ItemRecord record = (ItemRecord)slots.elementAt(n);
         CharacterData data = GameResources.findEntryById(record.id);
         if (this.mode == 0) {
            if (data.race == CharacterData.flagB) {
               if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged) {
                  selectedEntry = record;
                  slotFirst = 1;
               }

               items.addElement(record);
               // Every slot record is marked flagged, which lets paint and the matching above tell
               // it apart from a list record with the same id.
               record.flagged = true;
            }
         } else if (this.mode == 2) {
            if (data.race == CharacterData.flagC) {
               if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged) {
                  selectedEntry = record;
               }

               items.addElement(record);
               record.flagged = true;
            }
         } else if (this.mode == 3) {
            if (data.race == CharacterData.flagD) {
               if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged) {
                  selectedEntry = record;
               }

               items.addElement(record);
               record.flagged = true;
            }
         } else if (this.mode == 4) {
            if (data.race == CharacterData.flagE || data.race == CharacterData.flagF) {
               if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged && data.race == CharacterData.flagE) {
                  selectedEntry = record;
                  slotFirst = 1;
               }

               if (secondEntry != null && secondEntry.id == record.id && secondEntry.flagged && data.race == CharacterData.flagF) {
                  secondEntry = record;
                  slotSecond = 1;
               }

               items.addElement(record);
               record.flagged = true;
            }
         } else if (data.race == 0) {
            if (selectedEntry != null && selectedEntry.id == record.id && selectedEntry.flagged) {
               selectedEntry = record;
               slotFirst = 1;
            } else if (selectedEntry == null && restoreDefaults && leftKeyId == record.id && leftUsed) {
               selectedEntry = record;
               slotFirst = 1;
            }

            if (secondEntry != null && secondEntry.id == record.id && secondEntry.flagged) {
               secondEntry = record;
               slotSecond = 1;
            } else if (secondEntry == null && restoreDefaults && secondKeyId == record.id && secondUsed) {
               secondEntry = record;
               slotSecond = 1;
            }

            if (thirdEntry != null && thirdEntry.id == record.id && thirdEntry.flagged) {
               thirdEntry = record;
               slotThird = 1;
            } else if (thirdEntry == null && restoreDefaults && rightKeyId == record.id && rightUsed) {
               thirdEntry = record;
               slotThird = 1;
            }

            items.addElement(record);
            record.flagged = true;
         }
      }

      // Only mode 0 drops selections that no longer match; other modes keep them even when the
      // record has left the strip.
      if (this.mode == 0) {
         if (foundFirst == 0 && slotFirst == 0) {
            selectedEntry = null;
         }

         if (foundSecond == 0 && slotSecond == 0) {
            secondEntry = null;
         }

         if (foundThird == 0 && slotThird == 0) {
            thirdEntry = null;
         }
      }

      // Mode 2 lists equippable items for category, mode 3 other kinds, mode 1 and any other
      // non-zero mode apart from 4 the available items, and modes 0 and 4 the items matching
      // category and subcategory.
      if (this.mode != 0 && this.mode != 4) {
         if (this.mode == 2) {
            listItems = ShopItem.listEquippable(category, 1);
         } else if (this.mode == 3) {
            listItems = ShopItem.listOtherKinds(0);
         } else {
            listItems = ShopItem.listAvailable();
         }
      } else {
         listItems = ShopItem.listByKinds(category, subcategory);
      }

      // The first ShopItem whose count equals cursorKeyId becomes cursorItem; when none matches,
      // cursorItem keeps its previous value.
      for (int n = 0; n < listItems.size(); ++n) {
         ShopItem shopItem = (ShopItem)listItems.elementAt(n);
         if (cursorKeyId == shopItem.count) {
            cursorItem = shopItem;
            return;
         }
      }
   }

   /**
    * Rewraps the detail text only if the upper cell at selectedIndex still holds the item with the
    * given count, so text for a different item is never shown there.
    */
   public final void refreshDetailsFor(int count) {
      ShopItem shopItem;
      if (this.selectedIndex < listItems.size() && (shopItem = (ShopItem)listItems.elementAt(this.selectedIndex)) != null && shopItem.count == count) {
         this.lines = TextRenderer.fonts[0].wrapText(shopItem.getDescription(false), this.highlightWidth - 10);
      }
   }

   /**
    * Rebuilds with default restoration and keeps the current held selections, then shows the tip.
    */
   public final void reload() {
      this.rebuildEntries(false, true);
      this.showTip = true;
   }

   /**
    * Drops all held selections before rebuilding, so rebuildEntries finds nothing to swap and no
    * defaults are restored.
    */
   public final void clearSelections() {
      selectedEntry = null;
      secondEntry = null;
      thirdEntry = null;
      cursorItem = null;
      this.rebuildEntries(true, false);
   }

   public final void activate() {
      super.activate();
   }

   /**
    * The screen being left is kept as child so paint and onHide forward to it.
    */
   public final void enterFrom(GameScreen screen) {
      this.child = screen;
      super.enterFrom(screen);
   }

   /**
    * Returns values 1 through 5 unchanged and 0 for anything else.
    */
   private static int lookupSlot(int value) {
      switch (value) {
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

   /**
    * Each character is XORed with key and one of seven masks chosen by its position modulo 7. The
    * result is then split into length-prefixed strings stored from index start. table must have
    * room for every entry, or the store throws ArrayIndexOutOfBoundsException.
    */
   private static void decodeStrings73(String encoded, int key, String[] table, int start) {
      char[] chars = encoded.toCharArray();

      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
         case 0:
            mask = 30882;
            break;
         case 1:
            mask = 38041;
            break;
         case 2:
            mask = 50725;
            break;
         case 3:
            mask = 18086;
            break;
         case 4:
            mask = 40399;
            break;
         case 5:
            mask = 26320;
            break;
         default:
            mask = 64738;
            break;
         }

         chars[i] ^= key ^ mask;
      }

      // each entry is a length character followed by that many characters
      int pos = 0;
      int slot = start;
      while (pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // Interning makes equal table strings share one instance.
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void clears() {
   }

   static {
      // Runs once when the class loads, before any constructor, so stringTable is ready when the
      // constructor reads titles and labels.
      Static.regClass(164);
      cinitclone();
   }

   /**
    * Resets all static state: the string table, empty item vectors, no held selections, key ids at
    * -1, and the category and subcategory used when rebuildEntries builds listItems.
    */
   public static void cinitclone() {
      stringTable = new String[8];
      decodeStrings73("", 44586, stringTable, 0);
      ""
              .toCharArray()[19] ^= 13922;
      int seed = 2062836797;
      items = new Vector();
      selectedEntry = null;
      secondEntry = null;
      thirdEntry = null;
      listItems = new Vector();
      enabled = true;
      leftKeyId = -1;
      rightKeyId = -1;
      secondKeyId = -1;
      defaultCategory = 0;
      category = 1;
      subcategory = 4;
   }
}
