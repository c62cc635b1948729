/*
 * Shows a speech bubble over the inner target of a GameScreen2, with text Resources.randomText
 * picks for the stored message id, so running the action twice with one id can show different
 * lines.
 */
package game.dorrara8;

public final class ShowMessageAction
  implements Action
{
  private GameScreen2 target;
  private final int messageId;
  
  public ShowMessageAction(GameScreen2 target, int messageId)
  {
    this.target = target;
    this.messageId = messageId;
  }
  
  public final void run4()
  {
    // The bubble is anchored to target.target, not the GameScreen2 itself.
    GameScreen2.showBubble(this.target.target, Resources.randomText(this.messageId), 0x31B ^ 0x2EF);
  }
  
  private static int lookupOffset(int index)
  {
    switch (index)
    {
    case 1: 
      return 0xF6 ^ 0xF7;
    case 2: 
      return 0x1C2 ^ 0x1C0;
    case 3: 
      return 944 - 480 ^ 0x1D3;
    case 4: 
      return 0x1E1 ^ 0x1E5;
    case 5: 
      return 182 - 107 ^ 0x4E;
    }
    return 413 - 93 ^ 0x140;
  }
}
