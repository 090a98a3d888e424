/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: no network; a load answers
 * with a blank placeholder ad of the asked size and reports render, show and close through the listeners. */
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public final class DislikeInfo {
    public List<FilterWord> getFilterWords() {
        return Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容重复"));
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
