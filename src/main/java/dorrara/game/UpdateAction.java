/*
 * Runs the handler held in the commands of its ActorSprite2 and then refreshes the screen, so the
 * refresh shows whatever the handler changed.
 */
package dorrara.game;

public final class UpdateAction implements Action
{
    private ActorSprite2 screen;

    public UpdateAction(ActorSprite2 screen)
    {
        this.screen = screen;
    }

    public final void perform()
    {
        (this.screen).commands.handler.perform();
        Game.refreshScreen();
    }

    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
