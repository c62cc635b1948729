/*
 * Dialog action that reopens the menu reached through owner.state.view, then closes the current
 * dialog.
 */
package game.dorrara4;

public final class MainMenuAction implements Action {

public MainMenuAction(LoginFlow menu)
{
owner = menu;
}

public final void execute()
{
owner.state.view.menu.show();
Game.closeDialog();
}

private static int codeOf(int n)
{
switch(n)
{
case 5: // '\005'
return 0x1ec ^ 0x1e9;

case 1: // '\001'
return 490-473 ^ 0x10;

case 3: // '\003'
return 168-59 ^ 0x6e;

case 4: // '\004'
return 0x2e0 ^ 0x2e4;

case 2: // '\002'
return 0x1be ^ 0x1bc;
}
return 280-280;
}

private LoginFlow owner;
}
