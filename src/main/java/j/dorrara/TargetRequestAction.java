/*
 * A command action that asks the owner's connection for details about the owner's current target.
 */
package j.dorrara;

public final class TargetRequestAction implements CommandAction
{
  private GameScreen2 owner;

  public TargetRequestAction(GameScreen2 owner)
  {
    this.owner = owner;
  }

  public final void run4()
  {
    // owner.target must be a SpriteActor, because its actorId is the value sent in the request.
    owner.connection.requestActorInfo(((SpriteActor) owner.target).actorId);
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int mapGameIndex(int i)
  {
    int result;
    switch (i)
    {
      case 1:
        result = (0x11b ^ 0x11a);
        break;

      case 2:
        result = (0x37a ^ 0x378);
        break;

      case 3:
        result = (0x3cf ^ 0x3cc);
        break;

      case 4:
        result = (869 - 465 ^ 0x190);
        break;

      case 5:
        result = (720 - 413 ^ 0x136);
        break;

      default:
        result = (627 - 627);
        break;
    }

    return result;
  }
}
