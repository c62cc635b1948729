/*
 * An Action that, when run, sends one zero byte over the owning map screen's network and then
 * clears Game.loaded.
 */
package game.dorrara6;

public final class CancelCommand
    implements Action
{

    public CancelCommand(MapScreen mapscreen1)
    {
        owner = mapscreen1;
    }

    public final void run2()
    {
        owner.network.sendByte((byte) 0);
        Game.loaded = null;
    }

    private MapScreen owner;

private static int codeFor(int s) {
switch(s) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
default: return 0; }
}
}
