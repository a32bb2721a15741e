/*
 * A command built step by step through Builder and validated with check before use. The Builder
 * fills one instance and build returns that same instance, so later Builder calls still change a
 * command already built.
 */
package xps.and.uudaijia.userclient.util;

import java.util.ArrayList;
import java.util.List;

/**
 * EventBus 命令：关闭界面。Each screen named (by simple class name) in the list finishes itself.
 */
public class AppCommond {
    public static final int CLOSE_ACTIVITY = 1;

    private int opration;
    private final List<String> acNameList = new ArrayList<>();

    public static boolean check(AppCommond commond) {
        // Example: a command with opration 1 and one name passes; without setOpration the default
        // 0 fails.
        return commond != null && commond.opration == CLOSE_ACTIVITY && !commond.acNameList.isEmpty();
    }

    public List<String> getAcNameList() {
        return acNameList;
    }

    public static class Builder {
        private final AppCommond commond = new AppCommond();

        public Builder setOpration(int opration) {
            commond.opration = opration;
            return this;
        }

        public Builder setRequestcloseAcname(String acName) {
            commond.acNameList.add(acName);
            return this;
        }

        public AppCommond build() {
            return commond;
        }
    }
}
