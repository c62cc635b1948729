/*
 * Action for one entry of a level list. It sends the choice over the screen's connection, moves to
 * the ParticleTrail screen aimed at the current map, releases cached images and stores the chosen
 * name as GameScreen2.defaultText.
 */
package game.dorrara8;

public final class LevelSelector implements Action {
  private GameScreen2 screen;
  private final int level;
  private final short[] levels;
  private final int index;
  private final String[] names;

  public LevelSelector(GameScreen2 screen, int level, short[] levels, int index, String[] names) {
    this.screen = screen;
    this.level = level;
    this.levels = levels;
    this.index = index;
    this.names = names;
  }

  public final void run4() {
    // levels holds three shorts per entry, and only the first of each triple is sent; e.g. index 2
    // reads levels[6]. Casting level to byte wraps values above 127.
    this.screen.connection.selectLevel((byte)this.level, (int)this.levels[this.index * 3]);
    ParticleTrail.getInstance().onEnter();
    ParticleTrail.getInstance().setTarget(this.screen.currentMapId, 0, 0);
    GameAssets.releaseImages();
    GameScreen2.defaultText = this.names[this.index];
  }
}
