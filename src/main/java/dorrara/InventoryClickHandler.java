/*
 * An Action that maps the board's cursor cell to an inventory entry and acts on the held key: 22
 * opens details and 23 uses the entry. The cursor index mapWidth is split into a row and a column
 * over a grid engine cells wide. Columns 0 to 2 address AnimatedActor.cacheA followed by
 * Player.slots, and higher columns address the right pane. The single decoded string is the
 * message shown when a locked item is used.
 */
package dorrara;

import unnamed.Static;

public final class InventoryClickHandler implements Action {
  
  private Board2 game;
  
  private static String[] strings;

  static {
    Static.regClass(100);
    cinitclone();
  }
  
  public InventoryClickHandler(Board2 g) {
    game = g;
  }
  
  public final void run5() {
    // i is row * 3 + column; with engine 5 and mapWidth 7 that is row 1, column 2, so i is 5.
    int i = game.mapWidth / game.engine * 3 + game.mapWidth % game.engine;
    Item selected = null;
    
    // Left pane: cacheA items first, then Player.slots continue the same index.
    if (game.mapWidth % game.engine < 3) {
      if (i < AnimatedActor.cacheA.size()) {
        Item entry = (Item) AnimatedActor.cacheA.elementAt(i);
        
        if (Board2.keyHeld[Board2.keyIndex] == 22) {
          Game.display.menu.selectIndex(entry.index);
        } else if (Board2.keyHeld[Board2.keyIndex] == 23) {
          if (entry.locked) {
            // Locked items only show a message and are not used.
            Game.showMessage(strings[0]);
          } else {
            game.useItem(entry, (short) -1);
          }
        }
      } else if (i < (AnimatedActor.cacheA.size() + Player.slots.size())) {
        // Past the cached items, the index falls into Player.slots; only key 23 acts, using the
        // slot's slotB with no Item.
        if (Board2.keyHeld[Board2.keyIndex] == 23) {
          SlotData slot = (SlotData) Player.slots.elementAt(i - AnimatedActor.cacheA.size());
          game.useItem((Item) null, slot.slotB);
          return;
        }
        return;
      }
    } else {
      // The view is refreshed before any right-pane action.
      game.refreshView();
      
      if (Board2.keyHeld[Board2.keyIndex] == 22) {
        // i - 3 drops the three left columns; with engine 5 and mapWidth 8, i is 6 and the
        // right-pane index is 3.
        if (i - 3 < AnimatedActor.queuedItems.size()) {
          Item entry = (Item) AnimatedActor.queuedItems.elementAt(i - 3);
          Game.display.menu.showIndex(entry.index);
        } 
      } else if (Board2.keyHeld[Board2.keyIndex] == 23) {
        if (i - 3 < game.entries.size()) {
          DropInfo drop = null;
          
          // entries holds both Items and DropInfos; useItemAt gets either the item or the drop's
          // kind, with null and -1 marking the missing one.
          if (game.entries.elementAt(i - 3) instanceof Item) {
            selected = (Item) game.entries.elementAt(i - 3);
          } else {
            drop = (DropInfo) game.entries.elementAt(i - 3);
          }
          
          game.useItemAt(selected, drop != null ? drop.kind : (short) -1, 0, false);
        }
      } 
      
    } 
  }
  
  /**
   * Maps 1 through 5 to themselves and any other value to 0.
   */
  private static int lookupIndex(int g) {
    switch (g) {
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
    } 
    return 0;
  }
  
  // XOR-decodes the packed string table, then splits it into length-prefixed entries.
  private static void decodeStrings(String packed, int key, String[] out, int offset) {
    char[] chars = packed.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 65367;
          break;
        case 1:
          mask = 6793;
          break;
        case 2:
          mask = 21032;
          break;
        case 3:
          mask = 15590;
          break;
        case 4:
          mask = 2134;
          break;
        case 5:
          mask = 64176;
          break;
        default:
          mask = 2538;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }
  
  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 57556, strings, 0);
    "".toCharArray()[4] ^= 32546;
    int i = 24529 << 16 | 23030;
  }
  
  public static void clears() {}
}
