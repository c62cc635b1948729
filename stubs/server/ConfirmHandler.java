/*
 * The game-server stand-in (see GameServer): a character's yes or no to a question (-32: the id
 * it was asked with, its kind, its text, 1 for yes). A yes to a quest offered gives the quest
 * (case -64, see taken).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ConfirmHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int id = in.readShort();
        in.readByte();
        in.readUTF();
        boolean yes = in.readByte() == 1;
        World.Hero hero = session.hero;
        World.Quest quest = session.world.quest(id);
        if (!yes || hero == null || quest == null || !session.world.offered(hero, quest.npc).contains(quest)) {
            return;
        }
        take(session, hero, quest);
    }

    /** The character takes the quest: the quest as taken follows (case -64). */
    static void take(Session session, World.Hero hero, World.Quest quest) throws IOException {
        synchronized (session.world) {
            hero.quests.add((int) quest.id);
        }
        session.send(taken(quest, hero));
    }

    /**
     * Case -64, the quests taken: one, with its id, its place and its name. A quest whose
     * goal is not met yet is under way (state 2): a kill task, its task, the type of the NPC it
     * goes back to, what it brings, and its one goal (the monsters' type, how many killed, how
     * many to kill). Otherwise it goes back (state 1): the type of the NPC, what that NPC says
     * then, its task, and what it brings.
     */
    static Packet taken(World.Quest quest, World.Hero hero) throws IOException {
        int killed = QuestHandler.killed(hero, quest);
        boolean underWay = killed < quest.count;
        Packet p = inState(underWay ? 2 : 1, quest, hero);
        if (underWay) {
            p.writeByte(0);
            p.writeUTF(quest.task);
            p.writeByte(quest.back);
            p.writeByte(0);
            p.writeUTF(quest.gold + " gold");
            p.writeByte(1);
            p.writeShort(quest.monster);
            p.writeShort(killed);
            p.writeShort(quest.count);
            return p;
        }
        p.writeByte(quest.back);
        p.writeUTF("Well done.");
        p.writeUTF(quest.task);
        p.writeUTF(quest.gold + " gold");
        return p;
    }

    /** Case -64 in a state, for one quest: its id, its place (see slot) and its name. */
    static Packet inState(int state, World.Quest quest, World.Hero hero) throws IOException {
        Packet p = new Packet(-64);
        p.writeByte(state);
        p.writeByte(1);
        p.writeShort(quest.id);
        p.writeByte(slot(hero, quest));
        p.writeUTF(quest.name);
        return p;
    }

    /**
     * The place the client files a quest taken in (0 to 2, each one of its quest panels): the
     * quest's own while the character holds it, the first that no other quest it holds has.
     */
    static int slot(World.Hero hero, World.Quest quest) {
        synchronized (hero.slots) {
            hero.slots.keySet().retainAll(hero.quests);
            Integer slot = hero.slots.get((int) quest.id);
            for (int free = 0; slot == null; free++) {
                if (!hero.slots.containsValue(free)) {
                    slot = free;
                    hero.slots.put((int) quest.id, slot);
                }
            }
            return slot;
        }
    }
}
