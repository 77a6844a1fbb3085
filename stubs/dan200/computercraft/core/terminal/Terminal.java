// Stand-in for CC: Tweaked's Terminal.
package dan200.computercraft.core.terminal;

public class Terminal {
    private final StringBuilder text = new StringBuilder();

    /**
     * Appends text, unlike CC's write, which places text at the cursor and clips it to the width.
     */
    public void write(String written) { text.append(written); }
    public void clear() { text.setLength(0); }
    public String getText() { return text.toString(); }
}
