package com.bea.bpel.location;

/**
 * The position of an element in a process document: the line and column at which it starts.
 * Locations with the same line and column are equal.
 */
public final class Location
{
    /**
     * The location of an element whose position is unknown. Test for it by identity
     * (<code>location == Location.NULL</code>).
     */
    public static final Location NULL = new Location(-1, -1);

    private final int line;
    private final int column;

    /**
     * Creates a location.
     *
     * @param line the line number
     * @param column the column number
     */
    public Location(int line, int column)
    {
        this.line = line;
        this.column = column;
    }

    /**
     * @return the line number
     */
    public int getLine()
    {
        return line;
    }

    /**
     * @return the column number
     */
    public int getColumn()
    {
        return column;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Location))
        {
            return false;
        }
        Location that = (Location) obj;
        return this.line == that.line && this.column == that.column;
    }

    public int hashCode()
    {
        return 31 * line + column;
    }

    /**
     * For example "[line 12, column 5]", or "[unknown location]" for {@link #NULL}.
     */
    public String toString()
    {
        if (this == NULL)
        {
            return "[unknown location]";
        }
        return "[line " + line + ", column " + column + "]";
    }
}
