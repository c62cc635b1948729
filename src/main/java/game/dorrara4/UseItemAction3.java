/*
 * Sends action code 1 for the session's selected actor when it can be found. Otherwise it reopens
 * the state's menu. The dialog is closed in both cases.
 */
package game.dorrara4;

public final class UseItemAction3 implements Action {

public UseItemAction3(GameState state)
{
gameState = state;
}

public final void execute()
{
Actor self;
if((self = (Actor)Game.session.findActor(Game.session.selectedId)) != null)
Game.session.service.sendAction(self.objectId, (byte)(32-31));
else
gameState.view.menu.show();
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 3: // '\003'
return 0x92 ^ 0x91;

case 5: // '\005'
return 661-656;

case 4: // '\004'
return 0x315 ^ 0x311;

case 2: // '\002'
return 382-380;

case 1: // '\001'
return 635-634;
}
return 346-260 ^ 0x56;
}

private GameState gameState;
}
