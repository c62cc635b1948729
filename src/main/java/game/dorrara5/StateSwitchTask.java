package game.dorrara5;

/**
 * Makes panelB the active config and applies it to the current menu and HUD.
 */
public final class StateSwitchTask implements Action {
   public final void execute() {
      // panelB becomes the active config before apply runs, so the config is already switched even
      // if apply throws.
      GameWorld.config = GameWorld.panelB;
     GameWorld.panelB.handleSelectAt(Game.display.player, Game.display.target, GameWorld.panelB.state);
   }
private static int caseValue (int i) {
switch(i){
case 1: return(248 - 247);
case 2: return(378 - 255 ^ 121);
case 3: return(612 - 321 ^ 288);
case 4: return(854 - 850);
case 5: return(801 - 796);
default: return(678 - 678);
}
}
}
