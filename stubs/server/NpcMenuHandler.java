/*
 * The game-server stand-in (see GameServer): an entry chosen in an NPC's menu (-30: the menu's
 * group, which is the NPC's type, its action, the entry). A quest the NPC gives is offered to be
 * confirmed (case -32: the quest's id, no kind, its task); the question after the quests is
 * answered with one back, to be answered in words (case -31: the NPC's type, no kind, the text,
 * no closing by itself).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.List;

final class NpcMenuHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int type = in.readShort();
        in.readByte();
        int entry = in.readByte();
        World.Hero hero = session.hero;
        if (hero == null || !session.world.hasNpc(hero.map, type)) {
            return;
        }
        List<World.Quest> quests = session.world.offered(hero, type);
        if (entry >= 0 && entry < quests.size()) {
            World.Quest quest = quests.get(entry);
            Packet p = new Packet(-32);
            p.writeShort(quest.id);
            p.writeByte(0);
            p.writeUTF(quest.task + "?");
            session.send(p);
        } else if (entry == quests.size()) {
            Packet p = new Packet(-31);
            p.writeShort(type);
            p.writeByte(0);
            p.writeUTF("I keep this meadow. And you?");
            p.writeByte(0);
            session.send(p);
        }
    }
}
