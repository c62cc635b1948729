package game.dorrara5;

public final class PlayerUpdateTask implements Action {
  private MainMenuTask host;
  
  public PlayerUpdateTask(MainMenuTask host) {
    this.host = host;
  }
  
  public final void execute() {
    if(Game.lockedInput) {
      this.host.hub.cooldown = (byte) 5;
    } 

    if(GameScene.itemsList.size() > 0) {
      if(this.host.hub.stateD == 1 && this.host.hub.mode != 6) {
        this.host.hub.updateSelection();
      } else if(this.host.hub.mode == 6) {
        this.host.hub.updateSelection();
      }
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
