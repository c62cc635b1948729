/*
 * Holds two offsets and a mode and, when run, passes them to the screen's sendShortByteByte in the
 * order offsetX, mode, offsetY.
 */
package dorrara;

public final class RegionCommand implements Action { private GameScreen screen;
  private final int offsetX;
   private final byte mode;
    private final int offsetY;
  
  public RegionCommand(GameScreen screen, int offsetX, byte mode, int offsetY) {
    this.screen = screen;
    this.offsetX = offsetX;
    this.mode = mode;
    this.offsetY = offsetY;
  }

  public final void run5() { this.screen.commandSender.sendShortByteByte(this.offsetX, this.mode, this.offsetY); }
}
