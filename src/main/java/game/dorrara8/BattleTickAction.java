/*
 * Runs one input step for the screen reached through context.source, branching on its mode. Mode 5
 * with the menu open, or mode 6 while exiting, only shows the first alert string. Otherwise, mode
 * 6 copies the level at selectedIndex into the slot picked by cursor and rejects any level
 * isOccupied reports. Mode 5 resets scroll and shake, a canvas reset arms flashTimer, and
 * moveState 1 outside mode 6 either focuses the selected level or first asks through
 * ResumeAction2.
 */
package game.dorrara8;

import j.Static;

public final class BattleTickAction implements Action {
  public final CloseAction context;

  public BattleTickAction(CloseAction context) {
    this.context = context;
  }

  public final void run4() {
    // Both blocking cases end the step here, so none of the slot, shake or flash updates below
    // run.
    if (this.context.source.mode == 5 && this.context.source.menuOpen) {
      GameCanvas.showAlert(stringTable[0]);
    } else if (this.context.source.mode == 6 && this.context.source.exiting) {
      GameCanvas.showAlert(stringTable[0]);
    } else {
      // The size check keeps elementAt off an empty vector.
      if (this.context.source.mode == 6 && WorldMapScreen.levels.size() > 0) {
        if (this.context.source.cursor == 1) {
          this.context.source.slotOne = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
          // An occupied level is announced and the slot is set back to null, so it never stays
          // assigned.
          if (WorldMapScreen.isOccupied(this.context.source, this.context.source.slotOne)) {
            GameCanvas.showAlert(stringTable[1]);
            this.context.source.slotOne = null;
          }
        }

        // Cursor 2 takes no level; it only marks unlocked[1] once a record has been chosen.
        if (this.context.source.cursor == 2 && WorldMapScreen.chosenRecord != null) {
          this.context.source.unlocked[1] = true;
        }

        if (this.context.source.cursor == 3) {
          this.context.source.slotTwo = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
          if (WorldMapScreen.isOccupied(this.context.source, this.context.source.slotTwo)) {
            GameCanvas.showAlert(stringTable[1]);
            this.context.source.slotTwo = null;
          }
        }

        if (this.context.source.cursor == 4) {
          this.context.source.slotThree = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
          if (WorldMapScreen.isOccupied(this.context.source, this.context.source.slotThree)) {
            GameCanvas.showAlert(stringTable[1]);
            this.context.source.slotThree = null;
          }
        }

        if (this.context.source.cursor == 5) {
          // Cursor 5 writes the shared static focusedLevel instead of a field of the screen.
          WorldMapScreen.focusedLevel = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
          if (WorldMapScreen.isOccupied(this.context.source, WorldMapScreen.focusedLevel)) {
            GameCanvas.showAlert(stringTable[1]);
            WorldMapScreen.focusedLevel = null;
          }
        }

        if (this.context.source.cursor == 6) {
          this.context.source.slotFour = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
          if (WorldMapScreen.isOccupied(this.context.source, this.context.source.slotFour)) {
            GameCanvas.showAlert(stringTable[1]);
            this.context.source.slotFour = null;
          }
        }
      }

      if (this.context.source.mode == 5) {
        if (this.context.source.scrolling) {
          this.context.source.scrolling = false;
        }

        // A shakeX of zero or below is restored to one cell, and a positive shakeY is zeroed.
        if (this.context.source.shakeX <= 0) {
          this.context.source.shakeX = this.context.source.cellSize;
        }

        if (this.context.source.shakeY > 0) {
          this.context.source.shakeY = 0;
        }
      }

      if (GameCanvas.resetRequested) {
        // resetRequested is not cleared here, so the timer is set to 5 again on every step while
        // it stays set.
        this.context.source.flashTimer = 5;
      }

      // The index must name an element: with 3 levels, selectedIndex 2 passes and 3 fails.
      if (this.context.source.moveState == 1 && this.context.source.mode != 6 && WorldMapScreen.levels.size() > 0 && this.context.source.selectedIndex != -1 && this.context.source.selectedIndex <= WorldMapScreen.levels.size() - 1 && !this.context.source.exiting) {
        if (this.context.source.mode == 1 && !WorldMapScreen.debug) {
          GameCanvas.showAlert(stringTable[2], new ResumeAction2(this));
        } else {
          WorldMapScreen.focusedLevel = (GameItem)WorldMapScreen.levels.elementAt(this.context.source.selectedIndex);
        }
      }

    }
  }

  static {
    // Both calls run when the class loads, so stringTable is built before any run4 reads it.
    Static.regClass(233);
    cinitclone();
  }

  /**
   * Returns its argument for 1 through 5 and 0 for anything else, so 4 gives 4 and 9 gives 0.
   */
  private static int codeForState(int state) {
    switch (state) {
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

  // Unmasks the packed table; each entry is a length char followed by its characters.
  private static void decodeStrings(String packed, int key, String[] table, int offset) {
    char[] chars = packed.toCharArray();

    for(int pos = 0; pos < chars.length; ++pos) {
      int mask;
      // Each char is XORed with key and a mask picked by pos % 7, so positions 0, 7 and 14 share a
      // mask.
      switch (pos % 7) {
        case 0:
          mask = 51034;
          break;
        case 1:
          mask = 3405;
          break;
        case 2:
          mask = 16744;
          break;
        case 3:
          mask = 21791;
          break;
        case 4:
          mask = 61387;
          break;
        case 5:
          mask = 33883;
          break;
        default:
          mask = 28872;
          break;
      }
      chars[pos] ^= key ^ mask;
    }

    int pos = 0;
    int slot = offset;

    while(pos < chars.length) {
      char length = chars[pos];
      ++pos;
      // Slots fill upward from offset, one per entry, and each string is interned.
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
      ++slot;
    }

  }

  public static void clears() {
  }

  public static void cinitclone() {
    stringTable = new String[3];
    decodeStrings("", 4547, stringTable, 0);
    "".toCharArray()[5] ^= 11038;
    int mixed = 28674 << 16 | 2429;
  }

  private static String[] stringTable;
}
