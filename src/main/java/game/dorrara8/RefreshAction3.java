/*
 * Reloads the session held by the StartupTask it was given when run.
 */
package game.dorrara8;

public final class RefreshAction3
  implements Action
{
  private StartupTask refresher;
  
  public RefreshAction3(StartupTask refresher)
  {
    this.refresher = refresher;
  }
  
  public final void run4()
  {
    StartupTask task;
    (task = this.refresher).session.reload();
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 632 - 631;
    case 2: 
      return 314 - 312;
    case 3: 
      return 211 - 208;
    case 4: 
      return 452 - 448;
    case 5: 
      return 103 - 54 ^ 0x34;
    }
    return 414 - 414;
  }
}
