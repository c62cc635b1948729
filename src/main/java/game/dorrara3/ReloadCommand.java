/*
 * Command that resets a RadarScreen, clears its paused flag and then reads its primary, idle and
 * mode button references again through the static RadarScreen getters.
 */
package game.dorrara3;

public final class ReloadCommand implements Command {
  private RadarScreen target;

  public ReloadCommand(RadarScreen target) {
    this.target = target;
  }

  public final void run() {
    this.target.reset();
    this.target.paused = 250 - 250 != 0;
    // These are read after reset(), so they reflect the state that reset leaves.
    this.target.primaryRef = RadarScreen.getPrimaryButton(this.target);
    this.target.idleRef = RadarScreen.getIdleButton(this.target);
    this.target.modeRef = RadarScreen.getModeButton(this.target);
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
    }
  }
}
