/*
 * A menu action for one inventory slot that works in two stages. The first time it runs on a slot
 * that is not dirty, it marks the slot dirty and sends the slot's stackLimit and the player's
 * eventTimerC through the packet sender. Once the slot is dirty, it shows the slot's description
 * text on the panel.
 */
package dorrara.game;

public final class SlotRenderer implements MenuAction {
  private ActorSprite2 panel;
  private final InventoryItem slot;
  
  public SlotRenderer(ActorSprite2 panel, InventoryItem slot) {
    this.panel = panel;
    this.slot = slot;
  }

  public final void execute() {
    if(!this.slot.dirty) {
      // 334 ^ 294 is 0x68, and 0x68 ^ 0x93 is 0xFB, which is nonzero, so dirty becomes true and
      // the next execute takes the other branch.
      this.slot.dirty = (334 ^ 294 ^ 0x93) != 0;
      PacketSender.getInstance().sendIntByteShort(this.slot.stackLimit, Game.display.player.eventTimerC);
    } else {
      // The x offset is the cursor's column times 18 (404 ^ 0x186), minus keyState; for example,
      // cursor 7 with 5 columns gives column 2, so the offset is 36 - keyState.
      ActorSprite2.showText(this.panel, this.slot.getDescription(false), this.panel.cursor % this.panel.columns * (866 - 462 ^ 0x186) - ActorSprite2.keyState, this.panel.height);
    }

  }
  
  private static int constantFor(int key) {
    switch(key) {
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
}
