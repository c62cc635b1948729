/*
 * Moves one unit of an item from the state's source list to its target list and refreshes with -1.
 */
package game.dorrara4;

public final class StackEffectAction implements Action {

public StackEffectAction(GameState state, ItemRecord effect)
{
this.state = state;
this.effect = effect;
}

public final void execute()
{
effect.count -= 0x3e5 ^ 0x3e4;
// A record whose count reaches zero or below is removed from the source list.
if(effect.count <= 0)
state.sourceItems.removeElement(effect);
int merged = 505-88 ^ 0x1a1;
int n = state.targetItems.size();
{
for(int i = 648-148 ^ 0x1f4; i < n; i++)
{
ItemRecord next = (ItemRecord)state.targetItems.elementAt(i);
if(next.id != effect.id)
continue;
next.count += 802-801;
merged = 0x292 ^ 0x293;
break;
}

}
// No target record shares the id, so a new record starts at count 1. Otherwise the first match
// gains 1.
if(merged == 0)
{
ItemRecord record = new ItemRecord(effect.id);
record.count = 317-308 ^ 8;
state.targetItems.addElement(record);
}
state.refreshList(-54-175 ^ 0xe4);
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 0x5f ^ 0x5d;

case 4: // '\004'
return 320-316;

case 1: // '\001'
return 0x2c9 ^ 0x2c8;

case 5: // '\005'
return 103-98;

case 3: // '\003'
return 0x131 ^ 0x132;
}
return 0x9c ^ 0x9c;
}

private GameState state;
private final ItemRecord effect;
}
