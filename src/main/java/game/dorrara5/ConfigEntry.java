/*
 * Plain data holder pairing a text with a byte level and short delay.
 */
package game.dorrara5;

public final class ConfigEntry {
  public byte level;
  public String text;
  public short delay;
}
