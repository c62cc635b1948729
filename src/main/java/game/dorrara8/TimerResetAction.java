/*
 * Marks an ItemListScreen as pending, sets its deadline two seconds ahead in whole-second time,
 * toggles its collapsed state and drops any pending input.
 */
package game.dorrara8;

public final class TimerResetAction
  implements Action
{
  private ItemListScreen timer;
  
  public TimerResetAction(ItemListScreen timer)
  {
    this.timer = timer;
  }
  
  public final void run4()
  {
    ItemListScreen.setPending(this.timer, (0x107 ^ 0x106) != 0);
    // The deadline is in seconds, not milliseconds: a clock of 1,700,000,500 ms gives 1,700,000 +
    // 2 = 1,700,002.
    this.timer.deadline = (System.currentTimeMillis() / 1000L + 2L);
    this.timer.toggleCollapsed();
    // Pending input is cleared only after the toggle has run.
    this.timer.pendingInput = null;
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 289 - 288;
    case 2: 
      return 649 - 460 ^ 0xBF;
    case 3: 
      return 710 - 707;
    case 4: 
      return 0x13A ^ 0x13E;
    case 5: 
      return 435 - 430;
    }
    return 0x15D ^ 0x15D;
  }
}
