package game.dorrara4;

import e.Static;

/**
 * Confirm step for picking an entry. execute maps the selected index onto
 * Resources.secondaryEntries, counting only active entries of the current sex, and opens a confirm
 * dialog with an ItemSelectHandler for the match. The static block fills the string table from an
 * encoded literal before any execute runs.
 */
public final class OpenItemAction implements Action {

public OpenItemAction(GameState state)
{
gameState = state;
}

public final void execute()
{
gameState.updateSelection();
// The full list size bounds every possible filtered index, so a larger selection cannot match
// anything.
if(gameState.selectedIndex >= Resources.secondaryEntries.size())
return;
if(Game.session.status.isBusy())
{
// While the session is busy, strings[0] is shown and nothing else happens.
Game.showMessage(strings[(0xc3 ^ 0x14e) - (0xb0 ^ 0x13d)]);
return;
}
int currentSlot = 25-25;
int size = Resources.secondaryEntries.size();
// currentSlot counts only matching entries. With entries [other sex, match, inactive match, match]
// and selectedIndex 1, the fourth entry is chosen. If no slot matches, the method ends silently.
for(int i = 0x1c6 ^ 0x1c6; i < size; i++)
{
CharacterData candidate = (CharacterData)Resources.secondaryEntries.elementAt(i);
if(candidate.sex != GameState.currentSex || !candidate.active)
continue;
if(currentSlot == gameState.selectedIndex)
{
CharacterData entry = (CharacterData)Resources.secondaryEntries.elementAt(i);
Action action = new ItemSelectHandler(this, entry);
Game.showConfirm(strings[359-126 - (933-488 ^ 0x1ad) ^ (618-141 ^ 0x105)], action);
return;
}
currentSlot++;
}

}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 806-447 ^ 0x165;

case 4: // '\004'
return 0xa6 ^ 0xa2;

case 1: // '\001'
return 324-118 ^ 0xcf;

case 5: // '\005'
return 204-199;

case 3: // '\003'
return 296-179 ^ 0x76;
}
return 37-37;
}

private GameState gameState;
private static String strings[];

static
{
Static.regClass(192);
cinitclone();
}




// XORs the characters with a position-dependent mask, then splits them into length-prefixed strings
private static void decodeInto(String s, int key, String[] out, int start)
{
char[] array = s.toCharArray();
for (int i = 0x33 ^ 0x33; i < array.length; i++) {
    int mask;
    switch (i % (343-71 ^ 0x117)) {
    case 0:
        mask = 62849-925;
        break;
    case 1:
        mask = 64967-167 ^ 0x33;
        break;
    case 2:
        mask = 0xf8 ^ 0x2e93;
        break;
    case 3:
        mask = 0x221 ^ 0xe688;
        break;
    case 4:
        mask = 0x53 ^ 0xe9d8;
        break;
    case 5:
        mask = 0x3da ^ 0x9d7f;
        break;
    default:
        mask = 47960-218 ^ 0x1b9;
        break;
    }
    array[i] ^= (char)(key ^ mask);
}
// The mask cycles with period 7. After unmasking, each record is one char holding a length
// followed by that many chars, stored in out from start onward.
int idx = (156-105 ^ 0x33);
for (int k = start; idx < array.length; k++) {
    int len = array[idx++];
    out[k] = new String(array, idx, len).intern();
    idx += len;
}
}

public static void cinitclone()
{
// Two slots filled from index 0. execute reads slot 0 for the busy message and slot 1 for the
// confirm prompt.
strings = new String[(0x3dd ^ 0x379)-(752-590)];
decodeInto("", (18700-487 ^ 0x1f2)-(322-311 ^ 0xcd) ^ (499-410 ^ 0x197), strings, (488-118 ^ 0xcf)-(407-38 ^ 0xdb) ^ (0x5d ^ 0x4e));
""
		.toCharArray()[0x1b8 ^ 0x1b4] ^= (char)(17009-501);
int base = (959-323 ^ 2);
int mixed = 14849-244 ^ 0x183;
int shift = (510-439 ^ 0x57);
mixed |= base << shift;
}

public static void clears()
{
}
}
