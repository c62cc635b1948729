/*
 * Action that builds the context menu for a MenuScreen and shows it through GameCanvas.menu. Run
 * after clearing the owner's sub-menu flag, it reads the owner's selected section, its selection,
 * its row mode and the section counters to decide which labelled entries to add. Each entry pairs
 * a decoded label with an action that gets this builder, and through it the owner.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ItemMenuBuilder implements Action {
  public final MenuScreen owner;
  private static String[] strings;

  public ItemMenuBuilder(MenuScreen owner) {
    this.owner = owner;
  }
  public final void run4() {
    // The sub-menu flag is cleared before the checks below, which read the owner's state.
    owner.inSubMenu = 0 != 0;

    Vector items = new Vector();
    // The section must be non-empty and the selection not negative before elementAt, which throws
    // on an index that is out of range.
    if (!MenuScreen.isSubMenu(owner) && ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(owner))).size() > 0 && owner.selected > -1) {
      if (owner.selected < 0) {
        return;
      }
      GameItem item = (GameItem) ((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(owner))).elementAt(owner.selected);
      // Items of the default type get neither the info entry nor the open entry.
      if (!item.isDefaultType()) {
        items.addElement(new LabeledItem(strings[0], new ShowInfoAction(this, item)));
        if (owner.canOpenItem()) {
          items.addElement(new LabeledItem(strings[1], new OpenDialogAction(this, item)));
        }
      }
    }
    if (MenuScreen.isListMode(owner)) {
      items.addElement(new LabeledItem(strings[2], new RefreshTask3(this)));
    }
    // Row mode 0 adds only the entry below, mode 1 adds only this one, and any other value adds
    // both.
    if (MenuScreen.getRowMode(owner) != 0) {
      items.addElement(new LabeledItem(strings[3], new ResetTask7(this)));
    }
    if (MenuScreen.getRowMode(owner) != 1) {
      items.addElement(new LabeledItem(strings[4], new StopAction(this)));
    }
    if (((Vector) MenuScreen.sections.elementAt(MenuScreen.getSelectedSection(owner))).size() > 0) {
      items.addElement(new LabeledItem(strings[5], new ResetTask6(this)));
    }
    // Counter entries appear only when the section's icon value is positive, which keeps its count
    // between 0 and icons minus 1. For example, with icons 5, counts 0 to 3 offer the increase
    // entry and counts 1 to 4 offer the decrease entry.
    if (MenuScreen.icons[MenuScreen.getSelectedSection(owner)] > 0) {
      if (MenuScreen.sectionCounts[MenuScreen.getSelectedSection(owner)] < MenuScreen.icons[MenuScreen.getSelectedSection(owner)] - 1) {
        items.addElement(new LabeledItem(strings[6], new CounterTick(this)));
      }
      if (MenuScreen.sectionCounts[MenuScreen.getSelectedSection(owner)] > 0) {
        items.addElement(new LabeledItem(strings[7], new CounterDecrement(this)));
      }
    }
    // The entries keep the order they were added in, so that order is the one the menu shows.
    GameCanvas.menu.show(items,0);
   
  }

  // Unpacks length-prefixed strings from an XOR-masked character table into out, starting at offset.
  private static void decode(String data, int key, String[] out, int offset) {
    char[] chars = data.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 17289;
          break;
        case 1:
          mask = 4230;
          break;
        case 2:
          mask = 49220;
          break;
        case 3:
          mask = 27412;
          break;
        case 4:
          mask = 18147;
          break;
        case 5:
          mask = 26766;
          break;
        default:
          mask = 50747;
          break;
      }
      chars[index] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      // A length that runs past the array end makes the String constructor throw.
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      // out needs a free slot for each record from offset on, or the assignment throws
      // ArrayIndexOutOfBoundsException.
      slot++;
    }
  }

  /**
   * Sizes the table for the eight entry labels read in run4, then fills it.
   */
  public static void cinitclone() {
    strings = new String[8];
    decode("", 22585, strings, 0);
    "".toCharArray()[5] ^= 7559;
    int value = 22847 << 16 | 32397;
  }

  public static void clears() {
  }
  
  
    static {
	// The class registers itself and fills its labels as it loads, before any run4.
	Static.regClass(9);
	cinitclone();
    }
    
}
