/*
 * The game-server stand-in (see GameServer): the workshop on the hall, an NPC for each of three
 * tabs of the client's board, and what they work from. Talking to one (23, see TalkHandler) opens
 * its tab: the smith sends its recipe (case -52), the forge its five boxes (case -61), the stack
 * seller its stacks (case 23, 3: the client lists the kinds of stacks it was sent in case 25).
 * What the client sends back from the first two is answered by RecipeHandler and ForgeHandler.
 */
package server;

import java.io.IOException;
import java.util.ArrayList;

public final class Workshop {

    /** The NPC types (the client sends 23 for these on an event map). */
    static final int SMITH = 24;
    static final int FORGE = 26;
    static final int STACKS = 29;

    /**
     * The smith's one recipe: its book's number, its name, the first kind of stack it takes (it
     * takes that kind and the five after it), the most units it takes, and the kind it makes.
     */
    public short book = 1;
    public String recipe = "Helm";
    public short material = 1;
    public int most = 3;
    public short makes = 2;

    /**
     * The forge: the colour of the thing for the middle box, the level of the five things (within
     * five), the most units of stack it takes, the first kind of stack it takes (the six kinds
     * from it, whose names end in 1 to 6), and the kind it makes of the five things.
     */
    public int colour = 0;
    public int level = 30;
    public int units = 6;
    public short ore = 2;
    public short forges = 1;

    static boolean talk(Session session, int type) throws IOException {
        Workshop shop = session.world.workshop;
        Packet p;
        if (type == SMITH) {
            p = new Packet(-52);
            p.writeUTF("Smith");
            p.writeShort(shop.book);
            p.writeByte(1);
            p.writeUTF(shop.recipe);
            p.writeShort(shop.material);
            p.writeByte(shop.most);
            p.writeByte(0); // the stacks of the kinds, from the first on
            p.writeByte(0); // from the stacks held
        } else if (type == FORGE) {
            p = new Packet(-61);
            p.writeByte(shop.colour);
            p.writeByte(shop.level);
            p.writeByte(shop.units);
            p.writeShort(shop.ore);
            p.writeByte(0); // of the things of no owner
            p.writeByte(0); // from the stacks held
        } else if (type == STACKS) {
            p = new Packet(23);
            p.writeByte(3);
        } else {
            return false;
        }
        session.send(p);
        return true;
    }

    /** Whether the character holds the units of each of the six kinds of stack from the first. */
    static boolean holds(World.Hero hero, int first, byte[] units) {
        for (int i = 0; i < units.length; i++) {
            int held = 0;
            for (World.Item stack : hero.stacks) {
                if (stack.kind == first + i) {
                    held += stack.count;
                }
            }
            if (held < units[i]) {
                return false;
            }
        }
        return true;
    }

    /** Takes the units the character holds (see holds) of the six kinds of stack from the first. */
    static void take(World.Hero hero, int first, byte[] units) {
        for (int i = 0; i < units.length; i++) {
            int left = units[i];
            for (World.Item stack : new ArrayList<World.Item>(hero.stacks)) {
                if (stack.kind == first + i && left > 0) {
                    int taken = Math.min(left, stack.count);
                    stack.count -= taken;
                    left -= taken;
                    if (stack.count == 0) {
                        hero.stacks.remove(stack);
                    }
                }
            }
        }
    }
}
