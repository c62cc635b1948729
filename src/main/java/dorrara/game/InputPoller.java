package dorrara.game;

public final class InputPoller implements MenuAction {
  private ContextMenu host;
  
  public InputPoller(ContextMenu host) {
    this.host = host;
  }
  
  public final void execute() {
    if(Game.paused) {
      this.host.owner.cooldown = (byte) 5;
    } 

    if(MapScreen.itemList.size() > 0) {
      if(this.host.owner.phase == 1 && this.host.owner.mode != 6) {
        this.host.owner.updateSelection();
      } else if(this.host.owner.mode == 6) {
        this.host.owner.updateSelection();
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
