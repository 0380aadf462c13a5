// Stand-in for an AndroidX internal that stamps view tags (library internal).
package tags;

public class TagHolder {
    public int timestampTagId = -1;
    public int clearedTagId = -1;
}
