/*
 * Restart action: sets GameWorld.mode2 to jumpState, raises the session restart flag, puts the
 * camera in state 0, and closes the dialog.
 */
package game.dorrara4;

public final class ResetGameAction2 implements Action {

public ResetGameAction2(GameWorld level)
{
mainMenu = level;
}

public final void execute()
{
GameWorld.mode2 = GameWorld.jumpState;
Game.session.restartFlag = !((520-519) == 0);
mainMenu.camera.setState(798-404 ^ 0x18a);
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 0x67 ^ 0x65;

case 3: // '\003'
return 0x280 ^ 0x283;

case 4: // '\004'
return 938-934;

case 5: // '\005'
return 0x210 ^ 0x215;

case 1: // '\001'
return 333-94 ^ 0xee;
}
return 829-829;
}

private GameWorld mainMenu;
}
