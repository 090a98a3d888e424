/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: no network; a load answers
 * with a blank placeholder ad of the asked size and reports render, show and close through the listeners. */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public final class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public boolean hasSecondOptions() { return !options.isEmpty(); }

    public List<FilterWord> getOptions() { return options; }
}
