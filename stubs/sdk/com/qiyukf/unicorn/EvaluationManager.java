// Stand-in for the chat SDK's service evaluations and session modes (com.qiyukf.unicorn). With no
// chat service here no evaluation is under way and no session is switched to the robot's item
// mode (1): the map stays empty and every session is in mode 0.
package com.qiyukf.unicorn;

import java.util.HashMap;
import java.util.Map;

public final class EvaluationManager {

    /** Session id -> uuid of its evaluation message being sent. */
    public final Map<String, String> evaluatingMessageMap = new HashMap<String, String>();

    public int getSessionMode(String sessionId) {
        return 0;
    }
}
