/*
 * Menu action that refreshes the view and then sends a packet chosen by the item list screen's
 * mode, raising the screen's state counter each time.
 */
package dorrara.game;

public final class SelectItemAction2 implements MenuAction {

  private ItemListScreen2 target;

  public SelectItemAction2(ItemListScreen2 target) {
    this.target = target;
  }

  public final void perform() {
    Game.refreshView();
    // Mode 1 sends the cursor column of the selected CharacterSprite; any other mode sends the
    // mode value itself. In both branches state is raised before sending, so a state of 4 is
    // stored and sent as 5.
    if (ItemListScreen2.getMode(target) == (509 - 16 ^ 0x1EC)) {
      CharacterSprite charSprite =
          (CharacterSprite) target.items.elementAt(ItemListScreen2.selectedIndex);
      int slot = (int) charSprite.cursorCol2;
      PacketSender.getInstance().sendByteValues(slot, target.state += 557 - 556);
    } else {
      PacketSender.getInstance()
          .sendResetBytePair(ItemListScreen2.getMode(target), target.state += 956 - 955);
    }
  }

  private static int mapOpcode(int value) {
    switch (value) {
      case 1: return 534 - 496 ^ 0x27;
      case 2: return 0xF1 ^ 0xF3;
      case 3: return 0x263 ^ 0x260;
      case 4: return 0x15 ^ 0x11;
      case 5: return 405 - 399 ^ 3;
      default: return 0x300 ^ 0x300;
    }
  }
}
