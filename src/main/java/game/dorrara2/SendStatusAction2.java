/*
 * Command that, when the owning GameScreen2 has a selection, sends code 0 and the selection's
 * objectId (narrowed to a byte) through the battle view.
 */
package game.dorrara2;

public final class SendStatusAction2 implements Command2 {
  private GameScreen2 owner;
  
  public SendStatusAction2(GameScreen2 owner) {
    this.owner = owner;
  }
  
  public final void execute() {
    if (this.owner.selected != null) {
      // The selection must be a Creature, or this cast throws.
      Sprite2 item = (Creature) this.owner.selected;
      this.owner.battleView.send((byte) 0, (byte) item.objectId);
    }
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }
}
