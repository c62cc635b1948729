/*
 * Base for screens with up to three soft keys. paintSoftKeys draws the frame, the left, middle and
 * right labels, a status image and a top-centre background. updateInput maps touches and keys onto
 * the same three actions. A tap on the top-centre area either opens a two-entry menu or toggles
 * GameCanvas.menuShown, moving a pending key flag between tapPending and TextEditor.keyPending,
 * and then reports a size change to the canvas.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SoftKeyBar {
  public LabeledItem leftItem;
  public LabeledItem middleItem;
  public LabeledItem rightItem;
  public static Image background;
  public boolean tapPending;

  public void paintSoftKeys(Graphics g) {
    GameCanvas.paintFrame(g);
    if (this.leftItem != null) {
      BitmapFont.fontMedium.drawString(g, this.leftItem.label, 5, GameCanvas.bottomY - BaseScreen.fontSize, 0);
    }

    if (this.middleItem != null) {
      BitmapFont.fontMedium.drawString(g, this.middleItem.label, GameCanvas.centerX, GameCanvas.bottomY - BaseScreen.fontSize, 2);
    }

    if (this.rightItem != null) {
      BitmapFont.fontMedium.drawString(g, this.rightItem.label, GameCanvas.rightX - 5, GameCanvas.bottomY - BaseScreen.fontSize, 1);
    }

    if (ListPanel.dirtyFlag > 0) {
      // Anchor 3 is HCENTER | VCENTER, so the image is centred 7 pixels in from the right and top
      // edges whenever dirtyFlag is positive.
      g.drawImage(Resources.dialogImage, GameCanvas.rightX - 7, 7, 3);
    }

    if (GameScreen2.buffers.size() <= 0 && background != null) {
      // Anchor 17 is HCENTER | TOP, hanging the image from the top centre, and it is drawn only
      // while buffers is empty.
      g.drawImage(background, GameCanvas.centerX, 0, 17);
    }
  }

  public SoftKeyBar() {
    this.tapPending = false;
  }

  public void updateInput() {
    if (GameCanvas.touchActive) {
      // This is the same top-centre spot where background is drawn.
      if (background != null && GameCanvas.hitTest(GameCanvas.centerX - 40, 0, 80, 20)) {
        // Only the display slot with no menu shown opens the menu; every other case toggles
        // menuShown.
        if (GameCanvas.activeSlot == GameCanvas.display) {
          if (!GameCanvas.menuShown) {
            Vector items = new Vector();
            items.addElement(new LabeledItem(stringTable[0], new ResizeTask(this)));
            items.addElement(new LabeledItem(stringTable[1], new ScreenRefresh(this)));
            GameCanvas.menuPanel.openMenu(items, 3);
          } else {
            // When the bar is hidden again, a saved tap goes back to TextEditor.keyPending, and
            // tapPending itself stays set.
            if (this.tapPending) {
              TextEditor.keyPending = true;
            }

            GameCanvas.menuShown = !GameCanvas.menuShown;
            GameCanvas.canvas.sizeChanged(0, 0);
            // Clearing touchActive makes the next updateInput call ignore this touch, but the
            // soft-key check below still runs in this call.
            GameCanvas.touchActive = false;
          }
        } else {
          if (!GameCanvas.menuShown) {
            // Before showing, a pending editor key is moved into tapPending so it can be restored
            // later.
            if (TextEditor.keyPending) {
              this.tapPending = true;
              TextEditor.keyPending = false;
            }
          } else if (this.tapPending) {
            TextEditor.keyPending = true;
          }

          GameCanvas.menuShown = !GameCanvas.menuShown;
          GameCanvas.canvas.sizeChanged(0, 0);
          GameCanvas.touchActive = false;
        }
      }

      // A touch that moved at most 10 pixels on each axis counts as a tap, so moves of 8 and 12
      // are rejected.
      if (Math.abs(GameCanvas.touchX - GameCanvas.lastTouchX) <= 10 && Math.abs(GameCanvas.touchY - GameCanvas.lastTouchY) <= 10) {
        switch (GameCanvas.currentSoftKey()) {
          case 0:
            if (this.leftItem != null && this.leftItem.action != null) {
              this.leftItem.action.run4();
              GameCanvas.touchActive = false;
            }
            break;
          case 1:
            if (this.middleItem != null && this.middleItem.action != null) {
              // Only the middle key closes the menu before its action runs.
              GameCanvas.closeMenu();
              this.middleItem.action.run4();
              GameCanvas.touchActive = false;
            }
            break;
          case 2:
            if (this.rightItem != null && this.rightItem.action != null) {
              this.rightItem.action.run4();
              GameCanvas.touchActive = false;
            }
        }
      }
    }

    // Keys are checked in the order 5, 12, 13, so one call fires at most one key action, and
    // clearing the flag stops repeats.
    if (GameCanvas.keysHeld[5]) {
      if (this.middleItem != null && this.middleItem.action != null) {
        this.middleItem.action.run4();
        GameCanvas.keysHeld[5] = false;
      }
    } else if (GameCanvas.keysHeld[12]) {
      if (this.leftItem != null && this.leftItem.action != null) {
        this.leftItem.action.run4();
        GameCanvas.keysHeld[12] = false;
      }
    } else if (GameCanvas.waitingInput) {
      if (GameCanvas.keysDown[13] && this.rightItem != null && this.rightItem.action != null) {
        this.rightItem.action.run4();
        GameCanvas.keysDown[13] = false;
      }
    } else if (GameCanvas.keysHeld[13] && this.rightItem != null && this.rightItem.action != null) {
      this.rightItem.action.run4();
      GameCanvas.keysHeld[13] = false;
    }

  }

  static {
    Static.regClass(232);
    cinitclone();
  }

  private static int shiftFor(int value) {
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

  // Unmasks the packed table; each entry is a length char followed by its characters.
  private static void decodeStrings(String packed, int key, String[] table, int offset) {
    char[] chars = packed.toCharArray();

    for(int pos = 0; pos < chars.length; ++pos) {
      int mask;
      // Each char is XORed with key and a mask picked by pos % 7, so positions 0 and 7 share a
      // mask.
      switch (pos % 7) {
        case 0:
          mask = 16959;
          break;
        case 1:
          mask = 29793;
          break;
        case 2:
          mask = 1860;
          break;
        case 3:
          mask = 1188;
          break;
        case 4:
          mask = 61708;
          break;
        case 5:
          mask = 59570;
          break;
        default:
          mask = 58306;
          break;
      }
      chars[pos] ^= key ^ mask;
    }

    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      ++pos;
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
      ++slot;
    }

  }

  public static void clears() {
  }

  public static void cinitclone() {
    stringTable = new String[2];
    decodeStrings("", 30911, stringTable, 0);
    "".toCharArray()[7] ^= 22826;
    int mixed = 28377 << 16 | 1775;
  }

  private static String[] stringTable;
}
