/*
 * Menu action that, when performed, asks its ActorSprite2 to show its item menu, with no checks of
 * its own.
 */
package dorrara.game;

public final class StageUpdater
  implements MenuAction
{
  private ActorSprite2 stage;
  
  public StageUpdater(ActorSprite2 stage)
  {
    this.stage = stage;
  }
  
  public final void perform()
  {
    stage.showItemMenu();
  }
  
  /**
   * Maps 1 to 5 to themselves and every other action, including 0 and negatives, to 0.
   */
  private static int codeForAction(int action)
  {
    switch (action)
    {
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
