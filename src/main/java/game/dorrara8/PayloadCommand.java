/*
 * Action that, when run, forwards a command id and the two trailing payload bytes to the game's
 * target-click handler.
 */
package game.dorrara8;

public final class PayloadCommand implements Action {
  private GameScreen2 game; private final int commandId; private final byte[] args;

  public PayloadCommand(GameScreen2 game, int commandId, byte[] args) {
    this.game = game;
    this.commandId = commandId;
    this.args = args;
  }

  public final void run4()
  {
    // Passes the last byte first, then the second-to-last; args needs at least two entries or the
    // index throws.
    game.handleTargetClick(commandId, args[(args.length - 1)], args[(args.length - 2)]);
  }

  private static int mapPayloadConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }
}
