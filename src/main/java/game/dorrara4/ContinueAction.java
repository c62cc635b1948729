/*
 * Action that continues from a board dialog. If the display has an actor at its selected index,
 * the selector chooses that actor's object id with flag 1. Otherwise the owner screen's back
 * action runs. The dialog is closed in both cases.
 */
package game.dorrara4;

public final class ContinueAction implements Action {
  private Board owner;

  public ContinueAction(Board board) {
    this.owner = board;
  }

  public final void perform() {
    Actor2 item;
    if ((item = (Actor) Game.display.findActor(Game.display.selectedIndex)) != null) {
      Game.display.selector.choose(item.objectId, (byte) 1);
    } else {
      this.owner.screen.backAction.perform();
    }
    Game.closeDialog();
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }
}
