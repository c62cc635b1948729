/*
 * Holds a name, a lowercased copy of a separate key, and a level that neither constructor sets, so
 * it starts at 0.
 */
package dorrara.game;

public final class KeywordEntry {
	public String name;
	public String lowerName;
	public int level;

	public KeywordEntry() {
	}

	public KeywordEntry(String name, String key) {
		this.name = name;
		// Only the key is lowercased; name is kept as passed.
		this.lowerName = key.toLowerCase();
	}

    private static int indexOrZero(int index) {
      switch (index) {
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

}
