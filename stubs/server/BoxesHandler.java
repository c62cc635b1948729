/*
 * The game-server stand-in (see GameServer): the units of stacks put in the boxes (-36, 1: how
 * many, then each one's stack). The NPC of type NPC and the client's ask for the boxes (-36, 0)
 * open the boxes (case -36, 0: the price), which the client shows on the board (code 26) with
 * the stacks of icon 1. When the gold pays the price, each unit is taken from its stack; the
 * answers are the boxes' word (case -36, a text), the gold (case 16, kind 1) and the stacks
 * (case 76).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class BoxesHandler implements Handler {
    static final int NPC = 9;
    static final int PRICE = 100;

    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        int mode = in.readByte();
        if (mode == 0 && hero != null) {
            talk(session, NPC);
            return;
        }
        if (mode != 1 || hero == null) {
            return;
        }
        int count = in.readByte();
        short[] ids = new short[count];
        for (int i = 0; i < count; i++) {
            ids[i] = in.readShort();
        }
        Packet p = new Packet(-36);
        p.writeByte(1);
        if (hero.gold < PRICE) {
            p.writeUTF("Not enough gold.");
            session.send(p);
            session.send(Goods.stacks(hero));
            return;
        }
        hero.gold -= PRICE;
        for (short id : ids) {
            for (World.Item held : hero.stacks) {
                if (held.id == id) {
                    if (--held.count <= 0) {
                        hero.stacks.remove(held);
                    }
                    break;
                }
            }
        }
        p.writeUTF("The boxes are sealed.");
        session.send(p);
        session.send(Goods.bag(hero));
        session.send(Goods.stacks(hero));
    }

    /** Talking to the boxes' NPC (23: its type): the boxes at their price (case -36, 0). */
    static boolean talk(Session session, int type) throws IOException {
        if (type != NPC) {
            return false;
        }
        Packet p = new Packet(-36);
        p.writeByte(0);
        p.writeShort(PRICE);
        session.send(p);
        return true;
    }
}
