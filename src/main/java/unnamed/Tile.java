/*
 * Holds one cell's flags and byte codes as public fields, with no behaviour.
 */
package unnamed;

public final class Tile {
    public boolean solid;
    public byte type;
    public byte variant;
    public byte corners;
    public boolean lit;
    public boolean marked;
    public byte group;
}
