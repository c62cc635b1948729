/*
 * Command2 that makes its Session2 parse counters and then shows Game3.display, so the display is
 * shown only after the counters are parsed.
 */
package game.dorrara7;

public final class CommandHandler implements Command2
{
  private Session2 exit;
  
  public CommandHandler(Session2 skillDetail)
  {
    this.exit = skillDetail;
  }
  
  public final void run3()
  {
    this.exit.parseCounters();  
    Game3.display.show();
  }
  
  private static int stepFor(int value) {
    switch (value) {
      case 3: return 3;
      case 2: return 2;
      case 4: return 4;
      case 1: return 1;
      case 5: return 5;
    }
    return 0;
  }
}
