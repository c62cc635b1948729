/*
 * Shows a tabbed list of items received from the server, with a scrollable detail box for the
 * selected item, as one shared screen instance. loadData turns a packet into one page of
 * positioned ItemInfo2 rows per tab, using the frame origin and size that the constructor stores
 * in static fields. paint draws the frame, the tab strip, the rows of the current page and the
 * detail box. update handles key navigation, while onHide drives the touch scrollers in compact
 * mode. loadDetail splits the selected item's description into detailLines and sets showingDetail,
 * which switches both input handlers into detail-scrolling mode.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseScreen {
   /**
    * Created on the first getInstance call and reused after that.
    */
   private static ItemMenu instance;
   /**
    * Pixel height of one item row; loadData spaces rows rowHeight+3 apart, but keyboard scrolling
    * moves in steps of rowHeight+2.
    */
   public static int rowHeight;
   public static int menuWidth;
   private static int menuHeight;
   /**
    * Top-left corner of the menu frame, centred by the constructor and clamped to at least 5;
    * static so loadData can place rows from it.
    */
   private static int originX;
   private static int originY;
   /**
    * One Vector of ItemInfo2 per tab, in tab order; each loadData call replaces it with a new one.
    */
   private static Vector pages;
   private ListScroller itemScroller = new ListScroller();
   private ListScroller tabScroller = new ListScroller();
   public ListScroller detailScroller = new ListScroller();
   /**
    * Index into the current page; -1 means no selection, which is the start state in compact mode.
    */
   private int selectedItem = -1;
   private int detailX;
   private int detailY;
   private int detailWidth;
   private int detailHeight;
   /**
    * Fixed tab width in pixels; the tab scroller reserves tabWidth+2 per tab.
    */
   private int tabWidth = 80;
   private int selectedTab;
   /**
    * Page that is actually drawn; paint copies selectedTab into it only when that tab has a page,
    * so it can lag behind when there are more tab titles than pages.
    */
   private int currentPage;
   /**
    * Screen that was active before this one; it is painted underneath and gets onHide first.
    */
   public BaseScreen overlay;
   /**
    * Starts as one empty line so paint and the detail scroller never see null.
    */
   public String[] detailLines;
   private String[] tabTitles;
   private String title;
   public boolean showingDetail;
   private MenuItem leftCommand;
   private MenuItem backCommand;
   public MenuItem selectCommand;
   private static String[] strings;

   static {
      // Strings must be filled before any constructor runs, because the constructor reads entries
      // 1 to 9.
      Static.regClass(110);
      cinitclone();
   }

   /**
    * Allocates ten string slots and fills them, then resets rowHeight to 80 and pages to an empty
    * Vector.
    */
   public static void cinitclone() {
      strings = new String[10];
      decodeStrings("", 21789, strings, 0);
      "".toCharArray()[4] ^= 4395;
      int mask = 6168 << 16 | 16394;
      rowHeight = 80;
      pages = new Vector();
   }

   public static ItemMenu getInstance() {
      if (instance == null) {
         return instance = new ItemMenu();
      }

      return instance;
   }

   /**
    * Reads, in order: a tab-count byte, then for each tab a UTF title and an item-count byte, then
    * for each item a UTF text, a UTF description, a UTF line list joined by strings[0], and a
    * level byte. Any failure is swallowed and keeps the pages read so far.
    */
   public final void loadData(PacketBuffer packet) {
      pages = new Vector();
      Object entry = null;
      // Rows store their screen x in width and their y in height; paint draws them at these
      // positions.
      int itemX = originX + 6;
      int itemY = originY + 55;

      try {
         byte tabCount = packet.input().readByte();
         this.tabTitles = new String[tabCount];

         for (int tab = 0; tab < tabCount; tab++) {
            this.tabTitles[tab] = packet.input().readUTF();
            byte itemCount = packet.input().readByte();
            Vector page = new Vector();

            for (int index = 0; index < itemCount; index++) {
               ItemInfo2 item = new ItemInfo2(this);
               item.text = packet.input().readUTF();
               // Description becomes text + strings[0] + the read string, so the split in
               // loadDetail puts the item text on the first detail line.
               item.description = new StringBuffer(String.valueOf(item.text))
                  .append(strings[0])
                  .append(packet.input().readUTF())
                  .toString();
               String[] parts = TrigMath.split(packet.input().readUTF(), strings[0]);
               // first line is the item's text, the split parts follow
               item.lines = new String[parts.length + 1];
               item.lines[0] = item.text;

               for (int part = 0; part < parts.length; part++) {
                  item.lines[part + 1] = parts[part];
               }

               item.level = packet.input().readByte();
               item.width = itemX;
               // Example with rowHeight 80: the row at index 2 gets y = originY + 55 + 166.
               item.height = itemY + index * (rowHeight + 3);
               page.addElement(item);
            }

            pages.addElement(page);
         }
      } catch (Exception e) {
      }
   }

   public ItemMenu() {
      String[] emptyLines = new String[1];
      emptyLines[0] = "";
      this.detailLines = emptyLines;
      String[] titles = new String[4];
      titles[0] = strings[1];
      titles[1] = strings[2];
      titles[2] = strings[3];
      titles[3] = strings[4];
      this.tabTitles = titles;
      this.title = strings[5];
      // Example: viewWidth 240 gives 230, which is capped to 176, so originX = 120 - 88 = 32.
      menuWidth = Game.viewWidth - 10;
      menuHeight = Game.viewHeight - panelWidth - 10;
      if (menuWidth > 176) {
         menuWidth = 176;
      }

      if (menuHeight > 220) {
         menuHeight = 220;
      }

      // Wide compact screens use a 300-pixel split layout, with the list in the left half and a
      // fixed detail box in the right half.
      if (Game.viewWidth >= 320 && Game.compactMode) {
         menuWidth = 300;
      }

      originX = Game.viewWidth / 2 - menuWidth / 2;
      originY = (Game.viewHeight - panelWidth) / 2 - menuHeight / 2;
      if (originY < 5) {
         originY = 5;
      }

      if (originX < 5) {
         originX = 5;
      }

      this.detailWidth = menuWidth;
      if (Game.compactMode && menuWidth == 300) {
         this.detailX = originX + menuWidth / 2;
         this.detailY = originY + 55;
         // With menuWidth 300 the detail box is 150 - 8 = 142 pixels wide and starts at the
         // frame's midpoint.
         this.detailWidth = menuWidth / 2 - 8;
         this.detailHeight = menuHeight - 54;
      }

      new StringBuffer(strings[6])
         .append(menuHeight)
         .append(strings[7])
         .append(Game.viewHeight)
         .toString();
      // Left soft key resets state. The right key selects and gets an empty label in compact mode.
      // backCommand takes the right key's place while the detail is shown.
      this.leftCommand = new MenuItem(strings[8], new ResetStateTask(this));
      this.selectCommand = new MenuItem(Game.compactMode ? "" : strings[9], new FlushAction5(this));
      this.backCommand = new MenuItem("", new NoopAction2(this));
      this.leftItem = this.leftCommand;
      this.rightItem = this.selectCommand;
      // Keyboard mode starts on the first row; compact mode leaves the selection at -1 until a
      // tap.
      if (!Game.compactMode) {
         this.selectedItem = 0;
      }

      // With a null packet the first read throws inside loadData's try block. pages ends up empty
      // and the four default tab titles stay.
      this.loadData(null);
   }

   public final void loadDetail() {
      if (pages.size() != 0 && this.currentPage > -1) {
         Vector page = (Vector)pages.elementAt(this.currentPage);
         // An out-of-range selection, including -1, returns without showing the detail.
         if (this.selectedItem < 0 || this.selectedItem > page.size() - 1) {
            return;
         }

         ItemInfo2 item = (ItemInfo2)page.elementAt(this.selectedItem);
         this.detailLines = TrigMath.split(item.description, strings[0]);
         if (!Game.compactMode) {
            // In keyboard mode the box is sized and centred vertically. Example with panelWidth 20
            // and 4 lines: height 4*17+5 = 73 and detailY = viewHeight/2 - 34.
            if (this.detailLines.length == 1) {
               this.detailHeight = 35;
               this.detailY = Game.viewHeight / 2 - BitmapFont.fonts[0].getCharHeight() / 2;
            } else {
               this.detailHeight = this.detailLines.length * (panelWidth - 3) + 5;
               this.detailY = Game.viewHeight / 2
                  - this.detailLines.length * (panelWidth - 3) / 2;
            }

            // Keeps the box from rising above the menu frame and limits its height to 150; longer
            // text scrolls.
            if (this.detailY < originY) {
               this.detailY = originY;
            }

            if (this.detailHeight > 150) {
               this.detailHeight = 150;
            }

            this.detailX = originX;
         }

         this.showingDetail = true;
         if (!Game.compactMode) {
            // While the detail is open, the right soft key becomes the back command.
            this.rightItem = this.backCommand;
         }
      }
   }

   private void drawDetailBox(Graphics graphics) {
      graphics.setColor(0x645f);
      // In keyboard mode the box starts 10 pixels below detailY and is 10 pixels shorter; compact
      // mode uses detailY directly.
      graphics.fillRect(
         this.detailX, this.detailY + (Game.compactMode ? 0 : 10), this.detailWidth, this.detailHeight - 10
      );
      graphics.setColor(0xfff640);
      graphics.drawRect(
         this.detailX, this.detailY + (Game.compactMode ? 0 : 10), this.detailWidth, this.detailHeight - 10
      );
   }

   /**
    * Drawing order: the underlying screen, then the frame and tabs, the rows of the current page,
    * the detail box and its text, and last super.paint, so the base class's drawing sits on top.
    */
   public final void paint(Graphics graphics) {
      if (this.overlay != null) {
         this.overlay.paint(graphics);
      }

      // In the split layout the list only uses the left half.
      int listWidth = Game.compactMode && menuWidth == 300 ? menuWidth / 2 : menuWidth;
      GameResources.drawLabeledBar(
         graphics,
         originX,
         originY,
         menuWidth,
         menuHeight,
         25,
         this.title,
         false,
         0
      );
      Game.drawHud(graphics);
      this.tabScroller.setup(
         this.tabTitles.length,
         this.tabWidth + 2,
         originX,
         originY + 32,
         menuWidth - 2,
         25,
         false,
         0
      );
      this.tabScroller
         .applyClip(
            graphics,
            originX + 2,
            originY + 25,
            menuWidth - 4,
            25
         );

      for (int tab = 0; tab < this.tabTitles.length; tab++) {
         // The selected tab gets a grey background; each tab gets a separator line on its left
         // edge.
         if (this.selectedTab == tab) {
            graphics.setColor(0x636363);
            graphics.fillRect(
               originX + this.tabWidth * tab,
               originY + 26,
               this.tabWidth,
               25
            );
         }

         BitmapFont.fonts[0]
            .drawString(
               graphics,
               this.tabTitles[tab],
               originX + this.tabWidth * tab + this.tabWidth / 2,
               originY + 32,
               2
            );
         graphics.setColor(0xddac0e);
         graphics.fillRect(originX + this.tabWidth * tab, originY + 25, 1, 25);
      }

      // Closes the right edge of the last tab.
      graphics.fillRect(
         originX + this.tabWidth * this.tabTitles.length, originY + 25, 1, 25
      );
      Game.drawHud(graphics);
      if (pages.size() > 0) {
         // Follows the selected tab only when it has a page, so the elementAt call below stays in
         // range.
         if (this.currentPage != this.selectedTab
            && this.selectedTab > -1
            && this.selectedTab < pages.size()) {
            this.currentPage = this.selectedTab;
         }

         Vector page = (Vector)pages.elementAt(this.currentPage);
         this.itemScroller
            .setup(
               page.size(),
               rowHeight + 2,
               originX,
               originY + 55,
               listWidth - 2,
               menuHeight - 65,
               true,
               0
            );
         this.itemScroller
            .applyClip(
               graphics,
               originX,
               originY + 52,
               listWidth - 2,
               menuHeight - 55
            );

         for (int index = 0; index < page.size(); index++) {
            ItemInfo2 item = (ItemInfo2)page.elementAt(index);
            if (item != null) {
               if (this.selectedItem == index) {
                  graphics.setColor(0x636363);
                  graphics.fillRect(originX + 4, item.height, listWidth, rowHeight);
               }

               Graphics rowGraphics = graphics;
               ItemInfo2 row = item;
               int textOffset = 0;
               rowGraphics.setColor(0x7a6e40);
               // A 1-pixel separator under each row, across the full menu width.
               rowGraphics.fillRect(
                  row.width,
                  row.height + rowHeight + 1,
                  menuWidth,
                  1
               );
               ImageEntry icon;
               // The icon id is level + 8500. The text moves right by the icon width plus 2 only
               // if that image is loaded.
               if ((icon = SpriteStore.getEntry((short)(row.level + 8500))) != null && icon.image != null) {
                  textOffset = icon.image.getWidth() + 2;
               }

               SpriteStore.drawImageAt(rowGraphics, (short)(row.level + 8500), row.width, row.height, 0);

               for (int line = 0; line < row.lines.length; line++) {
                  BitmapFont.fonts[0]
                     .drawString(
                        rowGraphics,
                        row.lines[line],
                        row.width + textOffset,
                        row.height + line * (panelWidth - 3),
                        0
                     );
               }
            }
         }
      }

      Graphics detailGraphics = graphics;
      ItemMenu menu = this;
      Game.drawHud(detailGraphics);
      // In the wide layout the empty box is always shown beside the list; in narrower layouts it
      // appears only while showingDetail is set. Either way the text below is drawn only when
      // showingDetail is set.
      if (menuWidth >= 300) {
         menu.drawDetailBox(detailGraphics);
         if (!menu.showingDetail) {
            super.paint(graphics);
            return;
         }
      } else {
         if (!menu.showingDetail) {
            super.paint(graphics);
            return;
         }

         menu.drawDetailBox(detailGraphics);
      }

      menu.detailScroller
         .setup(
            menu.detailLines.length,
            panelWidth,
            menu.detailX,
            menu.detailY,
            menu.detailWidth - 2,
            menu.detailHeight - 10,
            true,
            0
         );
      menu.detailScroller
         .applyClip(
            detailGraphics,
            menu.detailX,
            menu.detailY + (Game.compactMode ? 2 : 10),
            menu.detailWidth - 2,
            menu.detailHeight - 15
         );

      // Lines are panelWidth-3 apart, shifted down 6 or 14 pixels to sit inside the box.
      for (int line = 0; line < menu.detailLines.length; line++) {
         BitmapFont.fonts[0]
            .drawString(
               detailGraphics,
               menu.detailLines[line],
               menu.detailX + 4,
               menu.detailY + line * (panelWidth - 3)
                  + (Game.compactMode ? 6 : 14),
               0
            );
      }

      super.paint(graphics);
   }

   /**
    * Handles touch scrolling while Game.loaded is null: compact mode reacts to taps on the list
    * and tabs, and keyboard mode only moves the scrollers.
    */
   public final void onHide() {
      if (this.overlay != null) {
         this.overlay.onHide();
      }

      if (Game.loaded == null) {
         if (Game.compactMode) {
            ToggleState state;
            // When a row is tapped, any open detail is first passed to the left command, then the
            // tapped row becomes selected.
            if ((state = this.itemScroller.updateAndGetState()).active || state.locked) {
               if (this.showingDetail) {
                  this.leftItem.listener.execute();
               }

               this.selectedItem = state.level;
               // Only a tap, not a drag, triggers the right command on the new row.
               if (!this.itemScroller.dragging && !this.showingDetail && this.rightItem != null) {
                  this.rightItem.listener.execute();
               }
            }

            this.itemScroller.stepPhysics();
            // A tapped tab is selected and the tab strip scrolls to it; an open detail triggers
            // the left command.
            if ((state = this.tabScroller.updateAndGetState()).active || state.locked) {
               this.selectedTab = state.level;
               this.tabScroller.setPosition(this.selectedTab * (this.tabWidth + 2));
               if (this.leftItem != null && this.showingDetail) {
                  this.leftItem.listener.execute();
               }
            }

            this.tabScroller.stepPhysics();
            this.detailScroller.updateAndGetState();
            this.detailScroller.stepPhysics();
         } else if (!this.showingDetail) {
            ToggleState state;
            if ((state = this.itemScroller.updateAndGetState()).active || state.locked) {
               this.selectedItem = state.level;
            }

            this.itemScroller.stepPhysics();
            if ((state = this.tabScroller.updateAndGetState()).active || state.locked) {
               this.selectedTab = state.level;
               this.tabScroller.setPosition(this.selectedTab * (this.tabWidth + 2));
            }

            this.tabScroller.stepPhysics();
         } else {
            this.detailScroller.updateAndGetState();
            this.detailScroller.stepPhysics();
         }
      }

      super.onHide();
   }

   public final void update() {
      if (this.showingDetail) {
         // Clearing the key flag makes one press move exactly one step.
         if (Game.keyStates[2]) {
            Game.keyStates[2] = false;
            // Each press scrolls the detail by 50 pixels, kept between 0 and maxScrollA.
            this.detailScroller.scrollTarget -= 50;
            if (this.detailScroller.scrollTarget < 0) {
               this.detailScroller.scrollTarget = 0;
            }
         } else if (Game.keyStates[8]) {
            Game.keyStates[8] = false;
            this.detailScroller.scrollTarget += 50;
            if (this.detailScroller.scrollTarget > this.detailScroller.maxScrollA) {
               this.detailScroller.scrollTarget = this.detailScroller.maxScrollA;
            }
         }
      } else {
         Object page = null;
         // Item navigation runs only when the selected tab has a page.
         if (this.selectedTab > -1 && this.selectedTab < pages.size()) {
            Vector items = (Vector)pages.elementAt(this.selectedTab);
            if (Game.keyStates[2]) {
               Game.keyStates[2] = false;
               this.selectedItem = this.selectedItem - 1;
               // Wraps around: with 5 items, moving up from 0 (or from -1) selects 4, and the list
               // scrolls to 4 * (rowHeight+2).
               if (this.selectedItem < 0) {
                  this.selectedItem = items.size() - 1;
               }

               this.itemScroller.setPosition(this.selectedItem * (rowHeight + 2));
            } else if (Game.keyStates[8]) {
               Game.keyStates[8] = false;
               this.selectedItem++;
               if (this.selectedItem > items.size() - 1) {
                  this.selectedItem = 0;
               }

               this.itemScroller.setPosition(this.selectedItem * (rowHeight + 2));
            }
         }

         // Tabs wrap over tabTitles. selectedItem is not reset here; paint and loadDetail check
         // its range.
         if (Game.keyStates[4]) {
            Game.keyStates[4] = false;
            this.selectedTab--;
            if (this.selectedTab < 0) {
               this.selectedTab = this.tabTitles.length - 1;
            }

            this.tabScroller.setPosition(this.selectedTab * (this.tabWidth + 2));
         } else if (Game.keyStates[6]) {
            Game.keyStates[6] = false;
            this.selectedTab++;
            if (this.selectedTab > this.tabTitles.length - 1) {
               this.selectedTab = 0;
            }

            this.tabScroller.setPosition(this.selectedTab * (this.tabWidth + 2));
         }
      }

      super.update();
   }

   public final void activate() {
      super.activate();
   }

   /**
    * Keeps the screen being left so it can be painted behind this menu and passed onHide calls.
    */
   public final void enterFrom(BaseScreen overlay) {
      this.overlay = overlay;
      super.enterFrom(overlay);
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0.
    */
   private static int position(int value) {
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

   // Entries are stored as a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // Each char is XORed with key and with one of seven masks chosen by position mod 7. The
      // result is then cut into entries stored from target[offset] onward, so target needs a slot
      // for each entry.
      char[] chars = data.toCharArray();

      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 7990;
               break;
            case 1:
               mask = 22175;
               break;
            case 2:
               mask = 50915;
               break;
            case 3:
               mask = 31526;
               break;
            case 4:
               mask = 14631;
               break;
            case 5:
               mask = 24589;
               break;
            default:
               mask = 35502;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int index = offset;

      while (pos < chars.length) {
         int length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Has no body, so calling it changes nothing.
    */
   public static void clears() {
   }
}
