/*
 * Handles confirmation of the MenuScreen4 item menu. It first needs at least one entry and a
 * focused item. Modes 0, 2, 3 and 4 need a primary pick and then send an item request at once, and
 * mode 4 also needs a secondary pick. Every other mode records up to three picks in static fields
 * and parallel string lists, and then opens a 15-entry follow-up list. Each failure path shows a
 * message from the string table together with a follow-up action.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ItemListCommand implements Action {

    public ItemListCommand(MenuScreen4 session) {
        this.session = session;
    }

    public final void run2() {
        // Focus is cleared first, so every exit path below leaves no area focused.
        session.focusArea = (byte) -1;
        // An empty entry list stops here, before any pick is read.
        if (MenuScreen4.entries.size() <= 0) {
            Game.runCommand(strings[0], new ResourceReleaseTask(this));
            return;
        }
        if (MenuScreen4.focusedItem != null) {
            // Any mode other than 0, 2, 3 or 4 takes the list path. For example, mode 1 builds the
            // 15 entries, while mode 3 reaches the final request branch.
            if (session.mode != 0 && session.mode != 2 && session.mode != 3 && session.mode != 4) {
                if (MenuScreen4.primaryPick == null) {
                    Game.runCommand(strings[5], new PanelUpdater(this));
                    return;
                }
                // vector holds pick ids and vector1 holds the matching lock flags as "1" or "0".
                // Both always get three entries in the same order: primary, secondary, tertiary.
                Vector vector = new Vector();
                Vector vector1 = new Vector();
                vector.addElement((new StringBuffer(String.valueOf(MenuScreen4.primaryPick.id))).toString());
                vector1.addElement((new StringBuffer(String.valueOf(MenuScreen4.primaryPick.locked ? 1 : 0))).toString());
                MenuScreen4.primaryLocked = MenuScreen4.primaryPick.locked;
                MenuScreen4.primaryId = MenuScreen4.primaryPick.id;
                if (MenuScreen4.secondaryPick != null) {
                    vector.addElement((new StringBuffer(String.valueOf(MenuScreen4.secondaryPick.id))).toString());
                    vector1.addElement((new StringBuffer(String.valueOf(MenuScreen4.secondaryPick.locked ? 1 : 0))).toString());
                    MenuScreen4.secondaryLocked = MenuScreen4.secondaryPick.locked;
                    MenuScreen4.secondaryId = MenuScreen4.secondaryPick.id;
                } else {
                    // A missing pick still fills its slot with table placeholders and is recorded
                    // with id -1 and no lock, which keeps both lists aligned.
                    vector.addElement(strings[6]);
                    vector1.addElement(strings[7]);
                    MenuScreen4.secondaryLocked = false;
                    MenuScreen4.secondaryId = -1;
                }
                if (MenuScreen4.tertiaryPick != null) {
                    vector.addElement((new StringBuffer(String.valueOf(MenuScreen4.tertiaryPick.id))).toString());
                    vector1.addElement((new StringBuffer(String.valueOf(MenuScreen4.tertiaryPick.locked ? 1 : 0))).toString());
                    MenuScreen4.tertiaryLocked = MenuScreen4.tertiaryPick.locked;
                    MenuScreen4.tertiaryId = MenuScreen4.tertiaryPick.id;
                } else {
                    vector.addElement(strings[6]);
                    vector1.addElement(strings[7]);
                    MenuScreen4.tertiaryLocked = false;
                    MenuScreen4.tertiaryId = -1;
                }

                MenuScreen4.focusedId = MenuScreen4.focusedItem.itemId;
                Vector vector2 = new Vector();
                // Labels run from strings[8] + 1 to strings[8] + 15. Every SelectTask gets the
                // same two list objects plus its own number i.
                for (int i = 1; i <= 15; i++) {
                    vector2.addElement(
                             new BaseItem(
                                      (new StringBuffer(strings[8])).append(i) .toString(),
                            new SelectTask(this, vector, i, vector1)));
                }

                // Hands the entries to the HUD and clears Game.loaded, so this path sends no
                // request.
                Game.hud.setItems(vector2, 3);
                Game.loaded = null;
                return;
            }
            if (MenuScreen4.primaryPick != null) {
                // Modes 0, 2 and 3 differ in the request type code (1, 2, 3) and in the follow-up:
                // mode 0 resets targets, and the others run strings[1].
                if (session.mode == 0) {
                    PacketSender.getInstance().sendItemRequest(MenuScreen4.focusedItem.itemId, 1, MenuScreen4.primaryPick.id, MenuScreen4.primaryPick.locked ? 1 : 0);
                    session.pendingSelection = session.softKeyC;
                    session.resetTargets();
                } else if (session.mode == 2) {
                    PacketSender.getInstance().sendItemRequest(MenuScreen4.focusedItem.itemId, 2, MenuScreen4.primaryPick.id, MenuScreen4.primaryPick.locked ? 1 : 0);
                    session.pendingSelection = session.softKeyC;
                    Game.runCommand(strings[1]);
                } else if (session.mode == 4) {
                    if (MenuScreen4.secondaryPick != null) {
                        PacketSender packetsender = PacketSender.getInstance();
                        short itemId = MenuScreen4.focusedItem.itemId;
                        short pickId1 = MenuScreen4.primaryPick.id;
                        byte locked1 = MenuScreen4.primaryPick.locked ? (byte) 1 : 0;
                        short pickId2 = MenuScreen4.secondaryPick.id;
                        byte locked2 = MenuScreen4.secondaryPick.locked ? (byte) 1 : 0;
                        byte locked2b = locked2;
                        short pickId2b = pickId2;
                        byte locked1b = locked1;
                        short pickId1b = pickId1;
                        byte slot = 5;
                        short itemIdb = itemId;
                        PacketSender _this1 = packetsender;
                        // Mode 4 builds its packet by hand under opcode -68: slot byte 5, the item
                        // id, then the id and lock byte of the primary pick and then of the
                        // secondary pick, nine payload bytes in all.
                        ByteStreamHolder stream1 = new ByteStreamHolder((byte) -68);
                        try {
                            stream1.output().writeByte(slot);
                            stream1.output().writeShort(itemIdb);
                            stream1.output().writeShort(pickId1b);
                            stream1.output().writeByte(locked1b);
                            stream1.output().writeShort(pickId2b);
                            stream1.output().writeByte(locked2b);
                        }
                        catch (Exception exception2) {
                            Exception e1 = exception2;
                            exception2.printStackTrace();
                        }
                        _this1.connection.send(stream1);
                        session.pendingSelection = session.softKeyC;
                        Game.runCommand(strings[1]);
                    } else {
                        // Without a secondary pick, mode 4 sends nothing and shows strings[2] with
                        // an exit action.
                        Game.runCommand(strings[2], new ExitToMainCommand(this));
                    }
                } else {
                    PacketSender.getInstance().sendItemRequest(MenuScreen4.focusedItem.itemId, 3, MenuScreen4.primaryPick.id, MenuScreen4.primaryPick.locked ? 1 : 0);
                    session.pendingSelection = session.softKeyC;
                    Game.runCommand(strings[1]);
                }
            } else {
                // A sending mode with no primary pick sends nothing: mode 4 shows strings[3], and
                // modes 0, 2 and 3 show strings[4].
                Game.runCommand(session.mode == 4 ? strings[3] : strings[4], new ShutdownAction(this));
            }
        } else {
            // Reached when entries exist but no item is focused.
            Game.runCommand(strings[9], new ReturnToMainAction(this));
        }
    }

    public final MenuScreen4 session;


/**
 * Message table, filled once by the static initializer and read at indices 0 to 9 by run2.
 */
