/*
 * Copies the highlighted entry from ItemMenu's shared static lists into one of ItemMenu's static
 * slots, chosen by menu.host's cursorMode and mode. Cursor mode 1 reads items into rightSlotEntry,
 * and cursor mode 0 reads entries into the left, middle or extra slot by mode and item type. When
 * hints are disabled it may ask for confirmation through Game.showConfirm instead: in cursor mode
 * 1 with mode 1, and in cursor mode 0 with a mode outside 0 to 4.
 */
package game.dorrara2;

import c.Static;

public final class StateUpdateCommand implements Action {
  public final CommandMenu menu;

  public StateUpdateCommand(CommandMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    // This runs before and apart from the branches below, so focusState becomes 5 even when
    // nothing is assigned.
    if (Game.quickSelect) {
      this.menu.host.focusState = (byte) 5;
    }

    if (this.menu.host.cursorMode == 1) {
      // An index of -1 means no selection; with 3 items only indexes 0 to 2 pass, which keeps
      // elementAt in range.
      if (this.menu.host.selectedItemIndex != -1 && this.menu.host.selectedItemIndex <= ItemMenu.items.size() - 1) {
        if (this.menu.host.mode == 1 && !ItemMenu.hintsEnabled) {
          Game.showConfirm(decodedStrings[0], new ExitAction(this));
        } else {
          ItemMenu.rightSlotEntry = (Unit) ItemMenu.items.elementAt(this.menu.host.selectedItemIndex);
        }
      }
    } else if (this.menu.host.cursorMode == 0 && ItemMenu.entries.size() > 0) {
      // This branch checks only that entries is non-empty, so selectedEntryIndex must already be
      // within its range.
      if (this.menu.host.mode == 0 || this.menu.host.mode == 2 || this.menu.host.mode == 3) {
        ItemMenu.leftSlotEntry = (ItemRecord) ItemMenu.entries.elementAt(this.menu.host.selectedEntryIndex);
      } else if (this.menu.host.mode == 4) {
        ItemRecord record = (ItemRecord) ItemMenu.entries.elementAt(this.menu.host.selectedEntryIndex);
        ItemInfo info;
        // The type comes from the ItemInfo found for the record's code: equip types go to the left
        // slot, potion types to the middle slot, and any other type leaves every slot unchanged.
        if (ItemMenu.isEquipType((info = GameAssets.findSpriteEntry(record.code)).defense)) {
          ItemMenu.leftSlotEntry = record;
        } else if (ItemMenu.isPotionType(info.defense)) {
          ItemMenu.middleSlotEntry = record;
        }
      } else if (!ItemMenu.hintsEnabled) {
        Game.showConfirm(decodedStrings[0], new RestartCommand(this));
      } else {
        ItemRecord record;
        // The tests run special, then basic, then rare, so a code that matches several lands in
        // the first matching slot; a code that matches none assigns nothing.
        if (ItemMenu.isSpecialType((record = (ItemRecord) ItemMenu.entries.elementAt(this.menu.host.selectedEntryIndex)).code)) {
          ItemMenu.extraSlotEntry = record;
        } else if (ItemMenu.isBasicType(record.code)) {
          ItemMenu.middleSlotEntry = record;
        } else if (ItemMenu.isRareType(record.code)) {
          ItemMenu.leftSlotEntry = record;
        }
      }
    }

  }

  private static int selectConstant(int value) {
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

  // Decoded entries are stored as a length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();

    for (int pos = 0; pos < chars.length; ++pos) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 24168;
          break;
        case 1:
          mask = 40169;
          break;
        case 2:
          mask = 21433;
          break;
        case 3:
          mask = 39363;
          break;
        case 4:
          mask = 63968;
          break;
        case 5:
          mask = 23827;
          break;
        default:
          mask = 10970;
          break;
      }

      chars[pos] ^= key ^ mask;
    }

    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }

  }

  public static void clears() {
  }

  private static String[] decodedStrings;

  public static void cinitclone() {
    decodedStrings = new String[1];
    decodeStrings("", 26309, decodedStrings, 0);
    "".toCharArray()[3] ^= 31340;
    int packed = (6598 << 16) | 5036;
  }

  static {
    Static.regClass(174);
    cinitclone();
  }
}
