// Stand-in for the support-chat SDK's chat engine (zendesk.chat.ChatEngine): the engine that the
// messaging screen is opened with.
package zendesk.chat;

public final class ChatEngine {

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
