// Stand-in for MobSDK's privacy policy.
package com.mob;

public class PrivacyPolicy {
    private final String content;

    PrivacyPolicy(String content) { this.content = content; }

    public String getContent() { return content; }

    public interface OnPolicyListener {
        void onComplete(PrivacyPolicy data);
        void onFailure(Throwable t);
    }
}
