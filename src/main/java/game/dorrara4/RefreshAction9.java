/*
 * Action that delegates to Board.rebuild on the board given at construction.
 */
package game.dorrara4;

public final class RefreshAction9 implements Action {

public RefreshAction9(Board menu)
{
owner = menu;
}

public final void execute()
{
owner.rebuild();
}

private static int codeOf(int n)
{
switch(n)
{
case 1: // '\001'
return 603-279 ^ 0x145;

case 3: // '\003'
return 582-579;

case 4: // '\004'
return 0x3e8 ^ 0x3ec;

case 5: // '\005'
return 911-906;

case 2: // '\002'
return 0x199 ^ 0x19b;
}
return 0x24 ^ 0x24;
}

private Board owner;
}
