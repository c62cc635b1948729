/*
 * Menu action that delegates to ListOwner.buildMenu on the owner given at construction, so the
 * owner must be non-null.
 */
package game.dorrara4;

public final class FlushAction7 implements Action {

public FlushAction7(ListOwner menu)
{
owner = menu;
}

public final void execute()
{
owner.buildMenu();
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 742-292 ^ 0x1c0;

case 4: // '\004'
return 499-495;

case 1: // '\001'
return 715-473 ^ 0xf3;

case 5: // '\005'
return 0x1d0 ^ 0x1d5;

case 3: // '\003'
return 528-525;
}
return 443-443;
}

private ListOwner owner;
}
