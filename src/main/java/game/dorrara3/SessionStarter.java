/*
 * Checks the map screen's selections and starts a request that depends on the screen's mode. run
 * first requires at least one entry and an equipped item. Modes 0, 2, 3 and 4 then send a request
 * for the first pick, and mode 4 also needs a second pick. Any other mode turns up to three picks
 * into id and flag lists and opens a 15-item menu of MessageTask choices. Each missing selection
 * instead shows a message paired with its own follow-up action, and picked ids and flags are
 * copied into MapScreen statics.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class SessionStarter implements Action {

    public final MapScreen game;

    public SessionStarter(MapScreen g) {
        this.game = g;
    }

    public final void run() {
        // Reset before any check, so it happens on every path, error messages included.
        this.game.activePane = -1;

        // Check order: an empty entries list shows strings[0] and a missing equipped item shows
        // strings[9]. Picks are examined only after both checks pass.
        if (MapScreen.entries.size() >= 1) {
            if (MapScreen.equippedItem != null) {
                // Modes other than 0, 2, 3 and 4 take the menu path, which requires the first
                // pick.
                if (this.game.mode != 0 && this.game.mode != 2 && this.game.mode != 3 && this.game.mode != 4) {
                    if (MapScreen.pickedA == null) {
                        Game3.showMessage(strings[5], new ShutdownTask(this));
                    } else {
                        // v1 holds pick ids as text and v2 their visible flags as 1 or 0, kept
                        // index-aligned. Example: A is id 12 and visible, B is absent, C is id 7
                        // and hidden. That gives v1 = 12, strings[6], 7 and v2 = 1, strings[7], 0,
                        // with idB set to -1.
                        Vector v1 = new Vector();
                        Vector v2 = new Vector();
                        v1.addElement(new StringBuffer().append(MapScreen.pickedA.id).toString());
                        v2.addElement(new StringBuffer().append(MapScreen.pickedA.visible ? 1 : 0).toString());
                        MapScreen.pickedAFlag = MapScreen.pickedA.visible;
                        MapScreen.idA = MapScreen.pickedA.id;
                        if (MapScreen.pickedB != null) {
                            v1.addElement(new StringBuffer().append(MapScreen.pickedB.id).toString());
                            v2.addElement(new StringBuffer().append(MapScreen.pickedB.visible ? 1 : 0).toString());
                            MapScreen.pickedBFlag = MapScreen.pickedB.visible;
                            MapScreen.idB = MapScreen.pickedB.id;
                        } else {
                            // Placeholders keep both vectors three entries long while the flag and
                            // id statics are reset to false and -1.
                            v1.addElement(strings[6]);
                            v2.addElement(strings[7]);
                            MapScreen.pickedBFlag = false;
                            MapScreen.idB = -1;
                        }
                        if (MapScreen.pickedC != null) {
                            v1.addElement(new StringBuffer().append(MapScreen.pickedC.id).toString());
                            v2.addElement(new StringBuffer().append(MapScreen.pickedC.visible ? 1 : 0).toString());
                            MapScreen.pickedCFlag = MapScreen.pickedC.visible;
                            MapScreen.idC = MapScreen.pickedC.id;
                        } else {
                            v1.addElement(strings[6]);
                            v2.addElement(strings[7]);
                            MapScreen.pickedCFlag = false;
                            MapScreen.idC = -1;
                        }
                        MapScreen.equippedId = MapScreen.equippedItem.id;
                        Vector v3 = new Vector();

                        // Labels are strings[8] followed by 1 to 15. Every MessageTask gets this
                        // action, its number and the same two vectors.
                        for (int i = 1; i <= 15; ++i) {
                            v3.addElement(new UiElement(new StringBuffer().append(strings[8]).append(i).toString(),
                                    new MessageTask(this, v1, i, v2)));
                        }
                        Game3.hud.showMenu(v3, 3);

                        // Cleared only after the menu has been handed to the hud.
                        Game3.loaded = null;
                    }
                } else if (MapScreen.pickedA != null) {
                    // The mode here is 0, 2, 3 or 4. Modes 0, 2 and 3 call sendAction with action
                    // code 1, 2 or 3, followed by the equipped id, the first pick's id and its
                    // flag.
                    if (this.game.mode == 0) {
                        PacketSender2.getInstance()
                                .sendAction(MapScreen.equippedItem.id, 1, MapScreen.pickedA.id,
                                        MapScreen.pickedA.visible ? 1 : 0);
                        // currentState is saved into returnState before proceed. Mode 0 moves on
                        // at once instead of showing a message.
                        this.game.returnState = this.game.currentState;
                        this.game.proceed();
                    } else if (this.game.mode == 2) {
                        PacketSender2.getInstance()
                                .sendAction(MapScreen.equippedItem.id, 2, MapScreen.pickedA.id,
                                        MapScreen.pickedA.visible ? 1 : 0);
                        this.game.returnState = this.game.currentState;
                        Game3.showMessage(strings[1]);
                    } else if (this.game.mode == 4) {
                        if (MapScreen.pickedB != null) {
                            PacketSender2 sender = PacketSender2.getInstance();
                            // Request carrying both selected pets
                            OutMessage message = new OutMessage((byte) -68);
                            try {
                                message.writer().writeByte(5);
                                message.writer().writeShort(MapScreen.equippedItem.id);
                                message.writer().writeShort(MapScreen.pickedA.id);
                                message.writer().writeByte(MapScreen.pickedA.visible ? 1 : 0);
                                message.writer().writeShort(MapScreen.pickedB.id);
                                message.writer().writeByte(MapScreen.pickedB.visible ? 1 : 0);
                            } catch (Exception e) {
                                // A write failure is only printed, and the message is still sent
                                // with whatever was written.
                                e.printStackTrace();
                            }
                            sender.connection.sendMessage(message);
                            this.game.returnState = this.game.currentState;
                            Game3.showMessage(strings[1]);
                        } else {
                            // Without a second pick, mode 4 sends nothing and shows strings[2].
                            Game3.showMessage(strings[2], new ExitCommand2(this));
                        }
                    } else {
                        // Given the outer condition, only mode 3 reaches this branch.
                        PacketSender2.getInstance()
                                .sendAction(MapScreen.equippedItem.id, 3, MapScreen.pickedA.id,
                                        MapScreen.pickedA.visible ? 1 : 0);
                        this.game.returnState = this.game.currentState;
                        Game3.showMessage(strings[1]);
                    }
                } else {
                    // With no first pick, mode 4 shows strings[3] and the other modes show
                    // strings[4].
                    Game3.showMessage(this.game.mode == 4 ? strings[3] : strings[4],
                            new ResetCommand5(this));
                }
            } else {
                Game3.showMessage(strings[9], new ReturnToTitleAction(this));
            }
        } else {
            Game3.showMessage(strings[0], new ResourceReleaseTask(this));
        }
    }

    static {
        Static.regClass(87);
        // Fills strings before run can read any of its ten entries.
        cinitclone();
    }

    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int codeFor(final int n) {
        switch (n) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * XORs each char with n combined with one of seven keys picked by position mod 7. The result
     * is then split into length-prefixed strings stored from index n2 onward.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 63016;
                    break;
                }
                case 1: {
                    n3 = 4380;
                    break;
                }
                case 2: {
                    n3 = 23231;
                    break;
                }
                case 3: {
                    n3 = 38303;
                    break;
                }
                case 4: {
                    n3 = 50197;
                    break;
                }
                case 5: {
                    n3 = 2682;
                    break;
                }
                default: {
                    n3 = 10877;
                    break;
                }
            }
            charArray[i] ^= n ^ n3;
        }
        int i = 0;
        int n4 = n2;
        while (i < charArray.length) {
            final int length = charArray[i];
            i++;
            array[n4] = new String(charArray, i, length).intern();
            i += length;
            n4++;
        }
    }

    public static void cinitclone() {
        // Ten slots, indexed 0 to 9 by run's messages, placeholders and menu label.
        SessionStarter.strings = new String[10];
        decodeStrings("", 56243, SessionStarter.strings, 0);
        "".toCharArray()[6] ^= 8491;
        int n = 244 << 16 | 544;
    }

    public static void clears() {
    }

    private static String[] strings;
}
