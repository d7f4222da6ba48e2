// Stand-in for the support-chat SDK's messaging screen (zendesk.classic.messaging.MessagingActivity):
// the chat SDK and its screens are not served. The builder collects what the screen would show;
// show() opens nothing and logs the request (the account key, visitor and department set on Chat,
// and the screen options).
package zendesk.classic.messaging;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatProvidersConfiguration;

public final class MessagingActivity {

    private static final String TAG = "MessagingActivity";

    private MessagingActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int botAvatarDrawable;
        private String botLabel;
        private String toolbarTitle;
        private List<ChatEngine> engines;

        public Builder withBotAvatarDrawable(int drawableRes) {
            botAvatarDrawable = drawableRes;
            return this;
        }

        public Builder withBotLabelString(String label) {
            botLabel = label;
            return this;
        }

        public Builder withToolbarTitle(String title) {
            toolbarTitle = title;
            return this;
        }

        public Builder withEngines(ChatEngine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        public void show(Context context, ChatConfiguration chatConfiguration) {
            ChatProvidersConfiguration providers = Chat.INSTANCE.getChatProvidersConfiguration();
            Log.i(TAG, "chat requested (no chat screen in this build): title=" + toolbarTitle
                    + ", bot=" + botLabel
                    + ", account key=" + Chat.INSTANCE.getAccountKey()
                    + ", department=" + (providers != null ? providers.getDepartment() : null)
                    + ", visitor=" + (providers != null && providers.getVisitorInfo() != null ? providers.getVisitorInfo().getName() : null)
                    + ", pre-chat form=" + chatConfiguration.isPreChatFormEnabled()
                    + ", engines=" + (engines != null ? engines.size() : 0));
        }
    }
}
