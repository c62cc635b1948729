/*
 * Menu action that moves the grid view's selection to the cursor column of the screen's current
 * target.
 */
package dorrara.game;

public final class RefreshAction9 implements MenuAction {

  private GameScreen2 game;

  public RefreshAction9(GameScreen2 game) {
    this.game = game;
  }

  public final void perform() {
    // game.target must be a CharacterSprite, or the cast throws ClassCastException.
    game.gridView.selectCell(((CharacterSprite) game.target).cursorCol2);
  }

  private static int mapOpcode(int value) {
    switch (value) {
      case 1: return 0x11B ^ 0x11A;
      case 2: return 0x37A ^ 0x378;
      case 3: return 0x3CF ^ 0x3CC;
      case 4: return 869 - 465 ^ 0x190;
      case 5: return 720 - 413 ^ 0x136;
      default: return 627 - 627;
    }
  }
}