private static String[] strings;
static  {
Static.regClass(87);
cinitclone(); }
private static int codeFor(int s) {
switch(s) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
default: return 0; }
}
// Unmasks the packed table; each entry is a length char followed by that many chars.
private static void decodeStrings(String in, int key, String[] strs, int idx) {
char[] cs = in.toCharArray();
for(int i = 0; i < cs.length; i++)
{
int m;
switch (i%7)
{
case 0: m = 63351-335; break;
case 1: m = 5294-914; break;
case 2: m = 0x8e ^ 0x5a31; break;
case 3: m = 38480-92 ^ 0x6b; break;
case 4: m = 50702-220 ^ 0x127; break;
case 5: m = 2838-266 ^ 0x76; break;
default: m = 11654-404 ^ 0x18f; break;
}
// Each char is XORed with the key and with a mask that repeats every seven positions.
cs[i] ^= key ^ m;
}
int pos = 0;
while(pos < cs.length)
{
// A length char of n makes an entry from chars pos+1 to pos+n and moves pos on by n+1. Entries go
// into strs starting at idx.
int len = cs[pos];
strs[idx++] = new String(cs, pos+1, len).intern();
pos += len + 1;
}
}
public static void cinitclone()
{
	strings = new String[10];
	decodeStrings("", 56243, strings, 0);
	{
			char[] cs = "".toCharArray();
			cs[6] ^= 0x212b;
		}
	int i = 0xf40220;
}
public static void clears()
{

}
}
