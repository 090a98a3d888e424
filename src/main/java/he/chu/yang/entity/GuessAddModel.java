/*
 * Mutable pair of a position and its list of option strings.
 */
package he.chu.yang.entity;

import java.util.List;

public class GuessAddModel {
    public int pos;
    public List<String> options;
}
