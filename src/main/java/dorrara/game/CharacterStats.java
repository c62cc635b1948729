/*
 * Plain holder for a character's combat numbers; the two-argument constructor fills only strength
 * and defense, leaving the rest at zero.
 */
package dorrara.game;

public final class CharacterStats
{

    public int strength;
    public int defense;
    public int agility;
    public int magic;
    public int level;
    public int experienceBase;
    public int experience;
    public byte element;

    public CharacterStats()
    {
        experienceBase = 0;
    }

    public CharacterStats(int i, int j)
    {
        experienceBase = 0;
        strength = i;
        defense = j;
    }
}
