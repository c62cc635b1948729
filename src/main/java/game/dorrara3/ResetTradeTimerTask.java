/*
 * Puts the session back into a timed state. It arms the timer, sets the deadline two seconds
 * ahead, toggles the lock and drops any pending item.
 */
package game.dorrara3;

public final class ResetTradeTimerTask
  implements Action
{
  private MenuScreen session;

  public ResetTradeTimerTask(MenuScreen session)
  {
    this.session = session;
  }

  public final void run()
  {
    MenuScreen.setTimerArmed(this.session, true);
    MenuScreen current = this.session;
    // The deadline is in whole seconds. At 1000 seconds it becomes 1002.
    current.deadlineSeconds = (System.currentTimeMillis() / 1000L + 2L);
    this.session.toggleLocked();
    this.session.pending = null;
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return (0x120 ^ 0x121);
    case 2: return 649 - 460 ^ 0xbf;
    case 3: return 710 - 707;
    case 4: return 0x13a ^ 0x13e;
    case 5: return 435 - 430;
    default: return 349 - 349;
    }
  }
}
