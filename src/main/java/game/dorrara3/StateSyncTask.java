/*
 * Action that, when WorldScene.selectedIndex is not -1, shows Game2.scene and then copies that
 * index into RetryTask.retryCount. With -1 it does nothing.
 */
package game.dorrara3;

public final class StateSyncTask
  implements Action
{
  public StateSyncTask(WorldScene scene) {}

  public final void run()
  {
    if (WorldScene.selectedIndex != -1) {
      Game2.scene.show();
      RetryTask.retryCount = WorldScene.selectedIndex;
    }
  }

  private static int stateValue(int value) {
    switch (value) {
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
    return 0;
  }
}
