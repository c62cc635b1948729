/*
 * Closes the dialog after sending the integer 6 through PacketSender2. The GameWorld passed to the
 * constructor is not kept.
 */
package game.dorrara4;

public final class CloseMenuAction implements Action {

public CloseMenuAction(GameWorld menu)
{
}

public final void execute()
{
PacketSender2.getInstance().sendInt(0x385 ^ 0x383);
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 146-144;

case 5: // '\005'
return 0x3db ^ 0x3de;

case 4: // '\004'
return 0x35 ^ 0x31;

case 1: // '\001'
return 507-18 ^ 0x1e8;

case 3: // '\003'
return 572-256 ^ 0x13f;
}
return 340-295 ^ 0x2d;
}
}
