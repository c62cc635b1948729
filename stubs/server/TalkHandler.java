/*
 * The game-server stand-in (see GameServer): talking to an NPC (23: the NPC's type, which the client
 * sends on an event map). An NPC of that type on the character's map answers with its menu (case
 * -30: the type as the menu's group, no action, the entries): the quests it gives that the
 * character has not taken, then a question. The NPCs of the shop and of the market answer with
 * them, and those of the shops by kind with a shop of the kind their menu's entry sends after the
 * type (see Goods.talk).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

final class TalkHandler implements Handler {
    static final String QUESTION = "Who are you?";

    public void handle(Session session, DataInputStream in) throws IOException {
        int type = in.readByte();
        int kind = in.available() > 0 ? in.readByte() : 0;
        World.Hero hero = session.hero;
        if (hero == null || !session.world.hasNpc(hero.map, type) || Goods.talk(session, type, kind) || Workshop.talk(session, type)
                || StallHandler.talk(session, type) || BoxesHandler.talk(session, type)) {
            return;
        }
        List<World.Quest> quests = session.world.offered(hero, type);
        Packet p = new Packet(-30);
        p.writeShort(type);
        p.writeByte(0);
        p.writeByte(quests.size() + 1);
        for (World.Quest quest : quests) {
            p.writeUTF(quest.name);
        }
        p.writeUTF(QUESTION);
        session.send(p);
    }
}
