/*
 * Pairs a display name with a lowercased copy of a separate key, plus a level that neither
 * constructor sets. The no-argument constructor leaves all three fields at null or 0.
 */
package dorrara;

public final class KeyedName
{
	public String name;
	public String lowerName;
	public int level;

	public KeyedName()
	{
	}

	public KeyedName(String name, String key)
	{
		this.name = name;
		this.lowerName = key.toLowerCase();
	}

        private static int mapLevelCode(final int code) {
                switch (code) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
                }
        }

}
