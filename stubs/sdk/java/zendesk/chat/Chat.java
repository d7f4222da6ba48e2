// Stand-in for the support-chat SDK's entry point (zendesk.chat.Chat): the chat SDK is not served.
// It keeps the account key, the visitor/department configuration and whether an identity is set;
// no chat service is contacted.
package zendesk.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Chat {

    private static final String TAG = "Chat";

    public static final Chat INSTANCE = new Chat();

    private String accountKey;
    private ChatProvidersConfiguration chatProvidersConfiguration;

    private Chat() {
    }

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
        Log.d(TAG, "init with account key " + accountKey);
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration chatProvidersConfiguration) {
        this.chatProvidersConfiguration = chatProvidersConfiguration;
    }

    /** Forgets the visitor and the account; the callback runs on the main thread. */
    public void resetIdentity(CompletionCallback<Void> callback) {
        chatProvidersConfiguration = null;
        accountKey = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null));
    }

    public String getAccountKey() {
        return accountKey;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return chatProvidersConfiguration;
    }
}
