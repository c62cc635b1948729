/*
 * Wraps an OptionMenu so that performing the action plays its select sound.
 */
package game.dorrara;

public final class FlushAction2 implements Action {
    private OptionMenu hub;
    
    public FlushAction2(OptionMenu hub) {
        this.hub = hub;
    }
    
    public final void perform() {
        this.hub.playSelectSound();
    }

  /**
   * Returns 1 through 5 unchanged and 0 for any other key.
   */
  private static int indexToFlag(int key) {
    switch (key) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      
    }
    return 0;
  }
}
