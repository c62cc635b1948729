/*
 * Shows a two-level scrolling menu drawn over the game screen. At the root each row is the first
 * string of one entry in pages. Activating a row either runs an action at once or opens that page
 * as a sub-list of its remaining strings. Key and pointer input only move selectedIndex and
 * scrollTarget; onLeave eases scrollOffset toward scrollTarget on each call, and paint draws at
 * scrollOffset, so the list glides instead of jumping. activateSelected dispatches on activePage
 * and selectedIndex to other screens, dialogs and PacketSender requests, and every label comes
 * from the strings table filled during static initialisation.
 */
package dorrara.game;

import i.Static;
import i.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenuScreen extends BaseScreen {
   /**
    * Each inner array is one page: element 0 is its title on the root level and elements 1 onward
    * are its sub-list rows, so a page of length n shows n - 1 rows.
    */
   private String[][] pages;
   /**
    * Row index within the current level; the root and the sub-lists share it.
    */
   public int selectedIndex;
   /**
    * -1 means the root level is showing; otherwise it is the index into pages of the open
    * sub-list.
    */
   public int activePage;
   public int itemCount;
   /**
    * Scroll position that input asks for; onLeave moves scrollOffset toward it over several calls.
    */
   public int scrollTarget;
   /**
    * Scroll position actually used by paint, in pixels from the top of the list.
    */
   private int scrollOffset;
   /**
    * Carries the leftover part of a step, always 0 to 15 sixteenths of a pixel, from one easing
    * call to the next.
    */
   private int scrollVelocity;
   private int scrollDelta;
   public int maxScroll;
   private int listX;
   private int listY;
   private int listWidth;
   public int listHeight;
   public int rowHeight;
   private boolean dragging;
   /**
    * scrollOffset at the moment the current press began, so a drag moves the list relative to
    * where it started.
    */
   private int dragStartOffset;
   public static ScrollMenuScreen instance;
   private static String[] strings;

   static {
      // Runs before cinitclone, and both run before getInstance can build the instance, so the
      // strings the constructor reads are already filled.
      Static.regClass(92);
      cinitclone();
   }

   /**
    * Lazily creates the single shared menu on first use and returns the same object afterwards.
    */
   public static ScrollMenuScreen getInstance() {
      if (instance == null) {
         instance = new ScrollMenuScreen();
         return instance;
      } else {
         return instance;
      }
   }

   public final void buildMenu() {
      // Rebuilds page 7 from the player's state: three strings when groupId is -1, otherwise ten
      // strings whose last label depends on whether status is 0. The case 8 branch of
      // activateSelected tests the same two conditions.
      if (GameCanvas.gameScreen.player.groupId == -1) {
         this.pages[7] = new String[]{
                  strings[0], strings[1], strings[2]
         };
      } else if (GameCanvas.gameScreen.player.status == 0) {
         this.pages[7] = new String[]{
                  strings[0],
                  strings[1],
                  strings[3],
                  strings[4],
                  strings[5],
                  strings[6],
                  strings[7],
                  strings[8],
                  strings[9],
                  strings[10]
         };
         // In debug mode the last entry, which is sub-list row 8, gets a different label.
         if (CharacterSprite.DebugFlag) {
            this.pages[7][9] = strings[11];
         }
      } else {
         this.pages[7] = new String[]{
                  strings[0],
                  strings[1],
                  strings[3],
                  strings[4],
                  strings[5],
                  strings[6],
                  strings[7],
                  strings[8],
                  strings[9],
                  strings[12]
         };
      }
   }

   @Override
   public final void onShow() {
      // Key-driven devices get a 128 by 83 list with 18-pixel rows; pointer devices get 170 by 130
      // with 24-pixel rows, leaving larger touch targets.
      this.listWidth = 128;
      this.listHeight = 83;
      this.rowHeight = 18;
      if (GameCanvas.instance.hasPointerEvents()) {
         this.listWidth = 170;
         this.listHeight = 130;
         this.rowHeight = 24;
      }

      // Centres the list on the screen.
      this.listX = (GameCanvas.screenWidth - this.listWidth) / 2;
      this.listY = (GameCanvas.screenHeight - this.listHeight) / 2;
      this.scrollOffset = 0;
      // Root-level scroll range. With 9 pages this gives 9 * 18 - 83 = 79 on key devices and 9 *
      // 24 - 130 = 86 on pointer devices.
      this.maxScroll = this.pages.length * this.rowHeight - this.listHeight;
   }

   private ScrollMenuScreen() {
      // Nine pages. Pages 0, 3, 4, 5 and 8 have one string and act directly when chosen. Page 7
      // holds a placeholder until buildMenu replaces it.
      this.pages = new String[][]{{strings[13]}, {strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21], strings[22]}, {strings[23], strings[24], strings[7], strings[25], strings[26], strings[27], strings[28], strings[29], strings[30], strings[31]}, {strings[32]}, {strings[3]}, {strings[33]}, {strings[31], strings[34], strings[35], strings[36], strings[37], strings[38], strings[39], strings[40], strings[41], strings[12]}, {""}, {strings[42]}};
      this.selectedIndex = 0;
      this.activePage = -1;
      this.dragging = false;
      this.dragStartOffset = 0;
      // Sizes the list now, because the constructor runs before any open call.
      this.onShow();
      leftCommand = new SceneElement(strings[43], new ExecuteCommand2(this));
      rightCommand = new SceneElement(strings[44], new RefreshListCommand(this));
   }

   @Override
   public final void paint(Graphics graphics) {
      // The game and its overlay are painted first so the menu appears on top of them.
      GameCanvas.gameScreen.paint(graphics);
      GameCanvas.gameScreen.paintOverlay(graphics);
      // The backing frame extends 5 pixels past the list on each side and 10 pixels above and
      // below it.
      GameResources.drawTiledArea(graphics, this.listX - 5, this.listY - 10, this.listWidth + 10, this.listHeight + 20);
      graphics.setClip(this.listX, this.listY - 2, this.listWidth + 2, this.listHeight + 4);
      int yPos = this.listY;
      // Rows are laid out from listY in list coordinates; shifting the origin by -scrollOffset
      // scrolls them all together, and the clip keeps rows outside the list area from showing.
      graphics.translate(0, -this.scrollOffset);

      for (int index = 0; index < this.itemCount; index++) {
         if (index == this.selectedIndex) {
            GameResources.drawBox(graphics, this.listX, yPos, this.listWidth, this.rowHeight);
            // On the root level the label is the page title; inside a page it is element index +
            // 1, which skips the title in element 0.
            BitmapFont.extraFonts[0].drawString(
                     graphics,
                     this.activePage == -1 ? this.pages[index][0] : this.pages[this.activePage][index + 1],
                     GameCanvas.halfWidth,
                     yPos + this.rowHeight / 2 - BitmapFont.extraFonts[0].getCharHeight() / 2,
                     2
            );
         } else {
            // Unselected rows use fontHud but are placed using the character height of
            // extraFonts[0], so both fonts share the same baseline calculation.
            BitmapFont.fontHud
                     .drawString(
                              graphics,
                              this.activePage == -1 ? this.pages[index][0] : this.pages[this.activePage][index + 1],
                              GameCanvas.halfWidth,
                              yPos + this.rowHeight / 2 - BitmapFont.extraFonts[0].getCharHeight() / 2,
                              2
                     );
         }

         yPos += this.rowHeight;
      }

      super.paint(graphics);
   }

   @Override
   public final void onLeave() {
      // The game screen's own onLeave runs before the menu's scrolling is updated.
      GameCanvas.gameScreen.onLeave();
      ScrollMenuScreen screen;
      // ease the scroll offset towards the target, keeping the remainder for the next frame
      if ((screen = this).scrollOffset != screen.scrollTarget) {
         // Subtraction binds tighter than the shift, so this is four times the remaining distance.
         // Each call moves about a quarter of the gap. From offset 0 toward 100 with no remainder:
         // 400 >> 4 = 25 moves to 25 and keeps 400 & 15 = 0; the next call has 75 left, giving
         // 300, a move of 18 and a kept remainder of 12.
         screen.scrollDelta = screen.scrollTarget - screen.scrollOffset << 2;
         screen.scrollVelocity += screen.scrollDelta;
         screen.scrollOffset = screen.scrollOffset + (screen.scrollVelocity >> 4);
         screen.scrollVelocity = screen.scrollVelocity & 15;
      }

      // Once the list has almost settled above its top (negative offset), the target snaps back to
      // 0, so overscroll from a drag springs back.
      if (Math.abs(this.scrollTarget - this.scrollOffset) < 15 && this.scrollOffset < 0) {
         this.scrollTarget = 0;
      }

      // The same springback at the bottom, returning to maxScroll when the list has almost settled
      // past it.
      if (Math.abs(this.scrollTarget - this.scrollOffset) < 10 && this.scrollOffset > this.maxScroll) {
         this.scrollTarget = this.maxScroll;
      }
   }

   @Override
   public final void updateInput() {
      if (GameCanvas.isPointerIn(this.listX, this.listY, this.listWidth, this.listHeight)) {
         // Total pointer travel since the press; it is read on release to tell a tap from a drag.
         int dragDistance = GameCanvas.pointerY - GameCanvas.pressY;
         int row;
         if (GameCanvas.pointerDown) {
            if (!this.dragging) {
               this.dragStartOffset = this.scrollOffset;
               this.dragging = true;
               // The first frame of a press maps the pressed point to a row. With scrollTarget 0,
               // listY 55, pressY 110 and rowHeight 24, the row is (0 + 110 - 55) / 24 = 2.
               // Pressing the row that is already selected activates it.
               row = (this.scrollTarget + GameCanvas.pressY - this.listY) / this.rowHeight;
               if (row == this.selectedIndex) {
                  this.activateSelected();
               }

               // The pressed row becomes the selection, clamped to the rows that exist.
               this.selectedIndex = row;
               if (this.selectedIndex < 0) {
                  this.selectedIndex = 0;
               }

               if (this.selectedIndex >= this.itemCount) {
                  this.selectedIndex = this.itemCount - 1;
               }

               this.scrollTarget = this.selectedIndex * this.rowHeight - this.listHeight / 2;
               if (this.scrollTarget < 0) {
                  this.scrollTarget = 0;
               }
            }

            // While the pointer is held, the target follows the finger from the offset at press
            // time. It may go up to 10 pixels past either end, and onLeave pulls it back
            // afterwards.
            this.scrollTarget = this.dragStartOffset + (GameCanvas.pressY - GameCanvas.pointerY);
            if (this.scrollTarget < -10) {
               this.scrollTarget = -10;
            }

            if (this.scrollTarget > this.maxScroll + 10) {
               this.scrollTarget = this.maxScroll + 10;
            }
         }

         if (GameCanvas.pointerReleased) {
            // The release flag is cleared here so the release is handled only once.
            GameCanvas.pointerReleased = false;
            this.dragging = false;
            if (Math.abs(dragDistance) < 5) {
               row = (this.scrollTarget + this.listY) / this.rowHeight;
               if (row == this.selectedIndex) {
                  this.activateSelected();
               }
            }
         }
      }

      // Key 8 moves the selection down and wraps from the last row to the first.
      if (GameCanvas.isKeyPressed(8)) {
         this.selectedIndex++;
         if (this.selectedIndex >= this.itemCount) {
            this.selectedIndex = 0;
         }

         // Puts the selected row near the middle of the list, clamped to the range 0 to maxScroll.
         // With rowHeight 18 and listHeight 83, row 5 gives 90 - 41 = 49.
         this.scrollTarget = this.selectedIndex * this.rowHeight - this.listHeight / 2;
         if (this.scrollTarget < 0) {
            this.scrollTarget = 0;
         }

         if (this.scrollTarget > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
         }
      }

      // Key 2 moves the selection up and wraps from the first row to the last.
      if (GameCanvas.isKeyPressed(2)) {
         this.selectedIndex--;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.itemCount - 1;
         }

         this.scrollTarget = this.selectedIndex * this.rowHeight - this.listHeight / 2;
         if (this.scrollTarget < 0) {
            this.scrollTarget = 0;
         }

         if (this.scrollTarget > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
         }
      }

      // The base screen's input handling runs after the menu's own handling.
      super.updateInput();
   }

   private void activateSelected() {
      if (this.activePage == -1) {
         // single-entry pages act directly, the others open as a sub-list
         if (this.pages[this.selectedIndex].length == 1) {
            switch (this.selectedIndex) {
               case 0:
                  new MenuActionHandler().open();
                  return;
               // This case breaks instead of returning, so after the right command runs the code
               // below still makes page 3 active, with zero rows.
               case 3:
                  GameCanvas.gameScreen.clearSelection();
                  rightCommand.action.execute();
                  break;
               case 4:
                  openScreen(6);
                  return;
               case 5:
                  GameCanvas.gameScreen.open();
                  GameCanvas.gameScreen.panel.show();
                  return;
               case 8: {
                  // one entry per item slot, up to the highest slot in use
                  int size = 0;
                  for (int index = 0; index < GameResources.itemList.size(); index++) {
                     ItemEntry entry = (ItemEntry) GameResources.itemList.elementAt(index);
                     if (entry.slot + 1 > size) {
                        size = entry.slot + 1;
                     }
                  }

                  byte[] layout = new byte[size];
                  for (int index = 0; index < layout.length; index++) {
                     // Every slot gets the same layout byte, 20.
                     layout[index] = 20;
                  }

                  GameState3.getInstance().configure(0, true, layout);
                  GameState3.getInstance().prepare();
                  return;
               }
               default:
                  break;
            }
         }

         // Opens the chosen page as a sub-list of its strings after the title and starts it at the
         // top. Its scroll range is never negative. Page 1 has 9 strings, so with 18-pixel rows
         // its range is 9 * 18 - 83 = 79.
         this.activePage = this.selectedIndex;
         this.itemCount = this.pages[this.selectedIndex].length - 1;
         this.maxScroll = this.pages[this.selectedIndex].length * this.rowHeight - this.listHeight;
         if (this.maxScroll < 0) {
            this.maxScroll = 0;
         }

         this.selectedIndex = 0;
         this.scrollTarget = 0;
         this.scrollOffset = 0;
         return;
      }

      // Inside a sub-list, selectedIndex is the row number, which is the page string index minus
      // 1. Each case then branches on which page is open, and pages without a branch do nothing
      // for that row.
      switch (this.selectedIndex) {
         case 0:
            if (this.activePage == 1) {
               GameCanvas.gameScreen.resetView();
               GameCanvas.gameScreen.open();
            } else if (this.activePage == 2) {
               openScreen(0);
            } else if (this.activePage == 6) {
               GameCanvas.gameScreen.open();
               ListMenu.getInstance().open();
            } else if (this.activePage == 7) {
               GameCanvas.gameScreen.open();
               PacketSender.getInstance().sendMenuRequest(5, 0);
            }
            break;
         case 1:
            if (this.activePage == 1) {
               GameCanvas.gameScreen.open();
               // The positions table and the mapIds table are parallel: entry i of positions
               // belongs to map ID mapIds[i].
               short[][] positions = new short[][]{
                        new short[]{28, 105},
                        new short[]{55, 100},
                        new short[]{24, 138},
                        new short[]{61, 148},
                        new short[]{105, 76},
                        new short[]{80, 128},
                        new short[]{112, 132},
                        new short[]{136, 111},
                        new short[]{76, 60},
                        new short[]{129, 158},
                        new short[]{173, 155},
                        new short[]{153, 160},
                        new short[]{145, 60},
                        new short[]{127, 87},
                        new short[]{126, 62},
                        new short[]{35, 60},
                        new short[]{35, 60}
               };
               short[] mapIds = new short[]{
                        0,
                        1,
                        2,
                        3,
                        4,
                        5,
                        6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        110,
                        111,
                        112,
                        202,
                        104
               };
               // If the current map is not in the table, the first entry is used.
               int mapIndex = 0;

               for (int index = 0; index < mapIds.length; index++) {
                  if (GameCanvas.gameScreen.mapId == mapIds[index]) {
                     mapIndex = index;
                     break;
                  }
               }

               // The map view is a 197 by 168 box placed relative to the screen centre and raised
               // by the item height. It shows the icon for the matched map, and TileDrawer2
               // receives the same positions and index.
               GameScreen.getInstance()
                        .setup(
                                 GameCanvas.halfWidth - 94,
                                 GameCanvas.halfHeight - 84 - BaseScreen.itemHeight,
                                 197,
                                 168,
                                 GameResources.mapIcons[mapIndex],
                                 null
                        );
               GameScreen.getInstance().mode = 1;
               GameScreen.getInstance().command = new SceneElement(strings[45], new ScreenUpdater(this));
               GameScreen.getInstance().overlay = new TileDrawer2(this, positions, mapIndex);
               GameScreen.getInstance().open();
            } else if (this.activePage == 2) {
               openScreen(3);
            } else if (this.activePage == 6) {
               openScreen(5);
            } else if (this.activePage == 7) {
               GameCanvas.gameScreen.open();
               GameCanvas.showWaiting();
               // A player without a group (groupId -1) sends a single empty request. Otherwise an
               // option packet and an update are sent and the waiting indicator is shown again.
               if (GameCanvas.gameScreen.player.groupId == -1) {
                  PacketSender.getInstance().sendEmptyRequest();
               } else {
                  PacketSender.getInstance().sendOption(0);
                  byte[] data = new byte[]{27};
                  GameScreen2.sendUpdate(0, false, data);
                  GameCanvas.showWaiting();
               }
            }
            break;
         case 2:
            if (this.activePage == 1) {
               GameCanvas.gameScreen.open();
               // Cycles the display mode through 0, 1 and 2, then back to 0.
               GameCanvas.gameScreen.displayMode++;
               if (GameCanvas.gameScreen.displayMode > 2) {
                  GameCanvas.gameScreen.displayMode = 0;
               }
            } else if (this.activePage == 2) {
               openScreen(2);
            } else if (this.activePage == 6) {
               GameCanvas.gameScreen.open();
               // A null or empty entry list shows a message and returns before anything is copied.
               if (ItemListScreen2.getInstance().menuEntries == null
                        || ItemListScreen2.getInstance().menuEntries.size() == 0) {
                  GameCanvas.showMessage(strings[46]);
                  return;
               }

               Vector entries = new Vector();

               for (int index = 0; index < ItemListScreen2.getInstance().menuEntries.size(); index++) {
                  // Each entry is cast to CharacterSprite as it is copied into a new Vector, and
                  // that Vector is passed to setItems.
                  entries.addElement((CharacterSprite) ItemListScreen2.getInstance().menuEntries.elementAt(index));
               }

               ItemListScreen2.getInstance().setItems(entries, 0, strings[47]);
               ItemListScreen2.getInstance().open();
            } else if (this.activePage == 7) {
               GameCanvas.showWaiting();
               PacketSender.getInstance().sendIdRequest((int) GameCanvas.gameScreen.player.groupId, (byte) 0);
            }
            break;
         case 3:
            if (this.activePage == 1) {
               GameCanvas.gameScreen.open();
               TextScrollPage.getInstance().open();
            } else if (this.activePage == 2) {
               openScreen(1);
            } else if (this.activePage == 6) {
               PacketSender.getInstance().sendMenuRequest(4, 0);
            } else if (this.activePage == 7) {
               GameCanvas.showWaiting();
               PacketSender.getInstance().sendIdQuery(GameCanvas.gameScreen.player.groupId);
            }
            break;
         case 4:
            if (this.activePage == 1) {
               // Without Settings there is nothing to toggle, so the menu stays open. Any nonzero
               // offset becomes 0, and 0 becomes 1.
               if (Settings.instance == null) {
                  return;
               }

               if (Settings.instance.offset != 0) {
                  Settings.instance.offset = 0;
                  GameCanvas.gameScreen.open();
               } else {
                  Settings.instance.offset = 1;
                  GameCanvas.gameScreen.open();
               }
            } else if (this.activePage == 2) {
               openScreen(4);
            } else if (this.activePage == 6) {
               GameCanvas.gameScreen.open();
               PacketSender.getInstance().sendMenuRequest(3, 0);
            } else if (this.activePage == 7) {
               GameCanvas.gameScreen.open();
               PacketSender.getInstance().sendList(null, (byte) 1, 0);
            }
            break;
         case 5:
            if (this.activePage == 7) {
               byte[] data = new byte[]{29, 30};
               GameScreen2.sendUpdate(0, true, data);
            } else if (this.activePage == 2) {
               openScreen(7);
            } else if (this.activePage == 6) {
               PacketSender.getInstance().sendMenuRequest(7, 0);
            } else if (this.activePage == 1) {
               // The flag is flipped first, so the packet value and the message describe the new
               // state: 5 and strings[49] when auto becomes enabled, 4 and strings[48] when it
               // becomes disabled.
               GameCanvas.gameScreen.autoEnabled = !GameCanvas.gameScreen.autoEnabled;
               PacketSender.getInstance().sendToggle(!GameCanvas.gameScreen.autoEnabled ? 4 : 5);
               GameCanvas.gameScreen.open();
               GameCanvas.showMessage(!GameCanvas.gameScreen.autoEnabled ? strings[48] : strings[49]);
            }
            break;
         case 6:
            if (this.activePage == 7) {
               GameCanvas.gameScreen.open();
               ListMenu.getInstance().addItem("", strings[0]);
               ListMenu.getInstance().selectItem(strings[0]);
               ListMenu.getInstance().open();
            } else if (this.activePage == 1) {
               GameCanvas.infoScreen.open();
            } else if (this.activePage == 6) {
               // The map scene is created on first use and reused afterwards.
               if (ScrollableMapScene.instance == null) {
                  ScrollableMapScene.instance = new ScrollableMapScene();
               }

               ScrollableMapScene.instance.open();
            } else if (this.activePage == 2) {
               ItemListScreen.getInstance().onEnterFrom(GameCanvas.gameScreen);
            }
            break;
         case 7:
            if (this.activePage == 7) {
               // Shows the text input dialog with InputHandler as its callback and makes it the
               // active dialog.
               GameCanvas.inputDialog.show(strings[50], new InputHandler(this), 1, 100, false);
               GameCanvas.activeDialog = GameCanvas.inputDialog;
            } else if (this.activePage == 6) {
               try {
                  if (GameMidlet.pendingUrl != "") {
                     GameMidlet.instance.platformRequest(GameMidlet.pendingUrl);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else if (this.activePage == 2) {
               InfoListScreen.getInstance().onEnterFrom(GameCanvas.gameScreen);
            } else if (this.activePage == 1) {
               GameCanvas.infoScreen.open();
               GameCanvas.infoScreen.fromMenu = true;
               GameCanvas.infoScreen.content = GameScreen2.sharedContent;
               GameCanvas.infoScreen.refresh();
            }
            break;
         case 8:
            if (this.activePage == 2) {
               PacketSender.getInstance().sendFixedShort();
            } else if (GameCanvas.gameScreen.player.groupId == -1) {
               GameCanvas.showMessage(strings[51]);
            } else if (GameCanvas.gameScreen.player.status == 0) {
               GameCanvas.showConfirm(CharacterSprite.DebugFlag ? strings[52] : strings[53], new ResumeGameTask(this));
            } else {
               GameCanvas.showConfirm(strings[54], new ExitCommand2(this));
            }
            break;
         default:
            break;
      }
   }

   public static void openScreen(int screenId) {
      // prepare runs first, and the customLayout flag and the layout array are read only after it.
      // Without a custom layout, a fixed eight-entry layout is used.
      GameState3.getInstance().prepare();
      GameState3 state = GameState3.getInstance();
      boolean customLayout = GameState3.getInstance().customLayout;
      byte[] layout = !GameState3.getInstance().customLayout ? new byte[]{0, 1, 2, 3, 4, 5, 6, 31} : GameState3.getInstance().layout;
      state.configure(screenId, customLayout, layout);
      // The player becomes the owner of the state before display is called.
      GameState3.owner = GameCanvas.gameScreen.player;
      GameState3.getInstance().display();
   }

   @Override
   public final void open() {
      // Resets to the root level with one row per page.
      this.itemCount = this.pages.length;
      this.selectedIndex = 0;
      this.activePage = -1;
      this.maxScroll = this.itemCount * 18 - this.listHeight;
      this.scrollOffset = 0;
      this.scrollTarget = 0;
      if (Settings.instance != null) {
         // Page 1's string 5, which is row 4 of that sub-list, is relabelled to match the offset
         // setting that row toggles.
         this.pages[1][5] = Settings.instance.offset == 1 ? strings[55] : strings[56];
      }

      super.open();
      // onShow runs last, so it overwrites the maxScroll set above with one based on the device's
      // rowHeight.
      this.onShow();
   }

   /**
    * Static bridges that let code outside this class run the private activateSelected or reach the
    * private pages array; pagesOf hands out the array itself, not a copy.
    */
   public static void triggerSelected(ScrollMenuScreen screen) {
      screen.activateSelected();
   }

   public static String[][] pagesOf(ScrollMenuScreen screen) {
      return screen.pages;
   }

   public static void appendCommands(Vector target, Vector source) {
      // A null or empty source adds nothing. Each element is cast to SceneElement, so any other
      // type throws ClassCastException.
      if (source != null && source.size() > 0) {
         for (int index = 0; index < source.size(); index++) {
            target.addElement((SceneElement) source.elementAt(index));
         }
      }
   }

   /**
    * Returns the value unchanged for 1 to 5 and 0 for anything else. For example, 3 gives 3 and 7
    * gives 0.
    */
   private static int levelOrZero(int value) {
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

   // each entry is a length char followed by its chars, all masked with a key that rotates over seven values
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // The work is done on a char copy, so the input string is left unchanged. Applying the same
      // XOR a second time restores the previous chars.
      char[] chars = data.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 57420;
               break;
            case 1:
               mask = 40382;
               break;
            case 2:
               mask = 23063;
               break;
            case 3:
               mask = 43118;
               break;
            case 4:
               mask = 575;
               break;
            case 5:
               mask = 11264;
               break;
            default:
               mask = 9939;
               break;
         }
         chars[index] ^= key ^ mask;
      }

      // Reads one length char, then that many chars as one string, and stores the results in
      // consecutive slots starting at offset. The strings are interned, and target must have room
      // for every entry.
      int position = 0;
      int slot = offset;
      while (position < chars.length) {
         char length = chars[position];
         position++;
         target[slot] = new String(chars, position, length).intern();
         position += length;
         slot++;
      }
   }

   /**
    * Allocates the 57-slot table that every menu label and message reads from and fills it from
    * slot 0 with the given key.
    */
   public static void cinitclone() {
      strings = new String[57];
      decodeStrings("", 62227, strings, 0);
      "".toCharArray()[0] ^= 2774;
      int key = 0x36A72F38;
   }

   public static void clears() {}
}
